/*
 * Represents the compound assignment operator of kind EAssignOp.MOD as a tree node holding one
 * TModAssign token and a synthetic flag. setToken keeps parent links in step. The token may be
 * null unless is_optional_invariant is set, a rule checked in setToken, removeChild and
 * checkOptionalInvariant.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AModAssignOp extends PAssignOp
{
  private TModAssign _token_;
  private boolean _is_synthetic_;

  /**
   * Builds the node with no token; it passes checkOptionalInvariant only while
   * is_optional_invariant is unset.
   */
  public AModAssignOp() {
  }

  public AModAssignOp(TModAssign _token_) {
    setToken(_token_);
  }

  public AModAssignOp(TModAssign _token_, boolean _is_synthetic_) {
    setToken(_token_);
    setSynthetic(_is_synthetic_);
  }

  public AModAssignOp clone() {
    return new AModAssignOp(
      cloneNode(_token_),
      _is_synthetic_);
  }

  /**
   * The token is cloned through the same map before this node's own pair is recorded.
   */
  public AModAssignOp clone(Map<Node, Node> oldToNewMap) {
    AModAssignOp node =
      new AModAssignOp(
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

  public EAssignOp kindPAssignOp() {
    return EAssignOp.MOD;
  }

  public TModAssign getToken() {
    return _token_;
  }

  /**
   * The old token loses its parent first, then the new token is removed from any previous parent
   * before being adopted, keeping each token under a single parent. A null token is an error only
   * while is_optional_invariant is set.
   */
  public void setToken(TModAssign value) {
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
      // Clearing happens before the check, so a thrown TreeInvariantException still leaves the
      // token slot empty.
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
      // Goes through setToken, so a null replacement follows the same invariant rule and parent
      // links are updated there.
      setToken((TModAssign) newChild);
      return;
    }
    throw new RuntimeException("Not a child.");
  }

  public <T extends NodeInterface>
  void getDescendants(Collection<T> collection, NodeFilter<T> filter) {
    if(filter.accept(this)) {
      collection.add((T) this);
    }
    // Guard only blocks the descent to the token; this node is already added if the filter
    // accepted it.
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
   * A missing token is an error only while is_optional_invariant is set; the setting is then
   * passed to the token if one exists.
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
   * The cast to Analysis means any other Switch implementation raises ClassCastException.
   */
  public void apply(Switch sw) {
    ((Analysis) sw).caseAModAssignOp(this);
  }

  public <A> A apply(Answer<A> caller) {
    return caller.caseAModAssignOp(this);
  }

  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseAModAssignOp(this, question);
  }

  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseAModAssignOp(this, question);
  }
}
