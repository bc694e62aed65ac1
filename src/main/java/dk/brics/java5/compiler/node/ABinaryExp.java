/*
 * Represents a binary expression as a tree node that owns an operator and two operand expressions,
 * a and b. It also holds a type, a constant and a synthetic flag, which are attached later. Child
 * setters keep parent links two-way by releasing the old child and taking the new one from its
 * former parent. removeChild and replaceChild serve the reverse direction. toString and both
 * traversals go op first, then a, then b, and the apply overloads dispatch to caseABinaryExp on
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
public final class ABinaryExp extends PExp {
    private PBinop _op_;
    private PExp _a_;
    private PExp _b_;
    /**
     * Null until setType runs or the six-argument constructor supplies it.
     */
    private Type _type_;
    /**
     * Only ever written through setConstant, so it is NonConstant.INSTANCE rather than null when
     * no constant is known.
     */
    private Constant _constant_;
    private boolean _is_synthetic_;

    /**
     * All three children start null, so setOp, setA and setB must be called before
     * checkOptionalInvariant can pass with the flag on.
     */
    public ABinaryExp() {
        // Constructor
        setConstant(null);

    }

    /**
     * Adopts op, a and b in that order, each setter detaching its argument from any earlier
     * parent; the type stays null.
     */
    public ABinaryExp(
        @SuppressWarnings("hiding") PBinop _op_,
        @SuppressWarnings("hiding") PExp _a_,
        @SuppressWarnings("hiding") PExp _b_) {
        // Constructor
        setOp(_op_);

        setA(_a_);

        setB(_b_);

        setConstant(null);

    }

    /**
     * Both clone methods use this constructor; a null constant is still normalised by setConstant.
     */
    public ABinaryExp(
        @SuppressWarnings("hiding") PBinop _op_,
        @SuppressWarnings("hiding") PExp _a_,
        @SuppressWarnings("hiding") PExp _b_,
        @SuppressWarnings("hiding") Type _type_, 
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _is_synthetic_) {
        // Constructor
        setOp(_op_);

        setA(_a_);

        setB(_b_);

        setType(_type_);
        setConstant(_constant_);
        setSynthetic(_is_synthetic_);
    }

    /**
     * Children are deep-copied through cloneNode, but the copy shares this node's Type and
     * Constant objects.
     */
    @Override
    public ABinaryExp clone() {
        return new ABinaryExp(
            cloneNode(this._op_),
            cloneNode(this._a_),
            cloneNode(this._b_),
            this._type_,
            this._constant_,
            this._is_synthetic_);
    }

    @Override
    public ABinaryExp clone(Map<Node, Node> oldToNewMap) {
        ABinaryExp node =  new ABinaryExp(
            cloneNode(this._op_, oldToNewMap),
            cloneNode(this._a_, oldToNewMap),
            cloneNode(this._b_, oldToNewMap),
            this._type_,
            this._constant_,
            this._is_synthetic_);
        // This node's map entry is added only after its three children are cloned.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        // Prefix order: the operator's text comes before both operands, with no separator.
        return ""
            + toString(this._op_)
            + toString(this._a_)
            + toString(this._b_);
    }

    @Override
    public EExp kindPExp() {
        // Returns BINARY as the kind that identifies this PExp subclass.
        return EExp.BINARY;
    }

    /**
     * Get the value of _op_
     *
     * @return <b>readonly</b> value of field <code>_op_</code>
     */
    public PBinop getOp() {
        return this._op_;
    }

    /**
     * Set the value of _op_
     *
     * @param _op_ new value of field <code>_op_</code>
     */
    public void setOp(@SuppressWarnings("hiding") PBinop _op_) {
        // Set parent
        if(this._op_ != null) {
            // Releases the current operator, takes the new one from its former parent through that
            // parent's removeChild, then attaches it here.
            this._op_.parent(null);
        }

        // Set this as parent
        if(_op_ != null) {
            if(_op_.parent() != null) {
                _op_.parent().removeChild(_op_);
            }
            _op_.parent(this);
        } else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getOp() is null");
        }
        // Update field
        this._op_ = _op_;
    }

    /**
     * Get the value of _a_
     *
     * @return <b>readonly</b> value of field <code>_a_</code>
     */
    public PExp getA() {
        return this._a_;
    }

    /**
     * Set the value of _a_
     *
     * @param _a_ new value of field <code>_a_</code>
     */
    public void setA(@SuppressWarnings("hiding") PExp _a_) {
        // Set parent
        if(this._a_ != null) {
            // Passing this node's current b moves it to a: removeChild on this node nulls _b_
            // first (or throws when is_optional_invariant is set), and then _a_ takes the node.
            this._a_.parent(null);
        }

        // Set this as parent
        if(_a_ != null) {
            if(_a_.parent() != null) {
                _a_.parent().removeChild(_a_);
            }
            _a_.parent(this);
        } else if (is_optional_invariant) {
            // Throws on null only while is_optional_invariant is set; otherwise a null operand is
            // stored.
            throw new TreeInvariantException(this, ".getA() is null");
        }
        // Update field
        this._a_ = _a_;
    }

    /**
     * Get the value of _b_
     *
     * @return <b>readonly</b> value of field <code>_b_</code>
     */
    public PExp getB() {
        return this._b_;
    }

    /**
     * Set the value of _b_
     *
     * @param _b_ new value of field <code>_b_</code>
     */
    public void setB(@SuppressWarnings("hiding") PExp _b_) {
        // Set parent
        if(this._b_ != null) {
            // Same release, detach, adopt order as setA.
            this._b_.parent(null);
        }

        // Set this as parent
        if(_b_ != null) {
            if(_b_.parent() != null) {
                _b_.parent().removeChild(_b_);
            }
            _b_.parent(this);
        } else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getB() is null");
        }
        // Update field
        this._b_ = _b_;
    }

    @Override
    public Token getToken() {
        // Uses the operator's token as this expression's position; with a null operator this
        // throws NullPointerException.
        return this.getOp().getToken();
    }

    @Override
    public Type getType() {
        return this._type_;
    }

    @Override
    public void setType(Type type) {
        this._type_ = type;
    }

    @Override
    public Constant getConstant() {
        return this._constant_;
    }

    @Override
    public void setConstant(Constant constant) {
        // Null means not constant, stored as the shared NonConstant.INSTANCE.
        if (constant == null) {
            constant = NonConstant.INSTANCE;
        }
        this._constant_ = constant;
    }

    @Override
    public boolean getSynthetic() {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(boolean is_synthetic) {
        this._is_synthetic_ = is_synthetic;
    }

    @Override
    void removeChild(@SuppressWarnings("unused") Node child) {
        // Matches by identity and clears the field before the invariant check, so the slot is
        // empty even when the exception fires. The child's parent link is left to the calling
        // setter.
        if (this._op_ == child) {
            this._op_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getOp() is null");
            }
            return;
        }

        if (this._a_ == child) {
            this._a_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getA() is null");
            }
            return;
        }

        if (this._b_ == child) {
            this._b_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getB() is null");
            }
            return;
        }

        // The node is none of op, a or b.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild) {
        if (this._op_ == oldChild) {
            // Each branch reuses a setter, so the replacement is adopted with correct parent
            // links; a replacement of the wrong class fails the cast.
            setOp((PBinop) newChild);
            return;
        }

        if (this._a_ == oldChild) {
            setA((PExp) newChild);
            return;
        }

        if (this._b_ == oldChild) {
            setB((PExp) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> res, NodeFilter<T> filter) {
        // Pre-order walk: this node is offered to the filter first, and a true guard skips all
        // three children.
        if (filter.accept(this)) {
            //noinspection unchecked
            res.add((T) this);
        }
        if (filter.guard(this)) return;
        if(this._op_ != null) {
            this._op_.getDescendants(res, filter);
        }
        if(this._a_ != null) {
            this._a_.getDescendants(res, filter);
        }
        if(this._b_ != null) {
            this._b_.getDescendants(res, filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> res, NodeFilter<T> filter) {
        // Direct children only, in op, a, b order; null slots are skipped.
        if(this._op_ != null && filter.accept(this._op_)) {
            //noinspection unchecked
            res.add((T) this._op_);
        }
        if(this._a_ != null && filter.accept(this._a_)) {
            //noinspection unchecked
            res.add((T) this._a_);
        }
        if(this._b_ != null && filter.accept(this._b_)) {
            //noinspection unchecked
            res.add((T) this._b_);
        }
    }

    @Override
    public void checkOptionalInvariant() {
        // Reports the first missing child in op, a, b order while the flag is set, then hands the
        // flag's value to each present child.
        if(is_optional_invariant) {
            if (this._op_ == null) {
                throw new TreeInvariantException(this, ".getOp() is null");
            }
            if (this._a_ == null) {
                throw new TreeInvariantException(this, ".getA() is null");
            }
            if (this._b_ == null) {
                throw new TreeInvariantException(this, ".getB() is null");
            }
        }

        if(this._op_ != null) {
            this._op_.setOptionalInvariant(is_optional_invariant);
        }

        if(this._a_ != null) {
            this._a_.setOptionalInvariant(is_optional_invariant);
        }

        if(this._b_ != null) {
            this._b_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * The Switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseABinaryExp(this);
    }

    /**
     * The remaining overloads call caseABinaryExp on the visitor and pass along the question where
     * one is given.
     */
    @Override
    public <A> A apply(Answer<A> caller) {
        return caller.caseABinaryExp(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseABinaryExp(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseABinaryExp(this, question);
    }
}
