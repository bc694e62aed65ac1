/*
 * Wraps a type declaration as a statement: a syntax-tree node with one owned child and a synthetic
 * flag. Setting the child detaches it from any previous parent before adopting it. The token,
 * traversal and invariant checks all defer to that child.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("serial")
public final class ATypeStm extends PStm {
	/**
	 * The single owned child; setTypeDecl keeps its parent link pointing at this node.
	 */
	private PTypeDecl _type_decl_;
	private boolean _is_synthetic_;

	public ATypeStm() {
			}

	public ATypeStm(PTypeDecl _type_decl_) {
		setTypeDecl(_type_decl_);
	}

	public ATypeStm(PTypeDecl _type_decl_, boolean _is_synthetic_) {
		setTypeDecl(_type_decl_);
		setSynthetic(_is_synthetic_);
	}

	/**
	 * Deep-clones the type declaration and keeps the synthetic flag; the mapped variant also
	 * records this node against its copy.
	 */
	@Override
	public ATypeStm clone() {
		return new ATypeStm(cloneNode(_type_decl_), _is_synthetic_);
	}

	@Override
	public ATypeStm clone(Map<Node, Node> oldToNewMap) {
		final ATypeStm node = new ATypeStm(cloneNode(_type_decl_, oldToNewMap), _is_synthetic_);
		oldToNewMap.put(this, node);
		return node;
	}

	@Override
	public String toString() {
		return "" + toString(_type_decl_);
	}

	@Override
	public EStm kindPStm() {
		return EStm.TYPE;
	}

	public PTypeDecl getTypeDecl() {
		return _type_decl_;
	}

	/**
	 * Unlinks the old child, pulls the new one out of its current parent through removeChild, and
	 * only then adopts it.
	 */
	public void setTypeDecl(PTypeDecl value) {
		if (_type_decl_ != null) {
			_type_decl_.parent(null);
		}
		if (value != null) {
			if (value.parent() != null) {
				value.parent().removeChild(value);
			}
			value.parent(this);
		} else if (is_optional_invariant) {
			throw new TreeInvariantException(this, ".getTypeDecl() is null");
		}
		_type_decl_ = value;
	}

	/**
	 * Uses the declaration's token, so this throws NullPointerException when no declaration is
	 * set.
	 */
	@Override
	public Token getToken() {
		return getTypeDecl().getToken();
	}

	@Override
	public boolean getSynthetic() {
		return _is_synthetic_;
	}

	@Override
	public void setSynthetic(boolean value) {
		_is_synthetic_ = value;
	}

	@Override
	void removeChild(Node child) {
		if (_type_decl_ == child) {
			_type_decl_ = null;
			if (is_optional_invariant) {
				throw new TreeInvariantException(this, ".getTypeDecl() is null");
			}
			return;
		}
		throw new RuntimeException("Not a child.");
	}

	/**
	 * Passing null as newChild goes through setTypeDecl, which throws when the optional invariant
	 * is on.
	 */
	@Override
	void replaceChild(Node oldChild, Node newChild) {
		if (_type_decl_ == oldChild) {
			setTypeDecl((PTypeDecl) newChild);
			return;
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
		if (_type_decl_ != null) {
			_type_decl_.getDescendants(collection, filter);
		}
	}

	@Override
	public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter) {
		if (_type_decl_ != null && filter.accept(_type_decl_)) {
			((Collection) collection).add(_type_decl_);
		}
	}

	/**
	 * A missing declaration fails only when the flag is set; otherwise the flag is just passed
	 * down to the child.
	 */
	@Override
	public void checkOptionalInvariant() {
		if (is_optional_invariant && _type_decl_ == null) {
			throw new TreeInvariantException(this, ".getTypeDecl() is null");
		}
		if (_type_decl_ != null) {
			_type_decl_.setOptionalInvariant(is_optional_invariant);
		}
	}

	/**
	 * The cast means a Switch passed here must be an Analysis, or a ClassCastException results.
	 */
	@Override
	public void apply(Switch sw) {
		((Analysis) sw).caseATypeStm(this);
	}

	@Override
	public <A> A apply(Answer<A> caller) {
		return caller.caseATypeStm(this);
	}

	@Override
	public <Q> void apply(Question<Q> caller, Q question) {
		caller.caseATypeStm(this, question);
	}

	@Override
	public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
		return caller.caseATypeStm(this, question);
	}

}
