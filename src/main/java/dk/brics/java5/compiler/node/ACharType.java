/*
 * Models the primitive char type keyword as a tree node holding one TChar token and a synthetic
 * flag. The token is the only child: setToken keeps the parent link right in both directions, and
 * removeChild and replaceChild serve as callbacks when the token is moved or swapped. Traversal
 * and visitor dispatch cover just this node and its token. The semantic type comes from getType,
 * which answers PrimitiveType.CHAR whatever the token holds.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

import java.util.Collection;
import java.util.Map;

public final class ACharType extends PType {

	private TChar _token_;
	private boolean _synthetic_;

	public ACharType() {
	}

	public ACharType(final TChar _token_) {
		setToken(_token_);
	}

	public ACharType(final TChar _token_,
			final boolean _synthetic_) {
		setToken(_token_);
		setSynthetic(_synthetic_);
	}

	@Override
	public ACharType clone() {
		return new ACharType(cloneNode(_token_), _synthetic_);
	}

	@Override
	public ACharType clone(final Map<Node, Node> map) {
		ACharType node = new ACharType(cloneNode(_token_, map), _synthetic_);
		map.put(this, node); return node;
	}

	@Override
	public String toString() {
		return "" + toString(_token_);
	}

    @Override
    public EType kindPType() {
        return EType.CHAR;
    }
    
	@Override
    public TChar getToken() {
		return _token_;
	}

	/**
	 * If the token already belongs to another node, it is first removed from there so it is not
	 * left under its old parent. With the invariant enabled, a null argument throws before the
	 * field is assigned.
	 */
	public void setToken(final TChar node) {
		if(_token_ != null) {
			_token_.parent(null);
		}

		if(node != null) {
			if(node.parent() != null) {
				node.parent().removeChild(node);
			}

			node.parent(this);
		}
		else if (is_optional_invariant) {
		    throw new TreeInvariantException(this, ".getToken() is null");
		}

		_token_ = node;
	}

    @Override
    public Type getType() {
        return PrimitiveType.CHAR;
    }


    @Override
    public boolean getSynthetic() {
        return _synthetic_;
    }

    @Override
    public void setSynthetic(boolean _synthetic_) {
        this._synthetic_ = _synthetic_;
    }

    @Override
	void removeChild(final Node child) {
		// Remove the child
		if(_token_ == child) {
			_token_ = null;
			if (is_optional_invariant) {
			    throw new TreeInvariantException(this, ".getToken() is null");
			}
			return;
		}

		throw new RuntimeException("Not a child.");
	}

	@Override
	void replaceChild(final Node oldChild, final Node newChild) {
	    if(_token_ == oldChild) {
			setToken((TChar) newChild);
			return;
		}

		throw new RuntimeException("Not a child.");
	}

	@Override
	public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter) {
        if(filter.accept(this)) {
            col.add((T) this);
        }

        if(filter.guard(this)) {
            return;
        }

        if(_token_ != null) {
			_token_.getDescendants(col, filter);
		}
	}

	@Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter) {
        if(_token_ != null) {
            if(filter.accept(_token_)) {
                col.add((T) _token_);
            }
        }

    }

    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
		if (_token_ == null) {
		    throw new TreeInvariantException(this, ".getToken() is null");
		}
		}
		if( _token_ != null) {
		    _token_.setOptionalInvariant(is_optional_invariant);
		}
	}

	@Override
    public void apply(final Switch sw) {
        ((Analysis) sw).caseACharType(this);
    }

    @Override
    public <A> A apply(final Answer<A> ans) {
        return ans.caseACharType(this);
    }

    @Override
    public <Q> void apply(final Question<Q> que, Q question) {
        que.caseACharType(this, question);
    }

    @Override
    public <Q,A> A apply(final QuestionAnswer<Q,A> qa, Q question) {
        return qa.caseACharType(this, question);
    }

}
