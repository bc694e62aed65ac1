/*
 * Models a catch clause of a try statement as a tree node with three children: the catch keyword
 * token, the caught parameter as a local declaration, and the handler block. There is also a
 * synthetic flag. Setters preserve a one-parent rule by orphaning the old child and detaching the
 * new one from its previous parent before storing it. removeChild and replaceChild search the
 * slots by reference in token, parameter, block order. Traversal, invariant checking and the
 * visitor apply overloads follow that same order, dispatching to caseACatchClause.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ACatchClause extends PCatchClause
    {
        /**
         * The catch keyword token.
         */
        private TCatch _token_;
        /**
         * The exception parameter, held as an ALocalDecl child; setParameter re-parents it.
         */
        private ALocalDecl _parameter_;
        /**
         * The handler body as an ABlock child.
         */
        private ABlock _block_;
        /**
         * A plain flag that the tree code ignores; it defaults to false.
         */
        private boolean _synthetic_;

        /**
         * All three child slots start null, so the node fails checkOptionalInvariant until they
         * are filled if the invariant flag is on.
         */
        public ACatchClause()
        {
            // Constructor
        }

        /**
         * The children are set in token, parameter, block order; any null argument throws if the
         * inherited invariant flag is already on.
         */
        public ACatchClause(
    			@SuppressWarnings("hiding") TCatch _token_,
    			@SuppressWarnings("hiding") ALocalDecl _parameter_,
    			@SuppressWarnings("hiding") ABlock _block_)
        {
            // Constructor
            setToken(_token_);

            setParameter(_parameter_);

            setBlock(_block_);

        }
        public ACatchClause(
    			@SuppressWarnings("hiding") TCatch _token_,
    			@SuppressWarnings("hiding") ALocalDecl _parameter_,
    			@SuppressWarnings("hiding") ABlock _block_,
    			@SuppressWarnings("hiding") boolean _synthetic_)
        {
            // Constructor
            setToken(_token_);

            setParameter(_parameter_);

            setBlock(_block_);

            setSynthetic(_synthetic_);

        }

        @Override
        public ACatchClause clone()
        {
            // Each child is passed through cloneNode, and the constructor's setters make the copy
            // their parent; only the flag is copied by value.
            return new ACatchClause(
                cloneNode(this._token_),
                cloneNode(this._parameter_),
                cloneNode(this._block_),
                this._synthetic_);
        }

	@Override
        public ACatchClause clone(Map<Node, Node> cloneMap)
        {
            ACatchClause node = new ACatchClause(
                cloneNode(this._token_, cloneMap),
                cloneNode(this._parameter_, cloneMap),
                cloneNode(this._block_, cloneMap),
                this._synthetic_);

            // The copy is registered under this node after its children have been cloned.
            cloneMap.put(this, node);

            return node;
        }

	@Override
        public String toString()
        {
            // The children's strings are concatenated in token, parameter, block order with no
            // separators.
            return ""
                + toString(this._token_)
                + toString(this._parameter_)
                + toString(this._block_)
                ;
        }

        public TCatch getToken()
        {
            return this._token_;
        }

        public void setToken(TCatch node)
        {
            // The old token's parent link is cleared before the new token is stored.
            if(this._token_ != null)
            {
                this._token_.parent(null);
            }

            if(node != null)
            {
                // The incoming token is detached from its previous parent so it is not shared
                // between two trees.
                if(node.parent() != null)
                {
                    node.parent().removeChild(node);
                }

                node.parent(this);
            }
            else {
                // Null is refused under the invariant flag, before the field is touched.
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getToken() is null");
            }

            this._token_ = node;
        }

        public ALocalDecl getParameter()
        {
            return this._parameter_;
        }

        public void setParameter(ALocalDecl node)
        {
            // This follows the same detach-then-adopt order as setToken, for the parameter
            // declaration.
            if(this._parameter_ != null)
            {
                this._parameter_.parent(null);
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
                // The parameter is required under the invariant flag.
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getParameter() is null");
            }

            this._parameter_ = node;
        }

        public ABlock getBlock()
        {
            return this._block_;
        }

        public void setBlock(ABlock node)
        {
            // This follows the same detach-then-adopt order as setToken, for the handler block.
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
            else {
                // The handler block is required under the invariant flag.
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getBlock() is null");
            }

            this._block_ = node;
        }


    /** 
     * Check whether that node is an artificial node.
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
                // The slots are matched by reference, token first. The match is nulled, and then
                // the invariant check may throw for the now-empty required slot.
                this._token_ = null;

                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getToken() is null");
                return;
            }
            if(this._parameter_ == child)
            {
                this._parameter_ = null;

                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getParameter() is null");
                return;
            }
            if(this._block_ == child)
            {
                this._block_ = null;

                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getBlock() is null");
                return;
            }

            // This is reached only when the argument is none of the three current children.
            throw new RuntimeException("Not a child.");
        }

        void replaceChild(Node oldChild, Node newChild)
        {
            // Replace child
            if(this._token_ == oldChild)
            {
                // The cast to the slot type makes a mismatched replacement fail with
                // ClassCastException before any state changes.
                setToken((TCatch) newChild);
                return;
            }
            if(this._parameter_ == oldChild)
            {
                setParameter((ALocalDecl) newChild);
                return;
            }
            if(this._block_ == oldChild)
            {
                setBlock((ABlock) newChild);
                return;
            }

            throw new RuntimeException("Not a child.");
        }

	public <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> nf)
	{
            // This is a pre-order walk. The node itself is offered first, guard can cut off the
            // subtree, and otherwise the token, parameter and block subtrees are walked in that
            // order.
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
            if(this._parameter_ != null)
            {
                this._parameter_.getDescendants(descendants, nf);
            }
            if(this._block_ != null)
            {
                this._block_.getDescendants(descendants, nf);
            }
	}

	public <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> nf)
	{
	    // The direct children are offered one by one; this node and deeper nodes are never added
	    // here.
	    if (this._token_ != null && nf.accept((T) this._token_))
	    {
		children.add((T) this._token_);
	    }
	    if (this._parameter_ != null && nf.accept((T) this._parameter_))
	    {
		children.add((T) this._parameter_);
	    }
	    if (this._block_ != null && nf.accept((T) this._block_))
	    {
		children.add((T) this._block_);
	    }
	}

	public void checkOptionalInvariant()
	{
	    // With the flag on, missing slots are reported token first, then parameter, then block,
	    // and only the first gap is thrown.
	    if (is_optional_invariant)
	    {
		if (_token_ == null)
		    throw new Node.TreeInvariantException(this, ".getToken() is null");
		if (_parameter_ == null)
		    throw new Node.TreeInvariantException(this, ".getParameter() is null");
		if (_block_ == null)
		    throw new Node.TreeInvariantException(this, ".getBlock() is null");
	    }
	    // The flag value is then handed to every child that is present.
	    if (_token_ != null)
		_token_.setOptionalInvariant(is_optional_invariant);
	    if (_parameter_ != null)
		_parameter_.setOptionalInvariant(is_optional_invariant);
	    if (_block_ != null)
		_block_.setOptionalInvariant(is_optional_invariant);
	}

	/**
	 * The Switch must also be an Analysis, or the cast throws ClassCastException.
	 */
	public void apply(Switch sw)
	{
	    ((Analysis) sw).caseACatchClause(this);
	}

	public <A> A apply(Answer<A> ans)
	{
	    return ans.caseACatchClause(this);
	}

	public <Q> void apply(Question<Q> question, Q arg)
	{
	    question.caseACatchClause(this, arg);
	}

	public <Q, A> A apply(QuestionAnswer<Q, A> ans, Q arg)
	{
	    return ans.caseACatchClause(this, arg);
	}

    }
