/*
 * Represents an array-length access as a node with a dot token, a prefix primary and type,
 * constant and synthetic annotations. setToken and setPrefix take a child over by detaching it
 * from its former parent through that parent's removeChild, and replaceChild routes through those
 * setters. While the optional invariant is on, both children are required. In that mode the
 * setters, removeChild and checkOptionalInvariant throw TreeInvariantException for a missing
 * child, and checkOptionalInvariant also passes the flag down. The apply overloads hand the node
 * to the visitor's array-length case.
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

public final class AArrayLengthPrimary extends PPrimary {
    private TDot _token_;
    /**
     * The prefix is nullable only while the optional invariant is off.
     */
    private PPrimary _prefix_;
    
    // annotations:
    private Type _type_;
    private Constant _constant_;  // set to NonConstant.INSTANCE if not constant
    private boolean _synthetic_;
    
    public AArrayLengthPrimary() {
        // Normalises the constant annotation to NonConstant.INSTANCE, so it is set even before any
        // analysis runs.
        setConstant(null);
    }
    
    public AArrayLengthPrimary(final TDot _token_, final PPrimary _prefix_) {
        setToken(_token_);
        setPrefix(_prefix_);
        setConstant(null);
    }
    
    public AArrayLengthPrimary(final TDot _token_, final PPrimary _prefix_, final Type _type_, final Constant _constant_, final boolean _synthetic_) {
        setToken(_token_);
        setPrefix(_prefix_);
        setType(_type_);
        setConstant(_constant_);
        setSynthetic(_synthetic_);
    }
    
    @Override
    public AArrayLengthPrimary clone() {
        // Children are cloned deeply, while the Type and Constant annotations are passed on as the
        // same objects.
        return new AArrayLengthPrimary(cloneNode(_token_), cloneNode(_prefix_), _type_, _constant_, _synthetic_);
    }
    
    @Override
    public AArrayLengthPrimary clone(final Map<Node, Node> oldToNewMap) {
        // Children are cloned with the shared map first; afterwards this node's own old-to-new
        // pair is added to it.
        final AArrayLengthPrimary _node_ = new AArrayLengthPrimary(cloneNode(_token_, oldToNewMap), cloneNode(_prefix_, oldToNewMap), _type_, _constant_, _synthetic_);
        oldToNewMap.put(this, _node_);
        return _node_;
    }
    
    @Override
    public String toString() {
        // Output follows field order, with the token's text emitted before the prefix's.
        return ""
                + toString(_token_)
                + toString(_prefix_)
        ;
    }
    
    @Override
    public EPrimary kindPPrimary() {
        return EPrimary.ARRAY_LENGTH;
    }
    
    @Override
    public /*@Nullable*/ TDot getToken() {
        return _token_;
    }
    
    public void setToken(final /*@Nullable*/ TDot _token_) {
        // Releases the outgoing token, then removes the incoming one from any former parent before
        // adopting it. A null token throws only under the optional invariant, after the old token
        // has already lost its parent.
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
    
    public /*@Nullable*/ PPrimary getPrefix() {
        return _prefix_;
    }
    
    public void setPrefix(final /*@Nullable*/ PPrimary _prefix_) {
        // Uses the same hand-over as setToken, with a null prefix refused only under the optional
        // invariant.
        if (this._prefix_ != null)
            this._prefix_.parent(null);
        if (_prefix_ != null) {
            if (_prefix_.parent() != null)
                _prefix_.parent().removeChild(_prefix_);
            _prefix_.parent(this);
        } else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getPrefix() is null");
        this._prefix_ = _prefix_;
    }
    
    @Override
    public Type getType() {
        return _type_;
    }
    
    @Override
    public void setType(final Type _type_) {
        this._type_ = _type_;
    }
    
    @Override
    public Constant getConstant() {
        return _constant_;
    }
    
    @Override
    public void setConstant(/*@Nullable*/ Constant _constant_) {
        // Example: setConstant(null) stores NonConstant.INSTANCE, so getConstant then returns that
        // marker instead of null.
        if (_constant_ == null)
            _constant_ = NonConstant.INSTANCE;
        this._constant_ = _constant_;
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
        // Fields are compared by identity, token first and then prefix; a node that is neither
        // child causes a RuntimeException.
        if (_token_ == _child_) {
            _token_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }
        if (_prefix_ == _child_) {
            _prefix_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getPrefix() is null");
            return;
        }
        throw new RuntimeException("Not a child.");
    }
    
    @Override
    void replaceChild(final Node _oldChild_, final Node _newChild_) {
        // Delegates to the setters, so a replacement goes through the same parent hand-over, and a
        // null replacement is checked against the invariant there.
        if (_token_ == _oldChild_) {
            setToken((TDot)_newChild_);
            return;
        }
        if (_prefix_ == _oldChild_) {
            setPrefix((PPrimary)_newChild_);
            return;
        }
        throw new RuntimeException("Not a child.");
    }
    
    @Override
    public <T extends NodeInterface> void getDescendants(final Collection<T> res, final NodeFilter<T> filter) {
        if (filter.accept(this))
            res.add((T)this);
        // If guard holds for this node, its children are skipped, even though the node itself may
        // already have been added to res.
        if (filter.guard(this))
            return;
        if (_token_ != null)
            _token_.getDescendants(res, filter);
        if (_prefix_ != null)
            _prefix_.getDescendants(res, filter);
    }
    
    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> res, final NodeFilter<T> filter) {
        // Only direct children are tested here, with no recursion and no guard, and null children
        // never reach the filter.
        if (_token_ != null && filter.accept(_token_))
            res.add((T)_token_);
        if (_prefix_ != null && filter.accept(_prefix_))
            res.add((T)_prefix_);
    }
    
    @Override
    public void checkOptionalInvariant() {
        // Both children must be present under the invariant. The flag is then propagated so each
        // child checks its own requirements.
        if (is_optional_invariant) {
            if (_token_ == null)
                throw new TreeInvariantException(this, ".getToken() is null");
            if (_prefix_ == null)
                throw new TreeInvariantException(this, ".getPrefix() is null");
        }
        if (_token_ != null)
            _token_.setOptionalInvariant(is_optional_invariant);
        if (_prefix_ != null)
            _prefix_.setOptionalInvariant(is_optional_invariant);
    }
    
    /**
     * The Switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAArrayLengthPrimary(this);
    }
    
    @Override
    public <A> A apply(final Answer<A> caller) {
        return caller.caseAArrayLengthPrimary(this);
    }
    
    @Override
    public <Q> void apply(final Question<Q> caller, final Q question) {
        caller.caseAArrayLengthPrimary(this, question);
    }
    
    @Override
    public <Q, A> A apply(final QuestionAnswer<Q, A> caller, final Q question) {
        return caller.caseAArrayLengthPrimary(this, question);
    }
}
