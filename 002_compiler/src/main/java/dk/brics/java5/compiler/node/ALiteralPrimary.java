/*
 * Models a primary expression built from one literal child, plus analysis results attached to it:
 * a Type, a Constant and a synthetic flag. The literal is the only parent-linked child, so
 * removal, replacement, traversal and invariant checks concern just that field, while the type and
 * constant are plain references. The node has no token of its own and borrows the literal's.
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

public final class ALiteralPrimary extends PPrimary
{
  private PLiteral _literal_;
  /**
   * Only the full constructor sets this; the other constructors leave it null.
   */
  private Type _type_;
  /**
   * Never null after construction, since each constructor goes through setConstant, which maps
   * null to NonConstant.INSTANCE.
   */
  private Constant _constant_;
  private boolean _is_synthetic_;

  public ALiteralPrimary()
  {
    setConstant(null);
  }

  public ALiteralPrimary(
    @SuppressWarnings("hiding") PLiteral _literal_)
  {
    setLiteral(_literal_);
    setConstant(null);
  }

  public ALiteralPrimary(
    @SuppressWarnings("hiding") PLiteral _literal_,
    @SuppressWarnings("hiding") Type _type_,
    @SuppressWarnings("hiding") Constant _constant_,
    @SuppressWarnings("hiding") boolean _is_synthetic_)
  {
    setLiteral(_literal_);
    setType(_type_);
    setConstant(_constant_);
    setSynthetic(_is_synthetic_);
  }

  @Override
  public ALiteralPrimary clone()
  {
    // The literal is deep-copied, but the copy shares the same Type and Constant objects, because
    // the setters store them as given.
    return new ALiteralPrimary(cloneNode(_literal_), _type_, _constant_, _is_synthetic_);
  }

  @Override
  public ALiteralPrimary clone(Map<Node, Node> oldToNewMap)
  {
    ALiteralPrimary node = new ALiteralPrimary(cloneNode(_literal_, oldToNewMap), _type_, _constant_, _is_synthetic_);
    oldToNewMap.put(this, node);
    return node;
  }

  @Override
  public String toString()
  {
    return "" + toString(_literal_);
  }

  @SuppressWarnings("deprecation")
  @Override
  public EPrimary kindPPrimary()
  {
    return EPrimary.LITERAL;
  }

  public PLiteral getLiteral()
  {
    return _literal_;
  }

  /**
   * Detaches the old literal and takes the new one away from any previous parent before adopting
   * it; a null value throws only when the invariant is on.
   */
  public void setLiteral(PLiteral value)
  {
    if (_literal_ != null)
    {
      _literal_.parent(null);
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
      throw new TreeInvariantException(this, ".getLiteral() is null");
    }

    _literal_ = value;
  }

  @Override
  public Token getToken()
  {
    // Calling this while the literal is null throws a NullPointerException.
    return getLiteral().getToken();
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
    // Null is replaced by the shared NonConstant.INSTANCE, so readers of the constant never need a
    // null check.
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
    if (_literal_ == child)
    {
      // Cleared before the invariant test, so a throw still leaves this node without its literal.
      _literal_ = null;
      if (is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getLiteral() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  @SuppressWarnings("deprecation")
  void replaceChild(Node oldChild, Node newChild)
  {
    // A newChild that is not a PLiteral fails the cast; a null one reaches setLiteral, which
    // throws when the invariant is on.
    if (_literal_ == oldChild)
    {
      setLiteral((PLiteral) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
  {
    // Collected before the guard test, so a guarded node is included but its literal is not
    // visited.
    if (filter.accept(this))
      collection.add((T) this);

    if (filter.guard(this))
      return;

    if (_literal_ != null)
      _literal_.getDescendants(collection, filter);

  }

  @Override
  public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
  {
    if (_literal_ != null && filter.accept(_literal_))
      collection.add((T) _literal_);
  }

  @Override
  public void checkOptionalInvariant()
  {
    if (is_optional_invariant && _literal_ == null)
      throw new TreeInvariantException(this, ".getLiteral() is null");

    if (_literal_ != null)
      _literal_.setOptionalInvariant(is_optional_invariant);
  }

  @Override
  public void apply(Analysis caller)
  {
    caller.caseALiteralPrimary(this);
  }

  @Override
  public <A> A apply(Answer<A> caller)
  {
    return caller.caseALiteralPrimary(this);
  }

  @Override
  public <Q> void apply(Question<Q> caller, Q question)
  {
    caller.caseALiteralPrimary(this, question);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
  {
    return caller.caseALiteralPrimary(this, question);
  }

}
