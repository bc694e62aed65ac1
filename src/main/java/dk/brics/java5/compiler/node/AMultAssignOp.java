/*
 * Represents the compound assignment operator of kind EAssignOp.MULT as a tree node carried by one
 * TStarAssign token and a synthetic flag. setToken maintains the parent link between node and
 * token. A null token is allowed unless is_optional_invariant is set, and setToken, removeChild
 * and checkOptionalInvariant all apply that rule.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AMultAssignOp extends PAssignOp
{
  private TStarAssign _token_;
  private boolean _is_synthetic_;

  /**
   * No token is set here, so the node is only consistent while is_optional_invariant is unset.
   */
  public AMultAssignOp() {
  }

  public AMultAssignOp(TStarAssign _token_) {
    setToken(_token_);
  }

  public AMultAssignOp(TStarAssign _token_, boolean _is_synthetic_) {
    setToken(_token_);
    setSynthetic(_is_synthetic_);
  }

  public AMultAssignOp clone() {
    return new AMultAssignOp(
      cloneNode(_token_),
      _is_synthetic_);
  }

  /**
   * This node's pair is added to the map after its token has been cloned with the same map.
   */
  public AMultAssignOp clone(Map<Node, Node> oldToNewMap) {
    AMultAssignOp node =
      new AMultAssignOp(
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
    return EAssignOp.MULT;
  }

  public TStarAssign getToken() {
    return _token_;
  }

  /**
   * The old token is released first, then the incoming token is removed from any earlier parent
   * and adopted, so it never belongs to two nodes at once. Null is accepted unless
   * is_optional_invariant is set.
   */
  public void setToken(TStarAssign value) {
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
      // Because the field is cleared before the check, a thrown exception still leaves the node
      // with no token.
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
      // Using setToken means a replacement gets the same parent handling and null check as a
      // direct set.
      setToken((TStarAssign) newChild);
      return;
    }
    throw new RuntimeException("Not a child.");
  }

  public <T extends NodeInterface>
  void getDescendants(Collection<T> collection, NodeFilter<T> filter) {
    if(filter.accept(this)) {
      collection.add((T) this);
    }
    // A true guard ends the walk here, after this node may already have been collected.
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
   * Raises TreeInvariantException for a missing token only while is_optional_invariant is set,
   * then forwards that setting to the token if present.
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
   * Only a Switch that is an Analysis works here; any other fails the cast with
   * ClassCastException.
   */
  public void apply(Switch sw) {
    ((Analysis) sw).caseAMultAssignOp(this);
  }

  public <A> A apply(Answer<A> caller) {
    return caller.caseAMultAssignOp(this);
  }

  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseAMultAssignOp(this, question);
  }

  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseAMultAssignOp(this, question);
  }
}
