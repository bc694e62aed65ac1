/*
 * Represents one constructor declaration as a node of the syntax tree, holding its modifier, type
 * parameter, parameter and throws lists plus a required name and body. The name and body setters
 * keep parent links consistent: a node attached here is first removed from any former parent, and
 * a replaced one has its parent cleared. Later phases store their results on the node: modifier
 * flags, access, the built Constructor, a visited mark and the type parameter environment. The
 * clones keep all of these except the environment. The apply methods dispatch to the
 * constructor-declaration case of the four visitor kinds, while getDescendants and getChildren
 * collect nodes through a NodeFilter.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Constructor declaration. The name is not checked against the class here (weeding does
 * that), and the body always exists. The flags, access, constructor object and type parameter
 * environment are filled in by later phases.
 */
public final class AConstructorDecl extends PDecl implements IMethodOrConstructor, ITypeParamScope
{
    /**
     * The list fields are final, so a node keeps the same list objects for its whole life; the
     * setters change their contents rather than the field, and anyone holding a list from a getter
     * sees every later change.
     */
    private final NodeList<PModifier> _modifiers_ =
        new NodeList<PModifier>(this, "getModifiers()", true);
    private final NodeList<ATypeParameter> _type_parameters_ =
        new NodeList<ATypeParameter>(this, "getTypeParameters()", true);
    /**
     * Required: with the optional invariant on, setting it to null or removing it throws
     * TreeInvariantException.
     */
    private TIdentifier _name_;
    private final NodeList<ALocalDecl> _parameters_ =
        new NodeList<ALocalDecl>(this, "getParameters()", true);
    private final NodeList<AReferenceType> _throws_ =
        new NodeList<AReferenceType>(this, "getThrows()", true);
    private ABody _body_;
    /**
     * Never null after construction, since every constructor passes through setEModifiers.
     */
    private EnumSet<EModifier> _e_modifiers_;
    private AccessKind _access_;
    private Constructor _constructor_;
    private boolean _visited_;
    /**
     * Never null after construction either, because every constructor ends by installing a fresh
     * empty map.
     */
    private Map<String,TypeVariable> _type_param_env_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AConstructorDecl()
    {
        // Both calls turn null into empty collections, so getEModifiers and getTypeParamEnv return
        // non-null values even on this bare node.
        setEModifiers(null);
        setTypeParamEnv(null);
    }

