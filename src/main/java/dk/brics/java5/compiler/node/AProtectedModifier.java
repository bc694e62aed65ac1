/*
 * Represents a node with one child, a TProtected token, plus a synthetic flag, tagged as
 * EModifier.PROTECTED. setToken keeps parent links two-way by first removing the token from any
 * former parent through removeChild, then pointing it at this node. replaceChild and removeChild
 * take part in that same protocol, the collectors gather nodes through a NodeFilter, and the apply
 * methods forward this node to caseAProtectedModifier on the visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AProtectedModifier extends PModifier
{
    private TProtected _token_;
    /**
     * Stays false unless the two-argument constructor or setSynthetic sets it.
     */
    private boolean _synthetic_;

    /**
     * Leaves the token null without calling setToken, so no invariant check is made here.
     */
    public AProtectedModifier()
    {
    }

    public AProtectedModifier(
        TProtected _token_)
    {
        setToken(_token_);
    }

    public AProtectedModifier(
        TProtected _token_,
        boolean _synthetic_)
    {
        setToken(_token_);
        setSynthetic(_synthetic_);
    }

    /**
     * The token is copied through cloneNode, while the flag is copied by value.
     */
    public AProtectedModifier clone()
    {    
        return new AProtectedModifier(
            cloneNode(this._token_), 
            this._synthetic_);       
    }

    public AProtectedModifier clone(Map<Node,Node> old_to_new)
    {
        AProtectedModifier new_node = 
            new AProtectedModifier(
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
        return EModifier.PROTECTED;
    }

    /**
     * @return the value of property token.
     */
    public TProtected getToken()
    {
        return this._token_;
    }

    /**
     * Set the value of property token.
     *
     * @param node the new value.
     */
    public void setToken(TProtected node)
    {
        // The old token is released first; a new token still owned elsewhere is taken from that
        // owner before it is attached here. A null token is refused only while
        // is_optional_invariant is true.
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
     * Goes through setToken, so the replacement is reparented and must be a TProtected, or the
     * cast throws.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TProtected) newChild);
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
        ((Analysis) sw).caseAProtectedModifier(this);
    }
    
    public <A> A apply(Answer<A> answer)
    {
        return answer.caseAProtectedModifier(this);
    }
    
    public <Q> void apply(Question<Q> question, Q q)
    {
        question.caseAProtectedModifier(this, q);
    }
    
    public <Q, A> A apply(QuestionAnswer<Q, A> question, Q q)
    {
        return question.caseAProtectedModifier(this, q);
    }
}
