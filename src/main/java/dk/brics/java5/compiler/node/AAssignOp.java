/*
 * Represents an assignment operator as a tree node whose only child is a TAssign token. setToken
 * keeps parent links two-way by releasing the old token and pulling the new one out of its former
 * parent. removeChild and replaceChild cover the same from the other side. AAssignExp.getToken
 * reaches this class's getToken through its operator when the operator is an AAssignOp.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AAssignOp extends PAssignOp {
    private TAssign _token_;
    private boolean _is_synthetic_;

    /**
     * Leaves the token null and the synthetic flag false, so checkOptionalInvariant fails on it
     * while is_optional_invariant is set.
     */
    public AAssignOp() {
        // Constructor
    }

    public AAssignOp(
        @SuppressWarnings("hiding") TAssign _token_) {
        // Constructor
        setToken(_token_);

    }

    /**
     * Both clone methods use this constructor so that the synthetic flag carries over to the copy.
     */
    public AAssignOp(
        @SuppressWarnings("hiding") TAssign _token_,
        @SuppressWarnings("hiding") boolean _is_synthetic_) {
        // Constructor
        setToken(_token_);

        setSynthetic(_is_synthetic_);
    }

    @Override
    public AAssignOp clone() {
        // The token is cloned through cloneNode, while the synthetic flag is copied as a plain
        // value.
        return new AAssignOp(
            cloneNode(this._token_),
            this._is_synthetic_);
    }

    @Override
    public AAssignOp clone(Map<Node, Node> oldToNewMap) {
        AAssignOp node =  new AAssignOp(
            cloneNode(this._token_, oldToNewMap),
            this._is_synthetic_);
        // Mapped only after the token has been cloned.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        return ""
            + toString(this._token_);
    }

    @Override
    public EAssignOp kindPAssignOp() {
        // Returns EAssignOp._unnamed_ as the kind constant used to tell PAssignOp subclasses
        // apart.
        return EAssignOp._unnamed_;
    }

    /**
     * Get the value of _token_
     *
     * @return <b>readonly</b> value of field <code>_token_</code>
     */
    @Override
    public TAssign getToken() {
        return this._token_;
    }

    /**
     * Set the value of _token_
     *
     * @param _token_ new value of field <code>_token_</code>
     */
    public void setToken(@SuppressWarnings("hiding") TAssign _token_) {
        // Set parent
        if(this._token_ != null) {
            // Release, then detach, then adopt: the old token loses its parent, and the new token
            // is removed from any prior parent through that parent's removeChild before it is
            // attached here.
            this._token_.parent(null);
        }

        // Set this as parent
        if(_token_ != null) {
            if(_token_.parent() != null) {
                _token_.parent().removeChild(_token_);
            }
            _token_.parent(this);
        } else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        // Update field
        this._token_ = _token_;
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
        if (this._token_ == child) {
            // The field is cleared before the invariant check, so a thrown exception still leaves
            // it null.
            this._token_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild) {
        if (this._token_ == oldChild) {
            // Delegates to setToken so that parent links stay consistent; a replacement that is
            // not a TAssign fails the cast.
            setToken((TAssign) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> res, NodeFilter<T> filter) {
        if (filter.accept(this)) {
            //noinspection unchecked
            res.add((T) this);
        }
        // A true guard keeps the token from being visited, even though this node itself may
        // already have been collected.
        if (filter.guard(this)) return;
        if(this._token_ != null) {
            this._token_.getDescendants(res, filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> res, NodeFilter<T> filter) {
        if(this._token_ != null && filter.accept(this._token_)) {
            //noinspection unchecked
            res.add((T) this._token_);
        }
    }

    @Override
    public void checkOptionalInvariant() {
        // The token is demanded only while the flag is on, but a present token always receives the
        // flag.
        if(is_optional_invariant) {
            if (this._token_ == null) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
        }

        if(this._token_ != null) {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Casts the Switch to Analysis, so any other Switch raises ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAAssignOp(this);
    }

    @Override
    public <A> A apply(Answer<A> caller) {
        return caller.caseAAssignOp(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseAAssignOp(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseAAssignOp(this, question);
    }
}
