/*
 * Represents a CDATA section in XML content as a tree node with one TCdata token as its child and
 * a synthetic flag. Every change of the child goes through setCdata, which keeps parent links
 * consistent: it detaches the old child, takes the new one from its former parent and points it at
 * this node. removeChild and replaceChild are the callbacks used during such moves. Traversal
 * collects this node and its token through a NodeFilter, and the apply methods send the node to
 * the matching case method of each visitor kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ACdataXmlContent extends PXmlContent {

	private TCdata _cdata_;
	private boolean _synthetic_;

	public ACdataXmlContent() {
	}

	public ACdataXmlContent(final TCdata _cdata_) {
		setCdata(_cdata_);
	}

	public ACdataXmlContent(final TCdata _cdata_,
			final boolean _synthetic_) {
		setCdata(_cdata_);
		setSynthetic(_synthetic_);
	}

	@Override
	public ACdataXmlContent clone() {
		// Deep-copies the token through cloneNode, while the synthetic flag is copied by value.
		return new ACdataXmlContent(cloneNode(_cdata_), _synthetic_);
	}

	@Override
	public ACdataXmlContent clone(final Map<Node, Node> map) {
		ACdataXmlContent node = new ACdataXmlContent(cloneNode(_cdata_, map), _synthetic_);
		// Records this original against its copy after the child has been cloned with the same
		// map.
		map.put(this, node); return node;
	}

	@Override
	public String toString() {
		return "" + toString(_cdata_);
	}

    @Override
    public EXmlContent kindPXmlContent() {
        return EXmlContent.CDATA;
    }
    
	public TCdata getCdata() {
		return _cdata_;
	}

	public void setCdata(final TCdata node) {
		// Detaching the old child first matters when the same token is set again: its parent is
		// then null, so the removeChild call below is skipped and the field is not cleared.
		if(_cdata_ != null) {
			_cdata_.parent(null);
		}

		if(node != null) {
			if(node.parent() != null) {
				node.parent().removeChild(node);
			}

			node.parent(this);
		}
		else if (is_optional_invariant) {
		    throw new TreeInvariantException(this, ".getCdata() is null");
		}

		_cdata_ = node;
	}

	@Override
    public boolean getSynthetic() {
        return _synthetic_;
    }

    @Override
    public void setSynthetic(boolean _synthetic_) {
        this._synthetic_ = _synthetic_;
    }

    public Token getToken() {
        return getCdata();
    }

	/**
	 * Called from a setter such as setCdata when the token is being attached to another node. The
	 * field is cleared before the check, so with the invariant on, the move throws with the field
	 * already null.
	 */
	@Override
	void removeChild(final Node child) {
		// Remove the child
		if(_cdata_ == child) {
			_cdata_ = null;
			if (is_optional_invariant) {
			    throw new TreeInvariantException(this, ".getCdata() is null");
			}
			return;
		}

		throw new RuntimeException("Not a child.");
	}

	@Override
	void replaceChild(final Node oldChild, final Node newChild) {
	    if(_cdata_ == oldChild) {
			setCdata((TCdata) newChild);
			return;
		}

		throw new RuntimeException("Not a child.");
	}

	@Override
	public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter) {
        if(filter.accept(this)) {
            col.add((T) this);
        }

        // A guarding filter stops the descent even if it accepted this node, so the token is
        // visited only when guard returns false.
        if(filter.guard(this)) {
            return;
        }

        if(_cdata_ != null) {
			_cdata_.getDescendants(col, filter);
		}
	}

	@Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter) {
        if(_cdata_ != null) {
            if(filter.accept(_cdata_)) {
                col.add((T) _cdata_);
            }
        }

    }

    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
		if (_cdata_ == null) {
		    throw new TreeInvariantException(this, ".getCdata() is null");
		}
		}
		if( _cdata_ != null) {
		    _cdata_.setOptionalInvariant(is_optional_invariant);
		}
	}

	@Override
    public void apply(final Switch sw) {
        ((Analysis) sw).caseACdataXmlContent(this);
    }

    @Override
    public <A> A apply(final Answer<A> ans) {
        return ans.caseACdataXmlContent(this);
    }

    @Override
    public <Q> void apply(final Question<Q> que, Q question) {
        que.caseACdataXmlContent(this, question);
    }

    @Override
    public <Q,A> A apply(final QuestionAnswer<Q,A> qa, Q question) {
        return qa.caseACdataXmlContent(this, question);
    }

}
