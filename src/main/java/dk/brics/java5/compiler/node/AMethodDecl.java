/*
 * Holds one method declaration in the syntax tree: its syntactic children (modifiers, type
 * parameters, return type, bracket dims, name, parameters, throws list and body) plus analysis
 * results (modifier set, access kind, resolved method, type-parameter environment, synthetic
 * flag). Scalar-child setters keep parent links consistent by detaching a new child from its old
 * parent before adopting it. removeChild and replaceChild let children be unlinked or swapped by
 * identity. When the inherited is_optional_invariant flag is on, return type and name must stay
 * non-null, while the body may always be null. Visitors reach the node through the apply
 * overloads, which call back the matching caseAMethodDecl.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.members.Method;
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
 * Child fields are listed in the same order used by toString, the clone constructors, child lookup
 * and traversal, so a new child field must be added in all of those places.
 */
@SuppressWarnings("nls")
public final class AMethodDecl extends PDecl implements IMethodOrConstructor, ITypeParamScope {
  /**
   * Each child list is created with this node as its owner, and its getter returns that same list
   * rather than a copy.
   */
  private NodeList<PModifier> _modifiers_ = new NodeList<PModifier>(this, "getModifiers()", true);
  private NodeList<ATypeParameter> _type_parameters_ = new NodeList<ATypeParameter>(this, "getTypeParameters()", true);
  /**
   * Required when the optional invariant is on: both setReturnType and removeChild throw
   * TreeInvariantException if it would become null.
   */
  private PType _return_type_;
  /**
   * Bracket dimensions are stored as their own list, separate from the return type node.
   */
  private NodeList<ABracketDim> _dims_ = new NodeList<ABracketDim>(this, "getDims()", true);
  private TIdentifier _name_;
  private NodeList<ALocalDecl> _parameters_ = new NodeList<ALocalDecl>(this, "getParameters()", true);
  private NodeList<AReferenceType> _throws_ = new NodeList<AReferenceType>(this, "getThrows()", true);
  /**
   * The optional invariant never checks the body, so null here is a legal state in every mode.
   */
  private ABody _body_;
  /**
   * The fields from here on are analysis attributes, not tree children. They are never reparented,
   * traversed or deep-cloned.
   */
  private EnumSet<EModifier> _e_modifiers_;
  private AccessKind _access_;
  private Method _method_;
  /**
   * Never null after construction, because setTypeParamEnv replaces null with an empty TreeMap
   * that iterates in name order.
   */
  private Map<String,TypeVariable> _type_param_env_;
  private boolean _is_synthetic_;

  /**
   * Leaves the scalar children null and the lists empty, installs an empty modifier set and
   * environment, and keeps access and method null with synthetic false.
   */
  public AMethodDecl() {
    super();
    // null values will be replaced with proper defaults below
    this.setEModifiers(null);
    this.setTypeParamEnv(null);
  }

  /**
   * Children are set through their setters, so any argument node that already has a parent is
   * first removed from that parent.
   */
  public AMethodDecl(final List<? extends PModifier> _modifiers_, final List<? extends ATypeParameter> _type_parameters_, final PType _return_type_, final List<? extends ABracketDim> _dims_, final TIdentifier _name_, final List<? extends ALocalDecl> _parameters_, final List<? extends AReferenceType> _throws_, final ABody _body_) {
    super();
    // AST constructor
    this.setModifiers(_modifiers_);
    this.setTypeParameters(_type_parameters_);
    this.setReturnType(_return_type_);
    this.setDims(_dims_);
    this.setName(_name_);
    this.setParameters(_parameters_);
    this.setThrows(_throws_);
    this.setBody(_body_);
    // null values will be replaced with proper defaults below
    this.setEModifiers(null);
    this.setTypeParamEnv(null);
  }

