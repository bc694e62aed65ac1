/*
 * Represents the binary operator of kind EBinop.MOD as a tree node holding one TMod token and a
 * synthetic flag. The token setter maintains parent links, and a null token is rejected only while
 * is_optional_invariant is set. Cloning, traversal and visitor dispatch each touch just that one
 * token.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AModBinop extends PBinop
{
  private TMod _token_;
  private boolean _is_synthetic_;

  /**
   * Creates a node without a token, which is valid only while is_optional_invariant is unset.
   */
  public AModBinop() {
  }

  public AModBinop(TMod _token_) {
    setToken(_token_);
  }

  public AModBinop(TMod _token_, boolean _is_synthetic_) {
    setToken(_token_);
    setSynthetic(_is_synthetic_);
  }

  /**
   * Clones the token and copies the synthetic flag unchanged.
   */
  public AModBinop clone() {
    return new AModBinop(
      cloneNode(_token_),
      _is_synthetic_);
  }

  public AModBinop clone(Map<Node, Node> oldToNewMap) {
    AModBinop node =
      new AModBinop(
        cloneNode(_token_, oldToNewMap),
        _is_synthetic_);
    oldToNewMap.put(this, node);
    return node;
  }

  public String toString() {
    return
    "" +
    toString(_token_);
  }

  public EBinop kindPBinop() {
    return EBinop.MOD;
  }

  public TMod getToken() {
    return _token_;
  }

  /**
   * Detaches the previous token, takes the new one away from any other parent through removeChild,
   * then sets this node as its parent. Null is rejected only while is_optional_invariant is set.
   */
  public void setToken(TMod value) {
    if(_token_ != null) {
      _token_.parent(null);
    }
    if(value != null) {
      if(value.parent() != null) {
        value.parent().removeChild(value);
      }
    value.parent(this);
    }
    else if(is_optional_invariant) {
      throw new TreeInvariantException(this, ".getToken() is null");
    }
    _token_ = value;
  }

  public boolean getSynthetic() {
    return _is_synthetic_;
  }

  public void setSynthetic(boolean value) {
    _is_synthetic_ = value;
  }

  void removeChild(Node child) {
    if(_token_ == child) {
      // The token is set to null before the invariant test, so the node stays tokenless even when
      // the exception is raised.
      _token_ = null;
      if(is_optional_invariant) {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
      return;
    }
    throw new RuntimeException("Not a child.");
  }

  void replaceChild(Node oldChild, Node newChild) {
    if(_token_ == oldChild) {
      // Routing through setToken keeps parent links and the null rule the same as for direct
      // assignment.
      setToken((TMod) newChild);
      return;
    }
    throw new RuntimeException("Not a child.");
  }

  public <T extends NodeInterface>
  void getDescendants(Collection<T> collection, NodeFilter<T> filter) {
    if(filter.accept(this)) {
      collection.add((T) this);
    }
    // When guard returns true, the token is skipped, though this node itself may already be in the
    // collection.
    if(filter.guard(this)) {
      return;
    }
    if(_token_ != null) {
    _token_.getDescendants(collection, filter);
    }
  }

  public <T extends NodeInterface>
  void getChildren(Collection<T> collection, NodeFilter<T> filter) {
    if(_token_ != null && filter.accept(_token_)) {
      collection.add((T) _token_);
    }
  }

  /**
   * Checks the token requirement, then hands this node's is_optional_invariant setting to the
   * token.
   */
  public void checkOptionalInvariant() {
    if(is_optional_invariant) {
      if(_token_ == null) {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
    }
    if(_token_ != null) {
      _token_.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * Dispatch casts to Analysis, so a Switch of any other kind fails with ClassCastException.
   */
  public void apply(Switch sw) {
    ((Analysis) sw).caseAModBinop(this);
  }

  public <A> A apply(Answer<A> caller) {
    return caller.caseAModBinop(this);
  }

  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseAModBinop(this, question);
  }

  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseAModBinop(this, question);
  }
}
