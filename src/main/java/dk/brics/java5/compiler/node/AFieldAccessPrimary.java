/*
 * Models a field access on a primary expression as a node with three children (the dot token, the
 * prefix expression and the field name) plus semantic attributes that are not children: the
 * resolved Field, the expression's Type, its Constant value and a synthetic flag. Child setters
 * keep parent links consistent by detaching the replaced node and taking the new one away from its
 * previous parent. Under is_optional_invariant, all three children must be non-null. setConstant
 * maps null to NonConstant.INSTANCE, so the constant attribute is never null after construction.
 * Analyses dispatch to caseAFieldAccessPrimary through the apply overloads.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;
import dk.brics.java5.compiler.type.members.Field;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AFieldAccessPrimary extends PPrimary
{
    private TDot _token_;
    private PPrimary _prefix_;
    private TIdentifier _name_;
    private Field _field_decl_;
    private Type _type_;
    private Constant _constant_;
    private boolean _is_synthetic_;

    /**
     * Even the empty constructor normalizes the constant, so getConstant on a fresh node returns
     * NonConstant.INSTANCE rather than null.
     */
    public AFieldAccessPrimary()
    {
        // Constructor
        setConstant(null);
    }

    /**
     * Children go through their setters; the field declaration and type stay null, and the
     * constant defaults to NonConstant.INSTANCE.
     */
    public AFieldAccessPrimary(
        @SuppressWarnings("hiding") TDot _token_,
        @SuppressWarnings("hiding") PPrimary _prefix_,
        @SuppressWarnings("hiding") TIdentifier _name_)
    {
        // Constructor
        setToken(_token_);

        setPrefix(_prefix_);

        setName(_name_);

        setConstant(null);
    }

    /**
     * Passing null as the constant here also ends up as NonConstant.INSTANCE via setConstant.
     */
    public AFieldAccessPrimary(
        @SuppressWarnings("hiding") TDot _token_,
        @SuppressWarnings("hiding") PPrimary _prefix_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") Field _field_decl_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setToken(_token_);

        setPrefix(_prefix_);

        setName(_name_);

        setFieldDecl(_field_decl_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AFieldAccessPrimary clone()
    {
        // The three children go through cloneNode, while the resolved field, type and constant are
        // passed to the copy as the same references.
        return new AFieldAccessPrimary(
            cloneNode(this._token_),
            cloneNode(this._prefix_),
            cloneNode(this._name_),
            this._field_decl_,
            this._type_,
            this._constant_,
            this._is_synthetic_);
    }

    @Override
    public AFieldAccessPrimary clone(Map<Node, Node> oldToNewMap)
    {
        AFieldAccessPrimary node =
            new AFieldAccessPrimary(
                cloneNode(this._token_, oldToNewMap),
                cloneNode(this._prefix_, oldToNewMap),
                cloneNode(this._name_, oldToNewMap),
                this._field_decl_,
                this._type_,
                this._constant_,
                this._is_synthetic_);
        // The map entry for this node is added after its children are cloned.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Text is built in field order: token, then prefix, then name.
        return ""
            + toString(this._token_)
            + toString(this._prefix_)
            + toString(this._name_);
    }

    @Override
    public EPrimary kindPPrimary()
    {
        // Callers can switch on the returned EPrimary value to tell primary kinds apart.
        return EPrimary.FIELD_ACCESS;
    }

    @Override
    public TDot getToken()
    {
        return this._token_;
    }

    public void setToken(TDot node)
    {
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A node has one parent at a time: a token still attached elsewhere is first removed
            // from that parent via removeChild.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        this._token_ = node;
    }

    public PPrimary getPrefix()
    {
        return this._prefix_;
    }

    public void setPrefix(PPrimary node)
    {
        // Same detach-and-adopt steps as setToken, applied to the prefix expression.
        if(this._prefix_ != null)
        {
            this._prefix_.parent(null);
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
        {
            // A missing prefix is rejected only while the invariant flag is set.
            throw new TreeInvariantException(this, ".getPrefix() is null");
        }
        this._prefix_ = node;
    }

    public TIdentifier getName()
    {
        return this._name_;
    }

    public void setName(TIdentifier node)
    {
        // Same steps again, applied to the name token.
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

        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getName() is null");
        }
        this._name_ = node;
    }

    public Field getFieldDecl()
    {
        return this._field_decl_;
    }

    public void setFieldDecl(Field value)
    {
        // Attribute only: no parent link is set, and the Field is never visited as a child.
        this._field_decl_ = value;
    }

    @Override
    public Type getType()
    {
        return this._type_;
    }

    @Override
    public void setType(Type value)
    {
        this._type_ = value;
    }

    @Override
    public Constant getConstant()
    {
        return this._constant_;
    }

    @Override
    public void setConstant(Constant value)
    {
        // Null is normalized to the shared NonConstant.INSTANCE, so getConstant never yields null;
        // for example, setConstant(null) followed by getConstant() returns NonConstant.INSTANCE.
        if (value == null)
        {
            value = NonConstant.INSTANCE;
        }
        this._constant_ = value;
    }

    @Override
    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(boolean value)
    {
        this._is_synthetic_ = value;
    }

    @Override
    void removeChild(Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // Each branch clears the slot before checking the invariant, so the child is gone even
            // when TreeInvariantException follows.
            this._token_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }

        if(this._prefix_ == child)
        {
            this._prefix_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getPrefix() is null");
            }
            return;
        }

        if(this._name_ == child)
        {
            this._name_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
            return;
        }

        // Matching is by identity; anything not held in one of the three slots is rejected.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // Replacement goes through the setter, which re-parents newChild and applies the null
            // rule; the cast fails with ClassCastException for a node of the wrong class.
            setToken((TDot) newChild);
            return;
        }

        if(this._prefix_ == oldChild)
        {
            setPrefix((PPrimary) newChild);
            return;
        }

        if(this._name_ == oldChild)
        {
            setName((TIdentifier) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter)
    {
        // Pre-order: this node is tested before the token, prefix and name, and a true guard keeps
        // the walk from entering the children.
        if (filter.accept(this))
        {
            col.add((T)this);
        }
        if (filter.guard(this)) return;

        if(this._token_ != null)
        {
            this._token_.getDescendants(col, filter);
        }

        if(this._prefix_ != null)
        {
            this._prefix_.getDescendants(col, filter);
        }

        if(this._name_ != null)
        {
            this._name_.getDescendants(col, filter);
        }

    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter)
    {
        // Collects only the immediate children accepted by the filter, in token, prefix, name
        // order.
        if(this._token_ != null && filter.accept(this._token_))
        {
            col.add((T)this._token_);
        }

        if(this._prefix_ != null && filter.accept(this._prefix_))
        {
            col.add((T)this._prefix_);
        }

        if(this._name_ != null && filter.accept(this._name_))
        {
            col.add((T)this._name_);
        }

    }

    @Override
    public void checkOptionalInvariant()
    {
        // All three slots must be filled while the flag is on; the first missing one in token,
        // prefix, name order is reported.
        if (is_optional_invariant)
        {
            if (this._token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            if (this._prefix_ == null)
            {
                throw new TreeInvariantException(this, ".getPrefix() is null");
            }
            if (this._name_ == null)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
        }
        // Pushes the flag down to each present child.
        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
        if(this._prefix_ != null)
        {
            this._prefix_.setOptionalInvariant(is_optional_invariant);
        }
        if(this._name_ != null)
        {
            this._name_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * The cast requires the Switch to be an Analysis.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAFieldAccessPrimary(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        // Question, Answer and QuestionAnswer visitors are called directly, without a cast.
        caller.caseAFieldAccessPrimary(this, question);
    }

    @Override
    public <A> A apply(Answer<A> answer)
    {
        return answer.caseAFieldAccessPrimary(this);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> questionanswer, Q question)
    {
        return questionanswer.caseAFieldAccessPrimary(this, question);
    }
}
