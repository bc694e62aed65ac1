/*
 * Represents the primitive long type in the syntax tree by wrapping its TLong keyword token and a
 * synthetic flag. The semantic type it reports is fixed. setToken and removeChild keep the token's
 * parent link consistent and refuse a null token while is_optional_invariant is set. Cloning
 * copies the token and flag, the token is the only child seen by traversal, and the apply
 * overloads dispatch to caseALongType.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

import java.util.Collection;
import java.util.Map;

public final class ALongType extends PType {
    /**
     * Sole child, required whenever is_optional_invariant is set.
     */
    private TLong _token_;
    private boolean _is_synthetic_;

    public ALongType() {
    }

    public ALongType(TLong _token_) {
        setToken(_token_);
    }

    public ALongType(TLong _token_, boolean _is_synthetic_) {
        setToken(_token_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public ALongType clone() {
        return new ALongType(
            cloneNode(_token_), _is_synthetic_);
    }

    /**
     * After cloning the token with the same map, records this node against its copy.
     */
    @Override
    public ALongType clone(Map<Node, Node> oldToNewMap) {
        ALongType node = new ALongType(
            cloneNode(_token_, oldToNewMap), _is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        return "" + toString(_token_);
    }

    @Override
    public EType kindPType() {
        return EType.LONG;
    }

    @Override
    public TLong getToken() {
        return _token_;
    }

    /**
     * Detaches the old token and takes the new one from any previous parent before adopting it.
     * Null is accepted only while is_optional_invariant is off.
     */
    public void setToken(TLong value) {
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

    /**
     * The answer ignores the token, so even a node built with the no-argument constructor always
     * reports PrimitiveType.LONG.
     */
    @Override
    public Type getType() {
        return PrimitiveType.LONG;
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
     * The token field is cleared before the invariant check throws, so the token is detached
     * either way. Any other node is not a child.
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
        if (_token_ == oldChild) {
            setToken((TLong) newChild);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    /**
     * Adds this node if accepted, then visits the token unless the guard stops descent here.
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
     * Fails on a missing token under the invariant; otherwise passes the flag down to the token.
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
        ((Analysis) sw).caseALongType(this);
    }

    @Override
    public <A> A apply(Answer<A> caller) { 
        return caller.caseALongType(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseALongType(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) { 
        return caller.caseALongType(this, question);
    }
}
