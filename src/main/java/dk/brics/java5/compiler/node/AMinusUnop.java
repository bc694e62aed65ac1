/*
 * Represents the unary minus operator as a tree node holding one TMinus token and a synthetic
 * flag, and kindPUnop reports EUnop.MINUS. The token setter keeps parent links consistent. The
 * token is required only while is_optional_invariant is set, a rule that setToken, removeChild and
 * checkOptionalInvariant each enforce.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AMinusUnop extends PUnop
{
  private TMinus _token_;
  private boolean _is_synthetic_;

  /**
   * Leaves the token null, so such a node fails checkOptionalInvariant while is_optional_invariant
   * is set.
   */
  public AMinusUnop() {
  }

  public AMinusUnop(TMinus _token_) {
    setToken(_token_);
  }

  public AMinusUnop(TMinus _token_, boolean _is_synthetic_) {
    setToken(_token_);
    setSynthetic(_is_synthetic_);
  }

  /**
   * The copy gets its own clone of the token and the same synthetic flag.
   */
  public AMinusUnop clone() {
    return new AMinusUnop(
      cloneNode(_token_),
      _is_synthetic_);
  }

  public AMinusUnop clone(Map<Node, Node> oldToNewMap) {
    AMinusUnop node =
      new AMinusUnop(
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

  public EUnop kindPUnop() {
    return EUnop.MINUS;
  }

  public TMinus getToken() {
    return _token_;
  }

  /**
   * Unlinks the old token, detaches the new one from any former parent, and then adopts it, so the
   * token never sits under two parents. Null is refused only while is_optional_invariant is set.
   */
  public void setToken(TMinus value) {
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
      // The slot is emptied before the invariant check, so the exception leaves the node without a
      // token.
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
      // Delegates to setToken, so parent links and the null rule are handled in one place.
      setToken((TMinus) newChild);
      return;
    }
    throw new RuntimeException("Not a child.");
  }

  public <T extends NodeInterface>
  void getDescendants(Collection<T> collection, NodeFilter<T> filter) {
    if(filter.accept(this)) {
      collection.add((T) this);
    }
    // A true guard stops the walk at this node, which may already have been added above; its token
    // is then not visited.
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
   * Casts the Switch to Analysis; any other Switch implementation raises ClassCastException.
   */
  public void apply(Switch sw) {
    ((Analysis) sw).caseAMinusUnop(this);
  }

  public <A> A apply(Answer<A> caller) {
    return caller.caseAMinusUnop(this);
  }

  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseAMinusUnop(this, question);
  }

  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseAMinusUnop(this, question);
  }
}
