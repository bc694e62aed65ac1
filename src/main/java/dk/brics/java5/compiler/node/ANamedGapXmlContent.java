/*
 * Represents a named gap appearing as XML content: a tree node that owns one TLtBracketString
 * token, with kind EXmlContent.NAMED_GAP. getName strips two characters from each end of the token
 * text and returns the remainder as a fresh TIdentifier. setString attaches the token and removes
 * it from any previous parent, and replaceChild routes through setString so the links stay
 * consistent. Traversal, invariant checking and the visitor apply methods follow the same
 * single-child pattern as the other node classes.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("static-method") public final class ANamedGapXmlContent extends PXmlContent
{
  private TLtBracketString _string_;
  private boolean _is_synthetic_;

  public ANamedGapXmlContent()
  {
  }

  public ANamedGapXmlContent(
    TLtBracketString _string_)
  {
    setString(_string_);

  }

  public ANamedGapXmlContent(
    TLtBracketString _string_,
    boolean _is_synthetic_)
  {
    setString(_string_);

    setSynthetic(_is_synthetic_);

  }

  public ANamedGapXmlContent clone()
  {
    // Makes a deep copy of the token; the synthetic flag is copied as a value.
    return new ANamedGapXmlContent(
      cloneNode(_string_),
      _is_synthetic_);
  }

  public ANamedGapXmlContent clone(Map<Node, Node> oldToNewMap)
  {
    ANamedGapXmlContent node =
      new ANamedGapXmlContent(
        cloneNode(_string_, oldToNewMap),
        _is_synthetic_);

    // Lets callers cloning a subtree find this node's copy.
    oldToNewMap.put(this, node);

    return node;
  }

  public String toString()
  {
    return ""
      + toString(_string_)
      ;
  }

  public EXmlContent kindPXmlContent()
  {
    return EXmlContent.NAMED_GAP;
  }

  public TLtBracketString getString()
  {
    return _string_;
  }

  public void setString(TLtBracketString value)
  {
    if(_string_ != null)
    {
      // The old token is unlinked from this parent first.
      _string_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        // Keeps a token from having two parents at once.
        value.parent().removeChild(value);
      }

      value.parent(this);
    }
    else if (is_optional_invariant) {
      throw new TreeInvariantException(this, ".getString() is null");
    }

    _string_ = value;
  }

  public boolean getSynthetic()
  {
    return _is_synthetic_;
  }

  public void setSynthetic(boolean value)
  {
    _is_synthetic_ = value;
  }

  public TIdentifier getName() {
    // Trims two characters from each side: a text of length 8 becomes substring(2, 6), its four
    // middle characters. Length 4 yields an empty name, and anything shorter throws
    // StringIndexOutOfBoundsException. Each call builds a new TIdentifier that is not the stored
    // token.
    return new TIdentifier(this.getString().getText().substring(2, this.getString().getText().length() - 2));
  }

  void removeChild(Node child)
  {
    // Remove the child
    if(_string_ == child)
    {
      // The field is cleared before the check, so the removal stands even if the exception is
      // thrown.
      _string_ = null;
      if (is_optional_invariant) {
        throw new TreeInvariantException(this, ".getString() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace the child
    if(_string_ == oldChild)
    {
      // Casts to TLtBracketString; other node types cause ClassCastException.
      setString((TLtBracketString) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  public <T extends NodeInterface> void getDescendants(Collection<T> result, NodeFilter<T> filter)
  {
    if (filter.accept(this)) {
      result.add((T)this);
    }

    if (filter.guard(this)) {
      return;
    }

    // Recurse the children
    if (_string_ != null) {
      _string_.getDescendants(result, filter);
    }
  }

  public <T extends NodeInterface> void getChildren(Collection<T> result, NodeFilter<T> filter)
  {
    if (_string_ != null && filter.accept(_string_)) {
      result.add((T)_string_);
    }
  }

  // Check class invariant
  public void checkOptionalInvariant()
  {
      if (is_optional_invariant && _string_ == null) {
          throw new TreeInvariantException(this, ".getString() is null");
      }
      if (_string_ != null) {
          // Pushes the invariant setting down to the token child.
          _string_.setOptionalInvariant(is_optional_invariant);
      }
  }

  /**
   * Casts the Switch to Analysis before calling its case method, so a Switch that is not an
   * Analysis throws ClassCastException.
   */
  public void apply(Switch sw) {
    ((Analysis) sw).caseANamedGapXmlContent(this);
  }
  public <A> A apply(Answer<A> caller) {
    return caller.caseANamedGapXmlContent(this);
  }
  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseANamedGapXmlContent(this, question);
  }
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseANamedGapXmlContent(this, question);
  }
}
