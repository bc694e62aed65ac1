/*
 * Represents one constant of an enum declaration in the syntax tree: its annotations, a name
 * token, the argument expressions and an optional anonymous type declaration. Single children are
 * set through setters that detach a node from its old parent before linking it here. The two lists
 * belong to this node and are filled through setAll. removeChild and replaceChild are the reverse
 * hooks for those moves, searching annotations, name, arguments and type declaration in that
 * order, the same order used by traversal, cloning and toString. Only the name is required under
 * the optional invariant.
 */
package dk.brics.java5.compiler.node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class AEnumConstant extends PEnumConstant
{
    /**
     * The annotation and argument lists are created with the node and never reassigned. The
     * getters return these live, non-null lists, so editing them edits the tree directly.
     */
    private NodeList<AAnnotation> _annotation_ = new NodeList<>(this, "getAnnotation()", true);
    private TIdentifier _name_;
    private NodeList<PExp> _arguments_ = new NodeList<>(this, "getArguments()", true);
    /**
     * Optional: null is accepted by its setter and its removal path regardless of the invariant
     * flag.
     */
    private AAnonymousTypeDecl _type_decl_;
    private boolean _is_synthetic_;

    /**
     * Leaves the name and type declaration null and both lists empty.
     */
    public AEnumConstant()
    {
        // Constructor
    }

    public AEnumConstant(
        @SuppressWarnings("hiding") List<? extends AAnnotation> _annotation_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") List<? extends PExp> _arguments_,
        @SuppressWarnings("hiding") AAnonymousTypeDecl _type_decl_)
    {
        // Constructor
        setAnnotation(_annotation_);

        setName(_name_);

        setArguments(_arguments_);

        // Called last, so a null here simply leaves the node without a type declaration.
        setTypeDecl(_type_decl_);

    }

    public AEnumConstant(
        @SuppressWarnings("hiding") List<? extends AAnnotation> _annotation_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") List<? extends PExp> _arguments_,
        @SuppressWarnings("hiding") AAnonymousTypeDecl _type_decl_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setAnnotation(_annotation_);

        setName(_name_);

        setArguments(_arguments_);

        setTypeDecl(_type_decl_);

        setSynthetic(_is_synthetic_);

    }

    @Override
	public AEnumConstant clone()
    {
        // Both lists and both single children are cloned rather than shared, and the synthetic
        // flag is copied as a value.
        return new AEnumConstant(
            cloneList(this._annotation_),
            cloneNode(this._name_),
            cloneList(this._arguments_),
            cloneNode(this._type_decl_),
            this._is_synthetic_);
    }

    @Override
	public AEnumConstant clone(Map<Node, Node> oldToNewMap)
    {
        AEnumConstant node =  new AEnumConstant(
            cloneList(this._annotation_, oldToNewMap),
            cloneNode(this._name_, oldToNewMap),
            cloneList(this._arguments_, oldToNewMap),
            cloneNode(this._type_decl_, oldToNewMap),
            this._is_synthetic_);
        // Recorded after the children are cloned, so the map links every original in this subtree
        // to its copy.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
	public String toString()
    {
        // The lists and nodes are concatenated in field order with no separators; the synthetic
        // flag is left out.
        return ""
            + toString(this._annotation_)
            + toString(this._name_)
            + toString(this._arguments_)
            + toString(this._type_decl_)
        ;
    }

    @Override
	public LinkedList<AAnnotation> getAnnotation()
    {
        return this._annotation_;
    }

    @Override
	public void setAnnotation(List<? extends AAnnotation> value)
    {
        // Passing the node's own list back does nothing; otherwise setAll replaces the list's
        // contents in place.
        if(value == this._annotation_)
        {
            return;
        }
        this._annotation_.setAll(value);
    }

    @Override
	public TIdentifier getName()
    {
        return this._name_;
    }

    @Override
	public void setName(TIdentifier value)
    {
        // The old name is unlinked before the new one is attached.
        if(this._name_ != null)
        {
            this._name_.parent(null);
        }
        if(value != null)
        {
            if(value.parent() != null)
            {
                // A token still held by another node is taken from it first, keeping one parent
                // per node.
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if(is_optional_invariant)
        {
            // A null name is allowed only while the invariant flag is off.
            throw new TreeInvariantException(this, ".getName() is null");
        }
        this._name_ = value;
    }

    @Override
	public LinkedList<PExp> getArguments()
    {
        return this._arguments_;
    }

    @Override
	public void setArguments(List<? extends PExp> value)
    {
        if(value == this._arguments_)
        {
            return;
        }
        // Same in-place replacement as setAnnotation, for the argument expressions.
        this._arguments_.setAll(value);
    }

    @Override
	public AAnonymousTypeDecl getTypeDecl()
    {
        return this._type_decl_;
    }

    @Override
	public void setTypeDecl(AAnonymousTypeDecl value)
    {
        // Unlike setName there is no invariant branch: a null value just clears the field after
        // the old declaration is unlinked.
        if(this._type_decl_ != null)
        {
            this._type_decl_.parent(null);
        }
        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        this._type_decl_ = value;
    }

    @Override
	public Token getToken() {
        // The name token serves as the constant's representative token.
        return getName();
    }

    @Override
	public boolean isSynthetic() {
        return this._is_synthetic_;
    }

    @Override
	public void setSynthetic(boolean value) {
        this._is_synthetic_ = value;
    }

    @Override
	void removeChild(Node child)
    {
        // Children are tried in field order. The list's remove reports whether it held child, so a
        // node found among the annotations never reaches the later checks.
        if(this._annotation_.remove(child)) 
        {
            return;
        }
        if(this._name_ == child)
        {
            this._name_ = null;
            // The name is cleared before the check, so with the flag on the exception leaves the
            // field already null.
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
            return;
        }
        if(this._arguments_.remove(child)) 
        {
            return;
        }
        // Clearing the type declaration never throws.
        if(this._type_decl_ == child)
        {
            this._type_decl_ = null;
            return;
        }
        // Reached only when child is in neither list and is neither single field.
        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(Node oldChild, Node newChild)
    {
        {
            // Annotations are searched by identity first. A non-null replacement takes the same
            // slot, while a null one deletes the entry.
            ListIterator<AAnnotation> i = this._annotation_.listIterator();
            while(i.hasNext())
            {
                if(i.next() == oldChild)
                {
                    if(newChild != null)
                    {
                        i.set((AAnnotation) newChild);
                        return;
                    }

                    i.remove();
                    return;
                }
            }
        }
        if(this._name_ == oldChild)
        {
            // The name goes through setName, so the new token is reparented and a null one meets
            // the invariant check.
            setName((TIdentifier) newChild);
            return;
        }
        {
            // Arguments are searched the same way, so an argument can be swapped or dropped
            // without changing the other arguments' order.
            ListIterator<PExp> i = this._arguments_.listIterator();
            while(i.hasNext())
            {
                if(i.next() == oldChild)
                {
                    if(newChild != null)
                    {
                        i.set((PExp) newChild);
                        return;
                    }

                    i.remove();
                    return;
                }
            }
        }
        if(this._type_decl_ == oldChild)
        {
            // Goes through setTypeDecl, so a null replacement simply clears the optional
            // declaration.
            setTypeDecl((AAnonymousTypeDecl) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	@SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        // Pre-order: this node is offered first, and a guard hit stops descent even if it was
        // added.
        if(filter.accept(this)) 
        {
            collection.add((T) this);
        }
        if (filter.guard(this)) 
        {
            return;
        }

        // Snapshot copies of the lists keep the walk steady if a list changes during it.
        for(AAnnotation e : new ArrayList<>(this._annotation_))
        {
            e.getDescendants(collection, filter);
        }
        if(this._name_ != null)
        {
            this._name_.getDescendants(collection, filter);
        }
        for(PExp e : new ArrayList<>(this._arguments_))
        {
            e.getDescendants(collection, filter);
        }
        if(this._type_decl_ != null)
        {
            this._type_decl_.getDescendants(collection, filter);
        }
    }

    @Override
	@SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        // Collects only direct children that pass the filter, in field order; this node and the
        // guard are not involved.
        for(AAnnotation e : new ArrayList<>(this._annotation_))
        {
            if(filter.accept(e))
            {
                collection.add((T) e);
            }
        }
        if(this._name_ != null && filter.accept(this._name_))
        {
            collection.add((T) this._name_);
        }
        for(PExp e : new ArrayList<>(this._arguments_))
        {
            if(filter.accept(e))
            {
                collection.add((T) e);
            }
        }
        if(this._type_decl_ != null && filter.accept(this._type_decl_))
        {
            collection.add((T) this._type_decl_);
        }
    }

    @Override
	public void checkOptionalInvariant()
    {
        // Only the name is checked, so empty lists and a null type declaration pass even with the
        // flag on.
        if(this.is_optional_invariant)
        {
            if(this._name_ == null)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
        }
        // The flag is then passed to every present child, whether it is on or off.
        for(AAnnotation e : new ArrayList<>(this._annotation_))
        {
            e.setOptionalInvariant(this.is_optional_invariant);
        }
        if(this._name_ != null)
        {
           this._name_.setOptionalInvariant(this.is_optional_invariant);
        }
        for(PExp e : new ArrayList<>(this._arguments_))
        {
            e.setOptionalInvariant(this.is_optional_invariant);
        }
        if(this._type_decl_ != null)
        {
           this._type_decl_.setOptionalInvariant(this.is_optional_invariant);
        }
    }

    @Override
	public void apply(dk.brics.java5.compiler.analysis.Analysis caller) {
        // Double dispatch to the visitor's case for enum constants; the other overloads add an
        // answer, a question argument, or both.
        caller.caseAEnumConstant(this);
    }

    @Override
	public <A> A apply(dk.brics.java5.compiler.analysis.Answer<A> caller) {
        return caller.caseAEnumConstant(this);
    }

    @Override
	public <Q> void apply(dk.brics.java5.compiler.analysis.Question<Q> caller, Q question) {
        caller.caseAEnumConstant(this, question);
    }

    @Override
	public <Q, A> A apply(dk.brics.java5.compiler.analysis.QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseAEnumConstant(this, question);
    }

}
