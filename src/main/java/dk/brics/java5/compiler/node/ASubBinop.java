/*
 * Represents a subtraction operator as a tree node that owns at most one minus token, plus a
 * synthetic flag that is only stored and returned here. setToken keeps ownership consistent: it
 * detaches the previous token, pulls the new one out of any former parent and points it back at
 * this node, and removeChild and replaceChild both work on that same field. getDescendants walks
 * the tree depth-first under a filter, while getChildren lists only the token. The apply overloads
 * hand the node to the matching visitor case, and kindPBinop reports SUB so callers can branch on
 * the operator kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ASubBinop extends PBinop
{
    private TMinus _token_;
    private boolean _is_synthetic_;

    public ASubBinop()
    {
        // Constructor
    }

    public ASubBinop(
        @SuppressWarnings("hiding") TMinus _token_)
    {
        // Constructor
        setToken(_token_);

    }

    public ASubBinop(
        @SuppressWarnings("hiding") TMinus _token_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_is_synthetic_);

    }

    /**
     * Produces a separate copy: the token goes through cloneNode and the synthetic flag is copied
     * by value, so the original keeps its own token.
     */
    @Override
    public ASubBinop clone()
    {
        return new ASubBinop(
            cloneNode(this._token_),
            this._is_synthetic_);
    }

    /**
     * Same copy as clone(), but oldToNewMap is passed along to the token's clone and this node's
     * own old-to-new entry is added, so callers can remap references after copying a larger tree.
     */
    @Override
    public ASubBinop clone(
        @SuppressWarnings("hiding") Map<Node,Node> oldToNewMap)
    {
        ASubBinop node =
            new ASubBinop(
                cloneNode(this._token_, oldToNewMap),
                this._is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._token_);
    }

    @Override
    public EBinop kindPBinop()
    {
        return EBinop.SUB;
    }

    public TMinus getToken()
    {
        return this._token_;
    }

    /**
     * Keeps the parent link two-way: the old token is detached first, and a token that already
     * sits under another parent is removed from it before being adopted, so one token never hangs
     * under two nodes. A null token is accepted unless the inherited optional-invariant flag is
     * set, in which case TreeInvariantException is thrown.
     */
    public void setToken(
        @SuppressWarnings("hiding") TMinus node)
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
        else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getToken() is null");

        this._token_ = node;
    }

    @Override
    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(
        @SuppressWarnings("hiding") boolean synthetic)
    {
        this._is_synthetic_ = synthetic;
    }

    /**
     * Runs when the token is taken away, for example by another node's setter adopting it; the
     * field is cleared and then the invariant flag is checked. Any node that is not the current
     * token is rejected with a RuntimeException.
     */
    @Override
    void removeChild(
        @SuppressWarnings("hiding") Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            this._token_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException (this, ".getToken() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Goes through setToken so the new child gets its parent link; newChild must be a TMinus, or
     * the cast throws ClassCastException.
     */
    @Override
    void replaceChild(
        @SuppressWarnings("hiding") Node oldChild, 
        @SuppressWarnings("hiding") Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            setToken((TMinus) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk: this node is added when the filter accepts it, and a true guard stops the
     * descent, so the token is then not visited.
     */
    @Override
    public<T extends NodeInterface>void getDescendants(
        @SuppressWarnings("hiding") Collection<T> collection, 
        @SuppressWarnings("hiding") NodeFilter<T> filter)
    {
        if(filter.accept(this))
        {
            collection.add((T)this);
        }
        if (filter.guard(this))
            return;

        if(this._token_ != null)
        {
            this._token_.getDescendants(collection, filter);
        }
    }
    
    /**
     * Adds only the direct child, never this node itself or deeper nodes.
     */
    @Override
    public <T extends NodeInterface>void getChildren(
        @SuppressWarnings("hiding") Collection<T> collection, 
        @SuppressWarnings("hiding") NodeFilter<T> filter)
    {
        if(this._token_ != null && filter.accept(this._token_))
        {
            collection.add((T)this._token_);
        }
    }

    /**
     * With the flag set, a missing token is an error; the flag is then handed down to the token.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant && this._token_ == null)
            throw new TreeInvariantException (this, ".getToken() is null");

        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Double dispatch: the Switch must be an Analysis, or the cast throws, and control goes to its
     * caseASubBinop.
     */
    @Override
    public void apply(
        Switch sw)
    {
        ((Analysis) sw).caseASubBinop(this);
    }

    /**
     * This overload and the two below dispatch the same way for visitors that return a value, take
     * an extra argument, or both.
     */
    @Override
    public <A> A apply(
        @SuppressWarnings("hiding") Answer<A> caller)
    {
        return caller.caseASubBinop(this);
    }

    @Override
    public <Q> void apply(
        @SuppressWarnings("hiding") Question<Q> caller, 
        @SuppressWarnings("hiding") Q question)
    {
        caller.caseASubBinop(this, question);
    }

    @Override
    public <Q, A> A apply(
        @SuppressWarnings("hiding") QuestionAnswer<Q, A> caller, 
        @SuppressWarnings("hiding") Q question)
    {
        return caller.caseASubBinop(this, question);
    }
}
