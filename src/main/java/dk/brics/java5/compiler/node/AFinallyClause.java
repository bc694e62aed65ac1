/*
 * Models a finally clause as a node that owns two children, the keyword token and its block, plus
 * a synthetic flag kept outside the tree. Both child setters take the incoming node out of
 * whatever parent held it, then adopt it, so moving a block here removes it from its previous
 * owner. When is_optional_invariant is on, a missing token or block makes the setters, removeChild
 * and checkOptionalInvariant throw TreeInvariantException. Traversal, toString and getChildren all
 * handle the token before the block. The apply overloads route the node to caseAFinallyClause.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * The "finally" keyword and the block of an ATryStm.
 */
public final class AFinallyClause extends PFinallyClause
{
    private TFinally _token_;
    /**
     * Second child. Every walk and the text produced by toString place it after the token.
     */
    private ABlock _block_;
    /**
     * Not a child. Cloning copies it, and nothing else in this class reads it.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AFinallyClause()
    {
    }

    /**
     * Runs setToken and then setBlock, so each argument is pulled from any earlier parent. If
     * is_optional_invariant is already on, a null argument throws partway through construction.
     */
    public AFinallyClause(
        @SuppressWarnings("hiding") TFinally _token_,
        @SuppressWarnings("hiding") ABlock _block_)
    {
        setToken(_token_);

        setBlock(_block_);

    }

    public AFinallyClause(
        @SuppressWarnings("hiding") TFinally _token_,
        @SuppressWarnings("hiding") ABlock _block_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setBlock(_block_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AFinallyClause clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AFinallyClause(
            cloneNode(this._token_),
            cloneNode(this._block_),
            this._synthetic_);
    }

    @Override
    public AFinallyClause clone(Map<Node, Node> map)
    {
        // The map gets this clause's pair after both children have been cloned through it.
        AFinallyClause node =
          new AFinallyClause(
            cloneNode(this._token_, map),
            cloneNode(this._block_, map),
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        // The token text comes first, then the block text.
        return ""
            + toString(this._token_)
            + toString(this._block_);
    }

    public TFinally getToken()
    {
        return this._token_;
    }

    public void setToken(TFinally node)
    {
        if(this._token_ != null)
        {
            this._token_.parent(null);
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
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public ABlock getBlock()
    {
        return this._block_;
    }

    public void setBlock(ABlock node)
    {
        // Example: if node currently belongs to another AFinallyClause, that clause's removeChild
        // nulls its _block_ before parent(this) runs, which leaves the block owned only by this
        // clause.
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
            throw new TreeInvariantException(this,".getBlock() is null");
        }

        this._block_ = node;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    @Override
    void removeChild(Node child)
    {
        // Children are matched by identity, and only the first matching field is cleared.
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        if(this._block_ == child)
        {
            // The field is cleared before the flag is checked, so the exception leaves this clause
            // without a block.
            this._block_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getBlock() is null");
            }
            return;
        }

        // Reached only when child is neither the token nor the block.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TFinally) newChild);
            return;
        }

        if(this._block_ == oldChild)
        {
            // Routed through setBlock. A newChild that is not an ABlock fails the cast.
            setBlock((ABlock) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        // A true guard keeps the token and block from being searched, even though this node may
        // already have been added to c.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        if(this._block_ != null)
        {
            this._block_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        // The block is offered after the token, so one call adds at most two entries to c.
        if(this._block_ != null && f.accept(this._block_))
        {
            c.add((T) this._block_);
        }
    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            // The token is checked first, so when both children are missing only the token is
            // reported.
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            if(this._block_ == null)
            {
                throw new TreeInvariantException(this,".getBlock() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        if(this._block_ != null)
            this._block_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The Switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAFinallyClause(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAFinallyClause(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAFinallyClause(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAFinallyClause(this, in);
    }
}
