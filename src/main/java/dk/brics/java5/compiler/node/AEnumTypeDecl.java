/*
 * Represents an enum declaration as a tree node: a keyword token, modifiers, a name, an optional
 * extends type, implemented types, enum constants and member declarations. It also holds analysis
 * data: a modifier set, access kind, anonymous class counter, type environment, type declaration
 * and synthetic flag. The single-child setters and the removeChild/replaceChild pair keep each
 * child's parent link pointing here, detaching a node from its old parent before adopting it. When
 * the inherited is_optional_invariant flag is set, the token and name must be non-null. Traversals
 * visit children in field order, and the apply overloads dispatch to the visitor's
 * caseAEnumTypeDecl.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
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

public final class AEnumTypeDecl extends PTypeDecl
{
    private TEnum _token_;
    private final NodeList<PModifier> _modifiers_ = new NodeList<PModifier>(this, "getModifiers()", true);
    private TIdentifier _name_;
    private AReferenceType _extends_;
    private final NodeList<AReferenceType> _implements_ = new NodeList<AReferenceType>(this, "getImplements()", true);
    private final NodeList<AEnumConstant> _constants_ = new NodeList<AEnumConstant>(this, "getConstants()", true);
    private final NodeList<PDecl> _members_ = new NodeList<PDecl>(this, "getMembers()", true);
    /**
     * Never null: every constructor goes through setEModifiers, which puts an empty set in place
     * of null.
     */
    private EnumSet<EModifier> _e_modifiers_;
    private AccessKind _access_;
    private int _anonymous_class_counter_;
    /**
     * Never null for the same reason via setTypeEnv; it starts as an empty TreeMap, so keys
     * iterate in sorted string order.
     */
    private Map<String, TypeDeclaration> _type_env_;
    private TypeDeclaration _type_declaration_;
    private boolean _is_synthetic_;

    /**
     * Leaves every child slot null without calling the setters, so the token/name invariant is not
     * checked here; only the modifier set and type environment are set to empty values.
     */
    public AEnumTypeDecl()
    {
        
        
        
        
        
        
        
        this.setEModifiers(null);        
        this.setTypeEnv(null);
    }

    /**
     * Builds only the syntactic part; access and type declaration stay null, the counter 0 and the
     * synthetic flag false, while the modifier set and type environment start empty. Each setter
     * reparents its argument, so a node that already sits in another tree is moved here.
     */
    public AEnumTypeDecl(
        @SuppressWarnings("hiding") TEnum _token_,
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") AReferenceType _extends_,
        @SuppressWarnings("hiding") List<? extends AReferenceType> _implements_,
        @SuppressWarnings("hiding") List<? extends AEnumConstant> _constants_,
        @SuppressWarnings("hiding") List<? extends PDecl> _members_)
    {
        
        
        this.setToken(_token_);
        
        this.setModifiers(_modifiers_);
        
        
        this.setName(_name_);
        
        
        this.setExtends(_extends_);
        
        this.setImplements(_implements_);
        
        
        
        
        this.setConstants(_constants_);
        
        this.setMembers(_members_);
        
        
        
        this.setEModifiers(null);        
        this.setTypeEnv(null);
    }

    /**
     * Full constructor without a type environment; the environment always starts as a fresh empty
     * map. clone() uses this form, so a clone never carries the original's environment.
     */
    public AEnumTypeDecl(
        @SuppressWarnings("hiding") TEnum _token_,
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") AReferenceType _extends_,
        @SuppressWarnings("hiding") List<? extends AReferenceType> _implements_,
        @SuppressWarnings("hiding") List<? extends AEnumConstant> _constants_,
        @SuppressWarnings("hiding") List<? extends PDecl> _members_,
        @SuppressWarnings("hiding") EnumSet<EModifier> _e_modifiers_,
        @SuppressWarnings("hiding") AccessKind _access_,
        @SuppressWarnings("hiding") int _anonymous_class_counter_,
        @SuppressWarnings("hiding") TypeDeclaration _type_declaration_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        this.setToken(_token_);
        this.setModifiers(_modifiers_);
        this.setName(_name_);
        this.setExtends(_extends_);
        this.setImplements(_implements_);
        this.setConstants(_constants_);
        this.setMembers(_members_);
        this.setEModifiers(_e_modifiers_);
        this.setAccess(_access_);
        this.setAnonymousClassCounter(_anonymous_class_counter_);
        this.setTypeDeclaration(_type_declaration_);
        this.setSynthetic(_is_synthetic_);
        this.setTypeEnv(null);
    }


    /**
     * Like the previous constructor, but stores the given environment map itself; null still
     * becomes an empty map.
     */
    public AEnumTypeDecl(
        @SuppressWarnings("hiding") TEnum _token_,
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") AReferenceType _extends_,
        @SuppressWarnings("hiding") List<? extends AReferenceType> _implements_,
        @SuppressWarnings("hiding") List<? extends AEnumConstant> _constants_,
        @SuppressWarnings("hiding") List<? extends PDecl> _members_,
        @SuppressWarnings("hiding") EnumSet<EModifier> _e_modifiers_,
        @SuppressWarnings("hiding") AccessKind _access_,
        @SuppressWarnings("hiding") int _anonymous_class_counter_,
        @SuppressWarnings("hiding") Map<String, TypeDeclaration> _type_env_,
        @SuppressWarnings("hiding") TypeDeclaration _type_declaration_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        this.setToken(_token_);
        this.setModifiers(_modifiers_);
        this.setName(_name_);
        this.setExtends(_extends_);
        this.setImplements(_implements_);
        this.setConstants(_constants_);
        this.setMembers(_members_);
        this.setEModifiers(_e_modifiers_);
        this.setAccess(_access_);
        this.setAnonymousClassCounter(_anonymous_class_counter_);
        this.setTypeEnv(_type_env_);
        this.setTypeDeclaration(_type_declaration_);
        this.setSynthetic(_is_synthetic_);
    }

    /**
     * Child nodes go through cloneNode/cloneList, while the modifier set and type declaration are
     * passed as the same objects, so the clone and the original share them; the access kind,
     * counter and synthetic flag carry over as values.
     */
    @Override
    public AEnumTypeDecl clone()
    {
        return new AEnumTypeDecl(
            cloneNode(this._token_),
            cloneList(this._modifiers_),
            cloneNode(this._name_),
            cloneNode(this._extends_),
            cloneList(this._implements_),
            cloneList(this._constants_),
            cloneList(this._members_),
            this._e_modifiers_,
            this._access_,
            this._anonymous_class_counter_,
            this._type_declaration_,
            this._is_synthetic_);
    }

    /**
     * Same as clone(), but also passes oldToNewMap into each child clone.
     */
    public AEnumTypeDecl clone(Map<Node, Node> oldToNewMap)
    {
        AEnumTypeDecl node =
            new AEnumTypeDecl(
                cloneNode(this._token_, oldToNewMap),
                cloneList(this._modifiers_, oldToNewMap),
                cloneNode(this._name_, oldToNewMap),
                cloneNode(this._extends_, oldToNewMap),
                cloneList(this._implements_, oldToNewMap),
                cloneList(this._constants_, oldToNewMap),
                cloneList(this._members_, oldToNewMap),
                this._e_modifiers_,
            this._access_,
            this._anonymous_class_counter_,
            this._type_declaration_,
            this._is_synthetic_);
            
        // This node's entry is added only after all its children have been cloned.
        oldToNewMap.put(this, node);
        return node;
    }

    /**
     * Concatenates the children in field order starting from an empty string; the analysis fields
     * never appear in the text.
     */
    @Override
    public String toString()
    {
        return ""
            + toString(this._token_)
            + toString(this._modifiers_)
            + toString(this._name_)
            + toString(this._extends_)
            + toString(this._implements_)
            + toString(this._constants_)
            + toString(this._members_);
    }

    public ETypeDecl kindPTypeDecl() {
        return ETypeDecl.ENUM;
    }

    public TEnum getToken()
    {
        return this._token_;
    }

    /**
     * Detaches the current token first, then takes the new one away from any previous parent
     * through that parent's removeChild, so a node is not held by two parents. With the optional
     * invariant on, null is rejected with a TreeInvariantException; otherwise null clears the
     * slot.
     */
    public void setToken(TEnum node)
    {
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
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        this._token_ = node;
    }

    public LinkedList<PModifier> getModifiers()
    {
        return this._modifiers_;
    }

    /**
     * Passing the very list returned by getModifiers returns at once instead of calling setAll
     * with the list onto itself; any other list replaces the contents.
     */
    public void setModifiers(List<? extends PModifier> list)
    {
        if (list == _modifiers_) return;
        this._modifiers_.setAll(list);
    }

    public TIdentifier getName()
    {
        return this._name_;
    }

    /**
     * Same reparenting steps as setToken; the name is the other child the optional invariant
     * requires.
     */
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
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getName() is null");
        }

        this._name_ = node;
    }

    public AReferenceType getExtends()
    {
        return this._extends_;
    }

    /**
     * Reparents like setToken but has no invariant check, so extends is optional and null simply
     * clears it.
     */
    public void setExtends(AReferenceType node)
    {
        if(this._extends_ != null)
        {
            this._extends_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._extends_ = node;
    }

    public LinkedList<AReferenceType> getImplements()
    {
        return this._implements_;
    }

    public void setImplements(List<? extends AReferenceType> list)
    {
        if (list == _implements_) return;
        this._implements_.setAll(list);
    }

    public LinkedList<AEnumConstant> getConstants()
    {
        return this._constants_;
    }

    /**
     * Same self-assignment guard as setModifiers.
     */
    public void setConstants(List<? extends AEnumConstant> list)
    {
        if (list == _constants_) return;
        this._constants_.setAll(list);
    }

    @Override
    public LinkedList<PDecl> getMembers()
    {
        return this._members_;
    }

    @Override
    public void setMembers(List<? extends PDecl> list)
    {
        if (list == _members_) return;
        this._members_.setAll(list);
    }

    public EnumSet<EModifier> getEModifiers()
    {
        return _e_modifiers_;
    }

    /**
     * Null is replaced by EnumSet.noneOf, so callers can test membership without a null check; a
     * non-null set is stored as given.
     */
    public void setEModifiers(EnumSet<EModifier> _e_modifiers)
    {
        if (_e_modifiers == null) {
            _e_modifiers = EnumSet.noneOf(EModifier.class);
        }

        this._e_modifiers_ = _e_modifiers;
    }

    public AccessKind getAccess()
    {
        return _access_;
    }

    public void setAccess(AccessKind _access)
    {
        this._access_ = _access;
    }

    public int getAnonymousClassCounter()
    {
        return _anonymous_class_counter_;
    }

    public void setAnonymousClassCounter(int _anonymous_class_counter)
    {
    	this._anonymous_class_counter_ = _anonymous_class_counter;
    }
    
    public Map<String, TypeDeclaration> getTypeEnv()
    {
        return _type_env_;
    }

    /**
     * Null becomes a new empty TreeMap; a non-null map is kept by reference, so later changes the
     * caller makes to it are visible here.
     */
    public void setTypeEnv(Map<String, TypeDeclaration> _type_env)
    {
        if (_type_env == null) {
            _type_env = new TreeMap<String, TypeDeclaration>();
        }

        this._type_env_ = _type_env;
    }
    
    public TypeDeclaration getTypeDeclaration()
    {
        return _type_declaration_;
    }

    public void setTypeDeclaration(TypeDeclaration _type_declaration)
    {
        this._type_declaration_ = _type_declaration;
    }

    public boolean getSynthetic()
    {
        return _is_synthetic_;
    }

    public void setSynthetic(boolean _is_synthetic)
    {
        this._is_synthetic_ = _is_synthetic;
    }
    
    /**
     * Other nodes' setters call this when adopting one of this node's children. Single slots are
     * compared by identity and cleared; list slots use the list's remove. For the token and name,
     * the field is cleared before the invariant exception is thrown, so the node is left without
     * that child. A node found in no slot raises RuntimeException.
     */
    @Override
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            this._token_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }

        if(this._modifiers_.remove(child))
        {
            return;
        }

        if(this._name_ == child)
        {
            this._name_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getName() is null");
            return;
        }

        if(this._extends_ == child)
        {
            this._extends_ = null;
            return;
        }

        if(this._implements_.remove(child))
        {
            return;
        }

        if(this._constants_.remove(child))
        {
            return;
        }

        if(this._members_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Single slots delegate to their setters, which reparent newChild and enforce the invariant; a
     * newChild of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            setToken((TEnum) newChild);
            return;
        }

        // Lists are scanned by identity, and the first match is overwritten in place so the
        // element keeps its position; replacing the second of three modifiers gives the order
        // first, new, third. A null newChild deletes the element instead.
        for(ListIterator<PModifier> i = this._modifiers_.listIterator(); i.hasNext();)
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

        if(this._name_ == oldChild)
        {
            setName((TIdentifier) newChild);
            return;
        }

        if(this._extends_ == oldChild)
        {
            setExtends((AReferenceType) newChild);
            return;
        }

        for(ListIterator<AReferenceType> i = this._implements_.listIterator(); i.hasNext();)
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

        for(ListIterator<AEnumConstant> i = this._constants_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set((AEnumConstant) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        for(ListIterator<PDecl> i = this._members_.listIterator(); i.hasNext();)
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

        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk: this node is added if the filter accepts it, and a guard returning true
     * stops descent below it while keeping this node. Children follow in field order. Each list is
     * copied into an ArrayList before the loop, so callbacks that change the list do not disturb
     * the iteration.
     */
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f) {
      if (f.accept(this)) c.add((T)this);
      if (f.guard(this)) return;
      if(this._token_ != null)
      {
          this._token_.getDescendants(c, f);
      }
      for (PModifier x : new ArrayList<PModifier>(_modifiers_)) x.getDescendants(c, f);
      if(this._name_ != null)
      {
          this._name_.getDescendants(c, f);
      }
      if(this._extends_ != null)
      {
          this._extends_.getDescendants(c, f);
      }
      for (AReferenceType x : new ArrayList<AReferenceType>(_implements_)) x.getDescendants(c, f);
      for (AEnumConstant x : new ArrayList<AEnumConstant>(_constants_)) x.getDescendants(c, f);
      for (PDecl x : new ArrayList<PDecl>(_members_)) x.getDescendants(c, f);
    }

    /**
     * Collects direct children only, in the same order, with no guard check and without this node
     * itself.
     */
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f) {
      if(this._token_ != null && f.accept(this._token_))
      {
          c.add((T) this._token_);
      }
      for (PModifier x : new ArrayList<PModifier>(_modifiers_)) if (f.accept(x)) c.add((T)x);
      if(this._name_ != null && f.accept(this._name_))
      {
          c.add((T) this._name_);
      }
      if(this._extends_ != null && f.accept(this._extends_))
      {
          c.add((T) this._extends_);
      }
      for (AReferenceType x : new ArrayList<AReferenceType>(_implements_)) if (f.accept(x)) c.add((T)x);
      for (AEnumConstant x : new ArrayList<AEnumConstant>(_constants_)) if (f.accept(x)) c.add((T)x);
      for (PDecl x : new ArrayList<PDecl>(_members_)) if (f.accept(x)) c.add((T)x);
    }
    
    /**
     * Requires the token and name when the flag is on, then passes this node's flag value to each
     * present child in all seven child slots.
     */
    public void checkOptionalInvariant() {
      if (is_optional_invariant) {
        if (this._token_ == null) throw new TreeInvariantException(this, ".getToken() is null");
        if (this._name_ == null) throw new TreeInvariantException(this, ".getName() is null");
      }
      if(this._token_ != null)
      {
          this._token_.setOptionalInvariant(is_optional_invariant);
      }
      for (PModifier x : new ArrayList<PModifier>(_modifiers_)) x.setOptionalInvariant(is_optional_invariant);
      if(this._name_ != null)
      {
          this._name_.setOptionalInvariant(is_optional_invariant);
      }
      if(this._extends_ != null)
      {
          this._extends_.setOptionalInvariant(is_optional_invariant);
      }
      for (AReferenceType x : new ArrayList<AReferenceType>(_implements_)) x.setOptionalInvariant(is_optional_invariant);
      for (AEnumConstant x : new ArrayList<AEnumConstant>(_constants_)) x.setOptionalInvariant(is_optional_invariant);
      for (PDecl x : new ArrayList<PDecl>(_members_)) x.setOptionalInvariant(is_optional_invariant);
    }
    
    /**
     * The Switch must be an Analysis; any other implementation fails with ClassCastException.
     */
    public void apply(Switch sw) {
         ((Analysis) sw).caseAEnumTypeDecl(this);
     }

    /**
     * This overload and the two below do double dispatch: the visitor's caseAEnumTypeDecl receives
     * this node and, where the overload has them, the question argument and the return value.
     */
    public <A> A apply(Answer<A> caller) {
         return caller.caseAEnumTypeDecl(this);
     }

    public <Q> void apply(Question<Q> caller, Q question) {
         caller.caseAEnumTypeDecl(this, question);
     }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
         return caller.caseAEnumTypeDecl(this, question);
     }
}
