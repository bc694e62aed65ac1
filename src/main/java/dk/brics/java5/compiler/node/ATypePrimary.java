/*
 * Represents a primary expression that is a type name, as a syntax-tree node that owns one name
 * child. Analysis results are carried as plain attributes: a generic type declaration, a type, a
 * constant value and a synthetic flag. Only the name takes part in reparenting, traversal and
 * invariant checks, and cloning copies the attributes by reference.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("serial")
public final class ATypePrimary extends PPrimary {
	private AName _name_;
	private TypeDeclaration _generic_type_;
	private Type _type_;
	/**
	 * Never null: every constructor goes through setConstant, which substitutes
	 * NonConstant.INSTANCE for null.
	 */
	private Constant _constant_;
	private boolean _is_synthetic_;

	/**
	 * setConstant(null) stores NonConstant.INSTANCE, so even a node built with no arguments
	 * returns a constant.
	 */
	public ATypePrimary() {
			setConstant(null);
	}

	public ATypePrimary(AName _name_) {
		setName(_name_);
		setConstant(null);
	}

	public ATypePrimary(AName _name_, TypeDeclaration _generic_type_, Type _type_, Constant _constant_, boolean _is_synthetic_) {
		setName(_name_);
		setGenericType(_generic_type_);
		setType(_type_);
		setConstant(_constant_);
		setSynthetic(_is_synthetic_);
	}

	@Override
	public ATypePrimary clone() {
		return new ATypePrimary(cloneNode(_name_), _generic_type_, _type_, _constant_, _is_synthetic_);
	}

	@Override
	public ATypePrimary clone(Map<Node, Node> oldToNewMap) {
		final ATypePrimary node = new ATypePrimary(cloneNode(_name_, oldToNewMap), _generic_type_, _type_, _constant_, _is_synthetic_);
		oldToNewMap.put(this, node);
		return node;
	}

	@Override
	public String toString() {
		return "" + toString(_name_);
	}

	@Override
	public EPrimary kindPPrimary() {
		return EPrimary.TYPE;
	}

	public AName getName() {
		return _name_;
	}

	public void setName(AName value) {
		if (_name_ != null) {
			_name_.parent(null);
		}
		if (value != null) {
			if (value.parent() != null) {
				value.parent().removeChild(value);
			}
			value.parent(this);
		} else if (is_optional_invariant) {
			throw new TreeInvariantException(this, ".getName() is null");
		}
		_name_ = value;
	}

	/**
	 * Delegates to the name, so this throws NullPointerException when no name is set.
	 */
	@Override
	public Token getToken() {
		return getName().getToken();
	}

	public TypeDeclaration getGenericType() {
		return _generic_type_;
	}

	public void setGenericType(TypeDeclaration value) {
		_generic_type_ = value;
	}

	@Override
	public Type getType() {
		return _type_;
	}

	@Override
	public void setType(Type value) {
		_type_ = value;
	}

	@Override
	public Constant getConstant() {
		return _constant_;
	}

	/**
	 * Null means no constant value: setConstant(null) followed by getConstant() yields
	 * NonConstant.INSTANCE.
	 */
	@Override
	public void setConstant(Constant value) {
		if (value == null) {
			value = NonConstant.INSTANCE;
		}
		_constant_ = value;
	}

	@Override
	public boolean getSynthetic() {
		return _is_synthetic_;
	}

	@Override
	public void setSynthetic(boolean value) {
		_is_synthetic_ = value;
	}

	/**
	 * The name is cleared before the invariant check, so the slot is null even if the exception is
	 * thrown.
	 */
	@Override
	void removeChild(Node child) {
		if (_name_ == child) {
			_name_ = null;
			if (is_optional_invariant) {
				throw new TreeInvariantException(this, ".getName() is null");
			}
			return;
		}
		throw new RuntimeException("Not a child.");
	}

	@Override
	void replaceChild(Node oldChild, Node newChild) {
		if (_name_ == oldChild) {
			setName((AName) newChild);
			return;
		}
		throw new RuntimeException("Not a child.");
	}

	/**
	 * The guard can stop descent into the name while this node itself is still collected.
	 */
	@Override
	public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter) {
		if (filter.accept(this)) {
			((Collection) collection).add(this);
		}
		if (filter.guard(this)) {
			return;
		}
		if (_name_ != null) {
			_name_.getDescendants(collection, filter);
		}
	}

	@Override
	public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter) {
		if (_name_ != null && filter.accept(_name_)) {
			((Collection) collection).add(_name_);
		}
	}

	@Override
	public void checkOptionalInvariant() {
		if (is_optional_invariant && _name_ == null) {
			throw new TreeInvariantException(this, ".getName() is null");
		}
		if (_name_ != null) {
			_name_.setOptionalInvariant(is_optional_invariant);
		}
	}

	@Override
	public void apply(Switch sw) {
		((Analysis) sw).caseATypePrimary(this);
	}

	@Override
	public <A> A apply(Answer<A> caller) {
		return caller.caseATypePrimary(this);
	}

	@Override
	public <Q> void apply(Question<Q> caller, Q question) {
		caller.caseATypePrimary(this, question);
	}

	@Override
	public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
		return caller.caseATypePrimary(this, question);
	}

}
