/*
 * Represents a primary expression made of a name. It owns one AName child and also carries
 * analysis results, a Type and a Constant, plus a synthetic flag. Only the name is a tree child
 * with parent links; the type and constant are plain references set through setType and
 * setConstant. Every constructor goes through setConstant, which turns null into
 * NonConstant.INSTANCE, so getConstant never returns null. getToken delegates to the name's first
 * identifier, and the visitor apply methods dispatch to caseANamePrimary.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.Collection;
import java.util.Map;

public final class ANamePrimary extends PPrimary
{
  private AName _name_;
  /**
   * Stays null until something calls setType; it is not part of the child structure.
   */
  private Type _type_;
  private Constant _constant_;
  private boolean _is_synthetic_;

  public ANamePrimary()
  {
    // Installs NonConstant.INSTANCE so the field is not null even for an empty node.
    setConstant(null);
  }

  public ANamePrimary(
    AName _name_)
  {
    setName(_name_);

    setConstant(null);
  }

  public ANamePrimary(
    AName _name_,
    Type _type_,
    Constant _constant_,
    boolean _is_synthetic_)
  {
    setName(_name_);

    setType(_type_);

    setConstant(_constant_);

    setSynthetic(_is_synthetic_);

  }

  public ANamePrimary clone()
  {
    // Only the name is deep-cloned; the same Type and Constant objects are handed to the copy, so
    // both nodes share them.
    return new ANamePrimary(
      cloneNode(_name_),
      _type_,
      _constant_,
      _is_synthetic_);
  }

  public ANamePrimary clone(Map<Node, Node> oldToNewMap)
  {
    ANamePrimary node =
      new ANamePrimary(
        cloneNode(_name_, oldToNewMap),
        _type_,
        _constant_,
        _is_synthetic_);

    oldToNewMap.put(this, node);

    return node;
  }

  public String toString()
  {
    return ""
      + toString(_name_)
      ;
  }

  public EPrimary kindPPrimary()
  {
    return EPrimary.NAME;
  }

  public AName getName()
  {
    return _name_;
  }

  public void setName(AName value)
  {
    // Releases the old name's parent link before the new one is attached.
    if(_name_ != null)
    {
      _name_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        // Takes the name away from its current parent so that only one node owns it.
        value.parent().removeChild(value);
      }

      value.parent(this);
    }
    else if (is_optional_invariant) {
      throw new TreeInvariantException(this, ".getName() is null");
    }

    _name_ = value;
  }

  public Token getToken() {
    // Yields the name's first identifier; throws NullPointerException if no name is set.
    return this.getName().getToken();
  }

  public Type getType()
  {
    return _type_;
  }

  public void setType(Type value)
  {
    _type_ = value;
  }

  public Constant getConstant()
  {
    return _constant_;
  }

  public void setConstant(Constant value)
  {
    // Null means "not a constant" and is stored as the NonConstant singleton rather than as a null
    // reference.
    if(value == null)
      value = NonConstant.INSTANCE;
    _constant_ = value;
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
    if(_name_ == child)
    {
      // The field is cleared before the invariant check, so the name is removed even when the
      // exception follows.
      _name_ = null;
      if (is_optional_invariant) {
        throw new TreeInvariantException(this, ".getName() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace the child
    if(_name_ == oldChild)
    {
      // Delegates to setName to keep parent links consistent; the cast fails for nodes that are
      // not AName.
      setName((AName) newChild);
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
    if (_name_ != null) {
      _name_.getDescendants(result, filter);
    }
  }

  public <T extends NodeInterface> void getChildren(Collection<T> result, NodeFilter<T> filter)
  {
    if (_name_ != null && filter.accept(_name_)) {
      result.add((T)_name_);
    }
  }

  // Check class invariant
  public void checkOptionalInvariant()
  {
      if (is_optional_invariant && _name_ == null) {
          throw new TreeInvariantException(this, ".getName() is null");
      }
      // Propagates the invariant setting to the name child.
      if (_name_ != null) {
          _name_.setOptionalInvariant(is_optional_invariant);
      }
  }

  public void apply(Switch sw) {
    ((Analysis) sw).caseANamePrimary(this);
  }
  public <A> A apply(Answer<A> caller) {
    return caller.caseANamePrimary(this);
  }
  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseANamePrimary(this, question);
  }
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseANamePrimary(this, question);
  }
}
