/*
 * Represents a synchronized statement as a tree node with two children, the monitor expression and
 * the guarded block, plus a synthetic flag. The setters, removeChild and replaceChild keep parent
 * links consistent. getToken borrows the block's token because the node stores none of its own.
 * Traversal visits the monitor before the block, and the apply methods send the node to the
 * matching visitor case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ASynchronizedStm extends PStm
{
    private PExp _monitor_;
    private ABlock _block_;
    private boolean _is_synthetic_;

    /**
     * Both children stay null with no invariant check, which also makes getToken fail until a
     * block is set.
     */
    public ASynchronizedStm()
    {
    }

    public ASynchronizedStm(PExp _monitor_, ABlock _block_)
    {
        setMonitor(_monitor_);
        setBlock(_block_);
    }

    public ASynchronizedStm(PExp _monitor_, ABlock _block_, boolean _is_synthetic_)
    {
        setMonitor(_monitor_);
        setBlock(_block_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public ASynchronizedStm clone()
    {
        // The monitor and block are cloned in that order, and the synthetic flag is copied
        // unchanged.
        return new ASynchronizedStm(
                cloneNode(this._monitor_),
                cloneNode(this._block_),
                this._is_synthetic_);
    }

    @Override
    public ASynchronizedStm clone(Map<Node, Node> oldToNewMap)
    {
        ASynchronizedStm node =
                new ASynchronizedStm(
                        cloneNode(this._monitor_,oldToNewMap),
                        cloneNode(this._block_,oldToNewMap),
                        this._is_synthetic_);
        // The original is recorded only after both children are cloned, so callers can find this
        // node's copy from the original.
        oldToNewMap.put(this,node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
                + toString(this._monitor_)
                + toString(this._block_);
    }

    @Override
    public EStm kindPStm()
    {
        return EStm.SYNCHRONIZED;
    }

    public PExp getMonitor()
    {
        return this._monitor_;
    }

    /**
     * Detaches the old monitor, pulls the new one out of its former parent, then adopts it.
     * setBlock below follows the same steps. Null is refused only under the optional invariant.
     */
    public void setMonitor(PExp value)
    {
        if (this._monitor_ != null)
        {
            this._monitor_.parent(null);
        }

        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }

            value.parent(this);
        }
        else if(is_optional_invariant)
            throw new TreeInvariantException(this, ".getMonitor() is null");

        this._monitor_ = value;
    }

    public ABlock getBlock()
    {
        return this._block_;
    }

    public void setBlock(ABlock value)
    {
        if (this._block_ != null)
        {
            this._block_.parent(null);
        }

        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }

            value.parent(this);
        }
        else if(is_optional_invariant)
            throw new TreeInvariantException(this, ".getBlock() is null");

        this._block_ = value;
    }

    @Override
    public Token getToken()
    {
        return getBlock().getToken();
    }

    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    public void setSynthetic(boolean value)
    {
        this._is_synthetic_ = value;
    }

    @Override
    void removeChild(Node child)
    {
        if (this._monitor_ == child)
        {
            this._monitor_ = null;
            if(is_optional_invariant)
                throw new TreeInvariantException(this, ".getMonitor() is null");
            return;
        }

        if (this._block_ == child)
        {
            this._block_ = null;
            if(is_optional_invariant)
                throw new TreeInvariantException(this, ".getBlock() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if (this._monitor_ == oldChild)
        {
            setMonitor((PExp) newChild);
            return;
        }

        if (this._block_ == oldChild)
        {
            setBlock((ABlock) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept(this))
            ((Collection) collection).add(this);

        if(filter.guard(this))
            return;

        if (this._monitor_ != null)
        {
            this._monitor_.getDescendants(collection,filter);
        }

        if (this._block_ != null)
        {
            this._block_.getDescendants(collection,filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if (this._monitor_ != null && filter.accept(this._monitor_))
        {
            ((Collection) collection).add(this._monitor_);
        }

        if (this._block_ != null && filter.accept(this._block_))
        {
            ((Collection) collection).add(this._block_);
        }
    }

    @Override
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._monitor_ == null)
                throw new TreeInvariantException(this, ".getMonitor() is null");

            if(this._block_ == null)
                throw new TreeInvariantException(this, ".getBlock() is null");

        }

        if(this._monitor_ != null)
            this._monitor_.setOptionalInvariant(is_optional_invariant);

        if(this._block_ != null)
            this._block_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * Each apply is a double dispatch to this node's case method. The Switch variant requires the
     * visitor to be an Analysis.
     */
    @Override
    public void apply(Switch sw) {((Analysis) sw).caseASynchronizedStm(this);}

    @Override
    public <A> A apply(Answer<A> caller) {return caller.caseASynchronizedStm(this);}

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {caller.caseASynchronizedStm(this, question);}

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question) {return caller.caseASynchronizedStm(this, question);}
}
