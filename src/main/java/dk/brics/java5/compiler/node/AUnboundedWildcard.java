/*
 * Holds an unbounded wildcard as a tree node whose only child is a TQuestion token, plus an
 * AbstractWildcard type and a synthetic flag. setToken keeps the token's parent link consistent,
 * and removeChild and replaceChild let a parent give the token up or swap it. Cloning passes the
 * token through cloneNode but shares the type object, and the apply overloads dispatch to the
 * visitor's caseAUnboundedWildcard.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.AbstractWildcard;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AUnboundedWildcard extends PWildcard
{
  private TQuestion _token_;
  private AbstractWildcard _type_;
  private boolean _synthetic_;

  /**
   * The token stays null here, which checkOptionalInvariant rejects when the flag is set.
   */
  public AUnboundedWildcard()
  {
    // Constructor
  }

  public AUnboundedWildcard(
      @SuppressWarnings("hiding") TQuestion _token_)
  {
    // Constructor
    setToken(_token_);

  }

  public AUnboundedWildcard(
      @SuppressWarnings("hiding") TQuestion _token_,
      @SuppressWarnings("hiding") AbstractWildcard _type_,
      @SuppressWarnings("hiding") boolean _synthetic_)
  {
    // Constructor
    setToken(_token_);

    setType(_type_);

    setSynthetic(_synthetic_);

  }

  @Override
  public AUnboundedWildcard clone()
  {
    // Only the token goes through cloneNode; the type reference is shared with the copy.
    return new AUnboundedWildcard(
      cloneNode(this._token_),
      this._type_,
      this._synthetic_);
  }

  @Override
  public AUnboundedWildcard clone(Map<Node,Node> map)
  {
    AUnboundedWildcard result = 
      new AUnboundedWildcard(
      cloneNode(this._token_, map),
      this._type_,
      this._synthetic_);
    
    // The map records this node against its copy after the token has been cloned.
    map.put(this, result);
    return result;
  }

  @Override
  public String toString()
  {
    return ""
      + toString(this._token_);
  }

  @Override
  public EWildcard kindPWildcard()
  {
    return EWildcard.UNBOUNDED;
  }

  @Override
  public TQuestion getToken()
  {
    return this._token_;
  }

  /**
   * Releases the old token, has any previous parent of the new one remove it through removeChild,
   * then adopts it; a null token throws under the invariant flag before the field changes.
   */
  @Override
  public void setToken(TQuestion node)
  {
    if(this._token_ != null)
    {
      this._token_.parent(null);
    }

    if(node != null)
    {
      if(node.parent() != null)
      {
        node.parent().removeChild(node);
      }

      node.parent(this);
    }
    else if(is_optional_invariant)
    {
      throw new TreeInvariantException(this, ".getToken() is null");
    }

    this._token_ = node;
  }

  @Override
  public AbstractWildcard getType()
  {
    return this._type_;
  }

  @Override
  public void setType(AbstractWildcard type)
  {
    this._type_ = type;
  }

  @Override
  public boolean getSynthetic()
  {
    return this._synthetic_;
  }

  @Override
  public void setSynthetic(boolean synthetic)
  {
    this._synthetic_ = synthetic;
  }

  @Override
  void removeChild(Node child)
  {
    // Remove child
    if(this._token_ == child)
    {
      // The token is matched by identity, and the field is cleared before the invariant check
      // runs.
      this._token_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace child
    if(this._token_ == oldChild)
    {
      // The setter keeps parent links right; a node that is not a TQuestion fails the cast.
      setToken((TQuestion) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  public <T extends NodeInterface> void getDescendants(java.util.Collection<T> col, NodeFilter<T> filter)
  {
    // Adds this node before visiting the token; a guarded node may still be collected, but its
    // token is not visited.
    if(filter.accept(this))
    {
      ((Collection) col).add(this);
    }
    if(filter.guard(this))
    {
      return;
    }

    if(this._token_ != null)
    {
      this._token_.getDescendants(col, filter);
    }
  }

  @Override
  public <T extends NodeInterface> void getChildren(java.util.Collection<T> col, NodeFilter<T> filter)
  {
    // Tests only the direct child, without recursion.
    if(this._token_ != null && filter.accept(this._token_))
    {
      ((Collection) col).add(this._token_);
    }
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Invariant checker
    if(is_optional_invariant)
    {
      if(this._token_ == null)
      {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
    }
    // The flag is passed to the token as is, true or false.
    if(this._token_ != null)
    {
      this._token_.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * Fails with ClassCastException for a Switch that is not an Analysis.
   */
  @Override
  public void apply(Switch sw)
  {
    ((Analysis) sw).caseAUnboundedWildcard(this);
  }

  @Override
  public <A> A apply(Answer<A> caseTarget)
  {
    return caseTarget.caseAUnboundedWildcard(this);
  }

  @Override
  public <Q> void apply(Question<Q> caseTarget, Q q)
  {
    caseTarget.caseAUnboundedWildcard(this, q);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caseTarget, Q q)
  {
    return caseTarget.caseAUnboundedWildcard(this, q);
  }
}
