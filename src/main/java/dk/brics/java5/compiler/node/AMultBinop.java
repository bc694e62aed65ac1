/*
 * Represents the multiplication binary operator as a tree node that owns one TStar token plus a
 * synthetic flag, and reports EBinop.MULT as its kind. setToken moves the token under this node,
 * detaching it from any earlier parent through that parent's removeChild. replaceChild reuses
 * setToken, so both directions stay in sync. Traversal and the visitor apply methods let analyses
 * reach the node, and checkOptionalInvariant requires a non-null token when is_optional_invariant
 * is on.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AMultBinop extends PBinop
{
  private TStar _token_;
  private boolean _is_synthetic_;

  public AMultBinop()
  {
  }

  public AMultBinop(
    TStar _token_)
  {
    setToken(_token_);

  }

  public AMultBinop(
    TStar _token_,
    boolean _is_synthetic_)
  {
    setToken(_token_);

    setSynthetic(_is_synthetic_);

  }

  public AMultBinop clone()
  {
    // Builds an independent copy with a cloned token; the synthetic flag is copied by value.
    return new AMultBinop(
      cloneNode(_token_),
      _is_synthetic_);
  }

  public AMultBinop clone(Map<Node, Node> oldToNewMap)
  {
    AMultBinop node =
      new AMultBinop(
        cloneNode(_token_, oldToNewMap),
        _is_synthetic_);

    // The entry is added after construction, mapping this original to its copy for callers that
    // rewrite cross-references.
    oldToNewMap.put(this, node);

    return node;
  }

  public String toString()
  {
    return ""
      + toString(_token_)
      ;
  }

  public EBinop kindPBinop()
  {
    return EBinop.MULT;
  }

  public TStar getToken()
  {
    return _token_;
  }

  public void setToken(TStar value)
  {
    if(_token_ != null)
    {
      // Clearing the previous token's parent link first leaves that token detached rather than
      // pointing at this node.
      _token_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        // Prevents the same token from being shared by two nodes.
        value.parent().removeChild(value);
      }

      value.parent(this);
    }
    else if (is_optional_invariant) {
      // Null is rejected only while the invariant is enforced; otherwise the token becomes null
      // and getToken returns null.
      throw new TreeInvariantException(this, ".getToken() is null");
    }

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

  void removeChild(Node child)
  {
    // Remove the child
    if(_token_ == child)
    {
      // The field is nulled first, and then the exception follows if the invariant forbids an
      // empty token.
      _token_ = null;
      if (is_optional_invariant) {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace the child
    if(_token_ == oldChild)
    {
      // Casts to TStar, so any other node type throws ClassCastException; null is accepted or
      // rejected according to setToken.
      setToken((TStar) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  public <T extends NodeInterface> void getDescendants(Collection<T> result, NodeFilter<T> filter)
  {
    if (filter.accept(this)) {
      // Pre-order: this node is offered to the filter before its token.
      result.add((T)this);
    }

    if (filter.guard(this)) {
      return;
    }

    // Recurse the children
    if (_token_ != null) {
      _token_.getDescendants(result, filter);
    }
  }

  public <T extends NodeInterface> void getChildren(Collection<T> result, NodeFilter<T> filter)
  {
    if (_token_ != null && filter.accept(_token_)) {
      result.add((T)_token_);
    }
  }

  // Check class invariant
  public void checkOptionalInvariant()
  {
      if (is_optional_invariant && _token_ == null) {
          throw new TreeInvariantException(this, ".getToken() is null");
      }
      if (_token_ != null) {
          _token_.setOptionalInvariant(is_optional_invariant);
      }
  }

  /**
   * The Switch argument is cast to Analysis, so a Switch that is not an Analysis throws
   * ClassCastException.
   */
  public void apply(Switch sw) {
    ((Analysis) sw).caseAMultBinop(this);
  }
  public <A> A apply(Answer<A> caller) {
    return caller.caseAMultBinop(this);
  }
  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseAMultBinop(this, question);
  }
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseAMultBinop(this, question);
  }
}
