/*
 * Represents a unary operator node of kind EUnop.NOT, holding one TNot token and a synthetic flag.
 * The token setter keeps parent links two-way by detaching old and new tokens before attaching.
 * removeChild and replaceChild answer callbacks from other parents, and the apply overloads route
 * visitors to the case method for this node.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ANotUnop extends PUnop
{
    /**
     * The only child, and a required one when is_optional_invariant is set.
     */
    private TNot _token_;
    private boolean _synthetic_;

    public ANotUnop()
    {
        // Constructor
    }

    /**
     * Attaches the token through setToken so it gets this node as parent; synthetic stays false.
     */
    public ANotUnop(
        final TNot _token_)
    {
        // Constructor
        setToken(_token_);

    }

    public ANotUnop(
        final TNot _token_,
        final boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    /**
     * The token goes through cloneNode, while the synthetic flag is copied as a plain value.
     */
    public ANotUnop clone()
    {
        return new ANotUnop(
            cloneNode(this._token_),
            this._synthetic_);
    }

    /**
     * Records this node against its copy after building it, with the map also threaded through the
     * token's cloning.
     */
    public ANotUnop clone(final Map<Node, Node> map)
    {
        final ANotUnop clone = new ANotUnop(
            cloneNode(this._token_, map),
            this._synthetic_);

        map.put(this, clone);

        return clone;
    }

    public String toString()
    {
        return ""
            + toString(this._token_);
    }

    @Override
    public EUnop kindPUnop()
    {
        return EUnop.NOT;
    }

    public TNot getToken()
    {
        return this._token_;
    }

    /**
     * Detaches the current token, then takes the new one from any previous parent so it belongs to
     * one node only, then parents and stores it. A null token throws when the invariant flag is
     * set.
     */
    public void setToken(final TNot _token_)
    {
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(_token_ != null)
        {
            if(_token_.parent() != null)
            {
                _token_.parent().removeChild(_token_);
            }

            _token_.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        this._token_ = _token_;
    }

    public boolean getSynthetic() {
      return this._synthetic_;
    }

    public void setSynthetic(final boolean _synthetic_) {
      this._synthetic_ = _synthetic_;
    }

    /**
     * Clears the token field before the invariant check, so the exception leaves the slot empty;
     * any other node gives RuntimeException.
     */
    void removeChild(final Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            this._token_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Goes through setToken, so a null newChild removes the token and faces the same invariant
     * check.
     */
    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            setToken((TNot) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Adds this node if the filter accepts it and stops if the guard says so; otherwise it
     * recurses into the token.
     */
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept((T) this))
        {
            collection.add((T) this);
        }

        if (filter.guard((T) this))
        {
            return;
        }

        if(this._token_ != null)
        {
            this._token_.getDescendants(collection, filter);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if ((this._token_ != null) && filter.accept((T)this._token_))
        {
            collection.add((T)this._token_);
        }
    }

    /**
     * Requires the token when the flag is set, then passes the flag down to the token if present.
     */
    @Override
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            if (this._token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

        }
        if (this._token_ != null)
        {
            this._token_.setOptionalInvariant(this.is_optional_invariant);
        }

    }

    /**
     * The Switch is cast to Analysis, so any other Switch fails with ClassCastException.
     */
    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseANotUnop(this);
    }

    @Override
    public <A> A apply(final Answer<A> answer)
    {
        return answer.caseANotUnop(this);
    }

    public <Q> void apply(final Question<Q> question, final Q q)
    {
        question.caseANotUnop(this, q);
    }

    public <Q, A> A apply(final QuestionAnswer<Q, A> answer, final Q q)
    {
        return answer.caseANotUnop(this, q);
    }
}
