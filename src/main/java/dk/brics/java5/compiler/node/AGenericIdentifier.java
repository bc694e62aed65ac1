/*
 * Represents a name followed by its type arguments as a tree node. setName and the type-argument
 * list keep parent links consistent, with removeChild and replaceChild called back when a child
 * moves elsewhere. getToken forwards to the name's token, so the position comes from the name.
 * Traversal and invariant checking visit the name first, then the type arguments in list order.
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

@SuppressWarnings("nls")
public final class AGenericIdentifier extends PGenericIdentifier
{
  private AName _name_;
  /**
   * Type arguments are held in a final NodeList bound to this node, refilled through setAll rather
   * than reassigned.
   */
  private final NodeList<PTypeArgument> _type_arguments_ = new NodeList<PTypeArgument>(this, "getTypeArguments()", true);
  private boolean _is_synthetic_;

  public AGenericIdentifier()
  {
    // Constructor
  }

  public AGenericIdentifier(
    AName _name_,
    List<? extends PTypeArgument> _type_arguments_)
  {
    setName(_name_);
    setTypeArguments(_type_arguments_);
  }

  public AGenericIdentifier(
    AName _name_,
    List<? extends PTypeArgument> _type_arguments_,
    boolean _is_synthetic_)
  {
    setName(_name_);
    setTypeArguments(_type_arguments_);
    setSynthetic(_is_synthetic_);
  }

  /**
   * Deep-copies the name and every type argument and carries the synthetic flag over unchanged.
   */
  public AGenericIdentifier clone()
  {
    return new AGenericIdentifier(
      cloneNode(_name_),
      cloneList(_type_arguments_),
      _is_synthetic_);
  }

  public AGenericIdentifier clone(Map<Node,Node> oldToNewMap)
  {
    AGenericIdentifier node =
      new AGenericIdentifier(
        cloneNode(_name_, oldToNewMap),
        cloneList(_type_arguments_, oldToNewMap),
        _is_synthetic_);
    oldToNewMap.put(this, node);
    return node;
  }

  public String toString()
  {
    return ""
      + toString(_name_)
      + toString(_type_arguments_);
  }

  public AName getName()
  {
    return _name_;
  }

  public void setName(AName value)
  {
    // Detach the old name, take the new one from its former parent, then adopt it; null is
    // rejected only under is_optional_invariant.
    if(_name_ != null)
    {
      _name_.parent(null);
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
      throw new TreeInvariantException(this, ".getName() is null");

    _name_ = value;
  }

  public LinkedList<PTypeArgument> getTypeArguments()
  {
    return _type_arguments_;
  }

  public void setTypeArguments(List<? extends PTypeArgument> value)
  {
    // Passing the list returned by getTypeArguments() is a no-op.
    if(value == _type_arguments_)
    {
      return;
    }
    _type_arguments_.setAll(value);
  }

  /**
   * Throws NullPointerException when no name is set, as on a node built with the empty
   * constructor.
   */
  public Token getToken()
  {
    return getName().getToken();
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
   * The name is compared by identity first, then the list is tried; any other node raises Not a
   * child.
   */
  void removeChild(Node child)
  {
    // Remove child
    if(_name_ == child)
    {
      _name_ = null;

      if(is_optional_invariant)
        throw new TreeInvariantException(this, ".getName() is null");

      return;
    }

    if(_type_arguments_.remove(child))
    {
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace child
    if(_name_ == oldChild)
    {
      setName((AName) newChild);
      return;
    }

    // A null replacement deletes the matching type argument, so [A, B] becomes [A] when B is
    // replaced by null.
    for(ListIterator<PTypeArgument> i = _type_arguments_.listIterator(); i.hasNext();)
    {
      if(i.next() == oldChild)
      {
        if(newChild != null)
        {
          i.set((PTypeArgument) newChild);
          return;
        }

        i.remove();
        return;
      }
    }

    throw new RuntimeException("Not a child.");
  }

  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getDescendants(
      Collection<T> collection,
      NodeFilter<T> filter)
  {
    // Adds this node when accepted and stops if the guard holds; otherwise it descends into the
    // name and then a copy of the type arguments.
    if(filter.accept((T) this))
      collection.add((T) this);

    if(filter.guard((T) this))
      return;

    if(_name_ != null)
    {
      _name_.getDescendants(collection, filter);
    }

    for(PTypeArgument e : new ArrayList<PTypeArgument>(_type_arguments_))
    {
      e.getDescendants(collection, filter);
    }

  }

  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getChildren(
      Collection<T> collection,
      NodeFilter<T> filter)
  {
    if(_name_ != null
        && filter.accept((T) _name_))
    {
      collection.add((T) _name_);
    }

    for(PTypeArgument e : new ArrayList<PTypeArgument>(_type_arguments_))
    {
      if(filter.accept((T) e))
        collection.add((T) e);
    }

  }

  public void checkOptionalInvariant()
  {
    // Only the name is required, so an empty type-argument list passes; the flag is then handed to
    // each present child.
    if(is_optional_invariant
      && _name_ == null)
    {
      throw new TreeInvariantException(this, ".getName() is null");
    }


    if(_name_ != null)
    {
      _name_.setOptionalInvariant(is_optional_invariant);
    }

    for(PTypeArgument e : new ArrayList<PTypeArgument>(_type_arguments_))
    {
      e.setOptionalInvariant(is_optional_invariant);
    }

  }

  /**
   * Any Switch other than an Analysis fails this cast.
   */
  public void apply(Switch sw)
  {
    ((Analysis) sw).caseAGenericIdentifier(this);
  }

  public <A> A apply(Answer<A> caller)
  {
    return caller.caseAGenericIdentifier(this);
  }

  public <Q> void apply(Question<Q> caller, Q question)
  {
    caller.caseAGenericIdentifier(this, question);
  }

  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
  {
    return caller.caseAGenericIdentifier(this, question);
  }

}
