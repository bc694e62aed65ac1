/*
 * Defines a tree node that wraps one TNative token child, reports EModifier.NATIVE as its kind and
 * carries a synthetic flag. setToken is the single path for attaching the child. It unlinks the
 * previous token, pulls the new one out of whatever node held it via that node's removeChild, and
 * makes this node its parent. The traversal methods offer the node and its token to a NodeFilter.
 * checkOptionalInvariant demands a non-null token when is_optional_invariant is on and copies the
 * flag to the token, and the apply overloads dispatch to the caseANativeModifier methods of a
 * visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ANativeModifier extends PModifier
{
    /**
     * Sole child; null is tolerated only while is_optional_invariant is false.
     */
    private TNative _token_;
    private boolean _synthetic_;

    /**
     * The token stays null until setToken is called.
     */
    public ANativeModifier()
    {
        // Constructor
    }

    public ANativeModifier(
        @SuppressWarnings("hiding") TNative _token_)
    {
        // Constructor
        setToken(_token_);

    }

    /**
     * Both argument constructors route the token through setToken, so parent links are set exactly
     * as for a later assignment.
     */
    public ANativeModifier(
        @SuppressWarnings("hiding") TNative _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ANativeModifier clone()
    {
        // The copy receives its own token from cloneNode and the same synthetic value.
        return new ANativeModifier(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ANativeModifier clone(Map<Node,Node> _map_)
    {
        ANativeModifier _cloned_ = new ANativeModifier(
            cloneNode(this._token_, _map_),
            this._synthetic_);
        // Registered after the token has been cloned with the same map.
        _map_.put(this, _cloned_);
        return _cloned_;
    }


    @Override
    public String toString()
    {
        return ""+toString(this._token_);
    }


    @Override
    public EModifier kindPModifier()
    {
        return EModifier.NATIVE;
    }

    public TNative getToken()
    {
        return this._token_;
    }

    public void setToken(TNative _token_)
    {
      // Detach the old child node
        if(this._token_ != null) {
            // Unlink the outgoing token before attaching anything.
            this._token_.parent(null);
        }

      // Attach the new child node
        if(_token_ != null) {
            // Example: moving a token from modifier X to this one calls X.removeChild, which
            // empties X's field, and then the token's parent becomes this node.
            if(_token_.parent() != null) {
                _token_.parent().removeChild(_token_);
            }

            _token_.parent(this);
        } else {
            // With the invariant on, null is refused and the field is left unchanged.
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
        // Identity comparison: only the exact token object counts as a child.
        if(this._token_ == _child_) {
            this._token_ = null;

            // The field is already null when this throws, so the node is left without a token.
            if(this.is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

        } else {
            throw new RuntimeException("Not a child.");
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void replaceChild(Node _oldChild_, Node _newChild_)
    {
        if(this._token_ == _oldChild_) {
            // Delegates to setToken, so passing null clears the token unless the invariant forbids
            // it.
            setToken((TNative)_newChild_);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends NodeInterface> void getDescendants(Collection<T> _collection_, NodeFilter<T> _filter_)
    {
        if(_filter_.accept(this)) {
            ((Collection<NodeInterface>)_collection_).add(this);
        }

        // guard stops the descent after this node itself has been considered.
        if(_filter_.guard(this)) return;


        if(this._token_ != null) {
            this._token_.getDescendants(_collection_, _filter_);
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T extends NodeInterface> void getChildren(Collection<T> _collection_, NodeFilter<T> _filter_)
    {
        // Collects the direct child only.
        if(this._token_ != null && _filter_.accept(this._token_)) {
            ((Collection<NodeInterface>)_collection_).add(this._token_);
        }
    }

    @Override
    public void checkOptionalInvariant()
    {
        // The null check runs before the flag is propagated.
        if(this.is_optional_invariant && this._token_ == null) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        if(this._token_ != null) {
            this._token_.setOptionalInvariant(this.is_optional_invariant);
        }

    }


    @Override
    public void apply(Switch _sw)
    {
        ((Analysis) _sw).caseANativeModifier(this);
    }

    /**
     * The Answer and QuestionAnswer variants return whatever the visitor's case method returns for
     * this node.
     */
    @Override
    public <A> A apply(Answer<A> _answer)
    {
        return _answer.caseANativeModifier(this);
    }

    @Override
    public <Q> void apply(Question<Q> _question, Q _q)
    {
        _question.caseANativeModifier(this, _q);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> _question_answer, Q _q)
    {
        return _question_answer.caseANativeModifier(this, _q);
    }
}
