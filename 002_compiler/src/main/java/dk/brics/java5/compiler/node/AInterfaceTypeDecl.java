/*
 * Represents an interface declaration as a syntax-tree node. It holds a keyword token, a name and
 * four ordered child lists: modifiers, type parameters, super interfaces and members. It also
 * holds semantic data kept outside the tree: a modifier set, an access kind, type-parameter and
 * type maps, a resolved type declaration and a synthetic flag. Single-child setters keep parent
 * links consistent by detaching the old child and pulling the new one out of its previous parent
 * before adopting it, which relies on that parent's removeChild. Traversal, child collection and
 * invariant checking all visit children in one fixed order: token, modifiers, name, type
 * parameters, extends, members. The apply methods dispatch to the matching case method of each
 * visitor kind.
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
    /**
     * Interface keyword token; like the name, it is required only while the optional invariant is
     * on.
     */
    private TInterface _token_;
    /**
     * Child lists are created here and never reassigned, so their getters never return null and
     * the list setters copy into them.
     */
    private NodeList<PModifier> _modifiers_ = new NodeList<PModifier>(this, "getModifiers()", true);
    private TIdentifier _name_;
    private NodeList<ATypeParameter> _type_parameters_ = new NodeList<ATypeParameter>(this, "getTypeParameters()", true);
    private NodeList<AReferenceType> _extends_ = new NodeList<AReferenceType>(this, "getExtends()", true);
    private NodeList<PDecl> _members_ = new NodeList<PDecl>(this, "getMembers()", true);
    /**
     * Semantic state from here down holds no parent links, is skipped by traversal and toString,
     * and is not checked by the invariant.
     */
    private EnumSet<EModifier> _e_modifiers_;
    private AccessKind _access_;
    private int _anonymous_class_counter_;
    /**
     * A TreeMap by default, so names iterate in sorted order.
     */
    private Map<String, TypeVariable> _type_param_env_;
    private Map<String, TypeDeclaration> _type_env_;
    private TypeDeclaration _type_declaration_;
    private boolean _is_synthetic_;

    /**
     * Token and name stay null because their setters are not called, so no invariant check runs
     * here. The null-normalising setters give an empty EnumSet and empty TreeMaps, while access
     * and type declaration stay null, the counter 0 and the synthetic flag false.
     */
    public AInterfaceTypeDecl()
    {
        setEModifiers(null);
        setTypeParamEnv(null);
        setTypeEnv(null);
    }

    /**
     * Builds from parsed parts. Each setter adopts its child, so a node passed in is detached from
     * any tree it was in, and a null token or name throws TreeInvariantException if the invariant
     * is already on.
     */
    public AInterfaceTypeDecl(final TInterface _token_, final List<? extends PModifier> _modifiers_, final TIdentifier _name_, final List<? extends ATypeParameter> _type_parameters_, final List<? extends AReferenceType> _extends_, final List<? extends PDecl> _members_)
    {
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
     * Used by both clone methods. It takes no scope maps, so the type-parameter and type maps
     * start as fresh empty TreeMaps.
     */
    public AInterfaceTypeDecl(final TInterface _token_, final List<? extends PModifier> _modifiers_, final TIdentifier _name_, final List<? extends ATypeParameter> _type_parameters_, final List<? extends AReferenceType> _extends_, final List<? extends PDecl> _members_, final EnumSet<EModifier> _e_modifiers_, final AccessKind _access_, final int _anonymous_class_counter_, final TypeDeclaration _type_declaration_, final boolean _is_synthetic_)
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
        setSynthetic(_is_synthetic_);
        setTypeParamEnv(null);
        setTypeEnv(null);
    }

    /**
     * The only constructor that accepts existing scope maps; they are stored as given, and null
     * becomes an empty TreeMap.
     */
    public AInterfaceTypeDecl(final TInterface _token_, final List<? extends PModifier> _modifiers_, final TIdentifier _name_, final List<? extends ATypeParameter> _type_parameters_, final List<? extends AReferenceType> _extends_, final List<? extends PDecl> _members_, final EnumSet<EModifier> _e_modifiers_, final AccessKind _access_, final int _anonymous_class_counter_, final Map<String, TypeVariable> _type_param_env_, final Map<String, TypeDeclaration> _type_env_, final TypeDeclaration _type_declaration_, final boolean _is_synthetic_)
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
        setSynthetic(_is_synthetic_);
    }

    @Override
    public AInterfaceTypeDecl clone()
    {
        // Child nodes go through cloneNode and cloneList, but the same EnumSet and TypeDeclaration
        // objects are passed on. The clone and this node therefore share one modifier set, for
        // example adding STATIC through getEModifiers() on either one shows in both, while the
        // scope maps of the copy start empty.
        return new AInterfaceTypeDecl(cloneNode(_token_), cloneList(_modifiers_), cloneNode(_name_), cloneList(_type_parameters_), cloneList(_extends_), cloneList(_members_), _e_modifiers_, _access_, _anonymous_class_counter_, _type_declaration_, _is_synthetic_);
    }

    @Override
    public AInterfaceTypeDecl clone(final Map<Node, Node> oldToNewMap)
    {
        // Children are cloned through the same map first, and then this node's own entry is added,
        // so after return the map also links this node to its copy.
        final AInterfaceTypeDecl node = new AInterfaceTypeDecl(cloneNode(_token_, oldToNewMap), cloneList(_modifiers_, oldToNewMap), cloneNode(_name_, oldToNewMap), cloneList(_type_parameters_, oldToNewMap), cloneList(_extends_, oldToNewMap), cloneList(_members_, oldToNewMap), _e_modifiers_, _access_, _anonymous_class_counter_, _type_declaration_, _is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Concatenates the children in field order; semantic fields are left out.
        return "" + toString(_token_) + toString(_modifiers_) + toString(_name_) + toString(_type_parameters_) + toString(_extends_) + toString(_members_);
    }

    /**
     * @return Runtime class tag of this node.
     */
    @Override
    public ETypeDecl kindPTypeDecl()
    {
        return ETypeDecl.INTERFACE;
    }

    @Override
    public TInterface getToken()
    {
        return _token_;
    }

    public void setToken(final TInterface value)
    {
        // Release the current token first so it no longer names this node as its parent.
        if (_token_ != null)
        {
            _token_.parent(null);
        }
        if (value != null)
        {
            // A node keeps a single parent: one already in a tree is removed there first via that
            // parent's removeChild, then adopted here.
            if (value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if (is_optional_invariant)
        {
            // A null token is rejected only with the optional invariant on; otherwise null is
            // stored and traversal skips the slot.
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        _token_ = value;
    }

    @Override
    public LinkedList<PModifier> getModifiers()
    {
        return _modifiers_;
    }

    @Override
    public void setModifiers(final List<? extends PModifier> value)
    {
        // Passing the live list back, as in setModifiers(getModifiers()), returns at once instead
        // of running setAll on the list with itself.
        if (value == _modifiers_)
        {
            return;
        }
        _modifiers_.setAll(value);
    }

    @Override
    public TIdentifier getName()
    {
        return _name_;
    }

    @Override
    public void setName(final TIdentifier value)
    {
        // Same adoption steps as setToken: drop the old name's parent link, pull the new name from
        // its old parent, then store it.
        if (_name_ != null)
        {
            _name_.parent(null);
        }
        if (value != null)
        {
            if (value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getName() is null");
        }
        _name_ = value;
    }

    @Override
    public LinkedList<ATypeParameter> getTypeParameters()
    {
        return _type_parameters_;
    }

    @Override
    public void setTypeParameters(final List<? extends ATypeParameter> value)
    {
        if (value == _type_parameters_)
        {
            return;
        }
        _type_parameters_.setAll(value);
    }

    /**
     * Super interfaces of this interface.
     * <p>
     * For example: <tt>"interface S extends java.io.Serializable, java.lang.Comparable { ... }"</tt>
     *
     * @return the list of super interfaces.
     */
    public LinkedList<AReferenceType> getExtends()
    {
        return _extends_;
    }

    public void setExtends(final List<? extends AReferenceType> value)
    {
        // Same identity short-cut as setModifiers.
        if (value == _extends_)
        {
            return;
        }
        _extends_.setAll(value);
    }

    @Override
    public LinkedList<PDecl> getMembers()
    {
        return _members_;
    }

    @Override
    public void setMembers(final List<? extends PDecl> value)
    {
        if (value == _members_)
        {
            return;
        }
        _members_.setAll(value);
    }

    @Override
    public EnumSet<EModifier> getEModifiers()
    {
        return _e_modifiers_;
    }

    @Override
    public void setEModifiers(EnumSet<EModifier> value)
    {
        // Null becomes an empty set so getEModifiers never returns null; a non-null set is stored
        // as given, not copied.
        if (value == null)
        {
            value = EnumSet.noneOf(EModifier.class);
        }
        _e_modifiers_ = value;
    }

    @Override
    public AccessKind getAccess()
    {
        return _access_;
    }

    @Override
    public void setAccess(final AccessKind value)
    {
        _access_ = value;
    }

    @Override
    public int getAnonymousClassCounter()
    {
        return _anonymous_class_counter_;
    }

    @Override
    public void setAnonymousClassCounter(final int value)
    {
        _anonymous_class_counter_ = value;
    }

    /**
     * @return Map of names to type variables of this scope.
     */
    @Override
    public Map<String, TypeVariable> getTypeParamEnv()
    {
        return _type_param_env_;
    }

    @Override
    public void setTypeParamEnv(Map<String, TypeVariable> value)
    {
        // Null becomes an empty TreeMap, keeping getTypeParamEnv non-null and its names sorted.
        if (value == null)
        {
            value = new TreeMap<String, TypeVariable>();
        }
        _type_param_env_ = value;
    }

    /**
     * @return Map of names to type declarations of this scope.
     */
    @Override
    public Map<String, TypeDeclaration> getTypeEnv()
    {
        return _type_env_;
    }

    @Override
    public void setTypeEnv(Map<String, TypeDeclaration> value)
    {
        if (value == null)
        {
            value = new TreeMap<String, TypeDeclaration>();
        }
        _type_env_ = value;
    }

    @Override
    public TypeDeclaration getTypeDeclaration()
    {
        return _type_declaration_;
    }

    @Override
    public void setTypeDeclaration(final TypeDeclaration value)
    {
        _type_declaration_ = value;
    }

    @Override
    public boolean isSynthetic()
    {
        return _is_synthetic_;
    }

    @Override
    public void setSynthetic(final boolean value)
    {
        _is_synthetic_ = value;
    }

    @Override
    void removeChild(final Node child)
    {
        // Slots are tested in field order and the first match wins. A single slot is nulled before
        // the invariant check, so the child is already gone when TreeInvariantException is thrown.
        if (_token_ == child)
        {
            _token_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }
        // List removal reports whether the node was found, which ends the search.
        if (_modifiers_.remove(child))
        {
            return;
        }
        if (_name_ == child)
        {
            _name_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
            return;
        }
        if (_type_parameters_.remove(child))
        {
            return;
        }
        if (_extends_.remove(child))
        {
            return;
        }
        if (_members_.remove(child))
        {
            return;
        }
        // Reached only when the node is in no slot and no list.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Single slots go through the setter, so the new child is adopted and a null replacement
        // is checked against the invariant; a node of the wrong type fails with
        // ClassCastException.
        if (_token_ == oldChild)
        {
            setToken((TInterface) newChild);
            return;
        }
        // List entries are replaced in place so position is kept: replacing the second of three
        // modifiers leaves the new one second. A null newChild removes the entry instead.
        for (final ListIterator<PModifier> i = _modifiers_.listIterator(); i.hasNext();)
        {
            if (i.next() == oldChild)
            {
                if (newChild != null)
                {
                    i.set((PModifier) newChild);
                    return;
                }
                i.remove();
                return;
            }
        }
        if (_name_ == oldChild)
        {
            setName((TIdentifier) newChild);
            return;
        }
        for (final ListIterator<ATypeParameter> i = _type_parameters_.listIterator(); i.hasNext();)
        {
            if (i.next() == oldChild)
            {
                if (newChild != null)
                {
                    i.set((ATypeParameter) newChild);
                    return;
                }
                i.remove();
                return;
            }
        }
        for (final ListIterator<AReferenceType> i = _extends_.listIterator(); i.hasNext();)
        {
            if (i.next() == oldChild)
            {
                if (newChild != null)
                {
                    i.set((AReferenceType) newChild);
                    return;
                }
                i.remove();
                return;
            }
        }
        for (final ListIterator<PDecl> i = _members_.listIterator(); i.hasNext();)
        {
            if (i.next() == oldChild)
            {
                if (newChild != null)
                {
                    i.set((PDecl) newChild);
                    return;
                }
                i.remove();
                return;
            }
        }
        throw new RuntimeException("Not a child.");
    }

    /**
     * Finds all descendant nodes in the subtree rooted at this node including
     * the root node (pre-order) that the filter accepts.
     *
     * @param nodes Collection to add newly discovered nodes to.
     */
    @Override
    public <T extends NodeInterface> void getDescendants(final Collection<T> nodes, final NodeFilter<T> filter)
    {
        // This node is offered to the filter before the guard is asked, so a guarded node can
        // still be collected while its whole subtree is skipped.
        if (filter.accept((T) this))
        {
            nodes.add((T) this);
        }
        if (filter.guard((T) this))
        {
            return;
        }
        if (_token_ != null)
        {
            _token_.getDescendants(nodes, filter);
        }
        // Each list is copied before iterating, so a filter callback that edits this node's lists
        // does not disturb the loop.
        for (final PModifier e : new ArrayList<PModifier>(_modifiers_))
        {
            e.getDescendants(nodes, filter);
        }
        if (_name_ != null)
        {
            _name_.getDescendants(nodes, filter);
        }
        for (final ATypeParameter e : new ArrayList<ATypeParameter>(_type_parameters_))
        {
            e.getDescendants(nodes, filter);
        }
        for (final AReferenceType e : new ArrayList<AReferenceType>(_extends_))
        {
            e.getDescendants(nodes, filter);
        }
        for (final PDecl e : new ArrayList<PDecl>(_members_))
        {
            e.getDescendants(nodes, filter);
        }
    }

    /**
     * Finds all child nodes of this node (in left-right order) that the filter
     * accepts.
     *
     * @param nodes Collection to add newly discovered nodes to.
     */
    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> nodes, final NodeFilter<T> filter)
    {
        // Only direct children are tested, with no guard and no recursion; null single slots are
        // skipped.
        if (_token_ != null && filter.accept((T) _token_))
        {
            nodes.add((T) _token_);
        }
        for (final PModifier e : new ArrayList<PModifier>(_modifiers_))
        {
            if (filter.accept((T) e))
            {
                nodes.add((T) e);
            }
        }
        if (_name_ != null && filter.accept((T) _name_))
        {
            nodes.add((T) _name_);
        }
        for (final ATypeParameter e : new ArrayList<ATypeParameter>(_type_parameters_))
        {
            if (filter.accept((T) e))
            {
                nodes.add((T) e);
            }
        }
        for (final AReferenceType e : new ArrayList<AReferenceType>(_extends_))
        {
            if (filter.accept((T) e))
            {
                nodes.add((T) e);
            }
        }
        for (final PDecl e : new ArrayList<PDecl>(_members_))
        {
            if (filter.accept((T) e))
            {
                nodes.add((T) e);
            }
        }
    }

    @Override
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            // Only token and name are required; all four lists may be empty.
            if (_token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            if (_name_ == null)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
        }
        // The current flag is then pushed down to each present child, including every list
        // element.
        if (_token_ != null)
        {
            _token_.setOptionalInvariant(is_optional_invariant);
        }
        for (final PModifier e : new ArrayList<PModifier>(_modifiers_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }
        if (_name_ != null)
        {
            _name_.setOptionalInvariant(is_optional_invariant);
        }
        for (final ATypeParameter e : new ArrayList<ATypeParameter>(_type_parameters_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }
        for (final AReferenceType e : new ArrayList<AReferenceType>(_extends_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }
        for (final PDecl e : new ArrayList<PDecl>(_members_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }
    }

    @Override
    public void apply(final Analysis caller)
    {
        // Double dispatch: the visitor's case method for interface declarations runs with this
        // node.
        caller.caseAInterfaceTypeDecl(this);
    }

    @Override
    public <A> A apply(final Answer<A> caller)
    {
        return caller.caseAInterfaceTypeDecl(this);
    }

    @Override
    public <Q> void apply(final Question<Q> caller, final Q question)
    {
        caller.caseAInterfaceTypeDecl(this, question);
    }

    @Override
    public <Q, A> A apply(final QuestionAnswer<Q, A> caller, final Q question)
    {
        // The question is passed through and the visitor's answer is returned unchanged.
        return caller.caseAInterfaceTypeDecl(this, question);
    }
}
