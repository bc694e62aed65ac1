/*
 * Represents a node with one child, a TPrivate token, plus a synthetic flag, tagged as
 * EModifier.PRIVATE. setToken keeps parent links two-way by taking the token from any former
 * parent through removeChild before pointing it here. replaceChild and removeChild answer that
 * protocol, the two collectors gather nodes through a NodeFilter, and the apply methods pass this
 * node to the visitor's caseAPrivateModifier.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class APrivateModifier extends PModifier
{
    private TPrivate _token_;
    /**
     * Stays false unless the two-argument constructor or setSynthetic sets it.
     */
    private boolean _synthetic_;

    /**
     * Leaves the token null without going through setToken, so the is_optional_invariant check is
     * not made here.
     */
    public APrivateModifier()
    {
    }

    public APrivateModifier(
        TPrivate _token_)
    {
        setToken(_token_);
    }

    public APrivateModifier(
        TPrivate _token_,
        boolean _synthetic_)
    {
        setToken(_token_);
        setSynthetic(_synthetic_);
    }

    /**
     * The token is copied through cloneNode, while the flag is copied by value.
     */
    public APrivateModifier clone()
    {    
        return new APrivateModifier(
            cloneNode(this._token_), 
            this._synthetic_);       
    }

    public APrivateModifier clone(Map<Node,Node> old_to_new)
    {
        APrivateModifier new_node = 
            new APrivateModifier(
            cloneNode(this._token_, old_to_new), 
            this._synthetic_);                
        old_to_new.put(this, new_node);
        return new_node;
    }

    public String toString()
    {
        return "" + 
            toString(this._token_);
    }

    public EModifier kindPModifier()
    {
        return EModifier.PRIVATE;
    }

    /**
     * @return the value of property token.
     */
    public TPrivate getToken()
    {
        return this._token_;
    }

    /**
     * Set the value of property token.
     *
     * @param node the new value.
     */
    public void setToken(TPrivate node)
    {
        // The old token is released first; a new token still owned elsewhere is removed from that
        // owner and then attached here. A null token is refused only while is_optional_invariant
        // is true.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
        }

        this._token_ = node;
    }

    public boolean getSynthetic()
    {
        return _synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        _synthetic_ = synthetic;
    }

    /**
     * Called when another node's setter takes this token away; under the flag, the field is
     * cleared before the exception is thrown, and any other node is rejected as not a child.
     */
    void removeChild(Node child)
    {
        if(this._token_ == child)
        {
            this._token_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
            }

            return;
        }

        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    /**
     * Goes through setToken, so the replacement is reparented and must be a TPrivate, or the cast
     * throws.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TPrivate) newChild);
            return;
        }

        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    /**
     * Adds this node if accepted, then descends into the token unless guard returns true.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
            ((Collection) c).add(this);

        if(f.guard(this))
            return;

        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null)
        {
            if(f.accept(this._token_))
                ((Collection) c).add(this._token_);
        }
    }

    /**
     * With the flag set, a missing token throws; the flag is then passed on to the token.
     */
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            if ( this._token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
            }

        }

        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }

    }

    /**
     * Needs an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPrivateModifier(this);
    }
    
    public <A> A apply(Answer<A> answer)
    {
        return answer.caseAPrivateModifier(this);
    }
    
    public <Q> void apply(Question<Q> question, Q q)
    {
        question.caseAPrivateModifier(this, q);
    }
    
    public <Q, A> A apply(QuestionAnswer<Q, A> question, Q q)
    {
        return question.caseAPrivateModifier(this, q);
    }
}
