/*
 * Represents a single-type import declaration as a tree node with two required children, an import
 * token and a name, plus a TypeDeclaration and a synthetic flag kept as plain data rather than as
 * children. The child setters keep parent links consistent: they release the old child, pull the
 * new one out of any previous parent and then adopt it, so a child hangs under one node at a time.
 * removeChild and replaceChild are the callbacks that this reparenting relies on. The tree queries
 * visit the token before the name, and each apply overload hands this node to the matching case
 * method of a visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("javadoc")
public final class ASingleTypeImportDecl extends PImportDecl
{
  private TImport _token_;
  private AName _name_;
  /**
   * Not a child: setting it touches no parent link, and neither getDescendants nor getChildren
   * visits it.
   */
  private TypeDeclaration _type_declaration_;
  private boolean _synthetic_;

  public ASingleTypeImportDecl()
  {
  }

  public ASingleTypeImportDecl(
    @SuppressWarnings("hiding") TImport _token_,
    @SuppressWarnings("hiding") AName _name_)
  {
    setToken(_token_);

    setName(_name_);

  }

  @SuppressWarnings("hiding")
public ASingleTypeImportDecl(
    TImport _token_,
    AName _name_,
    boolean _synthetic_)
  {
    setToken(_token_);

    setName(_name_);

    setSynthetic(_synthetic_);
  }

  @SuppressWarnings("hiding")
public ASingleTypeImportDecl(
    TImport _token_,
    AName _name_,
    TypeDeclaration _type_declaration_,
    boolean _synthetic_)
  {
    setToken(_token_);

    setName(_name_);

    setTypeDeclaration(_type_declaration_);

    setSynthetic(_synthetic_);
  }

  @Override
  @SuppressWarnings("cast")
  public ASingleTypeImportDecl clone()
  {
    // Copies token and name through cloneNode and keeps the synthetic flag; this constructor takes
    // no type declaration, so the copy's starts out null.
    return new ASingleTypeImportDecl(
      cloneNode(this._token_),
      cloneNode(this._name_),
      this._synthetic_);
  }

  @Override
  @SuppressWarnings("cast")
  public ASingleTypeImportDecl clone(Map<Node, Node> m)
  {
    ASingleTypeImportDecl node = new ASingleTypeImportDecl(
      cloneNode(this._token_, m),
      cloneNode(this._name_, m),
      this._synthetic_);
    // Records original-to-copy in the caller's map so that a caller cloning a larger tree can find
    // the copy made for this node.
    m.put(this, node);
    return node;
  }

  @Override
  public String toString()
  {
    // Joins the children's text through the inherited toString helper, token first; the leading
    // empty string makes the whole expression a String concatenation.
    return ""
      + this.toString(this._token_)
      + this.toString(this._name_);
  }

  @Override
  public final EImportDecl kindPImportDecl()
  {
    // Lets callers branch on the import kind without instanceof tests.
    return EImportDecl.SINGLE_TYPE;
  }

  @Override
  public TImport getToken()
  {
    return this._token_;
  }

  @Override
  public void setToken(TImport node)
  {
    // Release the current token first so that it no longer names this node as its parent.
    if(this._token_ != null)
    {
      this._token_.parent(null);
    }

    if(node != null)
    {
      // A node has a single parent, so a token still attached elsewhere is first detached through
      // that parent's removeChild.
      if(node.parent() != null)
      {
        node.parent().removeChild(node);
      }

      node.parent(this);
    }
    else
    if(is_optional_invariant)
    {
      // Null is accepted only while the invariant flag is off; when it is on, the throw comes
      // before the field is assigned.
      throw new TreeInvariantException(this, ".getToken() is null");
    }

    this._token_ = node;
  }

  @Override
  public AName getName()
  {
    return this._name_;
  }

  @Override
  public void setName(AName node)
  {
    // Same reparenting steps as setToken, applied to the name child.
    if(this._name_ != null)
    {
      this._name_.parent(null);
    }

    if(node != null)
    {
      if(node.parent() != null)
      {
        node.parent().removeChild(node);
      }

      node.parent(this);
    }
    else
    if(is_optional_invariant)
    {
      throw new TreeInvariantException(this, ".getName() is null");
    }

    this._name_ = node;
  }

  @Override
  public TypeDeclaration getTypeDeclaration()
  {
    return this._type_declaration_;
  }

  @Override
  public void setTypeDeclaration(TypeDeclaration _type_declaration_)
  {
    // Plain field write; unlike the child setters it changes no parent link.
    this._type_declaration_ = _type_declaration_;
  }

  @Override
  public boolean getSynthetic()
  {
    return this._synthetic_;
  }

  @Override
  public void setSynthetic(boolean _synthetic_)
  {
    this._synthetic_ = _synthetic_;
  }

  @Override
  void removeChild(@SuppressWarnings("unused") Node child)
  {
// Remove the child
    if(this._token_ == child)
    {
      // Reached when the token is being moved under another parent; the field is cleared before
      // the invariant flag is consulted.
      this._token_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
      return;
    }

    if(this._name_ == child)
    {
      this._name_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getName() is null");
      }
      return;
    }

    // Children are matched by identity against both fields; any other node is refused.
    throw new RuntimeException("Not a child.");
  }

  @Override
  void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
  {
// Replace the child
    if(this._token_ == oldChild)
    {
      // Goes through the setter so that the replacement is reparented; a newChild of the wrong
      // class fails the cast with ClassCastException.
      setToken((TImport) newChild);
      return;
    }

    if(this._name_ == oldChild)
    {
      setName((AName) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> cond)
  {
    // Pre-order walk: accept decides whether this node is collected, and guard then decides
    // whether its subtree is skipped, so a node can be collected while its children are pruned.
    // With a filter that accepts everything and never guards, c receives this node, then the
    // token's results, then the name's.
    if (cond.accept((T) this)) c.add((T) this);
    if (cond.guard((T) this)) return;
    if(this._token_ != null)
    {
      this._token_.getDescendants(c, cond);
    }
    if(this._name_ != null)
    {
      this._name_.getDescendants(c, cond);
    }
  }

  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> cond)
  {
    // Direct children only, each filtered by accept alone; this node and deeper nodes are never
    // added.
    if (this._token_ != null && cond.accept((T) this._token_)) c.add((T) this._token_);
    if (this._name_ != null && cond.accept((T) this._name_)) c.add((T) this._name_);
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Checks only this node's own required children, then passes the same flag to each child that
    // is present.
    if (is_optional_invariant)
    {
      if(this._token_ == null)
      {
          throw new TreeInvariantException(this, ".getToken() is null");
      }
      if(this._name_ == null)
      {
          throw new TreeInvariantException(this, ".getName() is null");
      }
    }
    if(this._token_ != null)
    {
      this._token_.setOptionalInvariant(is_optional_invariant);
    }
    if(this._name_ != null)
    {
      this._name_.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * The raw Switch is cast to Analysis, so any other Switch implementation fails here with
   * ClassCastException.
   */
  @Override
  public void apply(@SuppressWarnings("rawtypes") Switch sw)
  {
    ((Analysis) sw).caseASingleTypeImportDecl(this);
  }

  /**
   * The visitor overloads differ only in whether an argument is passed through and whether a
   * result is returned.
   */
  @Override
  public <A> A apply(Answer<A> caller)
  {
    return caller.caseASingleTypeImportDecl(this);
  }

  @Override
  public <Q> void apply(Question<Q> caller, Q arg)
  {
    caller.caseASingleTypeImportDecl(this, arg);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q arg)
  {
    return caller.caseASingleTypeImportDecl(this, arg);
  }
}
