/*
 * Attribute-value node tagged EXmlAttrValue.ANONYMOUS_GAP that holds two single children, a
 * TLBrace token and an expression, plus a synthetic flag. The setters keep parent links
 * consistent: each one unlinks the replaced child and takes the new one out of its previous
 * parent. When is_optional_invariant is set, neither child may become null. Traversal and cloning
 * handle the token before the expression, and the apply overloads dispatch to
 * caseAAnonymousGapXmlAttrValue.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")

public final class AAnonymousGapXmlAttrValue extends PXmlAttrValue
{
    /**
     * Required when is_optional_invariant is set, as is the expression below.
     */
    private TLBrace _token_;
    private PExp _exp_;
    private boolean _is_synthetic_;

    /**
     * Leaves both children null, so a later checkOptionalInvariant with the flag set throws.
     */
    public AAnonymousGapXmlAttrValue()
    {
    }

    public AAnonymousGapXmlAttrValue(
        @SuppressWarnings("hiding") TLBrace _token_, 
        @SuppressWarnings("hiding") PExp _exp_)
    {
        setToken(_token_);

        setExp(_exp_);

    }

    public AAnonymousGapXmlAttrValue(
        @SuppressWarnings("hiding") TLBrace _token_, 
        @SuppressWarnings("hiding") PExp _exp_, 
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        setToken(_token_);

        setExp(_exp_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AAnonymousGapXmlAttrValue clone()
    {
        // Deep-copies both children; the synthetic flag is copied by value.
        return new AAnonymousGapXmlAttrValue(
            cloneNode(this._token_), 
            cloneNode(this._exp_), 
            this._is_synthetic_);
    }

    @Override
    public AAnonymousGapXmlAttrValue clone(Map<Node,Node> oldToNewMap)
    {
        AAnonymousGapXmlAttrValue node =
            new AAnonymousGapXmlAttrValue(
                cloneNode(this._token_, oldToNewMap), 
                cloneNode(this._exp_, oldToNewMap), 
                this._is_synthetic_);
        // Adds this node's own pair to the caller's map, which is filled in place; the same map is
        // passed to cloneNode for both children.
        oldToNewMap.put(this, node);
        return node;
    }

    public String toString()
    {
        // Only the two children appear in the text; the synthetic flag does not.
        return ""
            + toString(this._token_)
            + toString(this._exp_);
    }

    @Override
    public EXmlAttrValue kindPXmlAttrValue()
    {
        // Fixed kind tag for this variant of PXmlAttrValue.
        return EXmlAttrValue.ANONYMOUS_GAP;
    }

    public TLBrace getToken()
    {
        return this._token_;
    }

    public void setToken(TLBrace node)
    {
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // The incoming token is first taken out of its previous parent through that parent's
            // removeChild, so it is linked from one place only.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getToken()" + " is null");
        }


        this._token_ = node;
    }

    public PExp getExp()
    {
        return this._exp_;
    }

    public void setExp(PExp node)
    {
        // The replaced expression is unlinked before the new one is attached.
        if(this._exp_ != null)
        {
            this._exp_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getExp()" + " is null");
        }


        this._exp_ = node;
    }

    @Override
    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(boolean value)
    {
        this._is_synthetic_ = value;
    }

    @Override
    void removeChild(@SuppressWarnings("hiding") Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // Cleared before the invariant check, so the token is gone even when the exception is
            // thrown.
            this._token_ = null;

            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken()" + " is null");
            }

            return;
        }

        if(this._exp_ == child)
        {
            this._exp_ = null;

            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getExp()" + " is null");
            }

            return;
        }

        // Reached when the node matches neither slot.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(@SuppressWarnings("hiding") Node oldChild, @SuppressWarnings("hiding") Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // Goes through the setter so the new token is re-parented. The cast throws
            // ClassCastException for a node of another type.
            setToken((TLBrace) newChild);
            return;
        }

        if(this._exp_ == oldChild)
        {
            setExp((PExp) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> 
    void getDescendants(@SuppressWarnings("hiding") Collection<T> collection, NodeFilter<T> filter)
    {
        if (filter.accept(this))
            collection.add((T) this);
        // A guarded node can still be collected itself, but nothing below it is visited.
        if (filter.guard(this))
            return;
        if(this._token_ != null)
        {
            this._token_.getDescendants(collection, filter);
        }
        if(this._exp_ != null)
        {
            this._exp_.getDescendants(collection, filter);
        }
    }

    @Override
    public <T extends NodeInterface> 
    void getChildren(@SuppressWarnings("hiding") Collection<T> collection, NodeFilter<T> filter) 
    {
        // Direct children only; this node is not added and nothing is recursed into.
        if(this._token_ != null &&
           filter.accept(this._token_))
            collection.add((T) this._token_);
        if(this._exp_ != null &&
           filter.accept(this._exp_))
            collection.add((T) this._exp_);
    }
    
    public void checkOptionalInvariant()
    {
        // Both children are checked before the flag is passed down, so a failure changes neither
        // child.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken()" + " is null");
            }

            if(this._exp_ == null)
            {
                throw new TreeInvariantException(this,".getExp()" + " is null");
            }
        }
        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
        if(this._exp_ != null)
        {
            this._exp_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * A Switch that is not an Analysis fails the cast with ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAAnonymousGapXmlAttrValue(this);
    }

    public <A> A apply(Answer<A> caller)
    {
        return caller.caseAAnonymousGapXmlAttrValue(this);
    }

    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseAAnonymousGapXmlAttrValue(this, question);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseAAnonymousGapXmlAttrValue(this, question);
    }

}
