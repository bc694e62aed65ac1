/*
 * Represents a field declaration node with two list children (modifiers and bracket dims) and
 * three single children (field type, name and initializer). It also carries attributes set outside
 * the tree: a set of EModifier values, an AccessKind, the resolved Type and Field, and a synthetic
 * flag. Only the name is required under is_optional_invariant; the field type and initializer may
 * be null and the lists may be empty. Single-child setters keep parent links by detaching the
 * replaced node and taking the new one from its previous parent, while list children are managed
 * through NodeList. getToken reports the name token.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

@SuppressWarnings("nls")
public final class AFieldDecl extends PDecl
{
    /**
     * Child list for the modifiers; setModifiers fills this list instead of replacing it, so the
     * reference returned by getModifiers stays the same for the node's lifetime.
     */
    private NodeList<PModifier> _modifiers_ = new NodeList<PModifier>(this, "getModifiers()", true);
    private PType _field_type_;
    private TIdentifier _name_;
    private NodeList<ABracketDim> _dims_ = new NodeList<ABracketDim>(this, "getDims()", true);
    private PExp _init_;
    /**
     * Never null once a constructor has run, since setEModifiers turns null into an empty set.
     */
    private EnumSet<EModifier> _e_modifiers_;
    private AccessKind _access_;
    private Type _type_;
    private Field _field_;
    private boolean _is_synthetic_;

    /**
     * Starts with an empty modifier-enum set rather than null.
     */
    public AFieldDecl()
    {
        // Constructor
        setEModifiers(null);
    }

    /**
     * The given lists are handed to setAll on the node's own NodeLists; semantic attributes stay
     * unset apart from the empty modifier-enum set.
     */
    public AFieldDecl(
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") PType _field_type_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") List<? extends ABracketDim> _dims_,
        @SuppressWarnings("hiding") PExp _init_)
    {
        // Constructor
        setModifiers(_modifiers_);

        setFieldType(_field_type_);

        setName(_name_);

        setDims(_dims_);

        setInit(_init_);

        setEModifiers(null);
    }

    public AFieldDecl(
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") PType _field_type_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") List<? extends ABracketDim> _dims_,
        @SuppressWarnings("hiding") PExp _init_,
        @SuppressWarnings("hiding") EnumSet<EModifier> _e_modifiers_,
        @SuppressWarnings("hiding") AccessKind _access_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Field _field_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setModifiers(_modifiers_);

        setFieldType(_field_type_);

        setName(_name_);

        setDims(_dims_);

        setInit(_init_);

        setEModifiers(_e_modifiers_);

        setAccess(_access_);

        setType(_type_);

        setField(_field_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AFieldDecl clone()
    {
        // Lists go through cloneList and single children through cloneNode; the EnumSet, access,
        // type and field are passed as the same references, so the original and the copy share one
        // modifier-enum set, and a change made through either node's getEModifiers shows in both.
        return new AFieldDecl(
            cloneList(this._modifiers_),
            cloneNode(this._field_type_),
            cloneNode(this._name_),
            cloneList(this._dims_),
            cloneNode(this._init_),
            this._e_modifiers_,
            this._access_,
            this._type_,
            this._field_,
            this._is_synthetic_);
    }

    @Override
    public AFieldDecl clone(Map<Node, Node> oldToNewMap)
    {
        AFieldDecl node =
            new AFieldDecl(
                cloneList(this._modifiers_, oldToNewMap),
                cloneNode(this._field_type_, oldToNewMap),
                cloneNode(this._name_, oldToNewMap),
                cloneList(this._dims_, oldToNewMap),
                cloneNode(this._init_, oldToNewMap),
                this._e_modifiers_,
                this._access_,
                this._type_,
                this._field_,
                this._is_synthetic_);
        // Registered only after all children have been cloned.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Text follows declaration order: modifiers, field type, name, dims, initializer.
        return ""
            + toString(this._modifiers_)
            + toString(this._field_type_)
            + toString(this._name_)
            + toString(this._dims_)
            + toString(this._init_);
    }

    @Override
    public EDecl kindPDecl()
    {
        return EDecl.FIELD;
    }

    public LinkedList<PModifier> getModifiers()
    {
        return this._modifiers_;
    }

    public void setModifiers(List<? extends PModifier> list)
    {
        // Passing the node's own list is a no-op, so the list is never asked to reset itself from
        // its own contents.
        if (list == this._modifiers_) return;

        this._modifiers_.setAll(list);
    }

    public PType getFieldType()
    {
        return this._field_type_;
    }

    public void setFieldType(PType node)
    {
        if(this._field_type_ != null)
        {
            this._field_type_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        // No invariant check here: the field type may be null even when is_optional_invariant is
        // set.
        this._field_type_ = node;
    }

    public TIdentifier getName()
    {
        return this._name_;
    }

    public void setName(TIdentifier node)
    {
        if(this._name_ != null)
        {
            this._name_.parent(null);
        }

        // Same detach-and-adopt steps as for the field type, but a null name throws when the
        // invariant flag is on.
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

    public LinkedList<ABracketDim> getDims()
    {
        return this._dims_;
    }

    public void setDims(List<? extends ABracketDim> list)
    {
        if (list == this._dims_) return;

        this._dims_.setAll(list);
    }

    public PExp getInit()
    {
        return this._init_;
    }

    public void setInit(PExp node)
    {
        if(this._init_ != null)
        {
            this._init_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        // The initializer is optional, so null simply clears it.
        this._init_ = node;
    }

    @Override
    public Token getToken()
    {
        // The name token stands for the whole declaration; it may be null while the invariant flag
        // is off.
        return getName();
    }

    public EnumSet<EModifier> getEModifiers()
    {
        return this._e_modifiers_;
    }

    public void setEModifiers(EnumSet<EModifier> value)
    {
        if (value == null)
        {
            // Example: setEModifiers(null) stores EnumSet.noneOf(EModifier.class), so
            // getEModifiers().contains(x) returns false for every EModifier instead of failing on
            // null.
            value = EnumSet.noneOf(EModifier.class);
        }
        this._e_modifiers_ = value;
    }

    public AccessKind getAccess()
    {
        return this._access_;
    }

    public void setAccess(AccessKind value)
    {
        // The attribute setters from here on store the value as given, with no parent links and no
        // null checks.
        this._access_ = value;
    }

    public Type getType()
    {
        return this._type_;
    }

    public void setType(Type value)
    {
        this._type_ = value;
    }

    public Field getField()
    {
        return this._field_;
    }

    public void setField(Field value)
    {
        this._field_ = value;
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
        if(this._modifiers_.remove(child))
        {
            return;
        }

        if(this._field_type_ == child)
        {
            // Field type and initializer are optional, so clearing them never throws.
            this._field_type_ = null;
            return;
        }

        if(this._name_ == child)
        {
            // The name is cleared before the check, so it is gone even if TreeInvariantException
            // follows.
            this._name_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
            return;
        }

        if(this._dims_.remove(child))
        {
            return;
        }

        if(this._init_ == child)
        {
            this._init_ = null;
            return;
        }

        // Only reached when child is in no slot and no list.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        for(ListIterator<PModifier> i = this._modifiers_.listIterator(); i.hasNext();)
        {
            // Identity match within the list: a non-null newChild takes the same position, while
            // null removes the entry and shrinks the list by one.
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set((PModifier) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        if(this._field_type_ == oldChild)
        {
            // Single slots go through their setters, which re-parent newChild; the cast fails with
            // ClassCastException for a node of the wrong class.
            setFieldType((PType) newChild);
            return;
        }

        if(this._name_ == oldChild)
        {
            setName((TIdentifier) newChild);
            return;
        }

        // Dims follow the same in-place set-or-remove rule as modifiers.
        for(ListIterator<ABracketDim> i = this._dims_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set((ABracketDim) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        if(this._init_ == oldChild)
        {
            setInit((PExp) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter)
    {
        // Pre-order walk: this node first, then modifiers, field type, name, dims and initializer;
        // a true guard stops before any child.
        if (filter.accept(this))
        {
            col.add((T)this);
        }
        if (filter.guard(this)) return;

        // Iterates over an ArrayList copy, so changes to the modifier list during the walk do not
        // disturb this loop.
        for(PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            e.getDescendants(col, filter);
        }

        if(this._field_type_ != null)
        {
            this._field_type_.getDescendants(col, filter);
        }

        if(this._name_ != null)
        {
            this._name_.getDescendants(col, filter);
        }

        for(ABracketDim e : new ArrayList<ABracketDim>(this._dims_))
        {
            e.getDescendants(col, filter);
        }

        if(this._init_ != null)
        {
            this._init_.getDescendants(col, filter);
        }

    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter)
    {
        // Collects immediate children only; for a declaration with two modifiers, one dim, and
        // type, name and initializer present, six candidates are offered in the order modifier,
        // modifier, type, name, dim, initializer, and each is kept only if the filter accepts it.
        for(PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            if (filter.accept(e))
            {
                col.add((T)e);
            }
        }

        if(this._field_type_ != null && filter.accept(this._field_type_))
        {
            col.add((T)this._field_type_);
        }

        if(this._name_ != null && filter.accept(this._name_))
        {
            col.add((T)this._name_);
        }

        for(ABracketDim e : new ArrayList<ABracketDim>(this._dims_))
        {
            if (filter.accept(e))
            {
                col.add((T)e);
            }
        }

        if(this._init_ != null && filter.accept(this._init_))
        {
            col.add((T)this._init_);
        }

    }

    @Override
    public void checkOptionalInvariant()
    {
        // The name is the only required child; empty lists and a null type or initializer pass
        // this check.
        if (is_optional_invariant && this._name_ == null)
        {
            throw new TreeInvariantException(this, ".getName() is null");
        }
        // The flag is then propagated to every list element and every present single child.
        for(PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }

        if(this._field_type_ != null)
        {
            this._field_type_.setOptionalInvariant(is_optional_invariant);
        }

        if(this._name_ != null)
        {
            this._name_.setOptionalInvariant(is_optional_invariant);
        }

        for(ABracketDim e : new ArrayList<ABracketDim>(this._dims_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }

        if(this._init_ != null)
        {
            this._init_.setOptionalInvariant(is_optional_invariant);
        }

    }

    /**
     * The cast requires the Switch to be an Analysis.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAFieldDecl(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseAFieldDecl(this, question);
    }

    @Override
    public <A> A apply(Answer<A> answer)
    {
        return answer.caseAFieldDecl(this);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> questionanswer, Q question)
    {
        return questionanswer.caseAFieldDecl(this, question);
    }
}
