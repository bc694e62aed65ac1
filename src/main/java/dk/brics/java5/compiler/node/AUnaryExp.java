/*
 * Holds a unary expression as a tree node with an operator child and an operand child, plus
 * analysis results: a type, a constant and a synthetic flag. The child setters keep parent links
 * consistent, and removeChild and replaceChild let a parent give up or swap a child. Cloning
 * passes both children through cloneNode but shares the type and constant objects. The apply
 * overloads hand the node to the matching case method of a visitor.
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
public final class AUnaryExp extends PExp
{
  private PUnop _op_;
  private PExp _exp_;
  private Type _type_;
  private Constant _constant_;
  private boolean _synthetic_;

  /**
   * Both children stay null, which checkOptionalInvariant rejects when the flag is set; the
   * constant starts as NonConstant.INSTANCE through setConstant.
   */
  public AUnaryExp()
  {
    // Constructor
    
    setConstant(null);

  }

  public AUnaryExp(
      @SuppressWarnings("hiding") PUnop _op_,
      @SuppressWarnings("hiding") PExp _exp_)
  {
    // Constructor
    setOp(_op_);

    setExp(_exp_);

    setConstant(null);

  }

  public AUnaryExp(
      @SuppressWarnings("hiding") PUnop _op_,
      @SuppressWarnings("hiding") PExp _exp_,
      @SuppressWarnings("hiding") Type _type_,
      @SuppressWarnings("hiding") Constant _constant_,
      @SuppressWarnings("hiding") boolean _synthetic_)
  {
    // Constructor
    setOp(_op_);

    setExp(_exp_);

    setType(_type_);

    setConstant(_constant_);

    setSynthetic(_synthetic_);

  }

  @Override
  public AUnaryExp clone()
  {
    // Children go through cloneNode, but type and constant are passed as the same references, so
    // original and copy share those objects.
    return new AUnaryExp(
      cloneNode(this._op_),
      cloneNode(this._exp_),
      this._type_,
      this._constant_,
      this._synthetic_);
  }

  @Override
  public AUnaryExp clone(Map<Node,Node> map)
  {
    AUnaryExp result = 
      new AUnaryExp(
      cloneNode(this._op_, map),
      cloneNode(this._exp_, map),
      this._type_,
      this._constant_,
      this._synthetic_);
    
    // This node is mapped to its copy only after both children have been cloned.
    map.put(this, result);
    return result;
  }

  @Override
  public String toString()
  {
    return ""
      + toString(this._op_)
      + toString(this._exp_);
  }

  @Override
  public EExp kindPExp()
  {
    return EExp.UNARY;
  }

  public PUnop getOp()
  {
    return this._op_;
  }

  /**
   * The old operator is released first, then the new one is taken from any previous parent through
   * that parent's removeChild, and only then is the field assigned. With the invariant flag set,
   * null throws before the field changes.
   */
  public void setOp(PUnop node)
  {
    if(this._op_ != null)
    {
      this._op_.parent(null);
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
      throw new TreeInvariantException(this, ".getOp() is null");
    }

    this._op_ = node;
  }

  public PExp getExp()
  {
    return this._exp_;
  }

  public void setExp(PExp node)
  {
    if(this._exp_ != null)
    {
      this._exp_.parent(null);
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
      throw new TreeInvariantException(this, ".getExp() is null");
    }

    this._exp_ = node;
  }

  @Override
  public Token getToken()
  {
    // The position comes from the operator's token, so a null operator makes this throw
    // NullPointerException.
    return this.getOp().getToken();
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
    // Every write to the constant passes through here and null becomes NonConstant.INSTANCE, so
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
    if(this._op_ == child)
    {
      this._op_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getOp() is null");
      }
      return;
    }

    if(this._exp_ == child)
    {
      this._exp_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getExp() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace child
    if(this._op_ == oldChild)
    {
      // Going through the setter updates parent links; a replacement of the wrong node kind fails
      // the cast with ClassCastException.
      setOp((PUnop) newChild);
      return;
    }

    if(this._exp_ == oldChild)
    {
      setExp((PExp) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  public <T extends NodeInterface> void getDescendants(java.util.Collection<T> col, NodeFilter<T> filter)
  {
    // Pre-order walk: accept is tested before guard, so a guarded node can still be collected
    // while its subtree is skipped. The raw cast adds the node with no check against T.
    if(filter.accept(this))
    {
      ((Collection) col).add(this);
    }
    if(filter.guard(this))
    {
      return;
    }

    if(this._op_ != null)
    {
      this._op_.getDescendants(col, filter);
    }

    if(this._exp_ != null)
    {
      this._exp_.getDescendants(col, filter);
    }
  }

  @Override
  public <T extends NodeInterface> void getChildren(java.util.Collection<T> col, NodeFilter<T> filter)
  {
    // Only direct children are tested; there is no recursion and guard is not consulted.
    if(this._op_ != null && filter.accept(this._op_))
    {
      ((Collection) col).add(this._op_);
    }

    if(this._exp_ != null && filter.accept(this._exp_))
    {
      ((Collection) col).add(this._exp_);
    }
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Invariant checker
    if(is_optional_invariant)
    {
      if(this._op_ == null)
      {
        throw new TreeInvariantException(this, ".getOp() is null");
      }
      if(this._exp_ == null)
      {
        throw new TreeInvariantException(this, ".getExp() is null");
      }
    }
    // Whether true or false, this node's flag is handed to each child that is present.
    if(this._op_ != null)
    {
      this._op_.setOptionalInvariant(is_optional_invariant);
    }
    if(this._exp_ != null)
    {
      this._exp_.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * The cast means a Switch that is not an Analysis fails with ClassCastException.
   */
  @Override
  public void apply(Switch sw)
  {
    ((Analysis) sw).caseAUnaryExp(this);
  }

  @Override
  public <A> A apply(Answer<A> caseTarget)
  {
    return caseTarget.caseAUnaryExp(this);
  }

  @Override
  public <Q> void apply(Question<Q> caseTarget, Q q)
  {
    caseTarget.caseAUnaryExp(this, q);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caseTarget, Q q)
  {
    return caseTarget.caseAUnaryExp(this, q);
  }
}
