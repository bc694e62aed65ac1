/*
 * Models a read of a local variable by name. The identifier token is the only parent-linked child
 * and also serves as the node's token, while the resolved ALocalDecl, the Type and the Constant
 * are plain references filled in through their setters. Child management, traversal and invariant
 * checks touch only the name, so the linked declaration is never visited, detached or deep-copied
 * through this node.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.Collection;
import java.util.Map;

public final class ALocalAccessPrimary extends PPrimary
{
  private TIdentifier _name_;
  /**
   * A reference, not a child: setLocalDecl leaves parent links alone, and neither getDescendants
   * nor getChildren enters the declaration.
   */
  private ALocalDecl _local_decl_;
  private Type _type_;
  private Constant _constant_;
  private boolean _is_synthetic_;

  public ALocalAccessPrimary()
  {
    // Makes the constant NonConstant.INSTANCE instead of null from the start.
    setConstant(null);
  }

  public ALocalAccessPrimary(
    @SuppressWarnings("hiding") TIdentifier _name_)
  {
    setName(_name_);
    setConstant(null);
  }

  public ALocalAccessPrimary(
    @SuppressWarnings("hiding") TIdentifier _name_,
    @SuppressWarnings("hiding") ALocalDecl _local_decl_,
    @SuppressWarnings("hiding") Type _type_,
    @SuppressWarnings("hiding") Constant _constant_,
    @SuppressWarnings("hiding") boolean _is_synthetic_)
  {
    setName(_name_);
    setLocalDecl(_local_decl_);
    setType(_type_);
    setConstant(_constant_);
    setSynthetic(_is_synthetic_);
  }

  @Override
  public ALocalAccessPrimary clone()
  {
    // Only the name token is deep-copied; the clone points at the same ALocalDecl, Type and
    // Constant objects.
    return new ALocalAccessPrimary(cloneNode(_name_), _local_decl_, _type_, _constant_, _is_synthetic_);
  }

  @Override
  public ALocalAccessPrimary clone(Map<Node, Node> oldToNewMap)
  {
    // Only this node's pair is added to the map; the declaration reference is not remapped here,
    // even if that declaration was cloned too.
    ALocalAccessPrimary node = new ALocalAccessPrimary(cloneNode(_name_, oldToNewMap), _local_decl_, _type_, _constant_, _is_synthetic_);
    oldToNewMap.put(this, node);
    return node;
  }

  @Override
  public String toString()
  {
    return "" + toString(_name_);
  }

  @SuppressWarnings("deprecation")
  @Override
  public EPrimary kindPPrimary()
  {
    return EPrimary.LOCAL_ACCESS;
  }

  public TIdentifier getName()
  {
    return _name_;
  }

  /**
   * Detaches the old name and removes the new one from any previous parent before adopting it;
   * null throws only when the invariant is on.
   */
  public void setName(TIdentifier value)
  {
    if (_name_ != null)
    {
      _name_.parent(null);
    }

    if (value != null)
    {
      if (value.parent() != null)
      {
        value.parent().removeChild(value);
      }
      value.parent(this);
    }
    else if (is_optional_invariant)
    {
      throw new TreeInvariantException(this, ".getName() is null");
    }

    _name_ = value;
  }

  @Override
  public Token getToken()
  {
    // The name doubles as this node's token, so this is null whenever the name is.
    return getName();
  }

  public ALocalDecl getLocalDecl()
  {
    return _local_decl_;
  }

  public void setLocalDecl(ALocalDecl value)
  {
    _local_decl_ = value;
  }

  @Override
  public Type getType()
  {
    return _type_;
  }

  @Override
  public void setType(Type value)
  {
    _type_ = value;
  }

  @Override
  public Constant getConstant()
  {
    return _constant_;
  }

  @Override
  public void setConstant(Constant value)
  {
    if (value == null)
    {
      value = NonConstant.INSTANCE;
    }

    _constant_ = value;
  }

  @Override
  public boolean isSynthetic()
  {
    return _is_synthetic_;
  }

  @Override
  public void setSynthetic(boolean value)
  {
    _is_synthetic_ = value;
  }

  @Override
  @SuppressWarnings("deprecation")
  void removeChild(Node child)
  {
    if (_name_ == child)
    {
      // Cleared before the invariant test, so a throw still leaves the node without a name.
      _name_ = null;
      if (is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getName() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  @SuppressWarnings("deprecation")
  void replaceChild(Node oldChild, Node newChild)
  {
    if (_name_ == oldChild)
    {
      // A newChild that is not a TIdentifier fails the cast; null goes to setName and its
      // invariant check.
      setName((TIdentifier) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
  {
    // Collected before the guard test, so a guarded node is included but its name token is not
    // visited.
    if (filter.accept(this))
      collection.add((T) this);

    if (filter.guard(this))
      return;

    if (_name_ != null)
      _name_.getDescendants(collection, filter);

  }

  @Override
  public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
  {
    if (_name_ != null && filter.accept(_name_))
      collection.add((T) _name_);
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Checks the required name, then passes the flag down to it.
    if (is_optional_invariant && _name_ == null)
      throw new TreeInvariantException(this, ".getName() is null");

    if (_name_ != null)
      _name_.setOptionalInvariant(is_optional_invariant);
  }

  @Override
  public void apply(Analysis caller)
  {
    caller.caseALocalAccessPrimary(this);
  }

  @Override
  public <A> A apply(Answer<A> caller)
  {
    return caller.caseALocalAccessPrimary(this);
  }

  @Override
  public <Q> void apply(Question<Q> caller, Q question)
  {
    caller.caseALocalAccessPrimary(this, question);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
  {
    return caller.caseALocalAccessPrimary(this, question);
  }

}
