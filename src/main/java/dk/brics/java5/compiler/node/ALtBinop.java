/*
 * Represents the less-than operator of a binary expression as a node holding its TLt token and a
 * synthetic flag, and reports EBinop.LT as its kind. setToken and removeChild maintain the token's
 * parent link and enforce a non-null token while is_optional_invariant is set. clone copies the
 * token and flag, the traversal methods expose the token as the only child, and the apply
 * overloads forward to the caseALtBinop visitor methods.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ALtBinop extends PBinop {
    /**
     * Only child, which must stay non-null while is_optional_invariant is set.
     */
    private TLt _token_;
    private boolean _is_synthetic_;

    public ALtBinop() {
    }

    public ALtBinop(TLt _token_) {
        setToken(_token_);
    }

    public ALtBinop(TLt _token_, boolean _is_synthetic_) {
        setToken(_token_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public ALtBinop clone() {
        return new ALtBinop(
            cloneNode(_token_), _is_synthetic_);
    }

    /**
     * Records this node against its copy after the token is cloned through the same map.
     */
    @Override
    public ALtBinop clone(Map<Node, Node> oldToNewMap) {
        ALtBinop node = new ALtBinop(
            cloneNode(_token_, oldToNewMap), _is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        return "" + toString(_token_);
    }

    @Override
    public EBinop kindPBinop() {
        return EBinop.LT;
    }

    @Override
    public TLt getToken() {
        return _token_;
    }

    /**
     * Clears the old token's parent, detaches the new one from any former parent via removeChild,
     * then adopts it. Null throws under the invariant.
     */
    public void setToken(TLt value) {
        if (_token_ != null) {
            _token_.parent(null);
        }
        if (value != null) {
            if (value.parent() != null) {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        _token_ = value;
    }

    @Override
    public boolean getSynthetic() {
        return _is_synthetic_;
    }

    @Override
    public void setSynthetic(boolean value) {
        _is_synthetic_ = value;
    }

    /**
     * Nulls the field before checking the invariant, so the token is detached even when the
     * exception follows.
     */
    @Override
    void removeChild(Node child) {
        if (_token_ == child) {
            _token_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // The cast to TLt means a replacement of another node kind fails with ClassCastException.
        if (_token_ == oldChild) {
            setToken((TLt) newChild);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    /**
     * The node is added first if accepted; a guard on it keeps the token from being visited.
     */
    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter) {
        if (filter.accept(this)) {
            collection.add((T) this);
        }
        if (filter.guard(this)) {
            return;
        }
        if (_token_ != null) {
            _token_.getDescendants(collection, filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter) {
        if (_token_ != null && filter.accept(_token_)) {
            collection.add((T) _token_);
        }
    }

    /**
     * Throws on a missing token under the invariant, else passes the flag to the token.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant && _token_ == null) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        if (_token_ != null) {
            _token_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Requires an Analysis; the cast fails for other switches.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseALtBinop(this);
    }

    @Override
    public <A> A apply(Answer<A> caller) { 
        return caller.caseALtBinop(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseALtBinop(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) { 
        return caller.caseALtBinop(this, question);
    }
}
