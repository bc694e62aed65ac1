/*
 * Represents a qualified super primary as two owned children, the keyword token and the qualifying
 * name, plus attributes that are not children: the resolved base declaration, the expression type,
 * a constant and the synthetic flag. The child setters keep parent links consistent by unlinking
 * the old child and pulling the new one out of any former parent, while the attribute setters just
 * store values. Cloning builds new subtrees for the children but hands the same attribute objects
 * to the copy. Visitors reach caseAQualifiedSuperPrimary through the apply overloads.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Collection;
import java.util.Map;

/**
 * The qualified "A.super" primary: the keyword token and the name of the type it is
 * qualified with. The named type declaration is filled in by disambiguation.
 */
public final class AQualifiedSuperPrimary extends PPrimary
{
    /**
     * Owned children; while is_optional_invariant is set, neither may be left null by a setter or
     * by removeChild.
     */
    private TSuper _token_;
    private AName _name_;
    /**
     * These attributes get no parent link and are skipped by traversal, child replacement and the
     * invariant check.
     */
    private TypeDeclaration _base_type_;
    private Type _type_;
    /**
     * Never null after construction, because every constructor calls setConstant and that setter
     * turns null into NonConstant.INSTANCE.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AQualifiedSuperPrimary()
    {
        // This call runs even in the empty constructor, so getConstant on a fresh node returns
        // NonConstant.INSTANCE rather than null.
        setConstant(null);
    }

    public AQualifiedSuperPrimary(
        @SuppressWarnings("hiding") TSuper _token_,
        @SuppressWarnings("hiding") AName _name_)
    {
        setToken(_token_);

        setName(_name_);

        setConstant(null);
    }

    /**
     * Used by both clone methods. The child setters run first and the attributes are then stored
     * as given, so a null constant still becomes NonConstant.INSTANCE.
     */
    public AQualifiedSuperPrimary(
        @SuppressWarnings("hiding") TSuper _token_,
        @SuppressWarnings("hiding") AName _name_,
        @SuppressWarnings("hiding") TypeDeclaration _base_type_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setName(_name_);

        setBaseType(_base_type_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AQualifiedSuperPrimary clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AQualifiedSuperPrimary(
            cloneNode(this._token_),
            cloneNode(this._name_),
            this._base_type_,
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    @Override
    public AQualifiedSuperPrimary clone(Map<Node, Node> map)
    {
        // The map entry for this node is added only after both children have been cloned through
        // the same map.
        AQualifiedSuperPrimary node =
          new AQualifiedSuperPrimary(
            cloneNode(this._token_, map),
            cloneNode(this._name_, map),
            this._base_type_,
            this._type_,
            this._constant_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    /**
     * Concatenates the text of the token and then the name.
     */
    public String toString()
    {
        return ""
            + toString(this._token_)
            + toString(this._name_);
    }

    /**
     * Returns a fixed tag so callers can switch on the primary kind without instanceof tests.
     */
    public EPrimary kindPPrimary()
    {
        return EPrimary.QUALIFIED_SUPER;
    }

    public TSuper getToken()
    {
        return this._token_;
    }

    public void setToken(TSuper node)
    {
        // Unlinks the old token before adopting the new one, so a replaced token no longer points
        // back here.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // Taking a token from another node clears that node's field through its removeChild,
            // so the token has only one parent afterwards.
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

    public AName getName()
    {
        return this._name_;
    }

    public void setName(AName node)
    {
        // Uses the same unlink-then-adopt order as setToken; an AName moved here from another node
        // leaves that node's name field null.
        if(this._name_ != null)
        {
            this._name_.parent(null);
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
            throw new TreeInvariantException(this,".getName() is null");
        }

        this._name_ = node;
    }

    public TypeDeclaration getBaseType()
    {
        return this._base_type_;
    }

    /**
     * Set by disambiguation to the type declaration the name resolves to.
     */
    public void setBaseType(TypeDeclaration value)
    {
        this._base_type_ = value;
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
        // Fields are matched by identity, token first. Only the matching field is cleared and only
        // its invariant is checked; the child's parent link is left for the calling setter to
        // overwrite.
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        if(this._name_ == child)
        {
            this._name_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
            return;
        }

        // A node that is neither the token nor the name is rejected.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // The casts throw ClassCastException when the replacement has the wrong node type for that
        // slot.
        if(this._token_ == oldChild)
        {
            setToken((TSuper) newChild);
            return;
        }

        if(this._name_ == oldChild)
        {
            setName((AName) newChild);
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

        // The guard only stops the walk below this node; this node has already been added if the
        // filter accepted it.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        // The name's subtree is collected after the token's, in the same order that toString uses.
        if(this._name_ != null)
        {
            this._name_.getDescendants(c, f);
        }
    }

    /**
     * Offers only the two direct children to the filter, without the guard and without this node.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        if(this._name_ != null && f.accept(this._name_))
        {
            c.add((T) this._name_);
        }
    }

    public void checkOptionalInvariant()
    {
        // The token is tested before the name, so a node missing both reports the missing token.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            if(this._name_ == null)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        // A null child can only be skipped here while the flag is clear, since a set flag would
        // have thrown above.
        if(this._name_ != null)
            this._name_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAQualifiedSuperPrimary(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAQualifiedSuperPrimary(this);
    }

    /**
     * Each overload forwards its input and result unchanged to the visitor's case method for this
     * node.
     */
    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAQualifiedSuperPrimary(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAQualifiedSuperPrimary(this, in);
    }
}
