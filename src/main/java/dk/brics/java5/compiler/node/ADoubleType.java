/*
 * Represents the primitive double type as a tree node whose only child is the double keyword
 * token, plus a synthetic flag. setToken keeps parent links consistent and, while the inherited
 * invariant flag is on, rejects a null token. removeChild and replaceChild are the callbacks used
 * when that token is moved or swapped. getType maps every such node to the shared double constant
 * regardless of the token, and the apply overloads dispatch to caseADoubleType on a visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

import java.util.Collection;
import java.util.Map;

public final class ADoubleType extends PType
{
    private TDouble _token_;
    private boolean _synthetic_;

    public ADoubleType()
    {
        // Constructor
    }

    /**
     * The synthetic flag stays false here; the token goes through setToken, so it is detached from
     * any earlier parent.
     */
    public ADoubleType(
        @SuppressWarnings("hiding") TDouble _token_)
    {
        // Constructor
        setToken(_token_);

    }

    public ADoubleType(
        @SuppressWarnings("hiding") TDouble _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ADoubleType clone()
    {
        return new ADoubleType(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    public ADoubleType clone(Map<Node,Node> map)
    {
        ADoubleType node = new ADoubleType(
            cloneNode(this._token_, map),
            this._synthetic_);
        // The node is put in the map after its token has been cloned into it, so the map relates
        // each original node of this subtree to its copy.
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
    public EType kindPType()
    {
        return EType.DOUBLE;
    }

    public TDouble getToken()
    {
        return this._token_;
    }

    public void setToken(TDouble node)
    {
        // First the old token is detached, then the new one is removed from its previous parent
        // and adopted; a null token throws only while the invariant flag is on.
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
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
        }

        this._token_ = node;
    }

    public Type getType() {
        // Returns the same constant on every call; the token plays no part in the result.
        return PrimitiveType.DOUBLE;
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
     * Clears the token slot when the given node is the current token by identity; with the
     * invariant flag on this throws, and any other node raises RuntimeException.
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
            // The replacement is installed through setToken, so a node that is not a TDouble fails
            // the cast.
            setToken((TDouble) newChild);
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

        // A guard stops descent into the token, though this node may already have been collected.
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
        // Throws for a missing token while the flag is on, then hands the flag on to the token if
        // one is present.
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
        ((Analysis) sw).caseADoubleType(this);
    }

	@Override
	public <A> A apply(Answer<A> ans) {
		return ans.caseADoubleType(this);
	}

	@Override
	public <Q> void apply(Question<Q> to, Q question) {
		to.caseADoubleType(this, question);
	}

	@Override
	public <Q,A> A apply(QuestionAnswer<Q, A> qa, Q question) {
		return qa.caseADoubleType(this, question);
	}
}