  /**
   * Takes every attribute except the type-parameter environment, which is reset to a fresh empty
   * map. Both clone methods depend on this.
   */
  public AMethodDecl(final List<? extends PModifier> _modifiers_, final List<? extends ATypeParameter> _type_parameters_, final PType _return_type_, final List<? extends ABracketDim> _dims_, final TIdentifier _name_, final List<? extends ALocalDecl> _parameters_, final List<? extends AReferenceType> _throws_, final ABody _body_, final EnumSet<EModifier> _e_modifiers_, final AccessKind _access_, final Method _method_, final boolean _is_synthetic_) {
    super();
    // AST constructor
    this.setModifiers(_modifiers_);
    this.setTypeParameters(_type_parameters_);
    this.setReturnType(_return_type_);
    this.setDims(_dims_);
    this.setName(_name_);
    this.setParameters(_parameters_);
    this.setThrows(_throws_);
    this.setBody(_body_);
    this.setEModifiers(_e_modifiers_);
    this.setAccess(_access_);
    this.setMethod(_method_);
    this.setSynthetic(_is_synthetic_);
    // null values will be replaced with proper defaults below
    this.setTypeParamEnv(null);
  }

  /**
   * Full constructor that sets every field, including the type-parameter environment.
   */
  public AMethodDecl(final List<? extends PModifier> _modifiers_, final List<? extends ATypeParameter> _type_parameters_, final PType _return_type_, final List<? extends ABracketDim> _dims_, final TIdentifier _name_, final List<? extends ALocalDecl> _parameters_, final List<? extends AReferenceType> _throws_, final ABody _body_, final EnumSet<EModifier> _e_modifiers_, final AccessKind _access_, final Method _method_, final Map<String,TypeVariable> _type_param_env_, final boolean _is_synthetic_) {
    super();
    // AST constructor
    this.setModifiers(_modifiers_);
    this.setTypeParameters(_type_parameters_);
    this.setReturnType(_return_type_);
    this.setDims(_dims_);
    this.setName(_name_);
    this.setParameters(_parameters_);
    this.setThrows(_throws_);
    this.setBody(_body_);
    this.setEModifiers(_e_modifiers_);
    this.setAccess(_access_);
    this.setMethod(_method_);
    this.setTypeParamEnv(_type_param_env_);
    this.setSynthetic(_is_synthetic_);
  }

  @Override
  public AMethodDecl clone() {
    return new AMethodDecl(this.cloneList(this._modifiers_), this.cloneList(this._type_parameters_), this.cloneNode(this._return_type_), this.cloneList(this._dims_), this.cloneNode(this._name_), this.cloneList(this._parameters_), this.cloneList(this._throws_), this.cloneNode(this._body_), this._e_modifiers_, this._access_, this._method_, this._is_synthetic_);
  }

  @Override
  public AMethodDecl clone(final Map<Node, Node> oldToNewMap) {
    // Same copy as clone(), but the map is threaded through every child clone.
    final AMethodDecl node = new AMethodDecl(this.cloneList(this._modifiers_, oldToNewMap), this.cloneList(this._type_parameters_, oldToNewMap), this.cloneNode(this._return_type_, oldToNewMap), this.cloneList(this._dims_, oldToNewMap), this.cloneNode(this._name_, oldToNewMap), this.cloneList(this._parameters_, oldToNewMap), this.cloneList(this._throws_, oldToNewMap), this.cloneNode(this._body_, oldToNewMap), this._e_modifiers_, this._access_, this._method_, this._is_synthetic_);
    // This node is registered only after all its children have been cloned.
    oldToNewMap.put(this, node);
    return node;
  }

  @Override
  public String toString() {
    // Child renderings are joined in field order with nothing added between them; the leading
    // empty string forces string concatenation.
    return "" + this.toString(this._modifiers_) + this.toString(this._type_parameters_) + this.toString(this._return_type_) + this.toString(this._dims_) + this.toString(this._name_) + this.toString(this._parameters_) + this.toString(this._throws_) + this.toString(this._body_);
  }

  /**
   * Fixed kind tag that lets PDecl consumers switch on the kind without an instanceof check.
   */
  public EDecl kindPDecl() {
    return EDecl.METHOD;
  }

  public LinkedList<PModifier> getModifiers() {
    return this._modifiers_;
  }

  public void setModifiers(final List<? extends PModifier> value) {
    // Passing the node's own list is a no-op; any other list has its contents copied in with
    // setAll.
    if (value == this._modifiers_) { return; }
    this._modifiers_.setAll(value);
  }

  public LinkedList<ATypeParameter> getTypeParameters() {
    return this._type_parameters_;
  }

