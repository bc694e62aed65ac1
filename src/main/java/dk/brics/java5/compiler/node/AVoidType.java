/*
 * A tree node for the void type, holding one TVoid token child and a synthetic flag. setToken
 * keeps the token's parent link in step with the slot, and removeChild and replaceChild both go
 * through that slot. Its type is the shared SpecialType.VOID rather than a stored value. Visitors
 * reach it through the four apply overloads, each of which calls caseAVoidType.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.SpecialType;
import dk.brics.java5.compiler.type.Type;

import java.util.Collection;
import java.util.Map;

public final class AVoidType extends PType
{
    /**
     * The only child. With is_optional_invariant on, clearing it through setToken or removeChild
     * raises TreeInvariantException.
     */
    private TVoid _token_;
    private boolean _synthetic_;

    public AVoidType()
    {
    }

    public AVoidType(
        @SuppressWarnings("hiding") TVoid _token_)
    {
        setToken(_token_);

    }

    public AVoidType(
        @SuppressWarnings("hiding") TVoid _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    /**
     * Copies the token through cloneNode and copies the synthetic flag by value.
     */
    @Override
    public AVoidType clone()
    {
        return new AVoidType(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    public AVoidType clone(Map<Node, Node> map)
    {
        AVoidType node =
          new AVoidType(
            cloneNode(this._token_, map),
            this._synthetic_);
        // Records the original-to-copy pair, so a caller cloning a larger tree can look up this
        // node's copy.
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._token_);
    }

    public EType kindPType()
    {
        return EType.VOID;
    }

    public TVoid getToken()
    {
        return this._token_;
    }

    public void setToken(TVoid node)
    {
        // The current token is detached first, so it no longer names this node as its parent once
        // it is replaced.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A token still attached elsewhere is first removed from its old parent. For example,
            // taking the token of another AVoidType leaves that node's token null, or throws there
            // if that node's invariant flag is on.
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


    /**
     * Fixed answer: nothing is computed or cached per node.
     */
    @Override
	public Type getType() {
		return SpecialType.VOID;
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
            // The slot is cleared before the invariant check, so the token is already gone even
            // when the exception follows.
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        // Reached when child is not this node's token, compared by identity.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // Goes through setToken so the new child is reparented. A newChild that is not a TVoid
            // fails the cast with a ClassCastException.
            setToken((TVoid) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        // Pre-order: this node is offered to the filter before its token.
        if(f.accept(this))
        {
            c.add((T)this);
        }

        // guard can stop descent below this node whether or not the node itself was accepted.
        if(f.guard(this)) return;

        // Add descendants of all children
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Only the direct token is considered; this node itself is never added here.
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

        // Passes this node's flag on to the token so the child follows the same rule.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The Switch must be an Analysis; any other implementation fails the cast.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAVoidType(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAVoidType(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAVoidType(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAVoidType(this, in);
    }
}
