/*
 * A type-argument node of kind WILDCARD with one PWildcard child. It also has a ReferenceType and
 * a synthetic flag, which are plain fields and not children. The node keeps no token of its own:
 * getToken asks the wildcard child for its token. setWildcard maintains the parent links that
 * removeChild, replaceChild and the traversals rely on.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.ReferenceType;

import java.util.Collection;
import java.util.Map;

public final class AWildcardTypeArgument extends PTypeArgument
{
    private PWildcard _wildcard_;
    /**
     * Not a child. It is null unless given to the three-argument constructor or set through
     * setType.
     */
    private ReferenceType _type_;
	private boolean _synthetic_;

    public AWildcardTypeArgument()
    {
    }

    public AWildcardTypeArgument(
        @SuppressWarnings("hiding") PWildcard _wildcard_)
    {
        // Leaves the type null and synthetic false.
        setWildcard(_wildcard_);
    }

    public AWildcardTypeArgument(
        @SuppressWarnings("hiding") PWildcard _wildcard_,
        @SuppressWarnings("hiding") ReferenceType type, 
        @SuppressWarnings("hiding") boolean synthetic)
    {
    	setWildcard(_wildcard_);
        setType(type);
        setSynthetic(synthetic);
    }

    @Override
    public AWildcardTypeArgument clone()
    {
        // The wildcard is cloned, but the copy shares the same ReferenceType object.
        return new AWildcardTypeArgument(
            cloneNode(this._wildcard_),
            this._type_,
            this._synthetic_);
    }
    @Override
    public AWildcardTypeArgument clone(Map<Node, Node> map)
    {
        AWildcardTypeArgument node =
            new AWildcardTypeArgument(
                cloneNode(this._wildcard_, map),
                this._type_,
                this._synthetic_);
        // Lets a caller cloning a larger tree find this node's copy.
        map.put(this, node);
        return node;
    }
    public String toString()
    {
        return "" + toString(this._wildcard_);
    }
    
    @Override
    public ETypeArgument kindPTypeArgument()
    {
        return ETypeArgument.WILDCARD;
    }
    
    public PWildcard getWildcard()
    {
        return this._wildcard_;
    }
    public void setWildcard(PWildcard node)
    {
        // Detaches the old wildcard so its parent link no longer points here.
        if(this._wildcard_ != null)
        {
            this._wildcard_.parent(null);
        }

        if(node != null)
        {
            // A wildcard owned by another node is removed there first, leaving that node's slot
            // null, or throwing if that node's invariant flag is on.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getWildcard() is null");
        }

        this._wildcard_ = node;
    }
    @Override
    public Token getToken()
    {
    	// Depends on the child, so it throws a NullPointerException while no wildcard is set, for
    	// example on a node built with the no-argument constructor.
    	return getWildcard().getToken();
    }
    @Override
    public ReferenceType getType()
    {
        return this._type_;
    }
    @Override
    public void setType(ReferenceType type)
    {
        // Accepts null, which leaves the type unset again.
        this._type_ = type;
    }
    @Override
    public boolean getSynthetic()
    {
        return this._synthetic_;
    }
    @Override
    public void setSynthetic(boolean sythetic)
    {
        this._synthetic_ = sythetic;
    }

    @Override
    void removeChild(Node child)
    {
        // Remove child
        if(this._wildcard_ == child)
        {
            // Cleared before the invariant check, so the wildcard is gone even when the exception
            // is thrown.
            this._wildcard_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getWildcard() is null");
            }
            return;
        }

        // The child did not match the wildcard by identity.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._wildcard_ == oldChild)
        {
            // Reparenting happens in setWildcard. A newChild that is not a PWildcard fails the
            // cast.
            setWildcard((PWildcard) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            // This node is offered before its wildcard (pre-order).
            c.add((T)this);
        }

        // guard ends descent at this node regardless of whether it was accepted.
        if(f.guard(this)) return;

        // Add descendants of all children
        if(this._wildcard_ != null)
        {
            this._wildcard_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Only the direct child is considered; this node itself is never added.
        if(this._wildcard_ != null && f.accept(this._wildcard_))
        {
            c.add((T)this._wildcard_);
        }

    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._wildcard_ == null)
            {
                throw new TreeInvariantException(this,".getWildcard() is null");
            }

        }

        // Passes this node's flag down to the wildcard.
        if(this._wildcard_ != null)
            this._wildcard_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The Switch must be an Analysis, or the cast fails.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAWildcardTypeArgument(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAWildcardTypeArgument(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAWildcardTypeArgument(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAWildcardTypeArgument(this, in);
    }

}
