/*
 * Represents an interface declaration as a syntax-tree node. The node holds an interface token, a
 * name, and modifier, type-parameter, extends and member lists. Analysis results are stored
 * alongside: a modifier set, an access kind, an anonymous-class counter, two type environments, a
 * type declaration and a synthetic flag. The single-valued setters move a child out of any
 * previous parent, through that parent's removeChild, before adopting it. replaceChild,
 * getDescendants, getChildren and checkOptionalInvariant walk the slots in one fixed order, and
 * the apply overloads hand the node to a visitor's caseAInterfaceTypeDecl.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

public final class AInterfaceTypeDecl extends PTypeDecl implements ITypeParamScope
{
    private TInterface _token_;
    /**
     * The list is created with this node as its owner, and getModifiers() hands out this same
     * instance, so edits made through the returned list change the tree directly; the three lists
     * below work the same way.
     */
    private NodeList<PModifier> _modifiers_ = new NodeList<PModifier>(this, "getModifiers()", /*allow_null=*/true);
    private TIdentifier _name_;
    private NodeList<ATypeParameter> _type_parameters_ = new NodeList<ATypeParameter>(this, "getTypeParameters()", /*allow_null=*/true);
    private NodeList<AReferenceType> _extends_ = new NodeList<AReferenceType>(this, "getExtends()", /*allow_null=*/true);
    private NodeList<PDecl> _members_ = new NodeList<PDecl>(this, "getMembers()", /*allow_null=*/true);
    /**
     * Never null after construction, because setEModifiers replaces a null argument with an empty
     * set.
     */
    private EnumSet<EModifier> _e_modifiers_;
    private AccessKind _access_;
    private int _anonymous_class_counter_;
    /**
     * Maps type-parameter names to TypeVariable; like _type_env_ it is never null once
     * constructed, and when created here it is a TreeMap, so keys iterate in sorted order.
     */
    private Map<String, TypeVariable> _type_param_env_;
    private Map<String, TypeDeclaration> _type_env_;
    private TypeDeclaration _type_declaration_;
    private boolean _synthetic_;
 
    /**
     * Leaves token, name, access and type declaration null and the lists empty, without checking
     * the invariant; only the three defaulting setters run, so the modifier set and both maps
     * exist.
     */
    public AInterfaceTypeDecl()
    {
        setEModifiers(null);
        setTypeParamEnv(null);
        setTypeEnv(null);
    }
 
    /**
     * Builds a node from syntax only: the counter starts at 0, synthetic is false, access and type
     * declaration are null, and the modifier set and maps start empty.
     */
    public AInterfaceTypeDecl(
        final TInterface _token_,
        final List<? extends PModifier> _modifiers_,
        final TIdentifier _name_,
        final List<? extends ATypeParameter> _type_parameters_,
        final List<? extends AReferenceType> _extends_,
        final List<? extends PDecl> _members_)
    {
        // Each setter adopts its argument, so a token or name already attached elsewhere is moved
        // out of its old parent here; a null token throws only if is_optional_invariant is already
        // set.
        setToken(_token_);
        setModifiers(_modifiers_);
        setName(_name_);
        setTypeParameters(_type_parameters_);
        setExtends(_extends_);
        setMembers(_members_);
        setEModifiers(null);
        setTypeParamEnv(null);
        setTypeEnv(null);
    }
 
    /**
     * Carries the analysis fields over, as clone() needs, but still starts both environments as
     * fresh empty maps.
     */
    public AInterfaceTypeDecl(
        final TInterface _token_,
        final List<? extends PModifier> _modifiers_,
        final TIdentifier _name_,
        final List<? extends ATypeParameter> _type_parameters_,
        final List<? extends AReferenceType> _extends_,
        final List<? extends PDecl> _members_,
        final EnumSet<EModifier> _e_modifiers_,
        final AccessKind _access_,
        final int _anonymous_class_counter_,
        final TypeDeclaration _type_declaration_,
        final boolean _synthetic_)
    {
        setToken(_token_);
        setModifiers(_modifiers_);
        setName(_name_);
        setTypeParameters(_type_parameters_);
        setExtends(_extends_);
        setMembers(_members_);
        setEModifiers(_e_modifiers_);
        setAccess(_access_);
        setAnonymousClassCounter(_anonymous_class_counter_);
        setTypeDeclaration(_type_declaration_);
        setSynthetic(_synthetic_);
        setTypeParamEnv(null);
        setTypeEnv(null);
    }
 
    /**
     * The only constructor that accepts both environments; null for either of them gives a new
     * empty TreeMap.
     */
    public AInterfaceTypeDecl(
        final TInterface _token_,
        final List<? extends PModifier> _modifiers_,
        final TIdentifier _name_,
        final List<? extends ATypeParameter> _type_parameters_,
        final List<? extends AReferenceType> _extends_,
        final List<? extends PDecl> _members_,
        final EnumSet<EModifier> _e_modifiers_,
        final AccessKind _access_,
        final int _anonymous_class_counter_,
        final Map<String, TypeVariable> _type_param_env_,
        final Map<String, TypeDeclaration> _type_env_,
        final TypeDeclaration _type_declaration_,
        final boolean _synthetic_)
    {
        setToken(_token_);
        setModifiers(_modifiers_);
        setName(_name_);
        setTypeParameters(_type_parameters_);
        setExtends(_extends_);
        setMembers(_members_);
        setEModifiers(_e_modifiers_);
        setAccess(_access_);
        setAnonymousClassCounter(_anonymous_class_counter_);
        setTypeParamEnv(_type_param_env_);
        setTypeEnv(_type_env_);
        setTypeDeclaration(_type_declaration_);
        setSynthetic(_synthetic_);
    }
 
    /**
     * Deep-copies the child nodes but passes analysis values by reference, so the clone shares the
     * same EnumSet and TypeDeclaration instances, and changing the modifier set of one changes the
     * other. It goes through the 11-argument constructor, so the clone's type-parameter and type
     * environments are new and empty rather than copies.
     */
    public AInterfaceTypeDecl clone()
    {
        return new AInterfaceTypeDecl(
            cloneNode(this._token_),
            cloneList(this._modifiers_),
            cloneNode(this._name_),
            cloneList(this._type_parameters_),
            cloneList(this._extends_),
            cloneList(this._members_),
            this._e_modifiers_,
            this._access_,
            this._anonymous_class_counter_,
            this._type_declaration_,
            this._synthetic_);
    }
 
    public AInterfaceTypeDecl clone(
         final Map<Node, Node> _old_new_map_)
    {
        // Children are cloned first, so their entries are in the map before this node's entry is
        // added.
        final AInterfaceTypeDecl node = new AInterfaceTypeDecl(
            cloneNode(this._token_, _old_new_map_),
            cloneList(this._modifiers_, _old_new_map_),
            cloneNode(this._name_, _old_new_map_),
            cloneList(this._type_parameters_, _old_new_map_),
            cloneList(this._extends_, _old_new_map_),
            cloneList(this._members_, _old_new_map_),
            this._e_modifiers_,
            this._access_,
            this._anonymous_class_counter_,
            this._type_declaration_,
            this._synthetic_);
        // Records the old-to-new pair, so callers can redirect references from the original
        // subtree into the copy.
        _old_new_map_.put(this, node);
        return node;
    }
 
    public String toString()
    {
        // Concatenates the children's text in slot order: token, modifiers, name, type parameters,
        // extends, members; the analysis fields are left out.
        return ""
           + toString(this._token_)
           + toString(this._modifiers_)
           + toString(this._name_)
           + toString(this._type_parameters_)
           + toString(this._extends_)
           + toString(this._members_);
    }
 
    public ETypeDecl kindPTypeDecl()
    {
        // A fixed tag that lets code switch on the declaration kind instead of testing the class.
        return ETypeDecl.INTERFACE;
    }
 
    public TInterface getToken() 
    {
        return this._token_;
    }
 
    public void setToken(
        final TInterface node)
    {
        // The old child is detached first, so setting the current token again detaches it and then
        // re-adopts it, ending unchanged.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }
 
        if(node != null)
        {
            // A token that still sits under another node is removed there, through that parent's
            // removeChild, before being adopted here, so it does not stay listed under its old
            // parent.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }
 
            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // Null is stored unless is_optional_invariant is set, in which case the throw leaves
            // the field holding its old value.
            throw new TreeInvariantException(this, ".getToken() is null");
        }
 
        this._token_ = node;
    }
 
    /**
     * Returns the live owned list, not a copy.
     */
    public LinkedList<PModifier> getModifiers() 
    {
        return this._modifiers_;
    }
 
    public void setModifiers(
        final List<? extends PModifier> _modifiers_)
    {
        // Passing back the list from getModifiers() returns early and leaves it as is; any other
        // list, an empty one included, has its contents put in through setAll.
        if(_modifiers_ == this._modifiers_)
        {
            return;
        }
 
        this._modifiers_.setAll(_modifiers_);
    }
 
    public TIdentifier getName() 
    {
        return this._name_;
    }
 
    public void setName(
        final TIdentifier node)
    {
        // Applies the same detach, adopt and null rule as setToken, here to the name.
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
            throw new TreeInvariantException(this, ".getName() is null");
        }
 
        this._name_ = node;
    }
 
    public LinkedList<ATypeParameter> getTypeParameters() 
    {
        return this._type_parameters_;
    }
 
    public void setTypeParameters(
        final List<? extends ATypeParameter> _type_parameters_)
    {
        if(_type_parameters_ == this._type_parameters_)
        {
            return;
        }
 
        this._type_parameters_.setAll(_type_parameters_);
    }
 
    public LinkedList<AReferenceType> getExtends() 
    {
        return this._extends_;
    }
 
    public void setExtends(
        final List<? extends AReferenceType> _extends_)
    {
        if(_extends_ == this._extends_)
        {
            return;
        }
 
        this._extends_.setAll(_extends_);
    }
 
    public LinkedList<PDecl> getMembers() 
    {
        return this._members_;
    }
 
    public void setMembers(
        final List<? extends PDecl> _members_)
    {
        if(_members_ == this._members_)
        {
            return;
        }
 
        this._members_.setAll(_members_);
    }
 
    public EnumSet<EModifier> getEModifiers() 
    {
        return this._e_modifiers_;
    }
 
    public void setEModifiers(
        EnumSet<EModifier> _e_modifiers_)
    {
         // Substituting an empty set keeps getEModifiers() non-null; a non-null set is stored as
         // given, not copied.
         if (_e_modifiers_ == null) _e_modifiers_ = EnumSet.noneOf(EModifier.class);
        this._e_modifiers_ = _e_modifiers_;
    }
 
    public AccessKind getAccess() 
    {
        return this._access_;
    }
 
    public void setAccess(
        final AccessKind _access_)
    {
        this._access_ = _access_;
    }
 
    public int getAnonymousClassCounter() 
    {
        return this._anonymous_class_counter_;
    }
 
    public void setAnonymousClassCounter(
        final int _anonymous_class_counter_)
    {
        this._anonymous_class_counter_ = _anonymous_class_counter_;
    }
 
    public Map<String, TypeVariable> getTypeParamEnv() 
    {
        return this._type_param_env_;
    }
 
    public void setTypeParamEnv(
        Map<String, TypeVariable> _type_param_env_)
    {
         // A null argument becomes a new empty TreeMap; a given map is stored by reference, so the
         // caller and this node share it.
         if (_type_param_env_ == null) _type_param_env_ = new TreeMap<String, TypeVariable>();
        this._type_param_env_ = _type_param_env_;
    }
 
    public Map<String, TypeDeclaration> getTypeEnv() 
    {
        return this._type_env_;
    }
 
    public void setTypeEnv(
        Map<String, TypeDeclaration> _type_env_)
    {
         // Applies the same null substitution and by-reference storage as setTypeParamEnv.
         if (_type_env_ == null) _type_env_ = new TreeMap<String, TypeDeclaration>();
        this._type_env_ = _type_env_;
    }
 
    public TypeDeclaration getTypeDeclaration() 
    {
        return this._type_declaration_;
    }
 
    public void setTypeDeclaration(
        final TypeDeclaration _type_declaration_)
    {
        this._type_declaration_ = _type_declaration_;
    }
 
    public boolean getSynthetic() 
    {
        return this._synthetic_;
    }
 
    public void setSynthetic(
        final boolean _synthetic_)
    {
        this._synthetic_ = _synthetic_;
    }
 
    /**
     * Called by a setter (setToken, setName or another node's setter) as
     * node.parent().removeChild(node) to unlink a child before it is adopted elsewhere; slots are
     * matched by identity, in field order.
     */
    void removeChild(
        final Node node_)
    {
        if(this._token_ == node_)
        {
            // The slot is cleared before the invariant check, so if the check throws, the token
            // field is already null.
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }
 
        // For list slots, NodeList.remove reports whether the node was found, and a hit ends the
        // search.
        if(this._modifiers_.remove(node_))
        {
            return;
        }
 
        if(this._name_ == node_)
        {
            this._name_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
            return;
        }
 
        if(this._type_parameters_.remove(node_))
        {
            return;
        }
 
        if(this._extends_.remove(node_))
        {
            return;
        }
 
        if(this._members_.remove(node_))
        {
            return;
        }
 
        // Reached when node_ is in none of the six slots, for example when it was already removed.
        throw new RuntimeException("Not a child.");
    }
 
    /**
     * Swaps oldChild for newChild in whichever slot holds it, matched by identity; a null newChild
     * clears a single slot through its setter or drops the entry from a list.
     */
    void replaceChild(
        final Node oldChild,
        final Node newChild)
    {
        if(this._token_ == oldChild)
        {
            // Delegating to setToken reuses its adoption and null checks; a newChild of another
            // type fails the cast with ClassCastException.
            setToken((TInterface)newChild);
            return;
        }
 
        {
            // Scans for the first identical entry; ListIterator.set keeps the entry's position, so
            // replacing the second of three modifiers leaves the new one second.
            final ListIterator<PModifier> _i_ = this._modifiers_.listIterator();
            while(_i_.hasNext())
            {
                if(_i_.next() == oldChild)
                {
                    if(newChild != null)
                    {
                        _i_.set((PModifier)newChild);
                    }
                    else
                    {
                        _i_.remove();
                    }
                    return;
                }
            }
        }
 
        if(this._name_ == oldChild)
        {
            setName((TIdentifier)newChild);
            return;
        }
 
        {
            final ListIterator<ATypeParameter> _i_ = this._type_parameters_.listIterator();
            while(_i_.hasNext())
            {
                if(_i_.next() == oldChild)
                {
                    if(newChild != null)
                    {
                        _i_.set((ATypeParameter)newChild);
                    }
                    else
                    {
                        _i_.remove();
                    }
                    return;
                }
            }
        }
 
        {
            final ListIterator<AReferenceType> _i_ = this._extends_.listIterator();
            while(_i_.hasNext())
            {
                if(_i_.next() == oldChild)
                {
                    if(newChild != null)
                    {
                        _i_.set((AReferenceType)newChild);
                    }
                    else
                    {
                        _i_.remove();
                    }
                    return;
                }
            }
        }
 
        {
            final ListIterator<PDecl> _i_ = this._members_.listIterator();
            while(_i_.hasNext())
            {
                if(_i_.next() == oldChild)
                {
                    if(newChild != null)
                    {
                        _i_.set((PDecl)newChild);
                    }
                    else
                    {
                        _i_.remove();
                    }
                    return;
                }
            }
        }
 
        // Reached when oldChild was found in none of the six slots.
        throw new RuntimeException("Not a child.");
    }
 
    /**
     * Walks the tree in pre-order: this node is tested before its children, and guard stops
     * descent below it even when it was accepted.
     */
    public <T extends NodeInterface> void getDescendants( Collection<T> l, NodeFilter<T> filter)
    {
        if (filter.accept((T)this)) {
            l.add((T)this);
        }
        if (filter.guard((T)this)) return;
        if(this._token_ != null)
        {
            this._token_.getDescendants(l, filter);
        }
        // Iterates a snapshot copy, so changes to the list during the walk don't disturb this
        // loop.
        for(PModifier n : new ArrayList<PModifier>(this._modifiers_))
        {
            n.getDescendants(l, filter);
        }
        if(this._name_ != null)
        {
            this._name_.getDescendants(l, filter);
        }
        for(ATypeParameter n : new ArrayList<ATypeParameter>(this._type_parameters_))
        {
            n.getDescendants(l, filter);
        }
        for(AReferenceType n : new ArrayList<AReferenceType>(this._extends_))
        {
            n.getDescendants(l, filter);
        }
        for(PDecl n : new ArrayList<PDecl>(this._members_))
        {
            n.getDescendants(l, filter);
        }
    }
 
    /**
     * Collects only direct children that pass the filter; no guard is consulted, and absent single
     * slots are skipped.
     */
    public <T extends NodeInterface> void getChildren( Collection<T> l, NodeFilter<T> filter)
    {
        if((this._token_ != null) && filter.accept((T)this._token_)) {
            l.add((T)this._token_);
        }
        for(PModifier n : new ArrayList<PModifier>(this._modifiers_))
        {
            if (filter.accept((T)n)) {
                l.add((T)n);
            }
        }
        if((this._name_ != null) && filter.accept((T)this._name_)) {
            l.add((T)this._name_);
        }
        for(ATypeParameter n : new ArrayList<ATypeParameter>(this._type_parameters_))
        {
            if (filter.accept((T)n)) {
                l.add((T)n);
            }
        }
        for(AReferenceType n : new ArrayList<AReferenceType>(this._extends_))
        {
            if (filter.accept((T)n)) {
                l.add((T)n);
            }
        }
        for(PDecl n : new ArrayList<PDecl>(this._members_))
        {
            if (filter.accept((T)n)) {
                l.add((T)n);
            }
        }
    }
 
    /**
     * Fails fast when the flag is on and the token or name is missing, then pushes this node's
     * flag to every present child, list entries included.
     */
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            if(this._name_ == null)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
        }
 
        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
        for(PModifier n : new ArrayList<PModifier>(this._modifiers_))
        {
            n.setOptionalInvariant(is_optional_invariant);
        }
        if(this._name_ != null)
        {
            this._name_.setOptionalInvariant(is_optional_invariant);
        }
        for(ATypeParameter n : new ArrayList<ATypeParameter>(this._type_parameters_))
        {
            n.setOptionalInvariant(is_optional_invariant);
        }
        for(AReferenceType n : new ArrayList<AReferenceType>(this._extends_))
        {
            n.setOptionalInvariant(is_optional_invariant);
        }
        for(PDecl n : new ArrayList<PDecl>(this._members_))
        {
            n.setOptionalInvariant(is_optional_invariant);
        }
    }
 
    /**
     * Dispatches to the visitor's case method; a Switch that is not an Analysis fails the cast.
     */
    public void apply( Switch sw)
    {
        ((Analysis) sw).caseAInterfaceTypeDecl(this);
    }
 
    /**
     * The apply overloads differ only in whether the visitor receives an extra argument and
     * returns a result.
     */
    public <A> A apply( Answer<A> ans)
    {
        return ans.caseAInterfaceTypeDecl(this);
    }
 
    public <Q> void apply( Question<Q> ques, Q q)
    {
         ques.caseAInterfaceTypeDecl(this, q);
    }
 
    public <Q,A> A apply( QuestionAnswer<Q,A> qa, Q q)
    {
        return qa.caseAInterfaceTypeDecl(this, q);
    }
 
}
