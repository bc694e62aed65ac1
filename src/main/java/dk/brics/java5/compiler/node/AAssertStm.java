/*
 * Represents an assert statement as a node with the assert token, a required first expression, an
 * optional second expression and a synthetic flag. The second expression is the only child that
 * may be null whatever the optional invariant says: its setter, its removeChild branch and
 * checkOptionalInvariant never throw for it. Children move in through setters that detach them
 * from any former parent, and removeChild and replaceChild handle hand-overs from other nodes. The
 * apply overloads dispatch to the visitor's assert case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AAssertStm extends PStm {
    private TAssert _token_;
    /**
     * May be null only while the optional invariant is off.
     */
    private PExp _first_;
    /**
     * Optional in every mode; null means the second expression is absent.
     */
    private /*@Nullable*/ PExp _second_;
    
    // annotations:
    private boolean _synthetic_;
    
    public AAssertStm() {
    }
    
    public AAssertStm(final TAssert _token_, final PExp _first_, final /*@Nullable*/ PExp _second_) {
        setToken(_token_);
        setFirst(_first_);
        setSecond(_second_);
    }
    
    public AAssertStm(final TAssert _token_, final PExp _first_, final /*@Nullable*/ PExp _second_, final boolean _synthetic_) {
        setToken(_token_);
        setFirst(_first_);
        setSecond(_second_);
        setSynthetic(_synthetic_);
    }
    
    @Override
    public AAssertStm clone() {
        // Deep-clones all three children and carries the synthetic flag over.
        return new AAssertStm(cloneNode(_token_), cloneNode(_first_), cloneNode(_second_), _synthetic_);
    }
    
    @Override
    public AAssertStm clone(final Map<Node, Node> oldToNewMap) {
        final AAssertStm _node_ = new AAssertStm(cloneNode(_token_, oldToNewMap), cloneNode(_first_, oldToNewMap), cloneNode(_second_, oldToNewMap), _synthetic_);
        oldToNewMap.put(this, _node_);
        return _node_;
    }
    
    @Override
    public String toString() {
        // Output concatenates the token, the first expression and the second expression, in that
        // order.
        return ""
                + toString(_token_)
                + toString(_first_)
                + toString(_second_)
        ;
    }
    
    @Override
    public EStm kindPStm() {
        return EStm.ASSERT;
    }
    
    @Override
    public /*@Nullable*/ TAssert getToken() {
        return _token_;
    }
    
    public void setToken(final /*@Nullable*/ TAssert _token_) {
        // Releases the outgoing token, then detaches the incoming one from its former parent
        // before adopting it. A null token is refused only under the optional invariant.
        if (this._token_ != null)
            this._token_.parent(null);
        if (_token_ != null) {
            if (_token_.parent() != null)
                _token_.parent().removeChild(_token_);
            _token_.parent(this);
        } else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getToken() is null");
        this._token_ = _token_;
    }
    
    public /*@Nullable*/ PExp getFirst() {
        return _first_;
    }
    
    public void setFirst(final /*@Nullable*/ PExp _first_) {
        if (this._first_ != null)
            this._first_.parent(null);
        if (_first_ != null) {
            if (_first_.parent() != null)
                _first_.parent().removeChild(_first_);
            _first_.parent(this);
        } else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getFirst() is null");
        this._first_ = _first_;
    }
    
    public /*@Nullable*/ PExp getSecond() {
        return _second_;
    }
    
    public void setSecond(final /*@Nullable*/ PExp _second_) {
        // Unlike setFirst, this setter has no invariant branch, so passing null simply releases
        // the current second expression.
        if (this._second_ != null)
            this._second_.parent(null);
        if (_second_ != null) {
            if (_second_.parent() != null)
                _second_.parent().removeChild(_second_);
            _second_.parent(this);
        }
        this._second_ = _second_;
    }
    
    @Override
    public boolean getSynthetic() {
        return _synthetic_;
    }
    
    @Override
    public void setSynthetic(final boolean _synthetic_) {
        this._synthetic_ = _synthetic_;
    }
    
    @Override
    void removeChild(final Node _child_) {
        if (_token_ == _child_) {
            _token_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }
        if (_first_ == _child_) {
            _first_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getFirst() is null");
            return;
        }
        // Removing the second expression only clears the field, with no invariant check for it.
        if (_second_ == _child_) {
            _second_ = null;
            return;
        }
        throw new RuntimeException("Not a child.");
    }
    
    @Override
    void replaceChild(final Node _oldChild_, final Node _newChild_) {
        if (_token_ == _oldChild_) {
            setToken((TAssert)_newChild_);
            return;
        }
        if (_first_ == _oldChild_) {
            setFirst((PExp)_newChild_);
            return;
        }
        // setSecond accepts a null replacement, while a null token or first expression may throw
        // under the invariant.
        if (_second_ == _oldChild_) {
            setSecond((PExp)_newChild_);
            return;
        }
        throw new RuntimeException("Not a child.");
    }
    
    @Override
    public <T extends NodeInterface> void getDescendants(final Collection<T> res, final NodeFilter<T> filter) {
        // The traversal is pre-order: the node is offered to the filter first, and guard stops the
        // descent into token, first and second.
        if (filter.accept(this))
            res.add((T)this);
        if (filter.guard(this))
            return;
        if (_token_ != null)
            _token_.getDescendants(res, filter);
        if (_first_ != null)
            _first_.getDescendants(res, filter);
        if (_second_ != null)
            _second_.getDescendants(res, filter);
    }
    
    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> res, final NodeFilter<T> filter) {
        if (_token_ != null && filter.accept(_token_))
            res.add((T)_token_);
        // Absent children are skipped before the filter is consulted, so the filter is never
        // called with null.
        if (_first_ != null && filter.accept(_first_))
            res.add((T)_first_);
        if (_second_ != null && filter.accept(_second_))
            res.add((T)_second_);
    }
    
    @Override
    public void checkOptionalInvariant() {
        // Only the token and the first expression are required. The second expression is touched
        // only to pass the flag on when it is present.
        if (is_optional_invariant) {
            if (_token_ == null)
                throw new TreeInvariantException(this, ".getToken() is null");
            if (_first_ == null)
                throw new TreeInvariantException(this, ".getFirst() is null");
        }
        if (_token_ != null)
            _token_.setOptionalInvariant(is_optional_invariant);
        if (_first_ != null)
            _first_.setOptionalInvariant(is_optional_invariant);
        if (_second_ != null)
            _second_.setOptionalInvariant(is_optional_invariant);
    }
    
    /**
     * The Switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAAssertStm(this);
    }
    
    @Override
    public <A> A apply(final Answer<A> caller) {
        return caller.caseAAssertStm(this);
    }
    
    @Override
    public <Q> void apply(final Question<Q> caller, final Q question) {
        caller.caseAAssertStm(this, question);
    }
    
    @Override
    public <Q, A> A apply(final QuestionAnswer<Q, A> caller, final Q question) {
        return caller.caseAAssertStm(this, question);
    }
}
