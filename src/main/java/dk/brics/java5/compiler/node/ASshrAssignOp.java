/*
 * Represents the SSHR compound-assignment operator as a node whose only child is its operator
 * token, with a synthetic flag kept as data. kindPAssignOp reports SSHR, so code can switch on the
 * operator kind without type tests. setToken keeps the token under one parent at a time, while
 * removeChild and replaceChild serve that reparenting from the other side. The apply overloads
 * route the node to the ASshrAssignOp case of whichever visitor is used.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("javadoc")
public final class ASshrAssignOp extends PAssignOp
{
  private TSshrAssign _token_;
  private boolean _synthetic_;

  public ASshrAssignOp()
  {
  }

  public ASshrAssignOp(
    @SuppressWarnings("hiding") TSshrAssign _token_)
  {
    setToken(_token_);

  }

  @SuppressWarnings("hiding")
public ASshrAssignOp(
    TSshrAssign _token_,
    boolean _synthetic_)
  {
    setToken(_token_);

    setSynthetic(_synthetic_);
  }

  @Override
  @SuppressWarnings("cast")
  public ASshrAssignOp clone()
  {
    // Deep-copies the token and keeps the synthetic flag, which together make up all of this
    // node's state.
    return new ASshrAssignOp(
      cloneNode(this._token_),
      this._synthetic_);
  }

  @Override
  @SuppressWarnings("cast")
  public ASshrAssignOp clone(Map<Node, Node> m)
  {
    ASshrAssignOp node = new ASshrAssignOp(
      cloneNode(this._token_, m),
      this._synthetic_);
    // The pair is registered so that later lookups can map this node to its copy.
    m.put(this, node);
    return node;
  }

  @Override
  public String toString()
  {
    // The printed form is just the token's text.
    return ""
      + this.toString(this._token_);
  }

  @Override
  public final EAssignOp kindPAssignOp()
  {
    return EAssignOp.SSHR;
  }

  @Override
  public TSshrAssign getToken()
  {
    return this._token_;
  }

  public void setToken(TSshrAssign node)
  {
    // Detach the outgoing token so that it no longer points back here.
    if(this._token_ != null)
    {
      this._token_.parent(null);
    }

    if(node != null)
    {
      // A token that still belongs to another node is first removed from it, so one token object
      // is never shared by two nodes.
      if(node.parent() != null)
      {
        node.parent().removeChild(node);
      }

      node.parent(this);
    }
    else
    if(is_optional_invariant)
    {
      // While the invariant flag is set, a required token may not be cleared; the throw happens
      // before the field changes.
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
      // The field is cleared first, so while the flag is set the node is left without a token even
      // as the exception propagates.
      this._token_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
      return;
    }

    // Only the token is a child here; any other argument is refused.
    throw new RuntimeException("Not a child.");
  }

  @Override
  void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
  {
// Replace the child
    if(this._token_ == oldChild)
    {
      // Delegating to setToken reparents the new token; a non-TSshrAssign argument fails with
      // ClassCastException.
      setToken((TSshrAssign) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> cond)
  {
    // This node is offered to accept before guard is asked whether to descend into the token.
    if (cond.accept((T) this)) c.add((T) this);
    if (cond.guard((T) this)) return;
    if(this._token_ != null)
    {
      this._token_.getDescendants(c, cond);
    }
  }

  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> cond)
  {
    // Adds at most one element, the token, if it is present and accepted.
    if (this._token_ != null && cond.accept((T) this._token_)) c.add((T) this._token_);
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Enforces the required token only while the flag is on, then copies the flag down to the
    // token.
    if (is_optional_invariant)
    {
      if(this._token_ == null)
      {
          throw new TreeInvariantException(this, ".getToken() is null");
      }
    }
    if(this._token_ != null)
    {
      this._token_.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * Requires the Switch to be an Analysis; anything else fails the cast.
   */
  @Override
  public void apply(@SuppressWarnings("rawtypes") Switch sw)
  {
    ((Analysis) sw).caseASshrAssignOp(this);
  }

  @Override
  public <A> A apply(Answer<A> caller)
  {
    return caller.caseASshrAssignOp(this);
  }

  @Override
  public <Q> void apply(Question<Q> caller, Q arg)
  {
    caller.caseASshrAssignOp(this, arg);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q arg)
  {
    return caller.caseASshrAssignOp(this, arg);
  }
}
