/*
 * Holds a value-pair expression as a tree node with a TIdentifier child and a value expression
 * child, plus analysis results: a type, a constant and a synthetic flag. Both child setters keep
 * parent links consistent, and removeChild and replaceChild let a parent give up or swap a child.
 * Cloning passes both children through cloneNode but shares the type and constant objects, and the
 * node's position token is its identifier. The apply overloads dispatch to caseAValuePairExp on
 * the given visitor.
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

@SuppressWarnings("nls")
public final class AValuePairExp extends PExp
{
  private TIdentifier _identifier_;
  private PExp _value_;
  private Type _type_;
  private Constant _constant_;
  private boolean _synthetic_;

  /**
   * Both children start null, which checkOptionalInvariant rejects when the flag is set;
   * setConstant(null) stores NonConstant.INSTANCE.
   */
  public AValuePairExp()
  {
    // Constructor
    
    setConstant(null);

  }

  public AValuePairExp(
      @SuppressWarnings("hiding") TIdentifier _identifier_,
      @SuppressWarnings("hiding") PExp _value_)
  {
    // Constructor
    setIdentifier(_identifier_);

    setValue(_value_);

    setConstant(null);

  }

  public AValuePairExp(
      @SuppressWarnings("hiding") TIdentifier _identifier_,
      @SuppressWarnings("hiding") PExp _value_,
      @SuppressWarnings("hiding") Type _type_,
      @SuppressWarnings("hiding") Constant _constant_,
      @SuppressWarnings("hiding") boolean _synthetic_)
  {
    // Constructor
    setIdentifier(_identifier_);

    setValue(_value_);

    setType(_type_);

    setConstant(_constant_);

    setSynthetic(_synthetic_);

  }

  @Override
  public AValuePairExp clone()
  {
    // cloneNode handles the identifier and value, while type and constant are passed as the same
    // references, so both nodes share them.
    return new AValuePairExp(
      cloneNode(this._identifier_),
      cloneNode(this._value_),
      this._type_,
      this._constant_,
      this._synthetic_);
  }

  @Override
  public AValuePairExp clone(Map<Node,Node> map)
  {
    AValuePairExp result = 
      new AValuePairExp(
      cloneNode(this._identifier_, map),
      cloneNode(this._value_, map),
      this._type_,
      this._constant_,
      this._synthetic_);
    
    // This node maps to its copy only after both children are cloned.
    map.put(this, result);
    return result;
  }

  @Override
  public String toString()
  {
    return ""
      + toString(this._identifier_)
      + toString(this._value_);
  }

  @Override
  public EExp kindPExp()
  {
    return EExp.VALUE_PAIR;
  }

  public TIdentifier getIdentifier()
  {
    return this._identifier_;
  }

  /**
   * Releases the old identifier, has any earlier parent of the new one remove it through
   * removeChild, then adopts and stores it; with the invariant flag set, null throws before the
   * store.
   */
  public void setIdentifier(TIdentifier node)
  {
    if(this._identifier_ != null)
    {
      this._identifier_.parent(null);
    }

    if(node != null)
    {
      if(node.parent() != null)
      {
        node.parent().removeChild(node);
      }

      node.parent(this);
    }
    else if(is_optional_invariant)
    {
      throw new TreeInvariantException(this, ".getIdentifier() is null");
    }

    this._identifier_ = node;
  }

  public PExp getValue()
  {
    return this._value_;
  }

  /**
   * Same order as setIdentifier: release the old value, detach the new one from its parent, adopt
   * it, then store it.
   */
  public void setValue(PExp node)
  {
    if(this._value_ != null)
    {
      this._value_.parent(null);
    }

    if(node != null)
    {
      if(node.parent() != null)
      {
        node.parent().removeChild(node);
      }

      node.parent(this);
    }
    else if(is_optional_invariant)
    {
      throw new TreeInvariantException(this, ".getValue() is null");
    }

    this._value_ = node;
  }

  @Override
  public Token getToken()
  {
    // The identifier itself serves as the position token, so this returns null while none is set.
    return this.getIdentifier();
  }

  @Override
  public Type getType()
  {
    return this._type_;
  }

  @Override
  public void setType(Type type)
  {
    this._type_ = type;
  }

  @Override
  public Constant getConstant()
  {
    return this._constant_;
  }

  @Override
  public void setConstant(Constant constant)
  {
    // All writes to the constant go through here, and null is turned into NonConstant.INSTANCE, so
    // getConstant never returns null.
    if(constant == null)
    {
      constant = NonConstant.INSTANCE;
    }

    this._constant_ = constant;
  }

  @Override
  public boolean getSynthetic()
  {
    return this._synthetic_;
  }

  @Override
  public void setSynthetic(boolean synthetic)
  {
    this._synthetic_ = synthetic;
  }

  @Override
  void removeChild(Node child)
  {
    // Remove child
    if(this._identifier_ == child)
    {
      // Matching is by identity; the identifier slot is cleared before the invariant check can
      // throw.
      this._identifier_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getIdentifier() is null");
      }
      return;
    }

    if(this._value_ == child)
    {
      this._value_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getValue() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace child
    if(this._identifier_ == oldChild)
    {
      // Each branch goes through its setter so parent links stay right; a replacement of the wrong
      // node kind fails its cast with ClassCastException.
      setIdentifier((TIdentifier) newChild);
      return;
    }

    if(this._value_ == oldChild)
    {
      setValue((PExp) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  public <T extends NodeInterface> void getDescendants(java.util.Collection<T> col, NodeFilter<T> filter)
  {
    // Pre-order walk: this node, then the identifier, then the value. accept runs before guard, so
    // a guarded node can be collected while its subtree is skipped, and the raw cast does no check
    // against T.
    if(filter.accept(this))
    {
      ((Collection) col).add(this);
    }
    if(filter.guard(this))
    {
      return;
    }

    if(this._identifier_ != null)
    {
      this._identifier_.getDescendants(col, filter);
    }

    if(this._value_ != null)
    {
      this._value_.getDescendants(col, filter);
    }
  }

  @Override
  public <T extends NodeInterface> void getChildren(java.util.Collection<T> col, NodeFilter<T> filter)
  {
    // Only the two direct children are tested, in field order, without recursion or guard.
    if(this._identifier_ != null && filter.accept(this._identifier_))
    {
      ((Collection) col).add(this._identifier_);
    }

    if(this._value_ != null && filter.accept(this._value_))
    {
      ((Collection) col).add(this._value_);
    }
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Invariant checker
    if(is_optional_invariant)
    {
      if(this._identifier_ == null)
      {
        throw new TreeInvariantException(this, ".getIdentifier() is null");
      }
      if(this._value_ == null)
      {
        throw new TreeInvariantException(this, ".getValue() is null");
      }
    }
    // Each present child receives this node's flag value, true or false.
    if(this._identifier_ != null)
    {
      this._identifier_.setOptionalInvariant(is_optional_invariant);
    }
    if(this._value_ != null)
    {
      this._value_.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * A Switch that is not an Analysis fails this cast with ClassCastException.
   */
  @Override
  public void apply(Switch sw)
  {
    ((Analysis) sw).caseAValuePairExp(this);
  }

  @Override
  public <A> A apply(Answer<A> caseTarget)
  {
    return caseTarget.caseAValuePairExp(this);
  }

  @Override
  public <Q> void apply(Question<Q> caseTarget, Q q)
  {
    caseTarget.caseAValuePairExp(this, q);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caseTarget, Q q)
  {
    return caseTarget.caseAValuePairExp(this, q);
  }
}
