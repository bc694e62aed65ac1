/*
 * Represents the increment operator in the syntax tree. Its only child is the ++ token, which
 * stays linked back to this node through a detach-then-adopt setter. When is_optional_invariant is
 * set, the token must be present, and nulling or removing it throws TreeInvariantException.
 * Cloning, traversal and visitor dispatch each deal with that single token.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AIncOp extends POp {
    private TPlusPlus _token_;
    private boolean _is_synthetic_;

    public AIncOp() {
    }

    /**
     * Leaves the synthetic flag false.
     */
    public AIncOp(final TPlusPlus _token_) {
        setToken(_token_);

    }

    public AIncOp(final TPlusPlus _token_,
                  final boolean _is_synthetic_) {
        setToken(_token_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AIncOp clone() {
        // Only the token goes through cloneNode; the flag is copied as a plain value.
        return new AIncOp(
                cloneNode(this._token_),
                this._is_synthetic_);
    }

    @Override
    public AIncOp clone(Map<Node, Node> oldToNewMap) {
        AIncOp node =
                new AIncOp(
                        cloneNode(this._token_, oldToNewMap),
                        this._is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        return "" + toString(this._token_);
    }

    @Override
    public EOp kindPOp() {
        return EOp.INC;
    }

    @Override
    public TPlusPlus getToken() {
        return this._token_;
    }

    /**
     * An incoming token that already has a parent is first removed from that parent, so one token
     * is never shared by two nodes.
     */
    public void setToken(final TPlusPlus node) {
        if (this._token_ != null) {
            this._token_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        this._token_ = node;
    }

    @Override
    public boolean getSynthetic() {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(boolean value) {
        this._is_synthetic_ = value;
    }

    /**
     * The field is nulled before the invariant check, so the token is already gone even if the
     * exception is thrown.
     */
    @Override
    void removeChild(final Node child) {
        if (this._token_ == child) {
            this._token_ = null;

            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(final Node oldChild, final Node newChild) {
        // Any other oldChild throws RuntimeException, and a newChild that is not a TPlusPlus fails
        // the cast.
        if (this._token_ == oldChild) {
            setToken((TPlusPlus)newChild);

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Adds this node if the filter accepts it, then descends into the token unless guard returns
     * true.
     */
    @Override
    public <T extends NodeInterface> void getDescendants(final Collection<T> c, final NodeFilter<T> filter) {
        // Get descendants + self
        if (filter.accept(this)) {
            ((Collection) c).add(this);
        }
        if (filter.guard(this))
            return;

        // Recurse children
        if (this._token_ != null) {
            this._token_.getDescendants(c, filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> c, final NodeFilter<T> filter) {
        if (this._token_ != null && filter.accept(this._token_)) {
            ((Collection) c).add(this._token_);
        }
    }

    /**
     * After checking that the token is present, passes this node's flag down to the token.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
            if (this._token_ == null) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
        }

        if (this._token_ != null) {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Throws ClassCastException if sw is not an Analysis.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAIncOp(this);
    }

    @Override
    public <A> A apply(Answer<A> caller) {
        return caller.caseAIncOp(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseAIncOp(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseAIncOp(this, question);
    }
}
