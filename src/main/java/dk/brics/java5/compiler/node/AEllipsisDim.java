/*
 * Represents the ellipsis form of an array dimension as a tree node whose only child is the
 * ellipsis token, together with a synthetic flag. setToken keeps parent links consistent and
 * rejects a null token while the inherited invariant flag is on. removeChild and replaceChild
 * serve other nodes that move or swap that token. Cloning, traversal and invariant checking all
 * visit the single token slot, and the apply overloads pass the node to caseAEllipsisDim of a
 * visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AEllipsisDim extends PDim
{
    private TEllipsis _token_;
    private boolean _synthetic_;

    public AEllipsisDim()
    {
        // Constructor
    }

    /**
     * Leaves the synthetic flag false and adopts the token through setToken.
     */
    public AEllipsisDim(
        @SuppressWarnings("hiding") TEllipsis _token_)
    {
        // Constructor
        setToken(_token_);

    }

    public AEllipsisDim(
        @SuppressWarnings("hiding") TEllipsis _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    @Override
    public AEllipsisDim clone()
    {
        return new AEllipsisDim(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    public AEllipsisDim clone(Map<Node,Node> map)
    {
        AEllipsisDim node = new AEllipsisDim(
            cloneNode(this._token_, map),
            this._synthetic_);
        // The mapping from this node to its copy is added after the token has been cloned into the
        // map.
        map.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(_token_);
    }

    @Override
    public EDim kindPDim()
    {
        return EDim.ELLIPSIS;
    }

    public TEllipsis getToken()
    {
        return this._token_;
    }

    public void setToken(TEllipsis node)
    {
        // The old token is released before the new one is taken from its previous parent, so
        // neither node ends up with two parents.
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
        else
        {
            // A null token is rejected only while the invariant flag is on; otherwise the slot is
            // simply emptied.
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
        }

        this._token_ = node;
    }


    @Override
    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    @Override
    public void setSynthetic(boolean value)
    {
        this._synthetic_ = value;
    }

    /**
     * Identity match on the single slot. Removing the token throws when the flag is on, and a node
     * that is not the token raises RuntimeException.
     */
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // A replacement of any class other than TEllipsis fails this cast.
            setToken((TEllipsis) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> values,NodeFilter<T> filter)
    {
        if(filter.accept(this))
        {
            values.add((T) this);
        }

        // The guard ends the walk at this node after it has been offered to the filter.
        if(filter.guard(this))
        {
            return;
        }

        if(this._token_ != null)
        {
            this._token_.getDescendants(values,filter);
        }
    }


    @Override
	public <T extends NodeInterface> void getChildren(Collection<T> values,NodeFilter<T> filter) {
    	if(this._token_ != null && filter.accept(this._token_))
        {
    		values.add((T) this._token_);
        }
	}

    @Override
    public void checkOptionalInvariant()
    {
        // Throws for a missing token while the flag is on; afterwards the flag is copied to the
        // token when present.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
        }
        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAEllipsisDim(this);
    }

	@Override
	public <A> A apply(Answer<A> ans) {
		return ans.caseAEllipsisDim(this);
	}

	@Override
	public <Q> void apply(Question<Q> to, Q question) {
		to.caseAEllipsisDim(this, question);
	}

	@Override
	public <Q,A> A apply(QuestionAnswer<Q, A> qa, Q question) {
		return qa.caseAEllipsisDim(this, question);
	}
}
