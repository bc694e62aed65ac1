/*
 * Models a case label of a switch statement as a tree node with two children, the case keyword
 * token and the constant expression, plus a synthetic flag. Every child assignment goes through a
 * setter that detaches the incoming node from its old parent and orphans the outgoing one, so
 * parent links stay one-to-one. removeChild and replaceChild locate a child by reference and clear
 * or swap that slot, always trying the token before the constant. Traversal, invariant checking
 * and the four apply overloads visit children in the same token-then-constant order and dispatch
 * to caseACaseSwitchLabel.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ACaseSwitchLabel extends PSwitchLabel
    {
        /**
         * The case keyword; both child slots are required when is_optional_invariant is set.
         */
        private TCase _token_;
        /**
         * The label's value expression; it is a child node, so it is re-parented, walked and
         * invariant-checked like the token.
         */
        private PExp _constant_;
        /**
         * A plain flag that the child-handling code ignores; it defaults to false in the first two
         * constructors.
         */
        private boolean _synthetic_;

        public ACaseSwitchLabel()
        {
            // Constructor
        }

        /**
         * The token is set before the constant; each setter may throw on null if the inherited
         * invariant flag is already on.
         */
        public ACaseSwitchLabel(
    			@SuppressWarnings("hiding") TCase _token_,
    			@SuppressWarnings("hiding") PExp _constant_)
        {
            // Constructor
            setToken(_token_);

            setConstant(_constant_);

        }
        public ACaseSwitchLabel(
    			@SuppressWarnings("hiding") TCase _token_,
    			@SuppressWarnings("hiding") PExp _constant_,
    			@SuppressWarnings("hiding") boolean _synthetic_)
        {
            // Constructor
            setToken(_token_);

            setConstant(_constant_);

            setSynthetic(_synthetic_);

        }

        @Override
        public ACaseSwitchLabel clone()
        {
            // Both children are passed through cloneNode and handed to the three-argument
            // constructor, whose setters re-parent them to the copy; the flag is copied by value.
            return new ACaseSwitchLabel(
                cloneNode(this._token_),
                cloneNode(this._constant_),
                this._synthetic_);
        }

	@Override
        public ACaseSwitchLabel clone(Map<Node, Node> cloneMap)
        {
            ACaseSwitchLabel node = new ACaseSwitchLabel(
                cloneNode(this._token_, cloneMap),
                cloneNode(this._constant_, cloneMap),
                this._synthetic_);

            // This node's own entry goes into the map only after both children have been cloned.
            cloneMap.put(this, node);

            return node;
        }

	@Override
        public String toString()
        {
            // The text is the token's string followed by the constant's string, with nothing
            // inserted between them.
            return ""
                + toString(this._token_)
                + toString(this._constant_)
                ;
        }

        public ESwitchLabel kindPSwitchLabel()
	{
	    // A fixed kind tag for this label variant, so callers can branch on it without instanceof.
	    return ESwitchLabel.CASE;
	}

        public TCase getToken()
        {
            return this._token_;
        }

        public void setToken(TCase node)
        {
            // The previous token's parent link is cleared before the replacement is stored.
            if(this._token_ != null)
            {
                this._token_.parent(null);
            }

            if(node != null)
            {
                // The incoming node is detached from its current parent, so one node never sits in
                // two slots or two trees.
                if(node.parent() != null)
                {
                    node.parent().removeChild(node);
                }

                node.parent(this);
            }
            else {
                // With the invariant flag on, null is rejected before the field is assigned.
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getToken() is null");
            }

            this._token_ = node;
        }

        public PExp getConstant()
        {
            return this._constant_;
        }

        public void setConstant(PExp node)
        {
            // This follows the same detach-then-adopt order as setToken, applied to the constant
            // slot.
            if(this._constant_ != null)
            {
                this._constant_.parent(null);
            }

            if(node != null)
            {
                if(node.parent() != null)
                {
                    node.parent().removeChild(node);
                }

                node.parent(this);
            }
            else {
                // The constant slot is required under the invariant, like the token.
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getConstant() is null");
            }

            this._constant_ = node;
        }


    /** 
     * Check whether this node is an artificial node.
     */
    public boolean getSynthetic() {
		return _synthetic_;
	}

    /** 
     * Determine whether that node is an artificial node.
     */
    public void setSynthetic(boolean _synthetic_) {
		this._synthetic_ = _synthetic_;
	}

        void removeChild(Node child)
        {
            // Remove child
            if(this._token_ == child)
            {
                // Each slot is compared by reference, token first. The matching field is nulled
                // and the method returns, or throws if the invariant flag now forbids the gap.
                this._token_ = null;

                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getToken() is null");
                return;
            }
            if(this._constant_ == child)
            {
                this._constant_ = null;

                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getConstant() is null");
                return;
            }

            // This is reached only when the argument is neither stored child.
            throw new RuntimeException("Not a child.");
        }

        void replaceChild(Node oldChild, Node newChild)
        {
            // Replace child
            if(this._token_ == oldChild)
            {
                // The cast to the slot's type means a replacement of the wrong node class fails
                // with ClassCastException before anything changes.
                setToken((TCase) newChild);
                return;
            }
            if(this._constant_ == oldChild)
            {
                setConstant((PExp) newChild);
                return;
            }

            throw new RuntimeException("Not a child.");
        }

	public <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> nf)
	{
                // This node is offered to the filter first. If guard then holds, neither child is
                // visited; otherwise the token subtree is walked before the constant subtree.
                if (nf.accept((T) this))
                {
                    descendants.add((T) this);
                }
                if (nf.guard((T) this))
                {
                    return;
                }
            if(this._token_ != null)
            {
                this._token_.getDescendants(descendants, nf);
            }
            if(this._constant_ != null)
            {
                this._constant_.getDescendants(descendants, nf);
            }
	}

	public <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> nf)
	{
	    // Only the two direct children are offered, in token-then-constant order, and each is
	    // added only if non-null and accepted.
	    if (this._token_ != null && nf.accept((T) this._token_))
	    {
		children.add((T) this._token_);
	    }
	    if (this._constant_ != null && nf.accept((T) this._constant_))
	    {
		children.add((T) this._constant_);
	    }
	}

	public void checkOptionalInvariant()
	{
	    // With the flag on, a missing token is reported before a missing constant, so only the
	    // first gap surfaces.
	    if (is_optional_invariant)
	    {
		if (_token_ == null)
		    throw new Node.TreeInvariantException(this, ".getToken() is null");
		if (_constant_ == null)
		    throw new Node.TreeInvariantException(this, ".getConstant() is null");
	    }
	    // Once the checks pass, or while the flag is off, the same flag value is pushed to each
	    // present child.
	    if (_token_ != null)
		_token_.setOptionalInvariant(is_optional_invariant);
	    if (_constant_ != null)
		_constant_.setOptionalInvariant(is_optional_invariant);
	}

	/**
	 * The Switch must also be an Analysis, or the cast throws ClassCastException.
	 */
	public void apply(Switch sw)
	{
	    ((Analysis) sw).caseACaseSwitchLabel(this);
	}

	public <A> A apply(Answer<A> ans)
	{
	    return ans.caseACaseSwitchLabel(this);
	}

	public <Q> void apply(Question<Q> question, Q arg)
	{
	    question.caseACaseSwitchLabel(this, arg);
	}

	public <Q, A> A apply(QuestionAnswer<Q, A> ans, Q arg)
	{
	    return ans.caseACaseSwitchLabel(this, arg);
	}

    }
