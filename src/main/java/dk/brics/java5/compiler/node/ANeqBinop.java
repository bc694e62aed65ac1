/*
 * Defines a tree node holding one TNeq token child that answers EBinop.NEQ from kindPBinop and
 * keeps a synthetic flag. The token is always assigned through setToken. That setter detaches the
 * previous token, removes the new one from its former parent through that parent's removeChild,
 * and then links it here; removeChild and replaceChild are the reverse hooks of that protocol.
 * getChildren and getDescendants feed the node and its token to a NodeFilter.
 * checkOptionalInvariant requires the token when is_optional_invariant is set and passes the flag
 * down, and the apply methods dispatch to the visitor case for this node.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ANeqBinop extends PBinop
{
    /**
     * Sole child; it must be non-null whenever is_optional_invariant is true.
     */
    private TNeq _token_;
    private boolean _synthetic_;

    /**
     * Creates the node with no token; a later setToken or checkOptionalInvariant decides whether
     * that is acceptable.
     */
    public ANeqBinop()
    {
        // Constructor
    }

    public ANeqBinop(
        @SuppressWarnings("hiding") TNeq _token_)
    {
        // Constructor
        setToken(_token_);

    }

    public ANeqBinop(
        @SuppressWarnings("hiding") TNeq _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ANeqBinop clone()
    {
        // Copies synthetic by value and the token through cloneNode; the copy's constructor then
        // makes itself the token's parent.
        return new ANeqBinop(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ANeqBinop clone(Map<Node,Node> _map_)
    {
        ANeqBinop _cloned_ = new ANeqBinop(
            cloneNode(this._token_, _map_),
            this._synthetic_);
        // The put happens last, after the child's own cloning with the same map.
        _map_.put(this, _cloned_);
        return _cloned_;
    }


    @Override
    public String toString()
    {
        return ""+toString(this._token_);
    }


    @Override
    public EBinop kindPBinop()
    {
        return EBinop.NEQ;
    }

    public TNeq getToken()
    {
        return this._token_;
    }

    public void setToken(TNeq _token_)
    {
      // Detach the old child node
        if(this._token_ != null) {
            this._token_.parent(null);
        }

      // Attach the new child node
        if(_token_ != null) {
            // Taking the token from its old owner first keeps each token under one parent.
            if(_token_.parent() != null) {
                _token_.parent().removeChild(_token_);
            }

            _token_.parent(this);
        } else {
            // Null is refused here under the invariant; otherwise it simply empties the node.
            if(this.is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
        }

        this._token_ = _token_;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean _synthetic_)
    {
        this._synthetic_ = _synthetic_;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void removeChild(Node _child_)
    {
        // Reached when the token is being handed to another node; the token's parent link is left
        // for that node's setter to overwrite.
        if(this._token_ == _child_) {
            this._token_ = null;

            if(this.is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

        } else {
            // This means the caller's parent link and this node's field disagree.
            throw new RuntimeException("Not a child.");
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void replaceChild(Node _oldChild_, Node _newChild_)
    {
        if(this._token_ == _oldChild_) {
            // The cast to TNeq fails for a replacement of any other type.
            setToken((TNeq)_newChild_);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends NodeInterface> void getDescendants(Collection<T> _collection_, NodeFilter<T> _filter_)
    {
        // This node is tested before its token, which gives pre-order output.
        if(_filter_.accept(this)) {
            ((Collection<NodeInterface>)_collection_).add(this);
        }

        // When guard is true the token is skipped, though this node may already have been added.
        if(_filter_.guard(this)) return;


        if(this._token_ != null) {
            this._token_.getDescendants(_collection_, _filter_);
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T extends NodeInterface> void getChildren(Collection<T> _collection_, NodeFilter<T> _filter_)
    {
        if(this._token_ != null && _filter_.accept(this._token_)) {
            ((Collection<NodeInterface>)_collection_).add(this._token_);
        }
    }

    @Override
    public void checkOptionalInvariant()
    {
        // Checks this node first, then hands the same flag to the token.
        if(this.is_optional_invariant && this._token_ == null) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        if(this._token_ != null) {
            this._token_.setOptionalInvariant(this.is_optional_invariant);
        }

    }


    /**
     * The Switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch _sw)
    {
        ((Analysis) _sw).caseANeqBinop(this);
    }

    @Override
    public <A> A apply(Answer<A> _answer)
    {
        return _answer.caseANeqBinop(this);
    }

    @Override
    public <Q> void apply(Question<Q> _question, Q _q)
    {
        _question.caseANeqBinop(this, _q);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> _question_answer, Q _q)
    {
        return _question_answer.caseANeqBinop(this, _q);
    }
}
