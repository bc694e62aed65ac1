/*
 * Local variable declaration node whose children, in source order, are a modifier list, an
 * optional type, a list of array dimensions and a required name identifier. It also carries
 * attributes that are not tree nodes: a modifier enum set, a defined flag, a value type, a
 * constant and a synthetic flag. toString, removeChild, replaceChild, getDescendants, getChildren
 * and checkOptionalInvariant all visit the children in that same order. Clones copy the attributes
 * by reference, and two attributes are normalised on entry: a null modifier set becomes an empty
 * EnumSet and a null constant becomes NonConstant.INSTANCE. Under is_optional_invariant only the
 * name is required; the type may be null at any time.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class ALocalDecl
    extends PLocalDecl
{
    /**
     * The list object is never reassigned; setModifiers rewrites its contents, so a list obtained
     * from getModifiers stays the one in use.
     */
    private NodeList<PModifier> _modifiers_ = new NodeList<PModifier>(this, "getModifiers()", true);
    /**
     * Optional child: neither setLocalType nor removeChild checks the invariant when it becomes
     * null.
     */
    private PType _local_type_;
    /**
     * Same handling as the modifier list: setDims rewrites the contents of this one list object.
     */
    private NodeList<PDim> _dims_ = new NodeList<PDim>(this, "getDims()", true);
    private TIdentifier _name_;
    /**
     * Enum form of the modifiers, stored apart from the modifier child nodes; nothing in this
     * class keeps the two in step.
     */
    private EnumSet<EModifier> _e_modifiers_;
    /**
     * Boolean attribute with no tree role; it starts false and clones copy it as-is.
     */
    private boolean _defined_;
    private Type _type_;
    private Constant _constant_;
    private boolean _synthetic_;

    public ALocalDecl()
    {
        // Constructor
        setEModifiers(null);

        setConstant(null);

    }

    public ALocalDecl(
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") PType _local_type_,
        @SuppressWarnings("hiding") List<? extends PDim> _dims_,
        @SuppressWarnings("hiding") TIdentifier _name_)
    {
        // Constructor
        setModifiers(_modifiers_);

        setLocalType(_local_type_);

        setDims(_dims_);

        setName(_name_);

        // This constructor sets no enum set of its own, so the declaration starts with an empty
        // one.
        setEModifiers(null);

        setConstant(null);

    }

    public ALocalDecl(
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") PType _local_type_,
        @SuppressWarnings("hiding") List<? extends PDim> _dims_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") EnumSet<EModifier> _e_modifiers_,
        @SuppressWarnings("hiding") boolean _defined_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setModifiers(_modifiers_);

        setLocalType(_local_type_);

        setDims(_dims_);

        setName(_name_);

        // Passing null here still stores an empty set.
        setEModifiers(_e_modifiers_);

        setDefined(_defined_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ALocalDecl clone()
    {
        // Children are deep-copied, but the EnumSet, type and constant are passed by reference, so
        // the clone and the original share one modifier set and a change made through either is
        // seen by both.
        return new ALocalDecl(
            cloneList(this._modifiers_),
            cloneNode(this._local_type_),
            cloneList(this._dims_),
            cloneNode(this._name_),
            this._e_modifiers_,
            this._defined_,
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    @Override
    public ALocalDecl clone(
            Map<Node, Node> map)
    {
        final ALocalDecl node =
            new ALocalDecl(
                cloneList(this._modifiers_, map),
                cloneNode(this._local_type_, map),
                cloneList(this._dims_, map),
                cloneNode(this._name_, map),
                this._e_modifiers_,
                this._defined_,
                this._type_,
                this._constant_,
                this._synthetic_);

        // Records the original-to-copy pairing so a caller can map this declaration to its copy,
        // for example to retarget accesses that refer to it.
        map.put(this, node);

        return node;
    }

    @Override
    public String toString()
    {
        // Text is built in source order: modifiers, type, dimensions, then the name.
        return ""
            + toString(this._modifiers_)
            + toString(this._local_type_)
            + toString(this._dims_)
            + toString(this._name_);
    }

    @Override
    public LinkedList<PModifier> getModifiers()
    {
        return this._modifiers_;
    }

    @Override
    public void setModifiers(List<? extends PModifier> list)
    {
        // Passing this node's own list back in, as in setModifiers(getModifiers()), does nothing.
        if (list == this._modifiers_) {
            //same list, nothing to do
            return;
        }

        this._modifiers_.setAll(list);
    }

    @Override
    public PType getLocalType()
    {
        return this._local_type_;
    }

    @Override
    public void setLocalType(PType node)
    {
        // Unlink the current type first so it no longer names this node as its parent.
        if(this._local_type_ != null)
        {
            this._local_type_.parent(null);
        }

        // There is no invariant branch here: passing null simply clears the type.
        if(node != null)
        {
            // The incoming type is removed from its current parent before being adopted.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._local_type_ = node;
    }

    @Override
    public LinkedList<PDim> getDims()
    {
        return this._dims_;
    }

    @Override
    public void setDims(List<? extends PDim> list)
    {
        // Passing this node's own list back in, as in setDims(getDims()), does nothing.
        if (list == this._dims_) {
            //same list, nothing to do
            return;
        }

        this._dims_.setAll(list);
    }

    @Override
    public TIdentifier getName()
    {
        return this._name_;
    }

    @Override
    public void setName(TIdentifier node)
    {
        // Unlink the current name first so it no longer names this node as its parent.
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
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this,".getName() is null");
        }

        this._name_ = node;
    }

    @Override
    public Token getToken() {
        // The declaration's token is its name identifier.
        return this.getName();
    }

    @Override
    public EnumSet<EModifier> getEModifiers()
    {
        return this._e_modifiers_;
    }

    @Override
    public void setEModifiers(
            EnumSet<EModifier> value)
    {
        // For example, new ALocalDecl(mods, type, dims, name) passes null here, so getEModifiers()
        // returns an empty set whose isEmpty() is true.
        if (value == null) {
            value = EnumSet.noneOf(EModifier.class);
        }
        this._e_modifiers_ = value;
    }

    @Override
    public boolean getDefined()
    {
        return this._defined_;
    }

    @Override
    public void setDefined(
            boolean defined)
    {
        this._defined_ = defined;
    }

    @Override
    public Type getType()
    {
        return this._type_;
    }

    @Override
    public void setType(
            Type type)
    {
        this._type_ = type;
    }

    @Override
    public Constant getConstant()
    {
        return this._constant_;
    }

    @Override
    public void setConstant(
            Constant value)
    {
        // Null is turned into the shared NonConstant.INSTANCE, so getConstant never yields null.
        if (value == null) {
            value = NonConstant.INSTANCE;
        }
        this._constant_ = value;
    }

    /** Marks whether node is synthetic and thus not present in the original source.
     *
     *  @return true if the node is synthetic
     */
    @Override
    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    /** Marks whether node is synthetic and thus not present in the original source.
     *  @param synthetic true if the node is synthetic
     */
    @Override
    public void setSynthetic(
            boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    @Override
    void removeChild(
            Node child)
    {
        // Remove child
        if(this._modifiers_.remove(child))
        {
            return;
        }

        if(this._local_type_ == child)
        {
            // Clearing the optional type never throws.
            this._local_type_ = null;
            return;
        }

        if(this._dims_.remove(child))
        {
            return;
        }

        if(this._name_ == child)
        {
            // The field is cleared before the invariant check, so the name is gone even when the
            // exception is thrown.
            this._name_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this,".getName() is null");
            }
            return;
        }

        // The node was in none of the four slots.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(
            Node oldChild,
            Node newChild)
    {
        // Replace child
        for(final ListIterator<PModifier> i = this._modifiers_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A non-null replacement keeps the modifier's position in the list; a null one
                // deletes the entry.
                if(newChild != null)
                {
                    i.set((PModifier) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        if(this._local_type_ == oldChild)
        {
            // setLocalType handles the parent links and accepts null, which leaves the declaration
            // without a type.
            setLocalType((PType) newChild);
            return;
        }

        for(final ListIterator<PDim> i = this._dims_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // As with modifiers, the dimension is replaced in place or deleted when the
                // replacement is null.
                if(newChild != null)
                {
                    i.set((PDim) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        if(this._name_ == oldChild)
        {
            // setName handles the parent links and applies the invariant check to a null
            // replacement.
            setName((TIdentifier) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> result, NodeFilter<T> filter) {
        if (filter.accept(this)) {
            result.add((T)this);
        }
        // A guarded node may still have been collected above; only its children are skipped.
        if (filter.guard(this)) {
            return;
        }

        // Get descendants
        for (final Iterator<PModifier> it = (new ArrayList<PModifier>(this._modifiers_)).iterator(); it.hasNext();) {
            final PModifier sub = it.next();
            sub.getDescendants(result,filter);
        }
        if (this._local_type_ != null) {
            this._local_type_.getDescendants(result,filter);
        }
        for (final Iterator<PDim> it = (new ArrayList<PDim>(this._dims_)).iterator(); it.hasNext();) {
            final PDim sub = it.next();
            sub.getDescendants(result,filter);
        }
        if (this._name_ != null) {
            this._name_.getDescendants(result,filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> result, NodeFilter<T> filter) {
        // Only direct children are offered to the filter, in source order, and no guard is
        // consulted.
        for (final Iterator<PModifier> it = (new ArrayList<PModifier>(this._modifiers_)).iterator(); it.hasNext();) {
            final PModifier sub = it.next();
            if (filter.accept(sub)) {
                result.add((T)sub);
            }
        }
        if (this._local_type_ != null && filter.accept(this._local_type_)) {
            result.add((T)this._local_type_);
        }
        for (final Iterator<PDim> it = (new ArrayList<PDim>(this._dims_)).iterator(); it.hasNext();) {
            final PDim sub = it.next();
            if (filter.accept(sub)) {
                result.add((T)sub);
            }
        }
        if (this._name_ != null && filter.accept(this._name_)) {
            result.add((T)this._name_);
        }
    }

    @Override
    public void checkOptionalInvariant() {
        // Only the name is checked here; the type and list entries are optional and just receive
        // the flag value.
        if (is_optional_invariant && this._name_ == null) {
            throw new TreeInvariantException(this,".getName() is null");
        }
        for (final Iterator<PModifier> it = (new ArrayList<PModifier>(this._modifiers_)).iterator(); it.hasNext();) {
            final PModifier sub = it.next();
            sub.setOptionalInvariant(is_optional_invariant);
        }
        if (this._local_type_ != null) {
            this._local_type_.setOptionalInvariant(is_optional_invariant);
        }
        for (final Iterator<PDim> it = (new ArrayList<PDim>(this._dims_)).iterator(); it.hasNext();) {
            final PDim sub = it.next();
            sub.setOptionalInvariant(is_optional_invariant);
        }
        if (this._name_ != null) {
            this._name_.setOptionalInvariant(is_optional_invariant);
        }
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis)sw).caseALocalDecl(this);
    }

    @Override
    public <A> A apply(Answer<A> an) {
        return an.caseALocalDecl(this);
    }

    @Override
    public <Q> void apply(Question<Q> question, Q in) {
        question.caseALocalDecl(this, in);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q in) {
        return qa.caseALocalDecl(this, in);
    }
}
