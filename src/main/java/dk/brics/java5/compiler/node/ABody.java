/*
 * Tree node for a body that holds exactly one ABlock child, for example a method body. setBlock is
 * the one place that links the child, and it is used by both constructors and by replaceChild, so
 * the parent links stay consistent whichever path changes the child. When is_optional_invariant is
 * on, a null block is rejected by the setter, by removeChild and by checkOptionalInvariant, and
 * the last of these copies the flag onto the block. Traversal goes through getDescendants and
 * getChildren, and visitor dispatch goes through the apply overloads to caseABody.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ABody extends PBody
{
    private ABlock _block_;

    // Only stored, read through getSynthetic and copied by the clones; the node's behaviour does
    // not depend on it.
    private boolean _is_synthetic_;

    public ABody()
    {
    }

    public ABody(
        final ABlock _block_)
    {
        setBlock(_block_);

    }
    public ABody(
        final ABlock _block_, 
        final boolean _is_synthetic_)
    {
        setBlock(_block_);

        setSynthetic(_is_synthetic_);
    }


    // Gives a new subtree: the block is cloned, not shared, so editing the copy leaves this body
    // untouched.
    public ABody clone()
    {
        return new ABody(
            cloneNode(this._block_), 
            this._is_synthetic_);
    }

    public ABody clone(
        final Map<Node, Node> oldToNewMap)
    {
        final ABody node = new ABody(
            cloneNode(this._block_, oldToNewMap), 
            this._is_synthetic_);
        // Without this entry a caller could not map nodes in this body to their counterparts in
        // the copy.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._block_);
    }

    public ABlock getBlock()
    {
        return this._block_;
    }

    public void setBlock(final ABlock node)
    {
        // Detaches the current block before it is overwritten; if node is that same block, it gets
        // its parent set back to this a few steps later.
        if(this._block_ != null)
        {
            this._block_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // A null argument leaves the field unchanged when this throws, so the old block keeps
            // its reference here even though its parent link was cleared above.
            throw new TreeInvariantException(this, ".getBlock() is null");
        }

        this._block_ = node;
    }

    public Token getToken()
    {
        // Throws NullPointerException when no block is set, because the call goes straight through
        // getBlock.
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
            // Cleared before the check, so a thrown TreeInvariantException still leaves the body
            // without its block.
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
            setBlock((ABlock) newChild);
            return;
        }
        // Reached when oldChild is not the current block, which also covers a null oldChild while
        // a block is present.
        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept(this)) ((Collection) collection).add(this);
        // With guard true the block and everything under it are skipped.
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
        if(this._block_ != null && filter.accept(this._block_))
        {
            ((Collection) collection).add(this._block_);
        }
    }

    public void checkOptionalInvariant()
    {
        // First checks the required block, then propagates the flag downward; the check comes
        // first so an invalid node throws before it touches its child.
        if (is_optional_invariant && this._block_ == null)
        {
            throw new TreeInvariantException(this, ".getBlock() is null");
        }
        if (this._block_ != null)
        {
            this._block_.setOptionalInvariant(is_optional_invariant);
        }
    }

    // The cast to Analysis fails for any Switch of another type.
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABody(this);
    }

    public <A> A apply(Answer<A> caller)
    {
        return caller.caseABody(this);
    }

    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseABody(this, question);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseABody(this, question);
    }
}