    /**
     * Takes the syntactic children only: the flags become an empty set, access and the constructor
     * stay null, and visited and synthetic keep false.
     */
    public AConstructorDecl(
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") List<? extends ATypeParameter> _type_parameters_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") List<? extends ALocalDecl> _parameters_,
        @SuppressWarnings("hiding") List<? extends AReferenceType> _throws_,
        @SuppressWarnings("hiding") ABody _body_)
    {
        // Every child goes through its setter rather than the field, so the same rules apply here
        // as for any later change.
        setModifiers(_modifiers_);

        setTypeParameters(_type_parameters_);

        setName(_name_);

        setParameters(_parameters_);

        setThrows(_throws_);

        setBody(_body_);

        setEModifiers(null);
        setTypeParamEnv(null);
    }

    /**
     * The type parameter environment is not taken here and starts empty.
     */
    public AConstructorDecl(
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") List<? extends ATypeParameter> _type_parameters_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") List<? extends ALocalDecl> _parameters_,
        @SuppressWarnings("hiding") List<? extends AReferenceType> _throws_,
        @SuppressWarnings("hiding") ABody _body_,
        @SuppressWarnings("hiding") EnumSet<EModifier> _e_modifiers_,
        @SuppressWarnings("hiding") AccessKind _access_,
        @SuppressWarnings("hiding") Constructor _constructor_,
        @SuppressWarnings("hiding") boolean _visited_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setModifiers(_modifiers_);

        setTypeParameters(_type_parameters_);

        setName(_name_);

        setParameters(_parameters_);

        setThrows(_throws_);

        setBody(_body_);

        // setEModifiers keeps the passed set object itself, which is why a clone ends up sharing
        // it.
        setEModifiers(_e_modifiers_);

        setAccess(_access_);

        setConstructor(_constructor_);

        setVisited(_visited_);

        setSynthetic(_synthetic_);
        // Runs last in this constructor, so the environment is always a new empty map, whatever
        // the source node held.
        setTypeParamEnv(null);
    }

    /**
     * The copy gets an empty type parameter environment from the constructor, and it holds the
     * same EnumSet object as this node, so adding or removing a flag in place on either one shows
     * in both.
     */
    @Override
    public AConstructorDecl clone()
    {
        // Children are cloned; flags, access and the constructor object are shared with the copy.
        return new AConstructorDecl(
            cloneList(this._modifiers_),
            cloneList(this._type_parameters_),
            cloneNode(this._name_),
            cloneList(this._parameters_),
            cloneList(this._throws_),
            cloneNode(this._body_),
            this._e_modifiers_,
            this._access_,
            this._constructor_,
            this._visited_,
            this._synthetic_);
    }

    @Override
    public AConstructorDecl clone(Map<Node, Node> map)
    {
        AConstructorDecl node =
          new AConstructorDecl(
            cloneList(this._modifiers_, map),
            cloneList(this._type_parameters_, map),
            cloneNode(this._name_, map),
            cloneList(this._parameters_, map),
            cloneList(this._throws_, map),
            cloneNode(this._body_, map),
            this._e_modifiers_,
            this._access_,
            this._constructor_,
            this._visited_,
            this._synthetic_);
        // The entry is added after all children were cloned with the same map, recording which
        // copy stands for this node.
        map.put(this, node);
        return node;
    }

    /**
     * Joins the children's string forms in source order; no separators are added here.
     */
    public String toString()
    {
        return ""
            + toString(this._modifiers_)
            + toString(this._type_parameters_)
            + toString(this._name_)
            + toString(this._parameters_)
            + toString(this._throws_)
            + toString(this._body_);
    }

    /**
     * Lets callers switch on the declaration kind without instanceof tests.
     */
    public EDecl kindPDecl()
    {
        return EDecl.CONSTRUCTOR;
    }

    /**
     * Returns the live list, not a copy.
     */
    public LinkedList<PModifier> getModifiers()
    {
        return this._modifiers_;
    }

    public void setModifiers(List<? extends PModifier> list)
    {
        // Passing back the list from getModifiers is a no-op.
        if(list == this._modifiers_)
        {
            return;
        }

        this._modifiers_.setAll(list);
    }

    public LinkedList<ATypeParameter> getTypeParameters()
    {
        return this._type_parameters_;
    }

    public void setTypeParameters(List<? extends ATypeParameter> list)
    {
        // Passing back the list from getTypeParameters is a no-op.
        if(list == this._type_parameters_)
        {
            return;
        }

        this._type_parameters_.setAll(list);
    }

    public TIdentifier getName()
    {
        return this._name_;
    }

    public void setName(TIdentifier node)
    {
        // The old name is detached before the new one is attached, so it no longer reports this
        // node as its parent.
        if(this._name_ != null)
        {
            this._name_.parent(null);
        }

        if(node != null)
        {
            // A node has a single parent; taking it out of its old parent first keeps it from
            // sitting in two trees.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // With the invariant off a null name is stored instead, and getToken then returns
            // null.
            throw new TreeInvariantException(this,".getName() is null");
        }

        this._name_ = node;
    }

    public LinkedList<ALocalDecl> getParameters()
    {
        return this._parameters_;
    }

    public void setParameters(List<? extends ALocalDecl> list)
    {
        // Passing back the list from getParameters is a no-op.
        if(list == this._parameters_)
        {
            return;
        }

        this._parameters_.setAll(list);
    }

    public LinkedList<AReferenceType> getThrows()
    {
        return this._throws_;
    }

    public void setThrows(List<? extends AReferenceType> list)
    {
        // Passing back the list from getThrows is a no-op.
        if(list == this._throws_)
        {
            return;
        }

        this._throws_.setAll(list);
    }

    public ABody getBody()
    {
        return this._body_;
    }

    public void setBody(ABody node)
    {
        // Same detach and attach steps as setName, with the body as the required child.
        if(this._body_ != null)
        {
            this._body_.parent(null);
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
            throw new TreeInvariantException(this,".getBody() is null");
        }

        this._body_ = node;
    }

    /**
     * The name identifier serves as the position token.
     */
    public Token getToken()
    {
        // Null while the name is unset.
        return getName();
    }

    public EnumSet<EModifier> getEModifiers()
    {
        return this._e_modifiers_;
    }

    /**
     * Modifier flags, filled in by weeding from the modifier list.
     */
    public void setEModifiers(EnumSet<EModifier> value)
    {
        // Null becomes an empty set, so callers can test flags without a null check.
        if(value == null)
        {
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
        this._access_ = value;
    }

    public Constructor getConstructor()
    {
        return this._constructor_;
    }

    /**
     * The constructor object built for this declaration by the hierarchy phase.
     */
    public void setConstructor(Constructor value)
    {
        this._constructor_ = value;
    }

    public boolean getVisited()
    {
        return this._visited_;
    }

    /**
     * Marks this constructor while type checking follows a chain of this(...) calls.
     */
    public void setVisited(boolean value)
    {
        this._visited_ = value;
    }

    public Map<String,TypeVariable> getTypeParamEnv()
    {
        return this._type_param_env_;
    }

    /**
     * Maps the names of this constructor's own type parameters to their variables.
     */
    public void setTypeParamEnv(Map<String,TypeVariable> value)
    {
        // Null becomes a fresh empty map, so the getter never returns null.
        if(value == null)
        {
            // A TreeMap keeps the names sorted, so iterating the environment follows name order.
            value = new TreeMap<String,TypeVariable>();
        }

        this._type_param_env_ = value;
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
        // Tries each child slot in source order and stops at the first one holding the node; the
        // single fields are matched by identity.
        if(this._modifiers_.remove(child))
        {
            return;
        }

        if(this._type_parameters_.remove(child))
        {
            return;
        }

        if(this._name_ == child)
        {
            // The field is cleared before the invariant check, so the child is gone from this node
            // even when the exception is thrown.
            this._name_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
            return;
        }

        if(this._parameters_.remove(child))
        {
            return;
        }

        if(this._throws_.remove(child))
        {
            return;
        }

        if(this._body_ == child)
        {
            this._body_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getBody() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Elements are compared by identity, and the first match ends the search.
        for(ListIterator<PModifier> i = this._modifiers_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((PModifier) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        for(ListIterator<ATypeParameter> i = this._type_parameters_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((ATypeParameter) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        if(this._name_ == oldChild)
        {
            // setName does the parent bookkeeping and rejects null under the invariant, unlike the
            // list slots, which drop the element.
            setName((TIdentifier) newChild);
            return;
        }

        for(ListIterator<ALocalDecl> i = this._parameters_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((ALocalDecl) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        for(ListIterator<AReferenceType> i = this._throws_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((AReferenceType) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        if(this._body_ == oldChild)
        {
            setBody((ABody) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Adds this node when the filter accepts it, then descends unless guard says to stop; a
     * guarded node can still be collected itself.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        for(PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            e.getDescendants(c, f);
        }

        for(ATypeParameter e : new ArrayList<ATypeParameter>(this._type_parameters_))
        {
            e.getDescendants(c, f);
        }

        if(this._name_ != null)
        {
            this._name_.getDescendants(c, f);
        }

        for(ALocalDecl e : new ArrayList<ALocalDecl>(this._parameters_))
        {
            e.getDescendants(c, f);
        }

        for(AReferenceType e : new ArrayList<AReferenceType>(this._throws_))
        {
            e.getDescendants(c, f);
        }

        if(this._body_ != null)
        {
            this._body_.getDescendants(c, f);
        }
    }

    /**
     * Looks at direct children only, in the same order, and never at this node or deeper; guard is
     * not consulted.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        for(PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }

        for(ATypeParameter e : new ArrayList<ATypeParameter>(this._type_parameters_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }

        if(this._name_ != null && f.accept(this._name_))
        {
            c.add((T) this._name_);
        }

        for(ALocalDecl e : new ArrayList<ALocalDecl>(this._parameters_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }

        for(AReferenceType e : new ArrayList<AReferenceType>(this._throws_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }

        if(this._body_ != null && f.accept(this._body_))
        {
            c.add((T) this._body_);
        }
    }

    /**
     * Only name and body are required, and only while the flag is set; the lists may be empty.
     */
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._name_ == null)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }

            if(this._body_ == null)
            {
                throw new TreeInvariantException(this,".getBody() is null");
            }
        }

        // Pushes the flag to every present child.
        for(PModifier e : new ArrayList<PModifier>(this._modifiers_))
            e.setOptionalInvariant(is_optional_invariant);

        for(ATypeParameter e : new ArrayList<ATypeParameter>(this._type_parameters_))
            e.setOptionalInvariant(is_optional_invariant);

        if(this._name_ != null)
            this._name_.setOptionalInvariant(is_optional_invariant);

        for(ALocalDecl e : new ArrayList<ALocalDecl>(this._parameters_))
            e.setOptionalInvariant(is_optional_invariant);

        for(AReferenceType e : new ArrayList<AReferenceType>(this._throws_))
            e.setOptionalInvariant(is_optional_invariant);

        if(this._body_ != null)
            this._body_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The Switch must in fact be an Analysis; any other implementation fails the cast with
     * ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAConstructorDecl(this);
    }

    /**
     * Each apply overload calls the constructor-declaration case of its visitor, passing the extra
     * input where there is one and returning the visitor's result.
     */
    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAConstructorDecl(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAConstructorDecl(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAConstructorDecl(this, in);
    }
}
