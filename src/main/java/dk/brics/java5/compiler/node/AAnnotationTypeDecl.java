/*
 * Type-declaration node tagged ETypeDecl.ANNOTATION that holds a TAt token and a TIdentifier name
 * as single children, three ordered child lists for modifiers, extends types and members, and
 * several non-node attributes. Single children are attached through setters that keep parent links
 * consistent. List contents are replaced through setAll on final NodeList fields, so the list
 * objects themselves never change. The modifier set and the type environment are never null,
 * because every write to them goes through a setter that substitutes an empty default.
 * removeChild, replaceChild and traversal all visit the slots in field order, and the apply
 * overloads dispatch to the visitor's caseAAnnotationTypeDecl.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("nls")

public final class AAnnotationTypeDecl extends PTypeDecl
{
    private TAt _token_;
    /**
     * Final, so the list object stays fixed for the node's lifetime, and setModifiers replaces its
     * contents rather than the field. The extends and members lists below follow the same rule.
     */
    private final NodeList<PModifier> _modifiers_ = new NodeList<PModifier>(this, "getModifiers()", true);
    private TIdentifier _name_;
    private final NodeList<AReferenceType> _extends_ = new NodeList<AReferenceType>(this, "getExtends()", true);
    private final NodeList<PDecl> _members_ = new NodeList<PDecl>(this, "getMembers()", true);
    /**
     * Never null: setEModifiers turns null into an empty EnumSet, and every constructor calls it.
     */
    private EnumSet<EModifier> _e_modifiers_;
    private AccessKind _access_;
    /**
     * Plain int, 0 by default. Clone copies it as-is, and nothing else here changes it.
     */
    private int _anonymous_class_counter_;
    /**
     * Never null: setTypeEnv turns null into an empty TreeMap, which keeps its keys in String
     * order. Clone does not carry it over, so a copy starts with an empty map.
     */
    private Map<String,dk.brics.java5.compiler.type.environment.TypeDeclaration> _type_env_;
    /**
     * A plain reference, not a child node, so it gets no parent link and a clone shares the same
     * object.
     */
    private dk.brics.java5.compiler.type.environment.TypeDeclaration _type_declaration_;
    private boolean _is_synthetic_;

    /**
     * Sets only the two attributes with non-null defaults; the single children stay null and the
     * lists stay empty.
     */
    public AAnnotationTypeDecl()
    {
        setEModifiers(null);
        setTypeEnv(null);
    }

    /**
     * Builds the syntax parts only. Access and type declaration stay null, the counter stays 0 and
     * the synthetic flag stays false.
     */
    public AAnnotationTypeDecl(
        @SuppressWarnings("hiding") TAt _token_, 
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_, 
        @SuppressWarnings("hiding") TIdentifier _name_, 
        @SuppressWarnings("hiding") List<? extends AReferenceType> _extends_, 
        @SuppressWarnings("hiding") List<? extends PDecl> _members_)
    {
        setToken(_token_);

        setModifiers(_modifiers_);

        setName(_name_);

        setExtends(_extends_);

        setMembers(_members_);

        setEModifiers(null);
        setTypeEnv(null);
    }

    /**
     * Used by both clone methods. It takes every attribute except the type environment, which it
     * resets to an empty map.
     */
    public AAnnotationTypeDecl(
        @SuppressWarnings("hiding") TAt _token_, 
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_, 
        @SuppressWarnings("hiding") TIdentifier _name_, 
        @SuppressWarnings("hiding") List<? extends AReferenceType> _extends_, 
        @SuppressWarnings("hiding") List<? extends PDecl> _members_, 
        @SuppressWarnings("hiding") EnumSet<EModifier> _e_modifiers_, 
        @SuppressWarnings("hiding") AccessKind _access_, 
        @SuppressWarnings("hiding") int _anonymous_class_counter_, 
        @SuppressWarnings("hiding") dk.brics.java5.compiler.type.environment.TypeDeclaration _type_declaration_, 
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        setToken(_token_);

        setModifiers(_modifiers_);

        setName(_name_);

        setExtends(_extends_);

        setMembers(_members_);

        setEModifiers(_e_modifiers_);

        setAccess(_access_);

        setAnonymousClassCounter(_anonymous_class_counter_);

        setTypeDeclaration(_type_declaration_);

        setSynthetic(_is_synthetic_);

        setTypeEnv(null);
    }

    /**
     * The only constructor that accepts a type environment; a null map still becomes an empty one.
     */
    public AAnnotationTypeDecl(
        @SuppressWarnings("hiding") TAt _token_, 
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_, 
        @SuppressWarnings("hiding") TIdentifier _name_, 
        @SuppressWarnings("hiding") List<? extends AReferenceType> _extends_, 
        @SuppressWarnings("hiding") List<? extends PDecl> _members_, 
        @SuppressWarnings("hiding") EnumSet<EModifier> _e_modifiers_, 
        @SuppressWarnings("hiding") AccessKind _access_, 
        @SuppressWarnings("hiding") int _anonymous_class_counter_, 
        @SuppressWarnings("hiding") Map<String,dk.brics.java5.compiler.type.environment.TypeDeclaration> _type_env_, 
        @SuppressWarnings("hiding") dk.brics.java5.compiler.type.environment.TypeDeclaration _type_declaration_, 
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        setToken(_token_);

        setModifiers(_modifiers_);

        setName(_name_);

        setExtends(_extends_);

        setMembers(_members_);

        setEModifiers(_e_modifiers_);

        setAccess(_access_);

        setAnonymousClassCounter(_anonymous_class_counter_);

        setTypeEnv(_type_env_);

        setTypeDeclaration(_type_declaration_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AAnnotationTypeDecl clone()
    {
        // Child nodes and lists are deep-copied, but the modifier EnumSet is passed by reference.
        // setEModifiers stores it as given, so the original and the clone share one set, and a
        // change made through either is seen by both.
        return new AAnnotationTypeDecl(
            cloneNode(this._token_), 
            cloneList(this._modifiers_), 
            cloneNode(this._name_), 
            cloneList(this._extends_), 
            cloneList(this._members_), 
            this._e_modifiers_, 
            this._access_, 
            this._anonymous_class_counter_, 
            this._type_declaration_, 
            this._is_synthetic_);
    }

    @Override
    public AAnnotationTypeDecl clone(Map<Node,Node> oldToNewMap)
    {
        AAnnotationTypeDecl node =
            new AAnnotationTypeDecl(
                cloneNode(this._token_, oldToNewMap), 
                cloneList(this._modifiers_, oldToNewMap), 
                cloneNode(this._name_, oldToNewMap), 
                cloneList(this._extends_, oldToNewMap), 
                cloneList(this._members_, oldToNewMap), 
                this._e_modifiers_, 
                this._access_, 
                this._anonymous_class_counter_, 
                this._type_declaration_, 
                this._is_synthetic_);
        // Adds this node's own pair to the caller's map, which is filled in place; the same map
        // goes to every cloneNode and cloneList call above.
        oldToNewMap.put(this, node);
        return node;
    }

    public String toString()
    {
        // Joins the children's text in field order; attributes such as the modifier set and the
        // access kind are not included. The leading empty string makes + perform String
        // concatenation.
        return ""
            + toString(this._token_)
            + toString(this._modifiers_)
            + toString(this._name_)
            + toString(this._extends_)
            + toString(this._members_);
    }

    @Override
    public ETypeDecl kindPTypeDecl()
    {
        return ETypeDecl.ANNOTATION;
    }

    @Override
    public TAt getToken()
    {
        return this._token_;
    }

    public void setToken(TAt node)
    {
        // The replaced token is unlinked before the new one is attached.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // The incoming token is taken out of any earlier parent through that parent's
            // removeChild, so it is never linked from two places.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getToken()" + " is null");
        }


        this._token_ = node;
    }

    /**
     * Returns the live list, not a copy, so edits to it change this node's modifiers directly.
     */
    public LinkedList<PModifier> getModifiers()
    {
        return this._modifiers_;
    }

    public void setModifiers(List<? extends PModifier> list)
    {
        // Passing the node's own list returns early, so a list is never reset from itself.
        if (list == this._modifiers_) return;
        this._modifiers_.setAll(list);
    }

    @Override
    public TIdentifier getName()
    {
        return this._name_;
    }

    @Override
    public void setName(TIdentifier node)
    {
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
            throw new TreeInvariantException(this,".getName()" + " is null");
        }


        this._name_ = node;
    }

    public LinkedList<AReferenceType> getExtends()
    {
        return this._extends_;
    }

    public void setExtends(List<? extends AReferenceType> list)
    {
        if (list == this._extends_) return;
        this._extends_.setAll(list);
    }

    @Override
    public LinkedList<PDecl> getMembers()
    {
        return this._members_;
    }

    @Override
    public void setMembers(List<? extends PDecl> list)
    {
        if (list == this._members_) return;
        this._members_.setAll(list);
    }

    public EnumSet<EModifier> getEModifiers()
    {
        return this._e_modifiers_;
    }

    public void setEModifiers(EnumSet<EModifier> value)
    {
        // Null becomes a fresh empty set, so callers can test membership without a null check.
        if (value == null) value = EnumSet.noneOf(EModifier.class);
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

    @Override
    public int getAnonymousClassCounter()
    {
        return this._anonymous_class_counter_;
    }

    @Override
    public void setAnonymousClassCounter(int value)
    {
        this._anonymous_class_counter_ = value;
    }

    @Override
    public Map<String,dk.brics.java5.compiler.type.environment.TypeDeclaration> getTypeEnv()
    {
        return this._type_env_;
    }

    @Override
    public void setTypeEnv(Map<String,dk.brics.java5.compiler.type.environment.TypeDeclaration> value)
    {
        // Null becomes a fresh empty TreeMap.
        if (value == null) value = new TreeMap<String,dk.brics.java5.compiler.type.environment.TypeDeclaration>();
        this._type_env_ = value;
    }

    @Override
    public dk.brics.java5.compiler.type.environment.TypeDeclaration getTypeDeclaration()
    {
        return this._type_declaration_;
    }

    @Override
    public void setTypeDeclaration(dk.brics.java5.compiler.type.environment.TypeDeclaration value)
    {
        this._type_declaration_ = value;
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
    void removeChild(@SuppressWarnings("hiding") Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // Cleared before the invariant check, so when the check throws, the token is already
            // gone from this node.
            this._token_ = null;

            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken()" + " is null");
            }

            return;
        }

        // remove reports whether the child was in the list, and a match ends the search.
        if (this._modifiers_.remove(child))
            return;

        if(this._name_ == child)
        {
            this._name_ = null;

            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getName()" + " is null");
            }

            return;
        }

        if (this._extends_.remove(child))
            return;

        if (this._members_.remove(child))
            return;

        // Reached only when the node is in none of the five slots.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(@SuppressWarnings("hiding") Node oldChild, @SuppressWarnings("hiding") Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // Single slots go through their setters, which re-parent the new node and reject null
            // when is_optional_invariant is set.
            setToken((TAt) newChild);
            return;
        }

        {
            // List slots are searched by identity. A non-null replacement takes the same position,
            // so order is kept, and a null replacement removes the element.
            ListIterator<PModifier> i = this._modifiers_.listIterator();
            while(i.hasNext())
            {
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
        }

        if(this._name_ == oldChild)
        {
            setName((TIdentifier) newChild);
            return;
        }

        {
            ListIterator<AReferenceType> i = this._extends_.listIterator();
            while(i.hasNext())
            {
                if(i.next() == oldChild)
                {
                    if(newChild != null)
                    {
                        i.set((AReferenceType) newChild);
                        return;
                    }

                    i.remove();
                    return;
                }
            }
        }

        {
            ListIterator<PDecl> i = this._members_.listIterator();
            while(i.hasNext())
            {
                if(i.next() == oldChild)
                {
                    if(newChild != null)
                    {
                        i.set((PDecl) newChild);
                        return;
                    }

                    i.remove();
                    return;
                }
            }
        }

        // Reached only when oldChild is in none of the slots. If newChild has the wrong type for
        // the matched slot, a ClassCastException is thrown before this point.
        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> 
    void getDescendants(@SuppressWarnings("hiding") Collection<T> collection, NodeFilter<T> filter)
    {
        if (filter.accept(this))
            collection.add((T) this);
        // guard stops the walk below this node even when the node itself was accepted, so matching
        // nodes inside it are not collected.
        if (filter.guard(this))
            return;
        if(this._token_ != null)
        {
            this._token_.getDescendants(collection, filter);
        }
        // Each list is walked through a copy, so a change to the list made during the walk does
        // not disturb the loop.
        for (PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            e.getDescendants(collection, filter);
        }
        if(this._name_ != null)
        {
            this._name_.getDescendants(collection, filter);
        }
        for (AReferenceType e : new ArrayList<AReferenceType>(this._extends_))
        {
            e.getDescendants(collection, filter);
        }
        for (PDecl e : new ArrayList<PDecl>(this._members_))
        {
            e.getDescendants(collection, filter);
        }
    }

    @Override
    public <T extends NodeInterface> 
    void getChildren(@SuppressWarnings("hiding") Collection<T> collection, NodeFilter<T> filter) 
    {
        // Direct children only, in field order; nothing is recursed into and this node itself is
        // never added.
        if(this._token_ != null &&
           filter.accept(this._token_))
            collection.add((T) this._token_);
        for (PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            if(filter.accept(e))
                collection.add((T) e);
        }
        if(this._name_ != null &&
           filter.accept(this._name_))
            collection.add((T) this._name_);
        for (AReferenceType e : new ArrayList<AReferenceType>(this._extends_))
        {
            if(filter.accept(e))
                collection.add((T) e);
        }
        for (PDecl e : new ArrayList<PDecl>(this._members_))
        {
            if(filter.accept(e))
                collection.add((T) e);
        }
    }
    
    public void checkOptionalInvariant()
    {
        // Both required single children are checked before any flag is passed down, so a failure
        // leaves every child untouched.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken()" + " is null");
            }

            if(this._name_ == null)
            {
                throw new TreeInvariantException(this,".getName()" + " is null");
            }
        }
        // Passes the flag to every present child, covering both the single slots and all list
        // elements.
        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
        for (PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }
        if(this._name_ != null)
        {
            this._name_.setOptionalInvariant(is_optional_invariant);
        }
        for (AReferenceType e : new ArrayList<AReferenceType>(this._extends_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }
        for (PDecl e : new ArrayList<PDecl>(this._members_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * A Switch that is not an Analysis fails the cast with ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAAnnotationTypeDecl(this);
    }

    public <A> A apply(Answer<A> caller)
    {
        return caller.caseAAnnotationTypeDecl(this);
    }

    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseAAnnotationTypeDecl(this, question);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseAAnnotationTypeDecl(this, question);
    }

}
