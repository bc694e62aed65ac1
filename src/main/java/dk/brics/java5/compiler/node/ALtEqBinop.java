/*
 * Represents the less-than-or-equal operator as a node with a single TLtEq token and a synthetic
 * flag, and reports its kind as EBinop.LT_EQ. The token setter detaches old and new tokens from
 * their previous parents before linking, and rejects null while is_optional_invariant is set.
 * Cloning, the child and descendant queries, and the invariant check all work on that one token.
 * The apply overloads forward the node to the caseALtEqBinop methods of the given visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ALtEqBinop extends PBinop {
    /**
     * Only child; a null token is refused while is_optional_invariant is set.
     */
    private TLtEq _token_;
    private boolean _is_synthetic_;

    public ALtEqBinop() {
    }

    public ALtEqBinop(TLtEq _token_) {
        setToken(_token_);
    }

    public ALtEqBinop(TLtEq _token_, boolean _is_synthetic_) {
        setToken(_token_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public ALtEqBinop clone() {
        return new ALtEqBinop(
            cloneNode(_token_), _is_synthetic_);
    }

    /**
     * Clones the token with the same map, then stores this node against its copy.
     */
    @Override
    public ALtEqBinop clone(Map<Node, Node> oldToNewMap) {
        ALtEqBinop node = new ALtEqBinop(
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
        return EBinop.LT_EQ;
    }

    @Override
    public TLtEq getToken() {
        return _token_;
    }

    /**
     * Old token is unparented first, and a new token still attached elsewhere is removed there
     * before adoption, so it ends up attached only here.
     */
    public void setToken(TLtEq value) {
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
     * The field is set to null before the invariant check, so the token is detached whether or not
     * the exception is thrown.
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
        // A replacement that is not a TLtEq fails the cast with ClassCastException.
        if (_token_ == oldChild) {
            setToken((TLtEq) newChild);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order: this node if accepted, then the token unless the guard stops descent.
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
     * Throws on a missing token under the invariant, otherwise passes the flag down to the token.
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
     * Only an Analysis is accepted; the cast fails otherwise.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseALtEqBinop(this);
    }

    @Override
    public <A> A apply(Answer<A> caller) { 
        return caller.caseALtEqBinop(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseALtEqBinop(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) { 
        return caller.caseALtEqBinop(this, question);
    }
}
