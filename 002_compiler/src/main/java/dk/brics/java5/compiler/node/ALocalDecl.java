/*
 * Models a local variable declaration made of modifier nodes, a declared type, dimension nodes and
 * a name, plus analysis results: a set of modifier enums, a defined flag, a Type and a Constant.
 * Children sit in the order modifiers, type, dims, name, and child removal, replacement, traversal
 * and invariant propagation all follow that order. Under the optional invariant only the name is
 * required; the type may be absent. The name also serves as the node's token, and
 * ALocalAccessPrimary holds a plain reference to a declaration of this class.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class ALocalDecl extends PLocalDecl
{
  private NodeList<PModifier> _modifiers_ = new NodeList<PModifier>(this, "getModifiers()", true);
  private PType _local_type_;
  private NodeList<PDim> _dims_ = new NodeList<PDim>(this, "getDims()", true);
  private TIdentifier _name_;
  /**
   * Never null after construction: each constructor calls setEModifiers, which turns null into an
   * empty set.
   */
  private EnumSet<EModifier> _e_modifiers_;
  /**
   * False unless set by setDefined or the full constructor.
   */
  private boolean _is_defined_;
  private Type _type_;
  private Constant _constant_;
  private boolean _is_synthetic_;

  public ALocalDecl()
  {
    // Starts the modifier set empty and the constant at NonConstant.INSTANCE, so neither getter
    // returns null.
    setEModifiers(null);
    setConstant(null);
  }

  public ALocalDecl(
    @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
    @SuppressWarnings("hiding") PType _local_type_,
    @SuppressWarnings("hiding") List<? extends PDim> _dims_,
    @SuppressWarnings("hiding") TIdentifier _name_)
  {
    setModifiers(_modifiers_);
    setLocalType(_local_type_);
    setDims(_dims_);
    setName(_name_);
    setEModifiers(null);
    setConstant(null);
  }

  public ALocalDecl(
    @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
    @SuppressWarnings("hiding") PType _local_type_,
    @SuppressWarnings("hiding") List<? extends PDim> _dims_,
    @SuppressWarnings("hiding") TIdentifier _name_,
    @SuppressWarnings("hiding") EnumSet<EModifier> _e_modifiers_,
    @SuppressWarnings("hiding") boolean _is_defined_,
    @SuppressWarnings("hiding") Type _type_,
    @SuppressWarnings("hiding") Constant _constant_,
    @SuppressWarnings("hiding") boolean _is_synthetic_)
  {
    setModifiers(_modifiers_);
    setLocalType(_local_type_);
    setDims(_dims_);
    setName(_name_);
    setEModifiers(_e_modifiers_);
    setDefined(_is_defined_);
    setType(_type_);
    setConstant(_constant_);
    setSynthetic(_is_synthetic_);
  }

  @Override
  public ALocalDecl clone()
  {
    // Syntax children are deep-copied, but the EnumSet, Type and Constant are passed over as the
    // same objects; because setEModifiers stores the set as given, changing the copy's set in
    // place also changes the original's.
    return new ALocalDecl(cloneList(_modifiers_), cloneNode(_local_type_), cloneList(_dims_), cloneNode(_name_), _e_modifiers_, _is_defined_, _type_, _constant_, _is_synthetic_);
  }

  @Override
  public ALocalDecl clone(Map<Node, Node> oldToNewMap)
  {
    // The map receives this node's pair only after all four child groups have been cloned.
    ALocalDecl node = new ALocalDecl(cloneList(_modifiers_, oldToNewMap), cloneNode(_local_type_, oldToNewMap), cloneList(_dims_, oldToNewMap), cloneNode(_name_, oldToNewMap), _e_modifiers_, _is_defined_, _type_, _constant_, _is_synthetic_);
    oldToNewMap.put(this, node);
    return node;
  }

  @Override
  public String toString()
  {
    return "" + toString(_modifiers_) + toString(_local_type_) + toString(_dims_) + toString(_name_);
  }

  @Override
  public LinkedList<PModifier> getModifiers()
  {
    return _modifiers_;
  }

  @Override
  public void setModifiers(List<? extends PModifier> value)
  {
    // Handing back the node's own list returns at once, so setAll never runs with the list as its
    // own source.
    if (value == _modifiers_)
    {
      return;
    }

    _modifiers_.setAll(value);
  }

  @Override
  public PType getLocalType()
  {
    return _local_type_;
  }

  /**
   * Unlike setName, a null type is accepted even with the invariant on, which is what makes the
   * declared type optional; the old type is still detached first.
   */
  @Override
  public void setLocalType(PType value)
  {
    if (_local_type_ != null)
    {
      _local_type_.parent(null);
    }

    if (value != null)
    {
      if (value.parent() != null)
      {
        value.parent().removeChild(value);
      }
      value.parent(this);
    }

    _local_type_ = value;
  }

  @Override
  public LinkedList<PDim> getDims()
  {
    return _dims_;
  }

  @Override
  public void setDims(List<? extends PDim> value)
  {
    if (value == _dims_)
    {
      return;
    }

    _dims_.setAll(value);
  }

  @Override
  public TIdentifier getName()
  {
    return _name_;
  }

  @Override
  public void setName(TIdentifier value)
  {
    // Detaches the old name and takes the new one from any previous parent; null throws only under
    // the invariant.
    if (_name_ != null)
    {
      _name_.parent(null);
    }

    if (value != null)
    {
      if (value.parent() != null)
      {
        value.parent().removeChild(value);
      }
      value.parent(this);
    }
    else if (is_optional_invariant)
    {
      throw new TreeInvariantException(this, ".getName() is null");
    }

    _name_ = value;
  }

  @Override
  public Token getToken()
  {
    return getName();
  }

  @Override
  public EnumSet<EModifier> getEModifiers()
  {
    return _e_modifiers_;
  }

  @Override
  public void setEModifiers(EnumSet<EModifier> value)
  {
    // Null becomes a fresh empty set; a non-null set is stored as given, not copied.
    if (value == null)
    {
      value = EnumSet.noneOf(EModifier.class);
    }

    _e_modifiers_ = value;
  }

  @Override
  public boolean isDefined()
  {
    return _is_defined_;
  }

  @Override
  public void setDefined(boolean value)
  {
    _is_defined_ = value;
  }

  @Override
  public Type getType()
  {
    return _type_;
  }

  @Override
  public void setType(Type value)
  {
    _type_ = value;
  }

  @Override
  public Constant getConstant()
  {
    return _constant_;
  }

  @Override
  public void setConstant(Constant value)
  {
    // Null stands for no constant and becomes NonConstant.INSTANCE.
    if (value == null)
    {
      value = NonConstant.INSTANCE;
    }

    _constant_ = value;
  }

  @Override
  public boolean isSynthetic()
  {
    return _is_synthetic_;
  }

  @Override
  public void setSynthetic(boolean value)
  {
    _is_synthetic_ = value;
  }

  @Override
  @SuppressWarnings("deprecation")
  void removeChild(Node child)
  {
    // Looks for the child in field order; each list removal reports whether the child was in that
    // list, so the search stops at the first place holding it.
    if (_modifiers_.remove(child))
    {
      return;
    }

    if (_local_type_ == child)
    {
      // The type is optional, so clearing it never throws, unlike the name below.
      _local_type_ = null;
      return;
    }

    if (_dims_.remove(child))
    {
      return;
    }

    if (_name_ == child)
    {
      // Cleared before the invariant test, so a throw still leaves the declaration without a name.
      _name_ = null;
      if (is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getName() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  @SuppressWarnings("deprecation")
  void replaceChild(Node oldChild, Node newChild)
  {
    {
      // In either list, a null replacement removes the matching element rather than storing null;
      // replacing the second of three modifiers with null leaves the other two in order.
      ListIterator<PModifier> i = _modifiers_.listIterator();
      while (i.hasNext())
      {
        if (i.next() == oldChild)
        {
          if (newChild != null)
          {
            i.set((PModifier) newChild);
            return;
          }

          i.remove();
          return;
        }
      }

    }

    if (_local_type_ == oldChild)
    {
      // A newChild of the wrong node class fails the cast; null is accepted and clears the
      // optional type.
      setLocalType((PType) newChild);
      return;
    }

    {
      ListIterator<PDim> i = _dims_.listIterator();
      while (i.hasNext())
      {
        if (i.next() == oldChild)
        {
          if (newChild != null)
          {
            i.set((PDim) newChild);
            return;
          }

          i.remove();
          return;
        }
      }

    }

    if (_name_ == oldChild)
    {
      setName((TIdentifier) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
  {
    // Collected before the guard test, so a guarded declaration is included but not entered.
    if (filter.accept(this))
      collection.add((T) this);

    if (filter.guard(this))
      return;

    // Children are walked over snapshot copies in field order; with two modifiers and one
    // dimension the order is modifier, modifier, type, dimension, name, each with its own subtree.
    for (PModifier e : new ArrayList<PModifier>(_modifiers_))
      e.getDescendants(collection, filter);
    if (_local_type_ != null)
      _local_type_.getDescendants(collection, filter);
    for (PDim e : new ArrayList<PDim>(_dims_))
      e.getDescendants(collection, filter);
    if (_name_ != null)
      _name_.getDescendants(collection, filter);

  }

  @Override
  public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
  {
    // Only direct children are collected, in the same field order, without recursion.
    for (PModifier e : new ArrayList<PModifier>(_modifiers_))
      if (filter.accept(e))
        collection.add((T) e);
    if (_local_type_ != null && filter.accept(_local_type_))
      collection.add((T) _local_type_);
    for (PDim e : new ArrayList<PDim>(_dims_))
      if (filter.accept(e))
        collection.add((T) e);
    if (_name_ != null && filter.accept(_name_))
      collection.add((T) _name_);
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Only the name is checked here; the flag is then pushed down to every present child, lists
    // included.
    if (is_optional_invariant && _name_ == null)
      throw new TreeInvariantException(this, ".getName() is null");

    for (PModifier e : new ArrayList<PModifier>(_modifiers_))
      e.setOptionalInvariant(is_optional_invariant);
    if (_local_type_ != null)
      _local_type_.setOptionalInvariant(is_optional_invariant);
    for (PDim e : new ArrayList<PDim>(_dims_))
      e.setOptionalInvariant(is_optional_invariant);
    if (_name_ != null)
      _name_.setOptionalInvariant(is_optional_invariant);
  }

  @Override
  public void apply(Analysis caller)
  {
    // Double dispatch to the visitor's case method for declarations.
    caller.caseALocalDecl(this);
  }

  @Override
  public <A> A apply(Answer<A> caller)
  {
    return caller.caseALocalDecl(this);
  }

  @Override
  public <Q> void apply(Question<Q> caller, Q question)
  {
    caller.caseALocalDecl(this, question);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
  {
    return caller.caseALocalDecl(this, question);
  }

}
