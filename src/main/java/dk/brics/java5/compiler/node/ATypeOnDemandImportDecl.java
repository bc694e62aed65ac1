/*
 * Represents a type-on-demand import as a syntax-tree node that owns two children, the import
 * keyword token and the imported name. It also carries a resolved type declaration and a synthetic
 * flag as plain attributes. The setters keep parent links consistent: a child is first detached
 * from any previous parent, through that parent's removeChild, and only then adopted here.
 * Traversals visit the token and then the name, and the apply overloads dispatch to the matching
 * visitor case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("serial")
public final class ATypeOnDemandImportDecl extends PImportDecl {
	/**
	 * Owned children: when either is reassigned through its setter, the old child's parent link is
	 * cleared.
	 */
	private TImport _token_;
	private AName _name_;
	/**
	 * An attribute, not a child: it is not reparented, traversed or checked by the invariant.
	 */
	private TypeDeclaration _type_declaration_;
	private boolean _is_synthetic_;

	public ATypeOnDemandImportDecl() {
			}

	public ATypeOnDemandImportDecl(TImport _token_, AName _name_) {
		setToken(_token_);
		setName(_name_);
	}

	public ATypeOnDemandImportDecl(TImport _token_, AName _name_, boolean _is_synthetic_) {
		setToken(_token_);
		setName(_name_);
		setSynthetic(_is_synthetic_);
	}

	public ATypeOnDemandImportDecl(TImport _token_, AName _name_, TypeDeclaration _type_declaration_, boolean _is_synthetic_) {
		setToken(_token_);
		setName(_name_);
		setTypeDeclaration(_type_declaration_);
		setSynthetic(_is_synthetic_);
	}

	/**
	 * Deep-clones the token and name through the three-argument constructor, so the copy's type
	 * declaration is left unset.
	 */
	@Override
	public ATypeOnDemandImportDecl clone() {
		return new ATypeOnDemandImportDecl(cloneNode(_token_), cloneNode(_name_), _is_synthetic_);
	}

	/**
	 * The children are cloned into oldToNewMap first and this node is mapped last, so callers can
	 * translate old-tree references to the new tree.
	 */
	@Override
	public ATypeOnDemandImportDecl clone(Map<Node, Node> oldToNewMap) {
		final ATypeOnDemandImportDecl node = new ATypeOnDemandImportDecl(cloneNode(_token_, oldToNewMap), cloneNode(_name_, oldToNewMap), _is_synthetic_);
		oldToNewMap.put(this, node);
		return node;
	}

	@Override
	public String toString() {
		return "" + toString(_token_) + toString(_name_);
	}

	@Override
	public EImportDecl kindPImportDecl() {
		return EImportDecl.TYPE_ON_DEMAND;
	}

	@Override
	public TImport getToken() {
		return _token_;
	}

	/**
	 * Order matters: the old token is unlinked, then the new one is pulled out of its current
	 * parent and linked here. When the optional invariant is on, null is rejected before the field
	 * changes.
	 */
	@Override
	public void setToken(TImport value) {
		if (_token_ != null) {
			_token_.parent(null);
		}
		if (value != null) {
			if (value.parent() != null) {
				value.parent().removeChild(value);
			}
			value.parent(this);
		} else if (is_optional_invariant) {
			throw new TreeInvariantException(this, ".getToken() is null");
		}
		_token_ = value;
	}

	@Override
	public AName getName() {
		return _name_;
	}

	@Override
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
	 * Called when a child is being moved to a new parent. The field is cleared before the
	 * invariant check, so the slot stays null even if the exception is thrown. A node that is not
	 * a child gets a RuntimeException.
	 */
	@Override
	void removeChild(Node child) {
		if (_token_ == child) {
			_token_ = null;
			if (is_optional_invariant) {
				throw new TreeInvariantException(this, ".getToken() is null");
			}
			return;
		}
		if (_name_ == child) {
			_name_ = null;
			if (is_optional_invariant) {
				throw new TreeInvariantException(this, ".getName() is null");
			}
			return;
		}
		throw new RuntimeException("Not a child.");
	}

	/**
	 * Goes through the setters, so the new child gets the same reparenting and null check. A node
	 * of the wrong type fails with ClassCastException.
	 */
	@Override
	void replaceChild(Node oldChild, Node newChild) {
		if (_token_ == oldChild) {
			setToken((TImport) newChild);
			return;
		}
		if (_name_ == oldChild) {
			setName((AName) newChild);
			return;
		}
		throw new RuntimeException("Not a child.");
	}

	/**
	 * Pre-order walk: this node is collected if accepted, and the guard then stops descent into
	 * the children without undoing that.
	 */
	@Override
	public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter) {
		if (filter.accept(this)) {
			((Collection) collection).add(this);
		}
		if (filter.guard(this)) {
			return;
		}
		if (_token_ != null) {
			_token_.getDescendants(collection, filter);
		}
		if (_name_ != null) {
			_name_.getDescendants(collection, filter);
		}
	}

	/**
	 * Tests only the direct children, with no guard and no recursion.
	 */
	@Override
	public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter) {
		if (_token_ != null && filter.accept(_token_)) {
			((Collection) collection).add(_token_);
		}
		if (_name_ != null && filter.accept(_name_)) {
			((Collection) collection).add(_name_);
		}
	}

	/**
	 * Checks this node's required children, then pushes its own flag down to each child that is
	 * present.
	 */
	@Override
	public void checkOptionalInvariant() {
		if (is_optional_invariant) {
			if (_token_ == null) {
				throw new TreeInvariantException(this, ".getToken() is null");
			}
			if (_name_ == null) {
				throw new TreeInvariantException(this, ".getName() is null");
			}
		}
		if (_token_ != null) {
			_token_.setOptionalInvariant(is_optional_invariant);
		}
		if (_name_ != null) {
			_name_.setOptionalInvariant(is_optional_invariant);
		}
	}

	/**
	 * The cast means a Switch passed here must be an Analysis, or a ClassCastException results.
	 */
	@Override
	public void apply(Switch sw) {
		((Analysis) sw).caseATypeOnDemandImportDecl(this);
	}

	@Override
	public <A> A apply(Answer<A> caller) {
		return caller.caseATypeOnDemandImportDecl(this);
	}

	@Override
	public <Q> void apply(Question<Q> caller, Q question) {
		caller.caseATypeOnDemandImportDecl(this, question);
	}

	@Override
	public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
		return caller.caseATypeOnDemandImportDecl(this, question);
	}

}
