/*
 * Represents the greater-than-or-equal operator as a node that owns only its TGtEq token and
 * reports EBinop.GT_EQ from kindPBinop. setToken, together with the removeChild and replaceChild
 * callbacks, keeps the token's parent link consistent. The apply overloads dispatch to the
 * caseAGtEqBinop handler of each visitor kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AGtEqBinop extends PBinop
{
  private TGtEq _token_;
  private boolean _is_synthetic_;

  public AGtEqBinop()
  {
    // Constructor
  }

  public AGtEqBinop(
    TGtEq _token_)
  {
    setToken(_token_);
  }

  public AGtEqBinop(
    TGtEq _token_,
    boolean _is_synthetic_)
  {
    setToken(_token_);
    setSynthetic(_is_synthetic_);
  }

  /**
   * Duplicates the token and keeps the synthetic flag as it is.
   */
  public AGtEqBinop clone()
  {
    return new AGtEqBinop(
      cloneNode(_token_),
      _is_synthetic_);
  }

  public AGtEqBinop clone(Map<Node,Node> oldToNewMap)
  {
    AGtEqBinop node =
      new AGtEqBinop(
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
    return EBinop.GT_EQ;
  }

  public TGtEq getToken()
  {
    return _token_;
  }

  public void setToken(TGtEq value)
  {
    // Releases the old token, removes the incoming one from any earlier parent, then claims it;
    // null is refused only when is_optional_invariant is set.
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
   * Clears the token before the invariant check; a node that is not the token raises Not a child.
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
   * Delegates to setToken so the new token gets the same parent handling; a non-TGtEq node fails
   * the cast.
   */
  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace child
    if(_token_ == oldChild)
    {
      setToken((TGtEq) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getDescendants(
      Collection<T> collection,
      NodeFilter<T> filter)
  {
    // Tests this node first, then descends into the token unless the guard holds.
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
    // The token is mandatory only under is_optional_invariant; the flag is then handed to it.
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
   * Casting to Analysis means any other Switch throws ClassCastException.
   */
  public void apply(Switch sw)
  {
    ((Analysis) sw).caseAGtEqBinop(this);
  }

  public <A> A apply(Answer<A> caller)
  {
    return caller.caseAGtEqBinop(this);
  }

  public <Q> void apply(Question<Q> caller, Q question)
  {
    caller.caseAGtEqBinop(this, question);
  }

  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
  {
    return caller.caseAGtEqBinop(this, question);
  }

}
