/*
 * Represents an if statement in the syntax tree. It holds the if token, the condition expression,
 * the then-branch statement, an optional else-branch and a synthetic flag. Every setter keeps
 * parent links consistent: it detaches the child being replaced, pulls the new child out of any
 * former parent through that parent's removeChild, and then adopts it. When is_optional_invariant
 * is set, the token, condition and then-branch must be non-null, while the else-branch may always
 * be null. Cloning, traversal and toString handle the children in one fixed order: token,
 * condition, then-branch, else-branch.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AIfStm extends PStm {
    private TIf _token_;
    private PExp _condition_;
    private PStm _if_stm_;
    private PStm _else_stm_;
    /**
     * Marks the node as synthetic. It is not a child node, so it takes no part in parent links,
     * removeChild or traversal, but clone copies it.
     */
    private boolean _is_synthetic_;

    /**
     * Leaves every child null and the flag false; token, condition and then-branch must be set
     * before checkOptionalInvariant runs with the invariant enabled.
     */
    public AIfStm() {
    }

    /**
     * Sets each child through its setter so it is re-parented to this node; the synthetic flag
     * stays false.
     */
    public AIfStm(final TIf _token_, final PExp _condition_,
                  final PStm _if_stm_, final PStm _else_stm_) {
        setToken(_token_);

        setCondition(_condition_);

        setIfStm(_if_stm_);

        setElseStm(_else_stm_);

    }

    public AIfStm(final TIf _token_, final PExp _condition_,
                  final PStm _if_stm_, final PStm _else_stm_,
                  final boolean _is_synthetic_) {
        setToken(_token_);

        setCondition(_condition_);

        setIfStm(_if_stm_);

        setElseStm(_else_stm_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AIfStm clone() {
        // The children go through cloneNode while the synthetic flag is passed by value, so the
        // copy has the same shape and flag as this node.
        return new AIfStm(
                cloneNode(this._token_),
                cloneNode(this._condition_),
                cloneNode(this._if_stm_),
                cloneNode(this._else_stm_),
                this._is_synthetic_);
    }

    @Override
    public AIfStm clone(Map<Node, Node> oldToNewMap) {
        AIfStm node =
                new AIfStm(
                        cloneNode(this._token_, oldToNewMap),
                        cloneNode(this._condition_, oldToNewMap),
                        cloneNode(this._if_stm_, oldToNewMap),
                        cloneNode(this._else_stm_, oldToNewMap),
                        this._is_synthetic_);
        // This node is recorded only after all four children have been cloned, so its entry is
        // added to the map after theirs.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        // The leading empty string forces string concatenation; the result is the children's text
        // in slot order with no separators between them.
        return "" + toString(this._token_) +
                toString(this._condition_) +
                toString(this._if_stm_) +
                toString(this._else_stm_);
    }

    @Override
    public EStm kindPStm() {
        return EStm.IF;
    }

    @Override
    public TIf getToken() {
        return this._token_;
    }

    /**
     * Order matters here. The old token is unlinked first, then the new one is removed from its
     * former parent (which clears that parent's field), and only then adopted. A null argument
     * with the invariant enabled throws before the field is assigned.
     */
    public void setToken(final TIf node) {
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

    public PExp getCondition() {
        return this._condition_;
    }

    /**
     * Uses the same detach-then-adopt steps as setToken, so passing a condition that already
     * belongs to another node moves it here instead of sharing it.
     */
    public void setCondition(final PExp node) {
        if (this._condition_ != null) {
            this._condition_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getCondition() is null");
        }

        this._condition_ = node;
    }

    public PStm getIfStm() {
        return this._if_stm_;
    }

    public void setIfStm(final PStm node) {
        if (this._if_stm_ != null) {
            this._if_stm_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getIfStm() is null");
        }

        this._if_stm_ = node;
    }

    public PStm getElseStm() {
        return this._else_stm_;
    }

    /**
     * Unlike the other setters, this one has no null check against the invariant, because an if
     * statement without an else-branch is valid.
     */
    public void setElseStm(final PStm node) {
        if (this._else_stm_ != null) {
            this._else_stm_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._else_stm_ = node;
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
     * Called when one of these children is adopted by another node. The matching field is cleared
     * before the invariant check, so the slot is already null even when TreeInvariantException is
     * thrown. An argument that is none of the four children raises RuntimeException.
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

        if (this._condition_ == child) {
            this._condition_ = null;

            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getCondition() is null");
            }

            return;
        }

        if (this._if_stm_ == child) {
            this._if_stm_ = null;

            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getIfStm() is null");
            }

            return;
        }

        if (this._else_stm_ == child) {
            this._else_stm_ = null;

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Dispatches to the matching setter, so the replacement gets the same re-parenting and
     * invariant checks. The cast throws ClassCastException if newChild has the wrong node type for
     * that slot.
     */
    @Override
    void replaceChild(final Node oldChild, final Node newChild) {
        if (this._token_ == oldChild) {
            setToken((TIf)newChild);

            return;
        }

        if (this._condition_ == oldChild) {
            setCondition((PExp)newChild);

            return;
        }

        if (this._if_stm_ == oldChild) {
            setIfStm((PStm)newChild);

            return;
        }

        if (this._else_stm_ == oldChild) {
            setElseStm((PStm)newChild);

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Walks the tree in pre-order: this node is added first if the filter accepts it, then each
     * non-null child is searched recursively in slot order. If guard returns true the children are
     * skipped, although this node may already have been added.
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
        if (this._condition_ != null) {
            this._condition_.getDescendants(c, filter);
        }
        if (this._if_stm_ != null) {
            this._if_stm_.getDescendants(c, filter);
        }
        if (this._else_stm_ != null) {
            this._else_stm_.getDescendants(c, filter);
        }
    }

    /**
     * Adds only the direct, non-null children that the filter accepts, without recursing and
     * without adding this node.
     */
    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> c, final NodeFilter<T> filter) {
        if (this._token_ != null && filter.accept(this._token_)) {
            ((Collection) c).add(this._token_);
        }
        if (this._condition_ != null && filter.accept(this._condition_)) {
            ((Collection) c).add(this._condition_);
        }
        if (this._if_stm_ != null && filter.accept(this._if_stm_)) {
            ((Collection) c).add(this._if_stm_);
        }
        if (this._else_stm_ != null && filter.accept(this._else_stm_)) {
            ((Collection) c).add(this._else_stm_);
        }
    }

    /**
     * Checks the three required slots when the flag is on, then copies this node's flag to every
     * present child, including the else-branch, so the setting spreads down the subtree.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
            if (this._token_ == null) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            if (this._condition_ == null) {
                throw new TreeInvariantException(this, ".getCondition() is null");
            }
            if (this._if_stm_ == null) {
                throw new TreeInvariantException(this, ".getIfStm() is null");
            }
        }

        if (this._token_ != null) {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
        if (this._condition_ != null) {
            this._condition_.setOptionalInvariant(is_optional_invariant);
        }
        if (this._if_stm_ != null) {
            this._if_stm_.setOptionalInvariant(is_optional_invariant);
        }
        if (this._else_stm_ != null) {
            this._else_stm_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * The Switch is cast to Analysis, so passing any other Switch implementation throws
     * ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAIfStm(this);
    }

    @Override
    public <A> A apply(Answer<A> caller) {
        return caller.caseAIfStm(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseAIfStm(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseAIfStm(this, question);
    }
}