  public void setTypeParameters(final List<? extends ATypeParameter> value) {
    if (value == this._type_parameters_) { return; }
    this._type_parameters_.setAll(value);
  }

  public PType getReturnType() {
    return this._return_type_;
  }

  public void setReturnType(final PType value) {
    // The old child is orphaned first. The new one is then taken from its previous parent, whose
    // removeChild nulls its slot there. For example, moving a PType out of another AMethodDecl
    // empties that method's return type and throws if that method enforces the invariant.
    if (this._return_type_ != null) {
      this._return_type_.parent(null);
    }
    if (value != null) {
      if (value.parent() != null) {
        value.parent().removeChild(value);
      }
      value.parent(this);
    } else if (this.is_optional_invariant) {
      throw new TreeInvariantException(this, ".getReturnType() is null");
    }
    this._return_type_ = value;
  }

  public LinkedList<ABracketDim> getDims() {
    return this._dims_;
  }

  public void setDims(final List<? extends ABracketDim> value) {
    if (value == this._dims_) { return; }
    this._dims_.setAll(value);
  }

  public TIdentifier getName() {
    return this._name_;
  }

  /**
   * Same detach-then-adopt sequence as setReturnType, applied to the identifier.
   */
  public void setName(final TIdentifier value) {
    if (this._name_ != null) {
      this._name_.parent(null);
    }
    if (value != null) {
      if (value.parent() != null) {
        value.parent().removeChild(value);
      }
      value.parent(this);
    } else if (this.is_optional_invariant) {
      throw new TreeInvariantException(this, ".getName() is null");
    }
    this._name_ = value;
  }

  public LinkedList<ALocalDecl> getParameters() {
    return this._parameters_;
  }

  public void setParameters(final List<? extends ALocalDecl> value) {
    if (value == this._parameters_) { return; }
    this._parameters_.setAll(value);
  }

  public LinkedList<AReferenceType> getThrows() {
    return this._throws_;
  }

  public void setThrows(final List<? extends AReferenceType> value) {
    if (value == this._throws_) { return; }
    this._throws_.setAll(value);
  }

  public ABody getBody() {
    return this._body_;
  }

  /**
   * Same reparenting as the other scalar setters, but null is accepted in every mode.
   */
  public void setBody(final ABody value) {
    if (this._body_ != null) {
      this._body_.parent(null);
    }
    if (value != null) {
      if (value.parent() != null) {
        value.parent().removeChild(value);
      }
      value.parent(this);
    }
    this._body_ = value;
  }

  /**
   * The method name doubles as the node's position token, so it is null whenever the name is.
   */
  public Token getToken() {
    return this.getName();
  }

  public EnumSet<EModifier> getEModifiers() {
    return this._e_modifiers_;
  }

  /**
   * Null becomes an empty EnumSet, so getEModifiers never returns null.
   */
  public void setEModifiers(final EnumSet<EModifier> value) {
    EnumSet<EModifier> _value_ = value;
    if (_value_ == null) {
      _value_ = EnumSet.noneOf(EModifier.class);
    }
    this._e_modifiers_ = _value_;
  }

  // can be null
  public AccessKind getAccess() {
    return this._access_;
  }

  public void setAccess(final AccessKind value) {
    this._access_ = value;
  }

  // can be null
  public Method getMethod() {
    return this._method_;
  }

  public void setMethod(final Method value) {
    this._method_ = value;
  }

  public Map<String,TypeVariable> getTypeParamEnv() {
    return this._type_param_env_;
  }

  public void setTypeParamEnv(final Map<String,TypeVariable> value) {
    Map<String,TypeVariable> _value_ = value;
    if (_value_ == null) {
      _value_ = new TreeMap<String,TypeVariable>();
    }
    this._type_param_env_ = _value_;
  }

  /**
   * Plain flag with no side effects; false unless a constructor or caller sets it.
   */
  public boolean getSynthetic() {
    return this._is_synthetic_;
  }

  public void setSynthetic(final boolean value) {
    this._is_synthetic_ = value;
  }

