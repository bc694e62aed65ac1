/*
 * Represents a this primary expression as a tree node whose only child is its keyword token. It
 * carries an attached type, a constant and a synthetic flag as plain fields. setConstant turns
 * null into NonConstant.INSTANCE, so getConstant never returns null, while the type may stay null
 * until it is set. Tree upkeep, traversal and visitor dispatch concern only the token.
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

public final class AThisPrimary extends PPrimary
{
    private TThis _token_;
    /**
     * The type is not a child: it has no parent link, and clones share it by reference.
     */
    private Type _type_;
    /**
     * Never null once constructed, because setConstant replaces null with NonConstant.INSTANCE.
     */
    private Constant _constant_;
    private boolean _is_synthetic_;

    /**
     * Calls setConstant so even a bare node reports a non-null constant. The token and type stay
     * null.
     */
    public AThisPrimary()
    {
        setConstant(null);
    }

    public AThisPrimary(TThis _token_)
    {
        setToken(_token_);
        setConstant(null);
    }

    /**
     * Passing null for the constant yields NonConstant.INSTANCE through setConstant, and a null
     * type is stored as given.
     */
    public AThisPrimary(TThis _token_, Type _type_, Constant _constant_, boolean _is_synthetic_)
    {
        setToken(_token_);
        setType(_type_);
        setConstant(_constant_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public AThisPrimary clone()
    {
        // Only the token is cloned. The copy shares the same Type and Constant objects with this
        // node.
        return new AThisPrimary(
                cloneNode(this._token_),
                this._type_,
                this._constant_,
                this._is_synthetic_);
    }

    @Override
    public AThisPrimary clone(Map<Node, Node> oldToNewMap)
    {
        AThisPrimary node =
                new AThisPrimary(
                        cloneNode(this._token_,oldToNewMap),
                        this._type_,
                        this._constant_,
                        this._is_synthetic_);
        oldToNewMap.put(this,node);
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
        return EPrimary.THIS;
    }

    public TThis getToken()
    {
        return this._token_;
    }

    /**
     * Drops the old token's parent link, unhooks the new token from its former parent, then adopts
     * it. Null is refused only under the optional invariant.
     */
    public void setToken(TThis value)
    {
        if (this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }

            value.parent(this);
        }
        else if(is_optional_invariant)
            throw new TreeInvariantException(this, ".getToken() is null");

        this._token_ = value;
    }

    public Type getType()
    {
        return _type_;
    }

    public void setType(Type value)
    {
        _type_ = value;
    }

    public Constant getConstant()
    {
        return _constant_;
    }

    public void setConstant(Constant value)
    {
        if (value == null)
        {
            value = NonConstant.INSTANCE;
        }
        _constant_ = value;
    }

    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    public void setSynthetic(boolean value)
    {
        this._is_synthetic_ = value;
    }

    @Override
    void removeChild(Node child)
    {
        if (this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if (this._token_ == oldChild)
        {
            setToken((TThis) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept(this))
            ((Collection) collection).add(this);

        if(filter.guard(this))
            return;

        if (this._token_ != null)
        {
            this._token_.getDescendants(collection,filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if (this._token_ != null && filter.accept(this._token_))
        {
            ((Collection) collection).add(this._token_);
        }
    }

    @Override
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._token_ == null)
                throw new TreeInvariantException(this, ".getToken() is null");

        }

        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * Each apply routes the node to caseAThisPrimary on the given visitor. The Switch variant
     * casts to Analysis.
     */
    @Override
    public void apply(Switch sw) {((Analysis) sw).caseAThisPrimary(this);}

    @Override
    public <A> A apply(Answer<A> caller) {return caller.caseAThisPrimary(this);}

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {caller.caseAThisPrimary(this, question);}

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question) {return caller.caseAThisPrimary(this, question);}
}
