/*
 * Represents the super keyword used as a primary expression: a node owning one super token and
 * carrying analysis results, a Type and a Constant, plus a synthetic flag. The token is a real
 * child, with parent bookkeeping done in setToken, while the type and constant are plain
 * references that a clone shares with the original. setConstant turns null into
 * NonConstant.INSTANCE, and every constructor calls it, so getConstant never returns null; the
 * type stays null until it is set. Traversal, invariant checking and visitor dispatch follow the
 * same pattern as ASubBinop, with kindPPrimary reporting SUPER.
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

public final class ASuperPrimary extends PPrimary
{
    private TSuper _token_;
    /**
     * Null until setType is called; among the constructors, only the four-argument one sets it.
     */
    private Type _type_;
    /**
     * Never null once the node is built, because each constructor routes through setConstant.
     */
    private Constant _constant_;
    private boolean _is_synthetic_;

    /**
     * Even the empty node gets NonConstant as its constant instead of null; the token and type
     * stay null.
     */
    public ASuperPrimary()
    {
        // Constructor
        setConstant(null);

    }

    public ASuperPrimary(
        @SuppressWarnings("hiding") TSuper _token_)
    {
        // Constructor
        setToken(_token_);

        setConstant(null);

    }

    public ASuperPrimary(
        @SuppressWarnings("hiding") TSuper _token_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setToken(_token_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public ASuperPrimary clone()
    {
        // Only the token is cloned; the copy refers to the same Type and Constant objects as this
        // node.
        return new ASuperPrimary(
            cloneNode(this._token_),
            this._type_,
            this._constant_,
            this._is_synthetic_);
    }

    @Override
    public ASuperPrimary clone(
        @SuppressWarnings("hiding") Map<Node,Node> oldToNewMap)
    {
        // Like clone(), but the map is passed to the token's clone and this node is then recorded
        // against its copy.
        ASuperPrimary node =
            new ASuperPrimary(
                cloneNode(this._token_, oldToNewMap),
                this._type_,
                this._constant_,
                this._is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._token_);
    }

    @Override
    public EPrimary kindPPrimary()
    {
        return EPrimary.SUPER;
    }

    public TSuper getToken()
    {
        return this._token_;
    }

    /**
     * The old token loses its parent first; a new token is taken from any former parent so it has
     * exactly one owner. Null is rejected with TreeInvariantException only while the
     * optional-invariant flag is set.
     */
    public void setToken(
        @SuppressWarnings("hiding") TSuper node)
    {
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
        else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getToken() is null");

        this._token_ = node;
    }

    @Override
    public Type getType()
    {
        return this._type_;
    }

    @Override
    public void setType(
        @SuppressWarnings("hiding") Type type)
    {
        this._type_ = type;
    }

    @Override
    public Constant getConstant()
    {
        return this._constant_;
    }

    /**
     * Null stands for no constant value: it is replaced by NonConstant.INSTANCE, so
     * setConstant(null) followed by getConstant() returns that shared instance.
     */
    @Override
    public void setConstant(
        @SuppressWarnings("hiding") Constant constant)
    {
        if(constant == null)
        {
            constant = NonConstant.INSTANCE;
        }

        this._constant_ = constant;
    }

    @Override
    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(
        @SuppressWarnings("hiding") boolean synthetic)
    {
        this._is_synthetic_ = synthetic;
    }

    /**
     * Matches by identity; the token field is cleared and then the flag is checked, and anything
     * other than the current token is rejected as not a child.
     */
    @Override
    void removeChild(
        @SuppressWarnings("hiding") Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            this._token_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Routes through setToken for parent bookkeeping; newChild must be a TSuper, or the cast
     * throws ClassCastException.
     */
    @Override
    void replaceChild(
        @SuppressWarnings("hiding") Node oldChild, 
        @SuppressWarnings("hiding") Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            setToken((TSuper) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Adds this node if the filter accepts it; a true guard skips the token, otherwise the walk
     * continues into it.
     */
    @Override
    public<T extends NodeInterface>void getDescendants(
        @SuppressWarnings("hiding") Collection<T> collection, 
        @SuppressWarnings("hiding") NodeFilter<T> filter)
    {
        if(filter.accept(this))
        {
            collection.add((T)this);
        }
        if (filter.guard(this))
            return;

        if(this._token_ != null)
        {
            this._token_.getDescendants(collection, filter);
        }
    }
    
    /**
     * Only the direct child is offered to the filter; this node is never added here.
     */
    @Override
    public<T extends NodeInterface>void getChildren(
        @SuppressWarnings("hiding") Collection<T> collection, 
        @SuppressWarnings("hiding") NodeFilter<T> filter)
    {
        if(this._token_ != null && filter.accept(this._token_))
        {
            collection.add((T)this._token_);
        }
    }

    /**
     * The token is required while the flag is set; the flag is then passed down to the token
     * whenever one exists.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant && this._token_ == null)
            throw new TreeInvariantException(this, ".getToken() is null");

        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * The Switch is cast to Analysis, so any other Switch fails with ClassCastException before
     * caseASuperPrimary is reached.
     */
    @Override
    public void apply(
        Switch sw)
    {
        ((Analysis) sw).caseASuperPrimary(this);
    }

    /**
     * The remaining overloads dispatch to caseASuperPrimary on visitors that return values or take
     * a question argument.
     */
    @Override
    public <A> A apply(
        @SuppressWarnings("hiding") Answer<A> caller)
    {
        return caller.caseASuperPrimary(this);
    }

    @Override
    public <Q> void apply(
        @SuppressWarnings("hiding") Question<Q> caller, 
        @SuppressWarnings("hiding") Q question)
    {
        caller.caseASuperPrimary(this, question);
    }

    @Override
    public <Q, A> A apply(
        @SuppressWarnings("hiding") QuestionAnswer<Q, A> caller, 
        @SuppressWarnings("hiding") Q question)
    {
        return caller.caseASuperPrimary(this, question);
    }
}
