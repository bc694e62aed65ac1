/*
 * Represents an instanceof expression as a node with three children in fixed order: the keyword
 * token, the tested expression and the reference type. It also holds three values that are not
 * children: the computed Type, the Constant and a synthetic flag. Each child setter detaches the
 * new child from any earlier parent before adopting it. When is_optional_invariant is on, the
 * setters, removeChild and checkOptionalInvariant throw TreeInvariantException on a missing child.
 * Every path that stores the constant goes through setConstant, which swaps null for
 * NonConstant.INSTANCE, so getConstant never returns null. The apply overloads dispatch to
 * caseAInstanceofExp.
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
 * The expression "instance instanceof reference_type". The keyword token comes first, then the
 * tested expression and the type it is tested against.
 */
public final class AInstanceofExp extends PExp
{
    /**
     * getDescendants, getChildren and toString all handle this child first, ahead of the instance.
     */
    private TInstanceof _token_;
    /**
     * The expression being tested. setInstance accepts any PExp.
     */
    private PExp _instance_;
    /**
     * setReferenceType accepts any PType. Nothing in this class checks what kind of type it names.
     */
    private PType _reference_type_;
    /**
     * Not a child. The shorter constructors never set it, so it stays null until setType or the
     * full constructor supplies one.
     */
    private Type _type_;
    /**
     * Not a child. Only setConstant writes this field, so it is never null.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AInstanceofExp()
    {
        // Runs even in the empty constructor, so the constant starts as NonConstant.INSTANCE
        // rather than null.
        setConstant(null);
    }

    /**
     * Sets the three children in order. The type stays null and the constant becomes
     * NonConstant.INSTANCE.
     */
    public AInstanceofExp(
        @SuppressWarnings("hiding") TInstanceof _token_,
        @SuppressWarnings("hiding") PExp _instance_,
        @SuppressWarnings("hiding") PType _reference_type_)
    {
        setToken(_token_);

        setInstance(_instance_);

        setReferenceType(_reference_type_);

        setConstant(null);
    }

    /**
     * Both clone methods use this full form. A null constant is still replaced by
     * NonConstant.INSTANCE, because it passes through setConstant.
     */
    public AInstanceofExp(
        @SuppressWarnings("hiding") TInstanceof _token_,
        @SuppressWarnings("hiding") PExp _instance_,
        @SuppressWarnings("hiding") PType _reference_type_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setInstance(_instance_);

        setReferenceType(_reference_type_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AInstanceofExp clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AInstanceofExp(
            cloneNode(this._token_),
            cloneNode(this._instance_),
            cloneNode(this._reference_type_),
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    @Override
    public AInstanceofExp clone(Map<Node, Node> map)
    {
        // The map receives this expression's pair only after all three children have been cloned
        // through it.
        AInstanceofExp node =
          new AInstanceofExp(
            cloneNode(this._token_, map),
            cloneNode(this._instance_, map),
            cloneNode(this._reference_type_, map),
            this._type_,
            this._constant_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        // Concatenates the texts of the token, the instance and the reference type, in that order.
        // Type and constant are not printed.
        return ""
            + toString(this._token_)
            + toString(this._instance_)
            + toString(this._reference_type_);
    }

    public EExp kindPExp()
    {
        return EExp.INSTANCEOF;
    }

    public TInstanceof getToken()
    {
        return this._token_;
    }

    public void setToken(TInstanceof node)
    {
        // The old token is released first. A token still attached elsewhere is taken out of that
        // parent before parent(this) replaces its link, which keeps the two parents from both
        // holding it.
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

    public PExp getInstance()
    {
        return this._instance_;
    }

    public void setInstance(PExp node)
    {
        // Example: moving an expression here from another node calls that node's removeChild,
        // which nulls its field and throws if its own flag is on, before this node adopts the
        // expression.
        if(this._instance_ != null)
        {
            this._instance_.parent(null);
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
            throw new TreeInvariantException(this,".getInstance() is null");
        }

        this._instance_ = node;
    }

    public PType getReferenceType()
    {
        return this._reference_type_;
    }

    public void setReferenceType(PType node)
    {
        // Same order as the other setters: release the old child, take the new one from its
        // previous parent, then adopt it.
        if(this._reference_type_ != null)
        {
            this._reference_type_.parent(null);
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
            throw new TreeInvariantException(this,".getReferenceType() is null");
        }

        this._reference_type_ = node;
    }

    public Type getType()
    {
        return this._type_;
    }

    /**
     * Stored as given. Null is allowed, and nothing ties this value to the children.
     */
    public void setType(Type value)
    {
        this._type_ = value;
    }

    public Constant getConstant()
    {
        return this._constant_;
    }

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
        if(this._token_ == child)
        {
            // Each field is nulled before its invariant check. With the flag on, the exception
            // therefore leaves the node already missing that child.
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        // Fields are compared by identity in order. A child that matches none of them reaches the
        // RuntimeException below.
        if(this._instance_ == child)
        {
            this._instance_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getInstance() is null");
            }
            return;
        }

        if(this._reference_type_ == child)
        {
            this._reference_type_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getReferenceType() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TInstanceof) newChild);
            return;
        }

        if(this._instance_ == oldChild)
        {
            // The cast fails for a newChild that is not a PExp. setInstance performs the
            // reparenting.
            setInstance((PExp) newChild);
            return;
        }

        if(this._reference_type_ == oldChild)
        {
            // The cast fails for a newChild that is not a PType.
            setReferenceType((PType) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        // A true guard keeps all three children from being searched, while this node may already
        // be in c.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        if(this._instance_ != null)
        {
            this._instance_.getDescendants(c, f);
        }

        if(this._reference_type_ != null)
        {
            this._reference_type_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Each present child that the filter accepts is added in field order, so one call adds at
        // most three entries.
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        if(this._instance_ != null && f.accept(this._instance_))
        {
            c.add((T) this._instance_);
        }

        if(this._reference_type_ != null && f.accept(this._reference_type_))
        {
            c.add((T) this._reference_type_);
        }
    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            // Checks stop at the first missing child, in the order token, instance, reference
            // type. For example, if both the instance and the reference type are null, only the
            // instance is reported.
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            if(this._instance_ == null)
            {
                throw new TreeInvariantException(this,".getInstance() is null");
            }

            if(this._reference_type_ == null)
            {
                throw new TreeInvariantException(this,".getReferenceType() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        // The flag is pushed only to children that are present; a null child is skipped rather
        // than reported.
        if(this._instance_ != null)
            this._instance_.setOptionalInvariant(is_optional_invariant);

        if(this._reference_type_ != null)
            this._reference_type_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The Switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAInstanceofExp(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAInstanceofExp(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAInstanceofExp(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAInstanceofExp(this, in);
    }
}
