/*
 * Holds an assignment-operator node whose single child is a TUshrAssign token, plus a synthetic
 * flag; kindPAssignOp reports it as EAssignOp.USHR. setToken keeps the token's parent link
 * consistent, cloning passes the token through cloneNode, and the apply overloads dispatch to
 * caseAUshrAssignOp on the visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AUshrAssignOp extends PAssignOp
{
  private TUshrAssign _token_;
  private boolean _synthetic_;

  /**
   * Leaves the token null, which checkOptionalInvariant rejects when the flag is set.
   */
  public AUshrAssignOp()
  {
    // Constructor
  }

  public AUshrAssignOp(
      @SuppressWarnings("hiding") TUshrAssign _token_)
  {
    // Constructor
    setToken(_token_);

  }

  public AUshrAssignOp(
      @SuppressWarnings("hiding") TUshrAssign _token_,
      @SuppressWarnings("hiding") boolean _synthetic_)
  {
    // Constructor
    setToken(_token_);

    setSynthetic(_synthetic_);

  }

  @Override
  public AUshrAssignOp clone()
  {
    // The token goes through cloneNode and the synthetic flag is copied as is.
    return new AUshrAssignOp(
      cloneNode(this._token_),
      this._synthetic_);
  }

  @Override
  public AUshrAssignOp clone(Map<Node,Node> map)
  {
    AUshrAssignOp result = 
      new AUshrAssignOp(
      cloneNode(this._token_, map),
      this._synthetic_);
    
    // Registers this node against its copy once the token has been cloned.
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
  public EAssignOp kindPAssignOp()
  {
    return EAssignOp.USHR;
  }

  @Override
  public TUshrAssign getToken()
  {
    return this._token_;
  }

  /**
   * Releases the current token, has any earlier parent of the new one remove it, then adopts it;
   * with the invariant flag set, null throws and the field is left as it was.
   */
  public void setToken(TUshrAssign node)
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
      // Matching is by identity; the field is cleared before the invariant check, so the throw
      // comes after the token is gone.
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
      // Uses the setter for parent bookkeeping; a replacement that is not a TUshrAssign fails the
      // cast.
      setToken((TUshrAssign) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  public <T extends NodeInterface> void getDescendants(java.util.Collection<T> col, NodeFilter<T> filter)
  {
    // Pre-order: this node is tested by accept before guard decides whether to visit the token.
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
    // Direct child only; guard is not used here.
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
    // Hands this node's flag, true or false, down to the token.
    if(this._token_ != null)
    {
      this._token_.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * Casting to Analysis means other Switch types fail with ClassCastException.
   */
  @Override
  public void apply(Switch sw)
  {
    ((Analysis) sw).caseAUshrAssignOp(this);
  }

  @Override
  public <A> A apply(Answer<A> caseTarget)
  {
    return caseTarget.caseAUshrAssignOp(this);
  }

  @Override
  public <Q> void apply(Question<Q> caseTarget, Q q)
  {
    caseTarget.caseAUshrAssignOp(this, q);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caseTarget, Q q)
  {
    return caseTarget.caseAUshrAssignOp(this, q);
  }
}
