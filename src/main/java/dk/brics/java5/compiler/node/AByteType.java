/*
 * Represents the byte primitive type as a syntax-tree node that owns one TByte token child and
 * carries a synthetic flag. The setters keep parent links consistent: before a node is adopted, it
 * is detached from its previous parent. removeChild and replaceChild let tree edits be routed back
 * into this node. getDescendants and getChildren walk the single child under a NodeFilter, and
 * checkOptionalInvariant verifies the inherited is_optional_invariant flag and pushes it down. The
 * apply overloads dispatch to the matching caseAByteType method of each visitor kind.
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

@SuppressWarnings("nls")
public final class AByteType extends PType
    {
        /**
         * The keyword token; while set, its parent link points back to this node.
         */
        private TByte _token_;
        /**
         * Not a tree child, so it is never re-parented, walked or checked by the invariant code.
         */
        private boolean _synthetic_;

        /**
         * Leaves the token null and the flag false, so checkOptionalInvariant rejects this node
         * until setToken is called if the invariant flag is on.
         */
        public AByteType()
        {
            // Constructor
        }

        public AByteType(
    			@SuppressWarnings("hiding") TByte _token_)
        {
            // Constructor
            setToken(_token_);

        }
        /**
         * The token goes through setToken, so it is detached from any earlier parent and
         * re-parented here.
         */
        public AByteType(
    			@SuppressWarnings("hiding") TByte _token_,
    			@SuppressWarnings("hiding") boolean _synthetic_)
        {
            // Constructor
            setToken(_token_);

            setSynthetic(_synthetic_);

        }

        @Override
        public AByteType clone()
        {
            // The token is passed through cloneNode and the flag is copied by value; the
            // constructor's setToken then makes the copy the parent of the new token.
            return new AByteType(
                cloneNode(this._token_),
                this._synthetic_);
        }

	@Override
        public AByteType clone(Map<Node, Node> cloneMap)
        {
            AByteType node = new AByteType(
                cloneNode(this._token_, cloneMap),
                this._synthetic_);

            // The entry for this node is added after its child has been cloned, so the map relates
            // every original node visited to its copy.
            cloneMap.put(this, node);

            return node;
        }

	@Override
        public String toString()
        {
            return ""
                + toString(this._token_)
                ;
        }

        public EType kindPType()
	{
	    // A fixed kind tag, so callers can branch on the variant without instanceof tests.
	    return EType.BYTE;
	}

        public TByte getToken()
        {
            return this._token_;
        }

        public void setToken(TByte node)
        {
            // The outgoing token is orphaned first, so it no longer names this node as its parent.
            if(this._token_ != null)
            {
                this._token_.parent(null);
            }

            if(node != null)
            {
                // An attached node is removed from its old parent before adoption, so no node ever
                // has two parents; that parent's removeChild may itself throw if its invariant
                // flag is set.
                if(node.parent() != null)
                {
                    node.parent().removeChild(node);
                }

                node.parent(this);
            }
            else {
                // A null token is accepted only while is_optional_invariant is off; otherwise the
                // exception is thrown before the field is assigned.
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getToken() is null");
            }

            this._token_ = node;
        }


    /**
     * Get primitive type.
     */
    public Type getType() {
      // The same constant is returned whatever the token or synthetic flag holds.
      return PrimitiveType.BYTE;
    }

    /**
     * Check whether this node was synthetically created.
     */
    public boolean getSynthetic() {
		return _synthetic_;
	}

    /**
     * Set whether this node was synthetically created.
     */
    public void setSynthetic(boolean _synthetic_) {
		this._synthetic_ = _synthetic_;
	}

        void removeChild(Node child)
        {
            // Remove child
            if(this._token_ == child)
            {
                this._token_ = null;

                // The slot has already been cleared, so with the flag on, the caller gets an
                // exception describing an empty required slot.
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getToken() is null");
                return;
            }

            // Any node that is not the stored token, compared by reference, ends up here.
            throw new RuntimeException("Not a child.");
        }

        void replaceChild(Node oldChild, Node newChild)
        {
            // Replace child
            if(this._token_ == oldChild)
            {
                // The cast makes a replacement that is not a TByte fail with ClassCastException;
                // null falls through to setToken's null rule.
                setToken((TByte) newChild);
                return;
            }

            throw new RuntimeException("Not a child.");
        }

	public <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> nf)
	{
            // This is a pre-order walk: the node is offered to the filter before its child. guard
            // is consulted after acceptance, so a node can be collected while its subtree is
            // skipped.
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
	}

	public <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> nf)
        {
	    // Only the direct token is offered; neither this node nor anything deeper is added.
	    if (this._token_ != null && nf.accept((T) this._token_))
	    {
		children.add((T) this._token_);
	    }
        }

	public void checkOptionalInvariant()
	{
	    // The required slot is checked first, and then the same flag value is handed to the token.
	    if (is_optional_invariant && _token_ == null)
		throw new Node.TreeInvariantException(this, ".getToken() is null");
	    if (_token_ != null)
		_token_.setOptionalInvariant(is_optional_invariant);
	}

	/**
	 * The Switch must also be an Analysis, or the cast throws ClassCastException.
	 */
	public void apply(Switch sw)
	{
	    ((Analysis) sw).caseAByteType(this);
	}

	public <A> A apply(Answer<A> ans)
	{
	    return ans.caseAByteType(this);
	}

	public <Q> void apply(Question<Q> question, Q arg)
	{
	    question.caseAByteType(this, arg);
	}

	public <Q, A> A apply(QuestionAnswer<Q, A> ans, Q arg)
	{
	    return ans.caseAByteType(this, arg);
	}

    }
