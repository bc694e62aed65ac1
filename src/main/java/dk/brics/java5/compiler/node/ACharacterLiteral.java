/*
 * Represents a character literal as a tree node whose only child is a TCharacterLiteral token,
 * alongside a Constant value and a synthetic flag. setCharacterLiteral owns the token and keeps
 * parent links consistent. The Constant is a plain field outside the tree: it is not a child,
 * removeChild, traversal and the invariant check all skip it, and it is set only through
 * setConstant or the three-argument constructor. The apply methods send this node to the matching
 * case method of each visitor kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.constant.Constant;

import java.util.Collection;
import java.util.Map;

public final class ACharacterLiteral extends PLiteral {

	private TCharacterLiteral _character_literal_;
	/**
	 * Stays null after the no-argument and one-argument constructors until setConstant is called.
	 */
	private Constant _constant_;
	private boolean _synthetic_;

	public ACharacterLiteral() {
	}

	public ACharacterLiteral(final TCharacterLiteral _character_literal_) {
		setCharacterLiteral(_character_literal_);
	}

	public ACharacterLiteral(final TCharacterLiteral _character_literal_,
			final Constant _constant_,
			final boolean _synthetic_) {
		setCharacterLiteral(_character_literal_);
		setConstant(_constant_);
		setSynthetic(_synthetic_);
	}

	@Override
	public ACharacterLiteral clone() {
		// The token is deep-copied, but the Constant reference is passed unchanged, so the
		// original and the clone share one Constant object.
		return new ACharacterLiteral(cloneNode(_character_literal_), _constant_, _synthetic_);
	}

	@Override
	public ACharacterLiteral clone(final Map<Node, Node> map) {
		ACharacterLiteral node = new ACharacterLiteral(cloneNode(_character_literal_, map), _constant_, _synthetic_);
		map.put(this, node); return node;
	}

	@Override
	public String toString() {
		return "" + toString(_character_literal_);
	}

    @Override
    public ELiteral kindPLiteral() {
        return ELiteral.CHARACTER;
    }
    
	public TCharacterLiteral getCharacterLiteral() {
		return _character_literal_;
	}

	public void setCharacterLiteral(final TCharacterLiteral node) {
		if(_character_literal_ != null) {
			_character_literal_.parent(null);
		}

		if(node != null) {
			if(node.parent() != null) {
				node.parent().removeChild(node);
			}

			node.parent(this);
		}
		else if (is_optional_invariant) {
		    throw new TreeInvariantException(this, ".getCharacterLiteral() is null");
		}

		_character_literal_ = node;
	}

	@Override
	public Token getToken() {
		return getCharacterLiteral();
	}

	@Override
    public Constant getConstant() {
		return _constant_;
	}

	@Override
	public void setConstant(final Constant _constant_) {
		this._constant_ = _constant_;
	}

    @Override
    public boolean getSynthetic() {
		return _synthetic_;
	}

	@Override
	public void setSynthetic(final boolean _synthetic_) {
		this._synthetic_ = _synthetic_;
	}

	@Override
	void removeChild(final Node child) {
		// Remove the child
		if(_character_literal_ == child) {
			_character_literal_ = null;
			if (is_optional_invariant) {
			    throw new TreeInvariantException(this, ".getCharacterLiteral() is null");
			}
			return;
		}

		throw new RuntimeException("Not a child.");
	}

	@Override
	void replaceChild(final Node oldChild, final Node newChild) {
	    if(_character_literal_ == oldChild) {
			setCharacterLiteral((TCharacterLiteral) newChild);
			return;
		}

		throw new RuntimeException("Not a child.");
	}

	@Override
	public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter) {
        // Pre-order walk: this node is offered to the filter before its token, so in a collection
        // that keeps insertion order the literal comes ahead of its token.
        if(filter.accept(this)) {
            col.add((T) this);
        }

        if(filter.guard(this)) {
            return;
        }

        if(_character_literal_ != null) {
			_character_literal_.getDescendants(col, filter);
		}
	}

	@Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter) {
        if(_character_literal_ != null) {
            if(filter.accept(_character_literal_)) {
                col.add((T) _character_literal_);
            }
        }

    }

    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
		if (_character_literal_ == null) {
		    throw new TreeInvariantException(this, ".getCharacterLiteral() is null");
		}
		}
		if( _character_literal_ != null) {
		    _character_literal_.setOptionalInvariant(is_optional_invariant);
		}
	}

	@Override
    public void apply(final Switch sw) {
        ((Analysis) sw).caseACharacterLiteral(this);
    }

    @Override
    public <A> A apply(final Answer<A> ans) {
        return ans.caseACharacterLiteral(this);
    }

    @Override
    public <Q> void apply(final Question<Q> que, Q question) {
        que.caseACharacterLiteral(this, question);
    }

    @Override
    public <Q,A> A apply(final QuestionAnswer<Q,A> qa, Q question) {
        return qa.caseACharacterLiteral(this, question);
    }

}
