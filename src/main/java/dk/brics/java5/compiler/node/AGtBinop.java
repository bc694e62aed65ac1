/*
 * Represents the greater-than operator as a node that holds only its TGt token and reports
 * EBinop.GT from kindPBinop. The token setter, removeChild and replaceChild keep the token's
 * parent link in step with this node. The apply overloads route to the caseAGtBinop handler of
 * each visitor kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AGtBinop extends PBinop
{
  private TGt _token_;
  private boolean _is_synthetic_;

  public AGtBinop()
  {
    // Constructor
  }

  public AGtBinop(
    TGt _token_)
  {
    setToken(_token_);
  }

  public AGtBinop(
    TGt _token_,
    boolean _is_synthetic_)
  {
    setToken(_token_);
    setSynthetic(_is_synthetic_);
  }

  /**
   * Copies the token and keeps the synthetic flag.
   */
  public AGtBinop clone()
  {
    return new AGtBinop(
      cloneNode(_token_),
      _is_synthetic_);
  }

  public AGtBinop clone(Map<Node,Node> oldToNewMap)
  {
    AGtBinop node =
      new AGtBinop(
        cloneNode(_token_, oldToNewMap),
        _is_synthetic_);
    oldToNewMap.put(this, node);
    return node;
  }

  public String toString()
  {
    return ""
      + toString(_token_);
  }

  public EBinop kindPBinop()
  {
    return EBinop.GT;
  }

  public TGt getToken()
  {
    return _token_;
  }

  public void setToken(TGt value)
  {
    // Detach the old token, take the new one away from its former parent, then adopt it; null is
    // refused only when is_optional_invariant is set.
    if(_token_ != null)
    {
      _token_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        value.parent().removeChild(value);
      }

      value.parent(this);
    }
    else if(is_optional_invariant)
      throw new TreeInvariantException(this, ".getToken() is null");

    _token_ = value;
  }

  public boolean getSynthetic()
  {
    return _is_synthetic_;
  }
  
  public void setSynthetic(boolean value)
  {
    _is_synthetic_ = value;
  }

  /**
   * The field is cleared before the invariant check, and any node other than the token raises Not
   * a child.
   */
  void removeChild(Node child)
  {
    // Remove child
    if(_token_ == child)
    {
      _token_ = null;

      if(is_optional_invariant)
        throw new TreeInvariantException(this, ".getToken() is null");

      return;
    }

    throw new RuntimeException("Not a child.");
  }

  /**
   * Goes through setToken so the replacement is adopted the same way; a node that is not a TGt
   * fails the cast.
   */
  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace child
    if(_token_ == oldChild)
    {
      setToken((TGt) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getDescendants(
      Collection<T> collection,
      NodeFilter<T> filter)
  {
    // Returns this node if accepted and walks into the token unless the guard holds.
    if(filter.accept((T) this))
      collection.add((T) this);

    if(filter.guard((T) this))
      return;

    if(_token_ != null)
    {
      _token_.getDescendants(collection, filter);
    }

  }

  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getChildren(
      Collection<T> collection,
      NodeFilter<T> filter)
  {
    if(_token_ != null
        && filter.accept((T) _token_))
    {
      collection.add((T) _token_);
    }

  }

  public void checkOptionalInvariant()
  {
    // With is_optional_invariant set the token must exist; the flag is then passed down to it.
    if(is_optional_invariant
      && _token_ == null)
    {
      throw new TreeInvariantException(this, ".getToken() is null");
    }


    if(_token_ != null)
    {
      _token_.setOptionalInvariant(is_optional_invariant);
    }

  }

  /**
   * A Switch that is not an Analysis fails on this cast.
   */
  public void apply(Switch sw)
  {
    ((Analysis) sw).caseAGtBinop(this);
  }

  public <A> A apply(Answer<A> caller)
  {
    return caller.caseAGtBinop(this);
  }

  public <Q> void apply(Question<Q> caller, Q question)
  {
    caller.caseAGtBinop(this, question);
  }

  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
  {
    return caller.caseAGtBinop(this, question);
  }

}
