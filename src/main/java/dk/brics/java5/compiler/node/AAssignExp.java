/*
 * Represents an assignment expression as a tree node that owns three children: a left-hand
 * expression, an assignment operator and a right-hand expression. It also holds a type, a constant
 * value and a synthetic flag, which are filled in later. Each child setter keeps parent links
 * two-way by releasing the old child and pulling the new one out of its former parent. removeChild
 * and replaceChild let a parent do the same from the other side. Traversals visit lhs, then op,
 * then rhs, and the apply overloads dispatch to caseAAssignExp on the given visitor.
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
public final class AAssignExp extends PExp {
    private PExp _lhs_;
    private PAssignOp _op_;
    private PExp _rhs_;
    /**
     * Stays null until setType runs; only the six-argument constructor sets it at construction
     * time.
     */
    private Type _type_;
    /**
     * Never null once constructed, because every write goes through setConstant, which maps null
     * to NonConstant.INSTANCE.
     */
    private Constant _constant_;
    private boolean _is_synthetic_;

    /**
     * Leaves all three children null and marks the expression non-constant, so
     * checkOptionalInvariant fails on it while is_optional_invariant is set, until the children
     * are supplied.
     */
    public AAssignExp() {
        // Constructor
        setConstant(null);

    }

    /**
     * Each setter adopts its argument and detaches it from any earlier parent; the type stays null
     * and the synthetic flag false.
     */
    public AAssignExp(
        @SuppressWarnings("hiding") PExp _lhs_,
        @SuppressWarnings("hiding") PAssignOp _op_,
        @SuppressWarnings("hiding") PExp _rhs_) {
        // Constructor
        setLhs(_lhs_);

        setOp(_op_);

        setRhs(_rhs_);

        setConstant(null);

    }

    /**
     * The clone methods use this constructor; a null constant passed here still ends up as
     * NonConstant.INSTANCE.
     */
    public AAssignExp(
        @SuppressWarnings("hiding") PExp _lhs_,
        @SuppressWarnings("hiding") PAssignOp _op_,
        @SuppressWarnings("hiding") PExp _rhs_,
        @SuppressWarnings("hiding") Type _type_, 
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _is_synthetic_) {
        // Constructor
        setLhs(_lhs_);

        setOp(_op_);

        setRhs(_rhs_);

        setType(_type_);
        setConstant(_constant_);
        setSynthetic(_is_synthetic_);
    }

    /**
     * Deep-copies the three children through cloneNode but hands the very same Type and Constant
     * references to the copy.
     */
    @Override
    public AAssignExp clone() {
        return new AAssignExp(
            cloneNode(this._lhs_),
            cloneNode(this._op_),
            cloneNode(this._rhs_),
            this._type_,
            this._constant_,
            this._is_synthetic_);
    }

    @Override
    public AAssignExp clone(Map<Node, Node> oldToNewMap) {
        AAssignExp node =  new AAssignExp(
            cloneNode(this._lhs_, oldToNewMap),
            cloneNode(this._op_, oldToNewMap),
            cloneNode(this._rhs_, oldToNewMap),
            this._type_,
            this._constant_,
            this._is_synthetic_);
        // This node is mapped only after its children have been cloned.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        // Joins the children's text in lhs, op, rhs order with no separator.
        return ""
            + toString(this._lhs_)
            + toString(this._op_)
            + toString(this._rhs_);
    }

    @Override
    public EExp kindPExp() {
        return EExp.ASSIGN;
    }

    /**
     * Get the value of _lhs_
     *
     * @return <b>readonly</b> value of field <code>_lhs_</code>
     */
    public PExp getLhs() {
        return this._lhs_;
    }

    /**
     * Set the value of _lhs_
     *
     * @param _lhs_ new value of field <code>_lhs_</code>
     */
    public void setLhs(@SuppressWarnings("hiding") PExp _lhs_) {
        // Set parent
        if(this._lhs_ != null) {
            // Order is release, detach, adopt: the current child loses its parent, the new child
            // is removed from its previous parent through that parent's removeChild, and only then
            // is it claimed here. For example, passing this node's own rhs calls removeChild on
            // this node, which nulls _rhs_ (or throws when is_optional_invariant is set) before
            // _lhs_ takes the node.
            this._lhs_.parent(null);
        }

        // Set this as parent
        if(_lhs_ != null) {
            if(_lhs_.parent() != null) {
                _lhs_.parent().removeChild(_lhs_);
            }
            _lhs_.parent(this);
        } else if (is_optional_invariant) {
            // A null argument throws only when is_optional_invariant is set; otherwise the field
            // simply becomes null.
            throw new TreeInvariantException(this, ".getLhs() is null");
        }
        // Update field
        this._lhs_ = _lhs_;
    }

    /**
     * Get the value of _op_
     *
     * @return <b>readonly</b> value of field <code>_op_</code>
     */
    public PAssignOp getOp() {
        return this._op_;
    }

    /**
     * Set the value of _op_
     *
     * @param _op_ new value of field <code>_op_</code>
     */
    public void setOp(@SuppressWarnings("hiding") PAssignOp _op_) {
        // Set parent
        if(this._op_ != null) {
            // Same release, detach, adopt order as setLhs.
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
     * Get the value of _rhs_
     *
     * @return <b>readonly</b> value of field <code>_rhs_</code>
     */
    public PExp getRhs() {
        return this._rhs_;
    }

    /**
     * Set the value of _rhs_
     *
     * @param _rhs_ new value of field <code>_rhs_</code>
     */
    public void setRhs(@SuppressWarnings("hiding") PExp _rhs_) {
        // Set parent
        if(this._rhs_ != null) {
            this._rhs_.parent(null);
        }

        // Set this as parent
        if(_rhs_ != null) {
            if(_rhs_.parent() != null) {
                _rhs_.parent().removeChild(_rhs_);
            }
            _rhs_.parent(this);
        } else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getRhs() is null");
        }
        // Update field
        this._rhs_ = _rhs_;
    }

    @Override
    public Token getToken() {
        // The position token comes from the operator, so a null operator makes this throw
        // NullPointerException.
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
        if (constant == null) {
            // Null is normalised to the shared NonConstant.INSTANCE, which is why getConstant
            // never returns null.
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
        // Children are matched by identity. The field is cleared before the invariant check, so it
        // stays null even when the exception is thrown. The removed child's parent link is left
        // alone here; the setter that called this reassigns it.
        if (this._lhs_ == child) {
            this._lhs_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getLhs() is null");
            }
            return;
        }

        if (this._op_ == child) {
            this._op_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getOp() is null");
            }
            return;
        }

        if (this._rhs_ == child) {
            this._rhs_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getRhs() is null");
            }
            return;
        }

        // Reached only when child is none of the three fields.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild) {
        if (this._lhs_ == oldChild) {
            // Routing through the setters keeps parent links correct; a newChild of the wrong node
            // class fails the cast with ClassCastException.
            setLhs((PExp) newChild);
            return;
        }

        if (this._op_ == oldChild) {
            setOp((PAssignOp) newChild);
            return;
        }

        if (this._rhs_ == oldChild) {
            setRhs((PExp) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> res, NodeFilter<T> filter) {
        // Pre-order: this node is tested first, and a true guard stops the walk below it even when
        // this node was collected.
        if (filter.accept(this)) {
            //noinspection unchecked
            res.add((T) this);
        }
        if (filter.guard(this)) return;
        if(this._lhs_ != null) {
            this._lhs_.getDescendants(res, filter);
        }
        if(this._op_ != null) {
            this._op_.getDescendants(res, filter);
        }
        if(this._rhs_ != null) {
            this._rhs_.getDescendants(res, filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> res, NodeFilter<T> filter) {
        // Collects only direct, non-null children that pass the filter; the node itself is never
        // added.
        if(this._lhs_ != null && filter.accept(this._lhs_)) {
            //noinspection unchecked
            res.add((T) this._lhs_);
        }
        if(this._op_ != null && filter.accept(this._op_)) {
            //noinspection unchecked
            res.add((T) this._op_);
        }
        if(this._rhs_ != null && filter.accept(this._rhs_)) {
            //noinspection unchecked
            res.add((T) this._rhs_);
        }
    }

    @Override
    public void checkOptionalInvariant() {
        // Checks the three required children only while the flag is set, then passes the flag's
        // current value down to each present child.
        if(is_optional_invariant) {
            if (this._lhs_ == null) {
                throw new TreeInvariantException(this, ".getLhs() is null");
            }
            if (this._op_ == null) {
                throw new TreeInvariantException(this, ".getOp() is null");
            }
            if (this._rhs_ == null) {
                throw new TreeInvariantException(this, ".getRhs() is null");
            }
        }

        if(this._lhs_ != null) {
            this._lhs_.setOptionalInvariant(is_optional_invariant);
        }

        if(this._op_ != null) {
            this._op_.setOptionalInvariant(is_optional_invariant);
        }

        if(this._rhs_ != null) {
            this._rhs_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * The Switch is cast to Analysis, so any other Switch implementation raises
     * ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAAssignExp(this);
    }

    /**
     * Each apply overload calls caseAAssignExp on the given visitor and passes the question along
     * where the overload takes one.
     */
    @Override
    public <A> A apply(Answer<A> caller) {
        return caller.caseAAssignExp(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseAAssignExp(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseAAssignExp(this, question);
    }
}
