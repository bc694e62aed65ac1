/*
 * Represents the native modifier as a syntax-tree node that holds one TNative token and a
 * synthetic flag. The token setter keeps parent links consistent: it detaches the new token from
 * any previous parent and then adopts it. removeChild and replaceChild are the callbacks other
 * nodes use during that detachment. Traversal goes through getDescendants and getChildren, and the
 * four apply overloads hand the node to a visitor's caseANativeModifier method. When the inherited
 * is_optional_invariant flag is set, a missing token raises TreeInvariantException.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ANativeModifier extends PModifier
{
  private TNative _token_;
  private boolean _is_synthetic_;

  public ANativeModifier()
  {
  }

  public ANativeModifier(
    TNative _token_)
  {
    setToken(_token_);

  }

  public ANativeModifier(
    TNative _token_,
    boolean _is_synthetic_)
  {
    setToken(_token_);

    setSynthetic(_is_synthetic_);

  }

  /**
   * Makes a deep copy: the token is cloned through cloneNode rather than shared, and the synthetic
   * flag is copied.
   */
  public ANativeModifier clone()
  {
    return new ANativeModifier(
      cloneNode(_token_),
      _is_synthetic_);
  }

  public ANativeModifier clone(Map<Node, Node> oldToNewMap)
  {
    ANativeModifier node =
      new ANativeModifier(
        cloneNode(_token_, oldToNewMap),
        _is_synthetic_);

    // Records this node's copy so that callers cloning a larger tree can map old references to new
    // ones.
    oldToNewMap.put(this, node);

    return node;
  }

  public String toString()
  {
    return ""
      + toString(_token_)
      ;
  }

  public EModifier kindPModifier()
  {
    return EModifier.NATIVE;
  }

  public TNative getToken()
  {
    return _token_;
  }

  public void setToken(TNative value)
  {
    // The old token is released first so it no longer claims this node as its parent.
    if(_token_ != null)
    {
      _token_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        // A token belongs to at most one parent, so it is taken out of its previous owner before
        // being adopted here.
        value.parent().removeChild(value);
      }

      value.parent(this);
    }
    else if (is_optional_invariant) {
      // Throws before the assignment, so in this case the field is not set to null.
      throw new TreeInvariantException(this, ".getToken() is null");
    }

    _token_ = value;
  }

  public boolean isSynthetic()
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
      // The field is cleared before the invariant check, so the token is gone even when the
      // exception is thrown.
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
      // Routes through setToken so the parent links of both tokens are updated; a newChild that is
      // not a TNative fails the cast with ClassCastException.
      setToken((TNative) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  public <T extends NodeInterface> void getDescendants(Collection<T> result, NodeFilter<T> filter)
  {
    if (filter.accept(this)) {
      result.add((T)this);
    }

    // guard stops recursion below this node but does not undo adding it when accept held.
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
          // Passes the flag down so the child applies the same invariant setting.
          _token_.setOptionalInvariant(is_optional_invariant);
      }
  }

  /**
   * Visitor double dispatch: each overload calls the node-specific case method, optionally with a
   * question argument and returning an answer.
   */
  public void apply(Analysis caller) {
    caller.caseANativeModifier(this);
  }
  public <A> A apply(Answer<A> caller) {
    return caller.caseANativeModifier(this);
  }
  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseANativeModifier(this, question);
  }
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseANativeModifier(this, question);
  }
}
