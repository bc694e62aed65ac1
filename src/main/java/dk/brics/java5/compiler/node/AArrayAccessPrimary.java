/*
 * Represents an array access with three required children: the opening bracket, the base that
 * yields the array, and the index expression. It also keeps type, constant and synthetic flag as
 * plain fields. Setters adopt a new child only after detaching it from any earlier parent. While
 * the optional invariant is on, none of the three slots may be left null by a setter, by
 * removeChild or at checkOptionalInvariant. Clones copy the three children deeply but share the
 * type and constant objects with the original, and the apply overloads send the node to the
 * matching visitor case method.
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

/**
 * Array access "base[index]". The token is the opening bracket; the base is the primary
 * that yields the array.
 */
public final class AArrayAccessPrimary extends PPrimary
{
    private TLBracket _token_;
    private PPrimary _base_;
    private PExp _index_;
    /**
     * Static type of the access, kept as a plain field and never reparented; null unless supplied.
     */
    private Type _type_;
    /**
     * Never null after construction, because every constructor passes through setConstant.
     */
    private Constant _constant_;
    /**
     * Not a child. It is false unless the six-argument constructor or setSynthetic sets it.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AArrayAccessPrimary()
    {
        // All three children stay null, so this node does not yet meet the optional invariant.
        setConstant(null);
    }

    /**
     * Sets the children in the order token, base, index. Type stays null, synthetic stays false
     * and the constant becomes NonConstant.INSTANCE.
     */
    public AArrayAccessPrimary(
        @SuppressWarnings("hiding") TLBracket _token_,
        @SuppressWarnings("hiding") PPrimary _base_,
        @SuppressWarnings("hiding") PExp _index_)
    {
        setToken(_token_);

        setBase(_base_);

        setIndex(_index_);

        setConstant(null);
    }

    public AArrayAccessPrimary(
        @SuppressWarnings("hiding") TLBracket _token_,
        @SuppressWarnings("hiding") PPrimary _base_,
        @SuppressWarnings("hiding") PExp _index_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setBase(_base_);

        setIndex(_index_);

        setType(_type_);

        // A null constant passed in here is still stored as NonConstant.INSTANCE by the setter.
        setConstant(_constant_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AArrayAccessPrimary clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AArrayAccessPrimary(
            cloneNode(this._token_),
            cloneNode(this._base_),
            cloneNode(this._index_),
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    @Override
    public AArrayAccessPrimary clone(Map<Node, Node> map)
    {
        // This node's pair is added to map only after the token, base and index have been cloned
        // with the same map.
        AArrayAccessPrimary node =
          new AArrayAccessPrimary(
            cloneNode(this._token_, map),
            cloneNode(this._base_, map),
            cloneNode(this._index_, map),
            this._type_,
            this._constant_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        // Concatenates the text of the token, base and index in the order of the fields.
        return ""
            + toString(this._token_)
            + toString(this._base_)
            + toString(this._index_);
    }

    public EPrimary kindPPrimary()
    {
        return EPrimary.ARRAY_ACCESS;
    }

    public TLBracket getToken()
    {
        return this._token_;
    }

    /**
     * The old token is detached first, and the new one is removed from any earlier parent before
     * it is adopted. Setting the current token again detaches it and reattaches it.
     */
    public void setToken(TLBracket node)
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
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public PPrimary getBase()
    {
        return this._base_;
    }

    /**
     * For "a[i]" the base is the primary "a". It follows the same detach-then-adopt steps as
     * setToken, and with the invariant on a null base throws.
     */
    public void setBase(PPrimary node)
    {
        if(this._base_ != null)
        {
            this._base_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getBase() is null");
        }

        this._base_ = node;
    }

    public PExp getIndex()
    {
        return this._index_;
    }

    /**
     * For "a[i + 1]" the index is the expression "i + 1". Null is refused only while the invariant
     * flag is on.
     */
    public void setIndex(PExp node)
    {
        if(this._index_ != null)
        {
            this._index_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getIndex() is null");
        }

        this._index_ = node;
    }

    public Type getType()
    {
        return this._type_;
    }

    public void setType(Type value)
    {
        this._type_ = value;
    }

    public Constant getConstant()
    {
        return this._constant_;
    }

    /**
     * Any non-null Constant is stored as given; only null is replaced.
     */
    public void setConstant(Constant value)
    {
        // Null stands for "not a constant" and is stored as NonConstant.INSTANCE.
        if(value == null)
        {
            value = NonConstant.INSTANCE;
        }

        this._constant_ = value;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    @Override
    void removeChild(Node child)
    {
        // Slots are compared by identity in the order token, base, index. A matched slot is
        // cleared before any invariant exception, and an unknown child throws RuntimeException.
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        if(this._base_ == child)
        {
            this._base_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getBase() is null");
            }
            return;
        }

        if(this._index_ == child)
        {
            this._index_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getIndex() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // newChild must fit the slot's type. For example, a PExp that is not a PPrimary offered in
        // place of the base throws ClassCastException before anything changes.
        if(this._token_ == oldChild)
        {
            setToken((TLBracket) newChild);
            return;
        }

        if(this._base_ == oldChild)
        {
            setBase((PPrimary) newChild);
            return;
        }

        if(this._index_ == oldChild)
        {
            setIndex((PExp) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        // The unchecked cast relies on the filter accepting only T nodes. The guard prunes the
        // children but not this node.
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        if(this._base_ != null)
        {
            this._base_.getDescendants(c, f);
        }

        if(this._index_ != null)
        {
            this._index_.getDescendants(c, f);
        }
    }

    /**
     * Collects only the direct children, without recursing and without consulting the guard.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        if(this._base_ != null && f.accept(this._base_))
        {
            c.add((T) this._base_);
        }

        if(this._index_ != null && f.accept(this._index_))
        {
            c.add((T) this._index_);
        }
    }

    public void checkOptionalInvariant()
    {
        // Slots are checked in the order token, base, index, so a node missing both base and index
        // reports the base.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            if(this._base_ == null)
            {
                throw new TreeInvariantException(this,".getBase() is null");
            }

            if(this._index_ == null)
            {
                throw new TreeInvariantException(this,".getIndex() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        if(this._base_ != null)
            this._base_.setOptionalInvariant(is_optional_invariant);

        if(this._index_ != null)
            this._index_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAArrayAccessPrimary(this);
    }

    /**
     * Returns whatever the visitor's case method computes for this node.
     */
    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAArrayAccessPrimary(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAArrayAccessPrimary(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAArrayAccessPrimary(this, in);
    }
}
