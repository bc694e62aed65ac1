/*
 * Represents a do-while statement as a tree node with three children (a do token, a body statement
 * and a condition expression) and a synthetic flag. Each setter keeps parent links consistent: it
 * detaches the old child and pulls the new one out of its previous parent. removeChild and
 * replaceChild are the callbacks other nodes use during such moves. When the inherited
 * is_optional_invariant flag is on, leaving any child null throws TreeInvariantException.
 * getDescendants and getChildren provide traversal, and the apply overloads hand the node to the
 * matching caseADoStm of a visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ADoStm extends PStm
{
    /**
     * The children keep the order token, body, condition in cloning, printing, traversal and
     * invariant checks alike.
     */
    private TDo _token_;
    private PStm _body_stm_;
    private PExp _condition_;
    /**
     * A plain flag with no parent link; the three-argument constructor leaves it false, and both
     * clone methods copy it unchanged.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child null without running any invariant check, so such a node is complete only
     * once all three setters have been called.
     */
    public ADoStm()
    {
        // Constructor
    }

    /**
     * Each argument goes through its setter, so a child that already has a parent is moved here,
     * and a null child throws when the invariant flag is on.
     */
    public ADoStm(
        @SuppressWarnings("hiding") TDo _token_,
        @SuppressWarnings("hiding") PStm _body_stm_,
        @SuppressWarnings("hiding") PExp _condition_)
    {
        // Constructor
        setToken(_token_);

        setBodyStm(_body_stm_);

        setCondition(_condition_);

    }

    public ADoStm(
        @SuppressWarnings("hiding") TDo _token_,
        @SuppressWarnings("hiding") PStm _body_stm_,
        @SuppressWarnings("hiding") PExp _condition_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setBodyStm(_body_stm_);

        setCondition(_condition_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ADoStm clone()
    {
        // Passes each child through cloneNode and builds the copy with the four-argument
        // constructor, whose setters make the copy the parent of the cloned children.
        return new ADoStm(
            cloneNode(this._token_),
            cloneNode(this._body_stm_),
            cloneNode(this._condition_),
            this._synthetic_);
    }

    @Override
    public ADoStm clone(Map<Node,Node> map)
    {
        ADoStm node = new ADoStm(
            cloneNode(this._token_, map),
            cloneNode(this._body_stm_, map),
            cloneNode(this._condition_, map),
            this._synthetic_);
        // The mapping for this node is added only after its children were cloned into the same
        // map, so afterwards the map relates every original node of the subtree to its copy.
        map.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Joins the children's string forms in slot order with no separator; the leading empty
        // string makes the whole + chain a String concatenation.
        return ""
            + toString(_token_)
            + toString(_body_stm_)
            + toString(_condition_);
    }

    @Override
    public EStm kindPStm()
    {
        // The enum tag lets callers switch on the statement kind instead of testing classes.
        return EStm.DO;
    }

    public TDo getToken()
    {
        return this._token_;
    }

    public void setToken(TDo node)
    {
        // The outgoing child loses its parent link first, so it is free to be attached elsewhere.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A node has at most one parent, so its previous parent is told to drop it through
            // removeChild before this node claims it.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else
        {
            // Null is accepted silently unless the invariant flag is on; the field is assigned
            // only when this check passes.
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
        }

        this._token_ = node;
    }

    public PStm getBodyStm()
    {
        return this._body_stm_;
    }

    public void setBodyStm(PStm node)
    {
        if(this._body_stm_ != null)
        {
            this._body_stm_.parent(null);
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
                throw new TreeInvariantException(this,".getBodyStm() is null");
            }
        }

        this._body_stm_ = node;
    }

    public PExp getCondition()
    {
        return this._condition_;
    }

    public void setCondition(PExp node)
    {
        if(this._condition_ != null)
        {
            this._condition_.parent(null);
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
                throw new TreeInvariantException(this,".getCondition() is null");
            }
        }

        this._condition_ = node;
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
     * Called by another node's setter when a child of this node is moved there. The child is
     * matched by identity against each slot in turn and that slot is cleared. With the invariant
     * flag on, clearing throws, so a required child can't be taken away. An object found in no
     * slot raises RuntimeException.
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

        if(this._body_stm_ == child)
        {
            this._body_stm_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getBodyStm() is null");
            }
            return;
        }

        if(this._condition_ == child)
        {
            this._condition_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getCondition() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Finds the slot holding oldChild by identity and installs newChild through that slot's
     * setter, so parent links change as in the setters. A newChild of the wrong class fails the
     * cast with ClassCastException.
     */
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            setToken((TDo) newChild);
            return;
        }

        if(this._body_stm_ == oldChild)
        {
            setBodyStm((PStm) newChild);
            return;
        }

        if(this._condition_ == oldChild)
        {
            setCondition((PExp) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> values,NodeFilter<T> filter)
    {
        // The walk is pre-order: this node is tested first, then the children in slot order.
        if(filter.accept(this))
        {
            values.add((T) this);
        }

        // A guarded node may already have been added above, but none of its descendants are
        // visited.
        if(filter.guard(this))
        {
            return;
        }

        if(this._token_ != null)
        {
            this._token_.getDescendants(values,filter);
        }
        if(this._body_stm_ != null)
        {
            this._body_stm_.getDescendants(values,filter);
        }
        if(this._condition_ != null)
        {
            this._condition_.getDescendants(values,filter);
        }
    }


    @Override
	public <T extends NodeInterface> void getChildren(Collection<T> values,NodeFilter<T> filter) {
    	// Only direct children are examined: there is no recursion, no guard check and no test of
    	// this node itself.
    	if(this._token_ != null && filter.accept(this._token_))
        {
    		values.add((T) this._token_);
        }
        if(this._body_stm_ != null && filter.accept(this._body_stm_))
        {
           	values.add((T) this._body_stm_);
        }
        if(this._condition_ != null && filter.accept(this._condition_))
        {
           	values.add((T) this._condition_);
        }
	}

    @Override
    public void checkOptionalInvariant()
    {
        // The slots are checked in order, and the first null one throws.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            if(this._body_stm_ == null)
            {
                throw new TreeInvariantException(this,".getBodyStm() is null");
            }
            if(this._condition_ == null)
            {
                throw new TreeInvariantException(this,".getCondition() is null");
            }
        }
        // The current flag is pushed down to each present child, whatever its value.
        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
        if(this._body_stm_ != null)
        {
            this._body_stm_.setOptionalInvariant(is_optional_invariant);
        }
        if(this._condition_ != null)
        {
            this._condition_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Casts the switch to Analysis, so a Switch of any other kind fails with ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseADoStm(this);
    }

	/**
	 * This overload and the two below are the node's half of double dispatch: the visitor's
	 * caseADoStm receives this node, plus the question argument where there is one, and its result
	 * is returned where the interface has one.
	 */
	@Override
	public <A> A apply(Answer<A> ans) {
		return ans.caseADoStm(this);
	}

	@Override
	public <Q> void apply(Question<Q> to, Q question) {
		to.caseADoStm(this, question);
	}

	@Override
	public <Q,A> A apply(QuestionAnswer<Q, A> qa, Q question) {
		return qa.caseADoStm(this, question);
	}
}