  /**
   * Children are searched in field order and the first match wins. List fields are tried through
   * remove, and scalar fields are compared by identity.
   */
  void removeChild(final Node child) {
    if (this._modifiers_.remove(child)) {
      return;
    }
    if (this._type_parameters_.remove(child)) {
      return;
    }
    if (this._return_type_ == child) {
      // The slot is cleared before the invariant exception is thrown, so the child stays detached
      // even when the call fails.
      this._return_type_ = null;
      if (this.is_optional_invariant) {
        throw new TreeInvariantException(this, ".getReturnType() is null");
      }
      return;
    }
    if (this._dims_.remove(child)) {
      return;
    }
    if (this._name_ == child) {
      this._name_ = null;
      if (this.is_optional_invariant) {
        throw new TreeInvariantException(this, ".getName() is null");
      }
      return;
    }
    if (this._parameters_.remove(child)) {
      return;
    }
    if (this._throws_.remove(child)) {
      return;
    }
    if (this._body_ == child) {
      this._body_ = null;
      return;
    }
    // Reached only if the node is in none of this node's fields.
    throw new RuntimeException("Not a child.");
  }

  void replaceChild(final Node oldChild, final Node newChild) {
    // List entries are matched by identity and replaced in place, which keeps their position. For
    // example, swapping the second parameter leaves it second. A null newChild deletes the entry
    // instead.
    final ListIterator<PModifier> i = this._modifiers_.listIterator();
    while (i.hasNext()) {
      if (i.next() == oldChild) {
        if (newChild != null) {
          // The cast throws ClassCastException if the replacement is not of the slot's type.
          i.set((PModifier) newChild);
          return;
        }
        i.remove();
        return;
      }
    }
    final ListIterator<ATypeParameter> i1 = this._type_parameters_.listIterator();
    while (i1.hasNext()) {
      if (i1.next() == oldChild) {
        if (newChild != null) {
          i1.set((ATypeParameter) newChild);
          return;
        }
        i1.remove();
        return;
      }
    }
    if (this._return_type_ == oldChild) {
      // Scalar slots go through their setters, so reparenting and the null check in invariant mode
      // apply here too.
      this.setReturnType((PType) newChild);
      return;
    }
    final ListIterator<ABracketDim> i2 = this._dims_.listIterator();
    while (i2.hasNext()) {
      if (i2.next() == oldChild) {
        if (newChild != null) {
          i2.set((ABracketDim) newChild);
          return;
        }
        i2.remove();
        return;
      }
    }
    if (this._name_ == oldChild) {
      this.setName((TIdentifier) newChild);
      return;
    }
    final ListIterator<ALocalDecl> i3 = this._parameters_.listIterator();
    while (i3.hasNext()) {
      if (i3.next() == oldChild) {
        if (newChild != null) {
          i3.set((ALocalDecl) newChild);
          return;
        }
        i3.remove();
        return;
      }
    }
    final ListIterator<AReferenceType> i4 = this._throws_.listIterator();
    while (i4.hasNext()) {
      if (i4.next() == oldChild) {
        if (newChild != null) {
          i4.set((AReferenceType) newChild);
          return;
        }
        i4.remove();
        return;
      }
    }
    if (this._body_ == oldChild) {
      this.setBody((ABody) newChild);
      return;
    }
    throw new RuntimeException("Not a child.");
  }

  public <T extends NodeInterface> void getDescendants(final Collection<T> collection, final NodeFilter<T> filter) {
    // Pre-order walk: this node is added if accepted. A true guard then stops descent, even though
    // this node itself may already have been collected.
    if (filter.accept(this)) {
      collection.add((T) this);
    }
    if (filter.guard(this)) {
      return;
    }
    // Each list is copied before iteration, so the loop is unaffected if a visited subtree changes
    // this list.
    for (final PModifier e : new ArrayList<PModifier>(this._modifiers_)) {
      e.getDescendants(collection, filter);
    }
    for (final ATypeParameter e : new ArrayList<ATypeParameter>(this._type_parameters_)) {
      e.getDescendants(collection, filter);
    }
    if (this._return_type_ != null) {
      this._return_type_.getDescendants(collection, filter);
    }
    for (final ABracketDim e : new ArrayList<ABracketDim>(this._dims_)) {
      e.getDescendants(collection, filter);
    }
    if (this._name_ != null) {
      this._name_.getDescendants(collection, filter);
    }
    for (final ALocalDecl e : new ArrayList<ALocalDecl>(this._parameters_)) {
      e.getDescendants(collection, filter);
    }
    for (final AReferenceType e : new ArrayList<AReferenceType>(this._throws_)) {
      e.getDescendants(collection, filter);
    }
    if (this._body_ != null) {
      this._body_.getDescendants(collection, filter);
    }
  }

