/*
 * Represents an initializer block declaration whose single child is an ABlock. The setter keeps
 * the block's parent link pointing here and moves a block out of any earlier parent; when
 * is_optional_invariant is set, the block must be non-null. getToken has no field of its own and
 * forwards to the block, so it depends on the block being present.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * Initializer block declaration.
 */
public final class AInitDecl extends PDecl {
    private ABlock _block_;
    private boolean _is_synthetic_;

    public AInitDecl() {
    }

    /**
     * Leaves the synthetic flag false.
     */
    public AInitDecl(final ABlock _block_) {
        setBlock(_block_);

    }

    public AInitDecl(final ABlock _block_,
                     final boolean _is_synthetic_) {
        setBlock(_block_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AInitDecl clone() {
        // The block goes through cloneNode and the flag is copied by value.
        return new AInitDecl(
                cloneNode(this._block_),
                this._is_synthetic_);
    }

    @Override
    public AInitDecl clone(Map<Node, Node> oldToNewMap) {
        AInitDecl node =
                new AInitDecl(
                        cloneNode(this._block_, oldToNewMap),
                        this._is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        return "" + toString(this._block_);
    }

    @Override
    public EDecl kindPDecl() {
        return EDecl.INIT;
    }

    public ABlock getBlock() {
        return this._block_;
    }

    /**
     * Unlinks the current block, detaches the new block from any other parent, then adopts it. A
     * null block with the invariant on throws before the field changes.
     */
    public void setBlock(final ABlock node) {
        if (this._block_ != null) {
            this._block_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getBlock() is null");
        }

        this._block_ = node;
    }

    @Override
    public Token getToken() {
        // Throws NullPointerException when no block is set, for example after the no-argument
        // constructor or after the block has been moved to another node.
        return getBlock().getToken();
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
     * The field is cleared before the invariant check, so the block is already gone even when the
     * exception is raised.
     */
    @Override
    void removeChild(final Node child) {
        if (this._block_ == child) {
            this._block_ = null;

            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getBlock() is null");
            }

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(final Node oldChild, final Node newChild) {
        // Goes through setBlock for re-parenting; the cast fails if newChild is not an ABlock.
        if (this._block_ == oldChild) {
            setBlock((ABlock)newChild);

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Adds this node if the filter accepts it, then searches the block unless guard returns true.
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
        if (this._block_ != null) {
            this._block_.getDescendants(c, filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> c, final NodeFilter<T> filter) {
        if (this._block_ != null && filter.accept(this._block_)) {
            ((Collection) c).add(this._block_);
        }
    }

    /**
     * Checks that the block is present when the flag is on, then passes this node's flag down to
     * the block.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
            if (this._block_ == null) {
                throw new TreeInvariantException(this, ".getBlock() is null");
            }
        }

        if (this._block_ != null) {
            this._block_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Throws ClassCastException if sw is not an Analysis.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAInitDecl(this);
    }

    @Override
    public <A> A apply(Answer<A> caller) {
        return caller.caseAInitDecl(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseAInitDecl(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseAInitDecl(this, question);
    }
}
