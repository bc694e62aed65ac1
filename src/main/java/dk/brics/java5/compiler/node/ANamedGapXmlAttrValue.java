/*
 * Represents a named gap used as an XML attribute value: a tree node that owns one TBracketString
 * token whose text encloses the gap's name. getName recovers the name by dropping one character
 * from each end of the token text and wrapping the rest in a new TIdentifier. The token is managed
 * like other single-child nodes: setString maintains parent links, and removeChild and
 * replaceChild serve as callbacks in that process. Traversal and the visitor apply overloads
 * follow the same pattern, with kind EXmlAttrValue.NAMED_GAP.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("static-method") public final class ANamedGapXmlAttrValue extends PXmlAttrValue
{
  private TBracketString _string_;
  private boolean _is_synthetic_;

  public ANamedGapXmlAttrValue()
  {
  }

  public ANamedGapXmlAttrValue(
    TBracketString _string_)
  {
    setString(_string_);

  }

  public ANamedGapXmlAttrValue(
    TBracketString _string_,
    boolean _is_synthetic_)
  {
    setString(_string_);

    setSynthetic(_is_synthetic_);

  }

  public ANamedGapXmlAttrValue clone()
  {
    // Clones the token so the copy owns its own string node.
    return new ANamedGapXmlAttrValue(
      cloneNode(_string_),
      _is_synthetic_);
  }

  public ANamedGapXmlAttrValue clone(Map<Node, Node> oldToNewMap)
  {
    ANamedGapXmlAttrValue node =
      new ANamedGapXmlAttrValue(
        cloneNode(_string_, oldToNewMap),
        _is_synthetic_);

    oldToNewMap.put(this, node);

    return node;
  }

  public String toString()
  {
    return ""
      + toString(_string_)
      ;
  }

  public EXmlAttrValue kindPXmlAttrValue()
  {
    return EXmlAttrValue.NAMED_GAP;
  }

  public TBracketString getString()
  {
    return _string_;
  }

  public void setString(TBracketString value)
  {
    if(_string_ != null)
    {
      // The previous string token stops referring to this node as its parent.
      _string_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        // Detaches the incoming token from its former parent so it is not shared.
        value.parent().removeChild(value);
      }

      value.parent(this);
    }
    else if (is_optional_invariant) {
      // Null is rejected before the assignment, so the existing token stays in the field.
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
    // Example: a text of length 6 becomes substring(1, 5), its four middle characters. A text of
    // length 2 gives an empty name, and one shorter than 2 throws StringIndexOutOfBoundsException.
    // Each call creates a new TIdentifier, which is not the stored child, so edits to it do not
    // affect the tree.
    return new TIdentifier(this.getString().getText().substring(1, this.getString().getText().length() - 1));
  }

  void removeChild(Node child)
  {
    // Remove the child
    if(_string_ == child)
    {
      // The field is nulled first, and then the invariant may still throw.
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
      // A replacement that is not a TBracketString fails the cast.
      setString((TBracketString) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  public <T extends NodeInterface> void getDescendants(Collection<T> result, NodeFilter<T> filter)
  {
    if (filter.accept(this)) {
      result.add((T)this);
    }

    // When guard holds, the token is not visited, even though this node may already have been
    // added.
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
          _string_.setOptionalInvariant(is_optional_invariant);
      }
  }

  public void apply(Switch sw) {
    ((Analysis) sw).caseANamedGapXmlAttrValue(this);
  }
  public <A> A apply(Answer<A> caller) {
    return caller.caseANamedGapXmlAttrValue(this);
  }
  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseANamedGapXmlAttrValue(this, question);
  }
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseANamedGapXmlAttrValue(this, question);
  }
}
