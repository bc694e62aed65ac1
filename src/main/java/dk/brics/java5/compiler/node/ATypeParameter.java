/*
 * Represents a type parameter as a syntax-tree node that owns a name token and an ordered list of
 * bound types. It also carries a resolved type variable, a type declaration and a synthetic flag
 * as plain attributes. The bounds list is a NodeList bound to this node and is never replaced;
 * setBounds refills it instead. The name is handled like the single children of the other nodes,
 * while removeChild, replaceChild and the traversals also search or walk the bounds in list order.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

@SuppressWarnings("serial")
public final class ATypeParameter extends PTypeParameter {
	private TIdentifier _name_;
	/**
	 * Each constructor creates this list before calling setBounds, because setBounds fills the
	 * existing list rather than assigning a new one.
	 */
	private NodeList<PType> _bounds_;
	private TypeVariable _type_variable_;
	private TypeDeclaration _type_declaration_;
	private boolean _is_synthetic_;

	public ATypeParameter() {
		_bounds_ = new NodeList<PType>(this, "getBounds()", true);
			}

	public ATypeParameter(TIdentifier _name_, List<? extends PType> _bounds_) {
		this._bounds_ = new NodeList<PType>(this, "getBounds()", true);
		setName(_name_);
		setBounds(_bounds_);
	}

	public ATypeParameter(TIdentifier _name_, List<? extends PType> _bounds_, TypeVariable _type_variable_, TypeDeclaration _type_declaration_, boolean _is_synthetic_) {
		this._bounds_ = new NodeList<PType>(this, "getBounds()", true);
		setName(_name_);
		setBounds(_bounds_);
		setTypeVariable(_type_variable_);
		setTypeDeclaration(_type_declaration_);
		setSynthetic(_is_synthetic_);
	}

	/**
	 * Name and bounds are deep-cloned, while the type variable and type declaration references are
	 * shared with the original.
	 */
	@Override
	public ATypeParameter clone() {
		return new ATypeParameter(cloneNode(_name_), cloneList(_bounds_), _type_variable_, _type_declaration_, _is_synthetic_);
	}

	@Override
	public ATypeParameter clone(Map<Node, Node> oldToNewMap) {
		final ATypeParameter node = new ATypeParameter(cloneNode(_name_, oldToNewMap), cloneList(_bounds_, oldToNewMap), _type_variable_, _type_declaration_, _is_synthetic_);
		oldToNewMap.put(this, node);
		return node;
	}

	@Override
	public String toString() {
		return "" + toString(_name_) + toString(_bounds_);
	}

	@Override
	public TIdentifier getName() {
		return _name_;
	}

	@Override
	public void setName(TIdentifier value) {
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

	@Override
	public LinkedList<PType> getBounds() {
		return _bounds_;
	}

	/**
	 * Passing the node's own list returns early, so setAll is never asked to refill the list from
	 * itself.
	 */
	@Override
	public void setBounds(List<? extends PType> value) {
		if (value == _bounds_) {
			return;
		}
		_bounds_.setAll(value);
	}

	/**
	 * Returns the name token itself, so the result is null when no name is set.
	 */
	@Override
	public Token getToken() {
		return getName();
	}

	@Override
	public TypeVariable getTypeVariable() {
		return _type_variable_;
	}

	@Override
	public void setTypeVariable(TypeVariable value) {
		_type_variable_ = value;
	}

	@Override
	public TypeDeclaration getTypeDeclaration() {
		return _type_declaration_;
	}

	@Override
	public void setTypeDeclaration(TypeDeclaration value) {
		_type_declaration_ = value;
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
	 * The name is checked first. Otherwise the bounds list is asked to drop the child, and its
	 * boolean result decides between returning and throwing the RuntimeException.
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
		if (_bounds_.remove(child)) {
			return;
		}
		throw new RuntimeException("Not a child.");
	}

	/**
	 * Bounds are matched by identity. A non-null replacement takes the same list position, while
	 * null removes that bound and later ones shift down; for example, replacing the second of
	 * three bounds with null leaves two.
	 */
	@Override
	void replaceChild(Node oldChild, Node newChild) {
		if (_name_ == oldChild) {
			setName((TIdentifier) newChild);
			return;
		}
		for (ListIterator<PType> i = _bounds_.listIterator(); i.hasNext();) {
			if (i.next() == oldChild) {
				if (newChild != null) {
					i.set((PType) newChild);
					return;
				}
				i.remove();
				return;
			}
		}
		throw new RuntimeException("Not a child.");
	}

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
		// Iterates a snapshot copy, so changes to the bounds list during the walk do not disturb
		// the loop.
		for (PType e : new ArrayList<PType>(_bounds_)) {
			e.getDescendants(collection, filter);
		}
	}

	@Override
	public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter) {
		if (_name_ != null && filter.accept(_name_)) {
			((Collection) collection).add(_name_);
		}
		for (PType e : new ArrayList<PType>(_bounds_)) {
			if (filter.accept(e)) {
				((Collection) collection).add(e);
			}
		}
	}

	/**
	 * Bounds may be empty, so only the name is required; the flag is still pushed to every bound.
	 */
	@Override
	public void checkOptionalInvariant() {
		if (is_optional_invariant && _name_ == null) {
			throw new TreeInvariantException(this, ".getName() is null");
		}
		if (_name_ != null) {
			_name_.setOptionalInvariant(is_optional_invariant);
		}
		for (PType e : new ArrayList<PType>(_bounds_)) {
			e.setOptionalInvariant(is_optional_invariant);
		}
	}

	@Override
	public void apply(Switch sw) {
		((Analysis) sw).caseATypeParameter(this);
	}

	@Override
	public <A> A apply(Answer<A> caller) {
		return caller.caseATypeParameter(this);
	}

	@Override
	public <Q> void apply(Question<Q> caller, Q question) {
		caller.caseATypeParameter(this, question);
	}

	@Override
	public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
		return caller.caseATypeParameter(this, question);
	}

}
