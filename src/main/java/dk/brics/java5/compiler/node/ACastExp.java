/*
 * Represents a cast expression node with three children (the opening parenthesis token, the target
 * type and the operand expression) plus attributes that are not children: a computed Type, a
 * Constant value and a synthetic flag. Child slots are filled through setters that keep parent
 * links one-to-one, while the attributes are plain fields. Every constructor routes the constant
 * through setConstant, which turns null into NonConstant.INSTANCE, so a constructed node never
 * holds a null constant. Cloning, traversal, invariant checking and visitor dispatch all visit the
 * children in token, cast type, operand order.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ACastExp extends PExp
    {
        /**
         * The opening parenthesis token of the cast.
         */
        private TLParen _token_;
        /**
         * The target type written in the cast; it is a tree child, unlike _type_.
         */
        private PType _cast_type_;
        /**
         * The operand being cast.
         */
        private PExp _exp_;
        /**
         * This is not a child node, so it is never re-parented or walked; it stays null unless the
         * six-argument constructor or setType supplies one.
         */
        private Type _type_;
        /**
         * This is never null after construction, because every constructor passes through
         * setConstant.
         */
        private Constant _constant_;
        /**
         * A plain flag with no effect on the child-handling code; it defaults to false.
         */
        private boolean _synthetic_;

        /**
         * Even with no children, setConstant(null) is called so that the constant starts as
         * NonConstant.INSTANCE rather than null.
         */
        public ACastExp()
        {
            // Constructor
	    setConstant(null);
        }

        /**
         * The children are set in token, cast type, operand order, and each may throw on null if
         * the invariant flag is on. _type_ stays null.
         */
        public ACastExp(
    			@SuppressWarnings("hiding") TLParen _token_,
    			@SuppressWarnings("hiding") PType _cast_type_,
    			@SuppressWarnings("hiding") PExp _exp_)
        {
            // Constructor
            setToken(_token_);

            setCastType(_cast_type_);

            setExp(_exp_);

	    setConstant(null);
        }

        /**
         * The type and constant are stored without re-parenting; a null constant here still
         * becomes NonConstant.INSTANCE.
         */
        public ACastExp(
    			@SuppressWarnings("hiding") TLParen _token_,
    			@SuppressWarnings("hiding") PType _cast_type_,
    			@SuppressWarnings("hiding") PExp _exp_,
    			@SuppressWarnings("hiding") Type _type_,
    			@SuppressWarnings("hiding") Constant _constant_,
    			@SuppressWarnings("hiding") boolean _synthetic_)
        {
            // Constructor
            setToken(_token_);

            setCastType(_cast_type_);

            setExp(_exp_);

            setType(_type_);

            setConstant(_constant_);

            setSynthetic(_synthetic_);

        }

        @Override
        public ACastExp clone()
        {
            // The three children are cloned, but _type_ and _constant_ are passed as the same
            // references, so the copy shares those attribute objects with the original.
            return new ACastExp(
                cloneNode(this._token_),
                cloneNode(this._cast_type_),
                cloneNode(this._exp_),
                this._type_,
                this._constant_,
                this._synthetic_);
        }

	@Override
        public ACastExp clone(Map<Node, Node> cloneMap)
        {
            ACastExp node = new ACastExp(
                cloneNode(this._token_, cloneMap),
                cloneNode(this._cast_type_, cloneMap),
                cloneNode(this._exp_, cloneMap),
                this._type_,
                this._constant_,
                this._synthetic_);

            // This node's own entry is recorded after all three children have been cloned.
            cloneMap.put(this, node);

            return node;
        }

	@Override
        public String toString()
        {
            // Only the children contribute text, in source order; the type, constant and flag do
            // not appear.
            return ""
                + toString(this._token_)
                + toString(this._cast_type_)
                + toString(this._exp_)
                ;
        }

        public EExp kindPExp()
	{
	    // A fixed kind tag for the cast variant, so callers can branch on it without instanceof.
	    return EExp.CAST;
	}

        public TLParen getToken()
        {
            return this._token_;
        }

        public void setToken(TLParen node)
        {
            // The outgoing token is orphaned before the new one is stored.
            if(this._token_ != null)
            {
                this._token_.parent(null);
            }

            if(node != null)
            {
                // The incoming node is pulled out of its old parent first; that parent's
                // removeChild may throw if its own invariant flag is on.
                if(node.parent() != null)
                {
                    node.parent().removeChild(node);
                }

                node.parent(this);
            }
            else {
                // With the invariant flag on, the exception is thrown before the field changes.
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getToken() is null");
            }

            this._token_ = node;
        }

        public PType getCastType()
        {
            return this._cast_type_;
        }

        public void setCastType(PType node)
        {
            // This follows the same detach-then-adopt order as setToken, for the target type.
            if(this._cast_type_ != null)
            {
                this._cast_type_.parent(null);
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
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getCastType() is null");
            }

            this._cast_type_ = node;
        }

        public PExp getExp()
        {
            return this._exp_;
        }

        public void setExp(PExp node)
        {
            // This follows the same detach-then-adopt order as setToken, for the operand.
            if(this._exp_ != null)
            {
                this._exp_.parent(null);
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
                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getExp() is null");
            }

            this._exp_ = node;
        }


    /** Get the type of this expression. */
    public Type getType() {
        // This returns null when no Type has been supplied through setType or the six-argument
        // constructor.
        return _type_;
    }

    /** Set the type of this expression. */
    public void setType(Type _type_) {
    	// The value is stored as given, null included, with no parent bookkeeping.
    	this._type_ = _type_;
    }

    /**
     * Get possible constant value of this expression.
     * If not constant, will return NonConstant.INSTANCE.
     */
    public Constant getConstant() {
        return _constant_;
    }

    /** 
     * Set whether this expression is constant expression and it's
     * the associated value (if any).
     */
    public void setConstant(Constant _constant_) {
        // Null is normalised, so callers can test against NonConstant.INSTANCE instead of checking
        // for null.
        if (_constant_ == null) _constant_ = NonConstant.INSTANCE;
        this._constant_ = _constant_;
    }

    /** 
     * Check whether that node is an artificial.
     */
    public boolean getSynthetic() {
		return _synthetic_;
	}

    /** 
     * Determine whether that node is an artificial.
     */
    public void setSynthetic(boolean _synthetic_) {
		this._synthetic_ = _synthetic_;
	}

        void removeChild(Node child)
        {
            // Remove child
            if(this._token_ == child)
            {
                // The slots are matched by reference in token, cast type, operand order. The
                // matched field is cleared first, then the invariant may throw.
                this._token_ = null;

                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getToken() is null");
                return;
            }
            if(this._cast_type_ == child)
            {
                this._cast_type_ = null;

                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getCastType() is null");
                return;
            }
            if(this._exp_ == child)
            {
                this._exp_ = null;

                if (is_optional_invariant)
                    throw new Node.TreeInvariantException(this, ".getExp() is null");
                return;
            }

            // This is reached when the argument is none of the three stored children.
            throw new RuntimeException("Not a child.");
        }

        void replaceChild(Node oldChild, Node newChild)
        {
            // Replace child
            if(this._token_ == oldChild)
            {
                // Each cast enforces the slot's node class, so a mismatched replacement throws
                // ClassCastException before the setter runs.
                setToken((TLParen) newChild);
                return;
            }
            if(this._cast_type_ == oldChild)
            {
                setCastType((PType) newChild);
                return;
            }
            if(this._exp_ == oldChild)
            {
                setExp((PExp) newChild);
                return;
            }

            throw new RuntimeException("Not a child.");
        }

	public <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> nf)
	{
            // This is a pre-order walk. The node is offered to the filter, guard may stop the
            // descent, and otherwise the subtrees are walked in token, cast type, operand order.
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
            if(this._cast_type_ != null)
            {
                this._cast_type_.getDescendants(descendants, nf);
            }
            if(this._exp_ != null)
            {
                this._exp_.getDescendants(descendants, nf);
            }
	}

	public <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> nf)
        {
	    // Only the direct children are offered; neither this node nor grandchildren are added.
	    if (this._token_ != null && nf.accept((T) this._token_))
	    {
		children.add((T) this._token_);
	    }
	    if (this._cast_type_ != null && nf.accept((T) this._cast_type_))
	    {
		children.add((T) this._cast_type_);
	    }
	    if (this._exp_ != null && nf.accept((T) this._exp_))
	    {
		children.add((T) this._exp_);
	    }
        }

	public void checkOptionalInvariant()
	{
	    // Under the flag, the gaps are reported in token, cast type, operand order, and only the
	    // first one found is thrown.
	    if (is_optional_invariant)
	    {
		if (_token_ == null)
		    throw new Node.TreeInvariantException(this, ".getToken() is null");
		if (_cast_type_ == null)
		    throw new Node.TreeInvariantException(this, ".getCastType() is null");
		if (_exp_ == null)
		    throw new Node.TreeInvariantException(this, ".getExp() is null");
	    }
	    // The flag value is then copied to each present child; _type_ and _constant_ are not
	    // involved.
	    if (_token_ != null)
		_token_.setOptionalInvariant(is_optional_invariant);
	    if (_cast_type_ != null)
		_cast_type_.setOptionalInvariant(is_optional_invariant);
	    if (_exp_ != null)
		_exp_.setOptionalInvariant(is_optional_invariant);
	}

	/**
	 * The Switch must also be an Analysis, or the cast throws ClassCastException.
	 */
	public void apply(Switch sw)
	{
	    ((Analysis) sw).caseACastExp(this);
	}

	public <A> A apply(Answer<A> ans)
	{
	    return ans.caseACastExp(this);
	}

	public <Q> void apply(Question<Q> question, Q arg)
	{
	    question.caseACastExp(this, arg);
	}

	public <Q, A> A apply(QuestionAnswer<Q, A> ans, Q arg)
	{
	    return ans.caseACastExp(this, arg);
	}

    }
