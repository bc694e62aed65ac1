/*
 * Represents the synchronized modifier as a tree node whose only child is its keyword token, plus
 * a synthetic flag that is not part of the tree. setToken, removeChild and replaceChild keep the
 * token's parent link pointing at this node. The traversal, invariant and visitor methods all work
 * on that single child.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ASynchronizedModifier extends PModifier
{
    private TSynchronized _token_;
    private boolean _is_synthetic_;

    /**
     * Leaves the token null. No check runs until a setter or checkOptionalInvariant is called.
     */
    public ASynchronizedModifier()
    {
    }

    public ASynchronizedModifier(TSynchronized _token_)
    {
        setToken(_token_);
    }

    public ASynchronizedModifier(TSynchronized _token_, boolean _is_synthetic_)
    {
        setToken(_token_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public ASynchronizedModifier clone()
    {
        // The token is cloned through cloneNode and the synthetic flag is copied unchanged.
        return new ASynchronizedModifier(
                cloneNode(this._token_),
                this._is_synthetic_);
    }

    @Override
    public ASynchronizedModifier clone(Map<Node, Node> oldToNewMap)
    {
        ASynchronizedModifier node =
                new ASynchronizedModifier(
                        cloneNode(this._token_,oldToNewMap),
                        this._is_synthetic_);
        oldToNewMap.put(this,node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
                + toString(this._token_);
    }

    @Override
    public EModifier kindPModifier()
    {
        return EModifier.SYNCHRONIZED;
    }

    public TSynchronized getToken()
    {
        return this._token_;
    }

    /**
     * Releases the old token, then unhooks the new one from any previous parent before claiming
     * it, so one token is never shared by two nodes. Null is refused only under the optional
     * invariant.
     */
    public void setToken(TSynchronized value)
    {
        if (this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }

            value.parent(this);
        }
        else if(is_optional_invariant)
            throw new TreeInvariantException(this, ".getToken() is null");

        this._token_ = value;
    }

    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    public void setSynthetic(boolean value)
    {
        this._is_synthetic_ = value;
    }

    @Override
    void removeChild(Node child)
    {
        if (this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if (this._token_ == oldChild)
        {
            setToken((TSynchronized) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept(this))
            ((Collection) collection).add(this);

        if(filter.guard(this))
            return;

        if (this._token_ != null)
        {
            this._token_.getDescendants(collection,filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if (this._token_ != null && filter.accept(this._token_))
        {
            ((Collection) collection).add(this._token_);
        }
    }

    @Override
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._token_ == null)
                throw new TreeInvariantException(this, ".getToken() is null");

        }

        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * Each apply routes this node to its own case method. The plain Switch is cast to Analysis
     * first.
     */
    @Override
    public void apply(Switch sw) {((Analysis) sw).caseASynchronizedModifier(this);}

    @Override
    public <A> A apply(Answer<A> caller) {return caller.caseASynchronizedModifier(this);}

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {caller.caseASynchronizedModifier(this, question);}

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question) {return caller.caseASynchronizedModifier(this, question);}
}
