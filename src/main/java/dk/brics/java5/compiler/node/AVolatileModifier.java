/*
 * A modifier node of kind VOLATILE, holding one TVolatile token child and a synthetic flag.
 * setToken keeps the token's parent link consistent with the slot, and removeChild and
 * replaceChild are built on the same slot. Visitors dispatch through the four apply overloads,
 * each of which calls caseAVolatileModifier.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AVolatileModifier extends PModifier
{
    /**
     * The sole child. With is_optional_invariant on, it may not be cleared.
     */
    private TVolatile _token_;
    private boolean _synthetic_;

    public AVolatileModifier()
    {
    }

    public AVolatileModifier(
        @SuppressWarnings("hiding") TVolatile _token_)
    {
        setToken(_token_);

    }

    public AVolatileModifier(
        @SuppressWarnings("hiding") TVolatile _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    @Override
    public AVolatileModifier clone()
    {
        // Copies the token through cloneNode; the synthetic flag is copied by value.
        return new AVolatileModifier(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    public AVolatileModifier clone(Map<Node, Node> map)
    {
        AVolatileModifier node =
          new AVolatileModifier(
            cloneNode(this._token_, map),
            this._synthetic_);
        // Lets a caller cloning a whole tree map this node to its copy.
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._token_);
    }

    public EModifier kindPModifier()
    {
        return EModifier.VOLATILE;
    }

    public TVolatile getToken()
    {
        return this._token_;
    }

    public void setToken(TVolatile node)
    {
        // Detaches the replaced token so its parent link no longer points here.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A token taken from another node is removed from that node first, leaving that node's
            // slot null, or throwing there when its invariant flag is on.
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

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean sythetic)
    {
        this._synthetic_ = sythetic;
    }

    @Override
    void removeChild(Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // Clearing happens before the invariant check, so the token is gone even when the
            // exception is thrown.
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        // The child did not match the token by identity.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // Goes through setToken for reparenting. A newChild that is not a TVolatile fails the
            // cast.
            setToken((TVolatile) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        // Pre-order: the filter sees this node before its token.
        if(f.accept(this))
        {
            c.add((T)this);
        }

        // guard can cut descent off at this node even if it was added.
        if(f.guard(this)) return;

        // Add descendants of all children
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Only the direct child is tested; this node is never included.
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T)this._token_);
        }

    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

        }

        // Propagates this node's flag to the token.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The Switch must be an Analysis, or the cast fails.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAVolatileModifier(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAVolatileModifier(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAVolatileModifier(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAVolatileModifier(this, in);
    }
}
