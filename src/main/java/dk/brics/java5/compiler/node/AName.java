/*
 * Represents a possibly qualified name as a tree node whose children are an ordered list of
 * TIdentifier tokens. The list is a NodeList created with this node as its owner, and
 * setIdentifiers replaces its contents through setAll. getToken exposes the first identifier,
 * which ANamePrimary uses as its own token. Child replacement, removal and traversal all work on
 * that list. With is_optional_invariant set, an empty list violates the invariant.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class AName extends PName
{
  /**
   * getIdentifiers returns this list directly, so edits made through it change this node's
   * children.
   */
  private NodeList<TIdentifier> _identifiers_ = new NodeList<TIdentifier>(this, "getIdentifiers()", false);
  private boolean _is_synthetic_;

  public AName()
  {
  }

  public AName(
    List<? extends TIdentifier> _identifiers_)
  {
    setIdentifiers(_identifiers_);

  }

  public AName(
    List<? extends TIdentifier> _identifiers_,
    boolean _is_synthetic_)
  {
    setIdentifiers(_identifiers_);

    setSynthetic(_is_synthetic_);

  }

  public AName clone()
  {
    // cloneList copies each identifier, so the clone does not share tokens with this node.
    return new AName(
       cloneList(_identifiers_),
      _is_synthetic_);
  }

  public AName clone(Map<Node, Node> oldToNewMap)
  {
    AName node =
      new AName(
        cloneList(_identifiers_, oldToNewMap),
        _is_synthetic_);

    oldToNewMap.put(this, node);

    return node;
  }

  public String toString()
  {
    return ""
      + toString(_identifiers_)
      ;
  }

  public LinkedList<TIdentifier> getIdentifiers()
  {
    return _identifiers_;
  }

  public void setIdentifiers(List<? extends TIdentifier> value)
  {
    // Handing the node its own list does nothing, since setAll would otherwise be given the very
    // list it is replacing.
    if (value == _identifiers_) {
      return;
    }
    this._identifiers_.setAll(value);
  }

  public Token getToken() {
    // Example: identifiers [a, b, c] yield a; on an empty list getFirst throws
    // NoSuchElementException.
    return this.getIdentifiers().getFirst();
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
    if(_identifiers_.remove(child))
    {
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace the child
    for (ListIterator<TIdentifier> i = _identifiers_.listIterator(); i.hasNext();)
    {
      if (i.next() == oldChild)
      {
        // A non-null replacement takes the old identifier's position; a null one removes it,
        // shortening the list.
        if (newChild != null)
        {
          i.set((TIdentifier) newChild);
          return;
        }

        i.remove();
        return;
      }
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
    for (TIdentifier e : new ArrayList<TIdentifier>(_identifiers_)) {
      e.getDescendants(result, filter);
    }
  }

  public <T extends NodeInterface> void getChildren(Collection<T> result, NodeFilter<T> filter)
  {
    for (TIdentifier e : new ArrayList<TIdentifier>(_identifiers_)) {
      if (filter.accept(e)) {
        result.add((T)e);
      }
    }
  }

  // Check class invariant
  public void checkOptionalInvariant()
  {
      // A name needs at least one identifier when the invariant is on.
      if (is_optional_invariant && _identifiers_.isEmpty()) {
          throw new TreeInvariantException(this, ".getIdentifiers() is empty");
      }
      for (TIdentifier e : new ArrayList<TIdentifier>(_identifiers_)) {
        e.setOptionalInvariant(is_optional_invariant);
      }
  }

  public void apply(Switch sw) {
    ((Analysis) sw).caseAName(this);
  }
  public <A> A apply(Answer<A> caller) {
    return caller.caseAName(this);
  }
  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseAName(this, question);
  }
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseAName(this, question);
  }
}
