/*
 * Tree node for a statement made of one block: it owns a single ABlock child and keeps that
 * child's parent link in step with its own field. The setter, removeChild and replaceChild work
 * together so that a block is attached to one parent at a time, and is detached from its old
 * parent before it is attached here. The inherited is_optional_invariant flag decides whether a
 * missing block is an error, and checkOptionalInvariant passes that flag down to the block.
 * Visitors reach the node through the four apply overloads, and each of them calls caseABlockStm.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ABlockStm extends PStm
{
    private ABlock _block_;

    // Set by the constructor and setter and carried over by both clone methods; no other code in
    // this class reads it.
    private boolean _is_synthetic_;

    // Leaves the block null, so with is_optional_invariant set a later checkOptionalInvariant
    // would throw.
    public ABlockStm()
    {
    }

    public ABlockStm(
        final ABlock _block_)
    {
        setBlock(_block_);

    }
    public ABlockStm(
        final ABlock _block_, 
        final boolean _is_synthetic_)
    {
        setBlock(_block_);

        setSynthetic(_is_synthetic_);
    }


    // Deep copy: the block goes through cloneNode, so the copy owns its own subtree, while the
    // synthetic flag is copied by value.
    public ABlockStm clone()
    {
        return new ABlockStm(
            cloneNode(this._block_), 
            this._is_synthetic_);
    }

    public ABlockStm clone(
        final Map<Node, Node> oldToNewMap)
    {
        final ABlockStm node = new ABlockStm(
            cloneNode(this._block_, oldToNewMap), 
            this._is_synthetic_);
        // Records the old-to-new pairing so a caller holding the map can redirect references from
        // original nodes to their copies.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Starting from the empty string makes the plus build a String from the block's toString
        // result.
        return ""
            + toString(this._block_);
    }

    public EStm kindPStm()
    {
        return EStm.BLOCK;
    }


    public ABlock getBlock()
    {
        return this._block_;
    }

    public void setBlock(final ABlock node)
    {
        // The old block is unhooked first, so after a replacement it no longer points back to this
        // node.
        if(this._block_ != null)
        {
            this._block_.parent(null);
        }

        if(node != null)
        {
            // Pulling the node out of its current parent stops it from sitting under two parents;
            // that parent's removeChild may throw if the node is required there.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getBlock() is null");
        }

        this._block_ = node;
    }

    public Token getToken()
    {
        // Delegates to the block, so with no block set this throws NullPointerException.
        return getBlock().getToken();
    }

    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    public void setSynthetic(final boolean value)
    {
        this._is_synthetic_ = value;
    }


    void removeChild(final Node child)
    {
        // Remove child
        if(this._block_ == child)
        {
            // The field is cleared before the invariant check, so the block is already gone when
            // the exception is thrown.
            this._block_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getBlock() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Replace child
        if(this._block_ == oldChild)
        {
            // The cast needs an ABlock, and any other type throws ClassCastException; going
            // through setBlock also detaches newChild from its former parent.
            setBlock((ABlock) newChild);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        // Pre-order walk: this node is tested before its child, and a guard returning true stops
        // descent below it but keeps it in the collection.
        if(filter.accept(this)) ((Collection) collection).add(this);
        if(!filter.guard(this))
        {


            if(this._block_ != null)
            {
                this._block_.getDescendants(collection, filter);
            }
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        // Only the direct child is tested, with no recursion into the block.
        if(this._block_ != null && filter.accept(this._block_))
        {
            ((Collection) collection).add(this._block_);
        }
    }

    public void checkOptionalInvariant()
    {
        if (is_optional_invariant && this._block_ == null)
        {
            throw new TreeInvariantException(this, ".getBlock() is null");
        }
        if (this._block_ != null)
        {
            this._block_.setOptionalInvariant(is_optional_invariant);
        }
    }

    // Any Switch that is not an Analysis makes this cast throw ClassCastException.
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABlockStm(this);
    }

    public <A> A apply(Answer<A> caller)
    {
        return caller.caseABlockStm(this);
    }

    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseABlockStm(this, question);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseABlockStm(this, question);
    }
}