  /**
   * Collects only direct children that the filter accepts, in field order, without recursing or
   * consulting guard.
   */
  public <T extends NodeInterface> void getChildren(final Collection<T> collection, final NodeFilter<T> filter) {
    for (final PModifier e : new ArrayList<PModifier>(this._modifiers_)) {
      if (filter.accept(e)) {
        collection.add((T) e);
      }
    }
    for (final ATypeParameter e : new ArrayList<ATypeParameter>(this._type_parameters_)) {
      if (filter.accept(e)) {
        collection.add((T) e);
      }
    }
    if (this._return_type_ != null) {
      if (filter.accept(this._return_type_)) {
        collection.add((T) this._return_type_);
      }
    }
    for (final ABracketDim e : new ArrayList<ABracketDim>(this._dims_)) {
      if (filter.accept(e)) {
        collection.add((T) e);
      }
    }
    if (this._name_ != null) {
      if (filter.accept(this._name_)) {
        collection.add((T) this._name_);
      }
    }
    for (final ALocalDecl e : new ArrayList<ALocalDecl>(this._parameters_)) {
      if (filter.accept(e)) {
        collection.add((T) e);
      }
    }
    for (final AReferenceType e : new ArrayList<AReferenceType>(this._throws_)) {
      if (filter.accept(e)) {
        collection.add((T) e);
      }
    }
    if (this._body_ != null) {
      if (filter.accept(this._body_)) {
        collection.add((T) this._body_);
      }
    }
  }

  public void checkOptionalInvariant() {
    // Validates only this node's required slots, then pushes the same flag down to every present
    // child.
    if (this.is_optional_invariant) {
      if (this._return_type_ == null) {
        throw new TreeInvariantException(this, ".getReturnType() is null");
      }
      if (this._name_ == null) {
        throw new TreeInvariantException(this, ".getName() is null");
      }
    }
    for (final PModifier e : new ArrayList<PModifier>(this._modifiers_)) {
      e.setOptionalInvariant(this.is_optional_invariant);
    }
    for (final ATypeParameter e : new ArrayList<ATypeParameter>(this._type_parameters_)) {
      e.setOptionalInvariant(this.is_optional_invariant);
    }
    if (this._return_type_ != null) {
      this._return_type_.setOptionalInvariant(this.is_optional_invariant);
    }
    for (final ABracketDim e : new ArrayList<ABracketDim>(this._dims_)) {
      e.setOptionalInvariant(this.is_optional_invariant);
    }
    if (this._name_ != null) {
      this._name_.setOptionalInvariant(this.is_optional_invariant);
    }
    for (final ALocalDecl e : new ArrayList<ALocalDecl>(this._parameters_)) {
      e.setOptionalInvariant(this.is_optional_invariant);
    }
    for (final AReferenceType e : new ArrayList<AReferenceType>(this._throws_)) {
      e.setOptionalInvariant(this.is_optional_invariant);
    }
    if (this._body_ != null) {
      this._body_.setOptionalInvariant(this.is_optional_invariant);
    }
  }

  /**
   * The Switch is cast to Analysis, so any other Switch implementation causes a
   * ClassCastException.
   */
  public void apply(Switch sw) {
    ((Analysis) sw).caseAMethodDecl(this);
  }

  /**
   * Double dispatch: the visitor's AMethodDecl case runs and its result is returned unchanged.
   */
  public <A> A apply(final Answer<A> caller) {
    return caller.caseAMethodDecl(this);
  }

  /**
   * Like the Answer form, but passes the question through and returns nothing.
   */
  public <Q> void apply(final Question<Q> caller, final Q question) {
    caller.caseAMethodDecl(this, question);
  }

  /**
   * Combines both forms, passing the question in and returning the visitor's answer.
   */
  public <Q,A> A apply(final QuestionAnswer<Q,A> caller, final Q question) {
    return caller.caseAMethodDecl(this, question);
  }
}
