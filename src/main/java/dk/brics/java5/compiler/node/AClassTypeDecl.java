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

/**
 * Syntax tree.
 *
 * A class type declaration.
 */
public final class AClassTypeDecl extends PTypeDecl implements
		ITypeParamScope {

	/**
	 * <i>Semantics:</i> class keyword.
	 */
	private TClazz _token_;

	/**
	 * <i>Semantics:</i> annotations and modifiers.
	 */
	private NodeList<PModifier> _modifiers_ = new NodeList<PModifier>(this,
			"getModifiers()", true);

	/**
	 * <i>Semantics:</i> class name.
	 */
	private TIdentifier _name_;

	/**
	 * <i>Semantics:</i> type parameters.
	 */
	private NodeList<ATypeParameter> _type_parameters_ = new NodeList<ATypeParameter>(
			this, "getTypeParameters()", true);

	/**
	 * <i>Semantics:</i> the class extended.
	 */
	private AReferenceType _extends_;

	/**
	 * <i>Semantics:</i> implemented types.
	 */
	private NodeList<AReferenceType> _implements_ = new NodeList<AReferenceType>(
			this, "getImplements()", true);

	/**
	 * <i>Semantics:</i> body.
	 */
	private NodeList<PDecl> _members_ = new NodeList<PDecl>(this,
			"getMembers()", true);

	/**
	 * <i>Semantics:</i> internal flags.
	 */
	private EnumSet<EModifier> _e_modifiers_;

	/**
	 * <i>Semantics:</i> access permissions.
	 */
	private AccessKind _access_;

	/**
	 * <i>Semantics:</i> Number of "$n" extensions created inside the context of
	 * this class.
	 */
	private int _anonymous_class_counter_;

	/**
	 * <i>Semantics:</i> Maps type parameter names to TypeVariables in scope.
	 */
	private Map<String, dk.brics.java5.compiler.type.TypeVariable> _type_param_env_;

	/**
	 * <i>Semantics:</i> Map names to TypeDeclarations in scope (of NEW types
	 * only).
	 */
	private Map<String, TypeDeclaration> _type_env_;

	/**
	 * <i>Semantics:</i> the type declaration constructed for this node
	 */
	private TypeDeclaration _type_declaration_;

	/**
	 * <i>Semantics:</i> Is the class a synthetic class, false default
	 */
	private boolean _is_synthetic_;

	/**
	 * Token and name stay null here, so a node built this way fails checkOptionalInvariant until
	 * both are set. The three setters with null give fresh empty containers, so their getters
	 * never return null.
	 */
	public AClassTypeDecl() {
		this.setEModifiers(null);
		this.setTypeParamEnv(null);
		this.setTypeEnv(null);
	}

	/**
	 * The analysis fields are not taken here. Flags and scope maps start empty, access and type
	 * declaration stay null, the counter is zero and the class is not synthetic.
	 */
	public AClassTypeDecl(final TClazz _token_,
			final List<? extends PModifier> _modifiers_,
			final TIdentifier _name_,
			final List<? extends ATypeParameter> _type_parameters_,
			final AReferenceType _extends_,
			final List<? extends AReferenceType> _implements_,
			final List<? extends PDecl> _members_) {
		// Each setter moves its argument under this node, taking it out of any earlier parent.
		// Passing nodes that already sit in another tree therefore empties them from that tree.
		this.setToken(_token_);
		this.setModifiers(_modifiers_);
		this.setName(_name_);
		this.setTypeParameters(_type_parameters_);
		this.setExtends(_extends_);
		this.setImplements(_implements_);
		this.setMembers(_members_);
		this.setEModifiers(null);
		this.setTypeParamEnv(null);
		this.setTypeEnv(null);
	}

	/**
	 * Neither scope map is a parameter, so both start empty. clone() relies on this constructor,
	 * so copies never carry the original's scope entries.
	 */
	public AClassTypeDecl(final TClazz _token_,
			final List<? extends PModifier> _modifiers_,
			final TIdentifier _name_,
			final List<? extends ATypeParameter> _type_parameters_,
			final AReferenceType _extends_,
			final List<? extends AReferenceType> _implements_,
			final List<? extends PDecl> _members_,
			final EnumSet<EModifier> _e_modifiers_, final AccessKind _access_,
			final int _anonymous_class_counter_,
			final TypeDeclaration _type_declaration_, final boolean _is_synthetic_) {
		this.setToken(_token_);
		this.setModifiers(_modifiers_);
		this.setName(_name_);
		this.setTypeParameters(_type_parameters_);
		this.setExtends(_extends_);
		this.setImplements(_implements_);
		this.setMembers(_members_);
		this.setEModifiers(_e_modifiers_);
		this.setAccess(_access_);
		this.setAnonymousClassCounter(_anonymous_class_counter_);
		this.setTypeDeclaration(_type_declaration_);
		this.setSynthetic(_is_synthetic_);
		this.setTypeParamEnv(null);
		this.setTypeEnv(null);
	}

	/**
	 * This is the only constructor that accepts existing scope maps. They are stored as given
	 * rather than copied, so the new node and the caller share them.
	 */
	public AClassTypeDecl(final TClazz _token_,
			final List<? extends PModifier> _modifiers_,
			final TIdentifier _name_,
			final List<? extends ATypeParameter> _type_parameters_,
			final AReferenceType _extends_,
			final List<? extends AReferenceType> _implements_,
			final List<? extends PDecl> _members_,
			final EnumSet<EModifier> _e_modifiers_, final AccessKind _access_,
			final int _anonymous_class_counter_,
			final Map<String, dk.brics.java5.compiler.type.TypeVariable> _type_param_env_,
			final Map<String, TypeDeclaration> _type_env_,
			final TypeDeclaration _type_declaration_, final boolean _is_synthetic_) {
		this.setToken(_token_);
		this.setModifiers(_modifiers_);
		this.setName(_name_);
		this.setTypeParameters(_type_parameters_);
		this.setExtends(_extends_);
		this.setImplements(_implements_);
		this.setMembers(_members_);
		this.setEModifiers(_e_modifiers_);
		this.setAccess(_access_);
		this.setAnonymousClassCounter(_anonymous_class_counter_);
		this.setTypeParamEnv(_type_param_env_);
		this.setTypeEnv(_type_env_);
		this.setTypeDeclaration(_type_declaration_);
		this.setSynthetic(_is_synthetic_);
	}

	/**
	 * Child nodes are deep-cloned. The flag set and the type declaration are passed as the same
	 * references, so the copy and the original share them. The scope maps start empty in the copy.
	 */
	@Override
	public AClassTypeDecl clone() {
		return new AClassTypeDecl(this.cloneNode(this._token_),
				this.cloneList(this._modifiers_),
				this.cloneNode(this._name_),
				this.cloneList(this._type_parameters_),
				this.cloneNode(this._extends_),
				this.cloneList(this._implements_),
				this.cloneList(this._members_), this._e_modifiers_,
				this._access_, this._anonymous_class_counter_,
				this._type_declaration_, this._is_synthetic_);
	}

	/**
	 * Same as clone(), but it also records every old-to-new node pair. Children are cloned, and so
	 * entered in the map, before this node's own entry is added.
	 */
	@Override
	public AClassTypeDecl clone(final Map<Node, Node> oldToNewMap) {
		final AClassTypeDecl node = new AClassTypeDecl(this.cloneNode(
				this._token_, oldToNewMap), this.cloneList(this._modifiers_,
				oldToNewMap), this.cloneNode(this._name_, oldToNewMap),
				this.cloneList(this._type_parameters_, oldToNewMap),
				this.cloneNode(this._extends_, oldToNewMap),
				this.cloneList(this._implements_, oldToNewMap),
				this.cloneList(this._members_, oldToNewMap), this._e_modifiers_,
				this._access_, this._anonymous_class_counter_,
				this._type_declaration_, this._is_synthetic_);
		// Entered only after the copy exists. While the children were being cloned, the map held
		// no entry for this node.
		oldToNewMap.put(this, node);
		return node;
	}

	@Override
	public String toString() {
		// The parts are joined in source order with no separators. The flags, access, counter and
		// scope maps are not part of the text.
		return "" + this.toString(this._token_) + this.toString(this._modifiers_)
				+ this.toString(this._name_)
				+ this.toString(this._type_parameters_)
				+ this.toString(this._extends_)
				+ this.toString(this._implements_) + this.toString(this._members_);
	}

	@Override
	public ETypeDecl kindPTypeDecl() {
		return ETypeDecl.CLASS;
	}

	/**
	 * @return class keyword.
	 */
	@Override
	public TClazz getToken() {
		return this._token_;
	}

	/**
	 * Change the value of class keyword.
	 * 
	 * @param value
	 *            The new value for queries of class keyword.
	 */
	public void setToken(final TClazz value) {
		// The old token is detached first, so it no longer points at this node as its parent.
		if (this._token_ != null) {
			this._token_.parent(null);
		}

		if (value != null) {
			// A node has one parent. The value is taken out of its current parent before it is
			// attached here, or two nodes would hold it.
			if (value.parent() != null) {
				value.parent().removeChild(value);
			}

			value.parent(this);
		} else //check if null is valid for this field
		if (is_optional_invariant) {
			throw new TreeInvariantException(this, ".getToken() is null");
		}

		this._token_ = value;
	}

	/**
	 * @return annotations and modifiers.
	 */
	@Override
	public LinkedList<PModifier> getModifiers() {
		return this._modifiers_;
	}

	/**
	 * Replace the list of annotations and modifiers.
	 * 
	 * @param value
	 *            The new value for the list of annotations and modifiers.
	 */
	@Override
	public void setModifiers(final List<? extends PModifier> value) {
		// Passing the node's own list returns at once instead of calling setAll with the list it
		// is replacing.
		if (value == this._modifiers_) // no need to do anything
		{
			return;
		}

		this._modifiers_.setAll(value);
	}

	/**
	 * @return class name.
	 */
	@Override
	public TIdentifier getName() {
		return this._name_;
	}

	/**
	 * Change the value of class name.
	 * 
	 * @param value
	 *            The new value for queries of class name.
	 */
	@Override
	public void setName(final TIdentifier value) {
		if (this._name_ != null) {
			this._name_.parent(null);
		}

		// Same ownership transfer as setToken. The class name is also required while the optional
		// invariant is on.
		if (value != null) {
			if (value.parent() != null) {
				value.parent().removeChild(value);
			}

			value.parent(this);
		} else //check if null is valid for this field
		if (is_optional_invariant) {
			throw new TreeInvariantException(this, ".getName() is null");
		}

		this._name_ = value;
	}

	/**
	 * @return type parameters.
	 */
	@Override
	public LinkedList<ATypeParameter> getTypeParameters() {
		return this._type_parameters_;
	}

	/**
	 * Replace the list of type parameters.
	 * 
	 * @param value
	 *            The new value for the list of type parameters.
	 */
	@Override
	public void setTypeParameters(final List<? extends ATypeParameter> value) {
		if (value == this._type_parameters_) // no need to do anything
		{
			return;
		}

		this._type_parameters_.setAll(value);
	}

	/**
	 * @return the class extended.
	 */
	public AReferenceType getExtends() {
		return this._extends_;
	}

	/**
	 * Change the value of the class extended.
	 * 
	 * @param value
	 *            The new value for queries of the class extended.
	 */
	public void setExtends(final AReferenceType value) {
		if (this._extends_ != null) {
			this._extends_.parent(null);
		}

		// The superclass is optional: null is accepted in every mode and just clears the field.
		if (value != null) {
			if (value.parent() != null) {
				value.parent().removeChild(value);
			}

			value.parent(this);
		}

		this._extends_ = value;
	}

	/**
	 * @return implemented types.
	 */
	public LinkedList<AReferenceType> getImplements() {
		return this._implements_;
	}

	/**
	 * Replace the list of implemented types.
	 * 
	 * @param value
	 *            The new value for the list of implemented types.
	 */
	public void setImplements(final List<? extends AReferenceType> value) {
		if (value == this._implements_) // no need to do anything
		{
			return;
		}

		this._implements_.setAll(value);
	}

	/**
	 * @return body.
	 */
	@Override
	public LinkedList<PDecl> getMembers() {
		return this._members_;
	}

	/**
	 * Replace the list of body.
	 * 
	 * @param value
	 *            The new value for the list of body.
	 */
	@Override
	public void setMembers(final List<? extends PDecl> value) {
		if (value == this._members_) // no need to do anything
		{
			return;
		}

		this._members_.setAll(value);
	}

	/**
	 * @return internal flags.
	 */
	@Override
	public EnumSet<EModifier> getEModifiers() {
		return this._e_modifiers_;
	}

	/**
	 * Change the value of internal flags.
	 * 
	 * @param value
	 *            The new value for queries of internal flags.
	 */
	@Override
	public void setEModifiers(EnumSet<EModifier> value) {
		// Null is stored as an empty set, so callers can test or add flags without a null check.
		if (value == null) {
			value = EnumSet.<EModifier> noneOf(EModifier.class);
		}

		this._e_modifiers_ = value;
	}

	/**
	 * @return access permissions.
	 */
	@Override
	public AccessKind getAccess() {
		return this._access_;
	}

	/**
	 * Change the value of access permissions.
	 * 
	 * @param value
	 *            The new value for queries of access permissions.
	 */
	@Override
	public void setAccess(final AccessKind value) {
		this._access_ = value;
	}

	/**
	 * @return Number of "$n" extensions created inside the context of this
	 *         class.
	 */
	@Override
	public int getAnonymousClassCounter() {
		return this._anonymous_class_counter_;
	}

	/**
	 * Change the value of Number of "$n" extensions created inside the context
	 * of this class.
	 * 
	 * @param value
	 *            The new value for queries of Number of "$n" extensions created
	 *            inside the context of this class.
	 */
	@Override
	public void setAnonymousClassCounter(final int value) {
		// No range check is made. Callers choosing the next number decide how this count advances.
		this._anonymous_class_counter_ = value;
	}

	/**
	 * @return Maps type parameter names to TypeVariables in scope.
	 */
	@Override
	public Map<String, dk.brics.java5.compiler.type.TypeVariable> getTypeParamEnv() {
		return this._type_param_env_;
	}

	/**
	 * Change the value of Maps type parameter names to TypeVariables in scope.
	 * 
	 * @param value
	 *            The new value for queries of Maps type parameter names
	 *            to TypeVariables in scope.
	 */
	@Override
	public void setTypeParamEnv(
			Map<String, dk.brics.java5.compiler.type.TypeVariable> value) {
		// Null becomes an empty sorted map, so lookups by parameter name never meet a null
		// environment.
		if (value == null) {
			value = new TreeMap<String, dk.brics.java5.compiler.type.TypeVariable>();
		}

		this._type_param_env_ = value;
	}

	/**
	 * @return Map names to TypeDeclarations in scope (of NEW types only).
	 */
	@Override
	public Map<String, TypeDeclaration> getTypeEnv() {
		return this._type_env_;
	}

	/**
	 * Change the value of Map names to TypeDeclarations in scope (of NEW types
	 * only).
	 * 
	 * @param value
	 *            The new value for queries of Map names to TypeDeclarations in
	 *            scope (of NEW types only).
	 */
	@Override
	public void setTypeEnv(Map<String, TypeDeclaration> value) {
		// Same null handling as the parameter map: an empty sorted map keyed by name.
		if (value == null) {
			value = new TreeMap<String, TypeDeclaration>();
		}

		this._type_env_ = value;
	}

	/**
	 * @return the type declaration constructed for this node
	 */
	@Override
	public TypeDeclaration getTypeDeclaration() {
		return this._type_declaration_;
	}

	/**
	 * Change the value of the type declaration constructed for this node
	 * 
	 * @param value
	 *            The new value for queries of the type declaration
	 *            constructed for this node
	 */
	@Override
	public void setTypeDeclaration(final TypeDeclaration value) {
		this._type_declaration_ = value;
	}

	/**
	 * @return Is the class a synthetic class false default
	 */
	@Override
	public boolean getSynthetic() {
		return this._is_synthetic_;
	}

	/**
	 * Change the value of Is the class a synthetic class false default
	 * 
	 * @param value
	 *            The new value for queries of Is the class a synthetic
	 *            class false default
	 */
	@Override
	public void setSynthetic(final boolean value) {
		this._is_synthetic_ = value;
	}

	/**
	 * This is called from setters of other nodes when a child moves away. Single fields are tested
	 * first, then the lists, in source order. A node that is none of these gives "Not a child."
	 */
	@Override
	void removeChild(final Node child) {
		// Remove child
		if (this._token_ == child) {
			// The field is cleared before the invariant check. When the check throws, the token is
			// already gone from this node.
			this._token_ = null;

			if (is_optional_invariant) {
				throw new TreeInvariantException(this, ".getToken() is null");
			}

			return;
		}

		// Lists are matched through remove, which returns true only when the child was held there.
		if (this._modifiers_.remove(child)) {
			return;
		}

		if (this._name_ == child) {
			this._name_ = null;

			if (is_optional_invariant) {
				throw new TreeInvariantException(this, ".getName() is null");
			}

			return;
		}

		if (this._type_parameters_.remove(child)) {
			return;
		}

		// The superclass may be removed in any mode because it is optional.
		if (this._extends_ == child) {
			this._extends_ = null;

			return;
		}

		if (this._implements_.remove(child)) {
			return;
		}

		if (this._members_.remove(child)) {
			return;
		}

		throw new RuntimeException("Not a child.");
	}

	/**
	 * Single fields are replaced through their setters, so parent links and the null rules of
	 * those setters apply.
	 */
	@Override
	void replaceChild(final Node oldChild, final Node newChild) {
		// Replace child
		if (this._token_ == oldChild) {
			this.setToken((TClazz) newChild);

			return;
		}

		{
			final ListIterator<PModifier> i = this._modifiers_.listIterator();

			while (i.hasNext()) {
				if (i.next() == oldChild) {
					// A non-null replacement keeps the list position. Null drops the entry, so the
					// list gets shorter instead of holding a null.
					if (newChild != null) {
						i.set((PModifier) newChild);

						return;
					}

					i.remove();

					return;
				}
			}
		}

		if (this._name_ == oldChild) {
			this.setName((TIdentifier) newChild);

			return;
		}

		{
			// The same replace-or-remove rule as for modifiers, keeping the order of the type
			// parameters.
			final ListIterator<ATypeParameter> i = this._type_parameters_
					.listIterator();

			while (i.hasNext()) {
				if (i.next() == oldChild) {
					if (newChild != null) {
						i.set((ATypeParameter) newChild);

						return;
					}

					i.remove();

					return;
				}
			}
		}

		if (this._extends_ == oldChild) {
			this.setExtends((AReferenceType) newChild);

			return;
		}

		{
			final ListIterator<AReferenceType> i = this._implements_
					.listIterator();

			while (i.hasNext()) {
				if (i.next() == oldChild) {
					if (newChild != null) {
						i.set((AReferenceType) newChild);

						return;
					}

					i.remove();

					return;
				}
			}
		}

		{
			// The same rule for members. Replacing keeps source order, which the members' output
			// order depends on.
			final ListIterator<PDecl> i = this._members_.listIterator();

			while (i.hasNext()) {
				if (i.next() == oldChild) {
					if (newChild != null) {
						i.set((PDecl) newChild);

						return;
					}

					i.remove();

					return;
				}
			}
		}

		// Reached only when oldChild is held in no field and no list of this node.
		throw new RuntimeException("Not a child.");
	}

	/**
	 * Walks the tree in source order with each node visited before its children. This node is
	 * collected before the guard is tested, so a guarded node is still included, only its subtree
	 * is skipped.
	 */
	@Override
	public <T extends NodeInterface> void getDescendants(
			final Collection<T> collection, final NodeFilter<T> filter) {
		if (filter.accept(this)) {
			((Collection) collection).add(this);
		}

		if (filter.guard(this)) {
			return;
		}

		if (this._token_ != null) {
			this._token_.getDescendants(collection, filter);
		}

		// Each list is iterated over a snapshot. The filter or a recursive call can then change
		// the tree without breaking this loop.
		for (final PModifier e : new ArrayList<PModifier>(this._modifiers_)) {
			e.getDescendants(collection, filter);
		}

		if (this._name_ != null) {
			this._name_.getDescendants(collection, filter);
		}

		for (final ATypeParameter e : new ArrayList<ATypeParameter>(
				this._type_parameters_)) {
			e.getDescendants(collection, filter);
		}

		if (this._extends_ != null) {
			this._extends_.getDescendants(collection, filter);
		}

		for (final AReferenceType e : new ArrayList<AReferenceType>(
				this._implements_)) {
			e.getDescendants(collection, filter);
		}

		for (final PDecl e : new ArrayList<PDecl>(this._members_)) {
			e.getDescendants(collection, filter);
		}
	}

	/**
	 * Only direct children are checked, and no guard is consulted. Null single fields are skipped
	 * and never passed to the filter.
	 */
	@Override
	public <T extends NodeInterface> void getChildren(
			final Collection<T> collection, final NodeFilter<T> filter) {
		if ((this._token_ != null) && filter.accept(this._token_)) {
			((Collection) collection).add(this._token_);
		}

		for (final PModifier e : new ArrayList<PModifier>(this._modifiers_)) {
			if (filter.accept(e)) {
				((Collection) collection).add(e);
			}
		}

		if ((this._name_ != null) && filter.accept(this._name_)) {
			((Collection) collection).add(this._name_);
		}

		for (final ATypeParameter e : new ArrayList<ATypeParameter>(
				this._type_parameters_)) {
			if (filter.accept(e)) {
				((Collection) collection).add(e);
			}
		}

		if ((this._extends_ != null) && filter.accept(this._extends_)) {
			((Collection) collection).add(this._extends_);
		}

		for (final AReferenceType e : new ArrayList<AReferenceType>(
				this._implements_)) {
			if (filter.accept(e)) {
				((Collection) collection).add(e);
			}
		}

		for (final PDecl e : new ArrayList<PDecl>(this._members_)) {
			if (filter.accept(e)) {
				((Collection) collection).add(e);
			}
		}
	}

	/**
	 * With the invariant on, only token and name must be non-null. The superclass and every list
	 * may be empty. The current flag is then pushed to every child whether it is on or off.
	 */
	@Override
	public void checkOptionalInvariant() {
		// Removing optional invariant is allowed
		if (is_optional_invariant) {
			// Check invariant for field token
			if (this._token_ == null) {
				throw new TreeInvariantException(this, ".getToken() is null");
			}

			// Check invariant for field name
			if (this._name_ == null) {
				throw new TreeInvariantException(this, ".getName() is null");
			}
		}

		// Recurse and check optional invariant
		if (this._token_ != null) {
			this._token_.setOptionalInvariant(is_optional_invariant);
		}

		// Recurse and check optional invariant
		for (final PModifier e : new ArrayList<PModifier>(this._modifiers_)) {
			e.setOptionalInvariant(is_optional_invariant);
		}

		// Recurse and check optional invariant
		if (this._name_ != null) {
			this._name_.setOptionalInvariant(is_optional_invariant);
		}

		// Recurse and check optional invariant
		for (final ATypeParameter e : new ArrayList<ATypeParameter>(
				this._type_parameters_)) {
			e.setOptionalInvariant(is_optional_invariant);
		}

		// Recurse and check optional invariant
		if (this._extends_ != null) {
			this._extends_.setOptionalInvariant(is_optional_invariant);
		}

		// Recurse and check optional invariant
		for (final AReferenceType e : new ArrayList<AReferenceType>(
				this._implements_)) {
			e.setOptionalInvariant(is_optional_invariant);
		}

		// Recurse and check optional invariant
		for (final PDecl e : new ArrayList<PDecl>(this._members_)) {
			e.setOptionalInvariant(is_optional_invariant);
		}
	}

	/**
	 * Double dispatch: each apply form calls the class-declaration case of the visitor it is
	 * given.
	 */
	@Override
	public void apply(Switch sw) {
		((Analysis) sw).caseAClassTypeDecl(this);
	}

	@Override
	public <A> A apply(final Answer<A> caller) {
		return caller.caseAClassTypeDecl(this);
	}

	@Override
	public <Q> void apply(final Question<Q> caller, final Q question) {
		caller.caseAClassTypeDecl(this, question);
	}

	@Override
	public <Q, A> A apply(final QuestionAnswer<Q, A> caller, final Q question) {
		return caller.caseAClassTypeDecl(this, question);
	}
}
