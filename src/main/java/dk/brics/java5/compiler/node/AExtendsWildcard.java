/*
 * Represents a wildcard node of kind EWildcard.EXTENDS in the syntax tree, with two child nodes
 * (the question-mark token and the reference type) and two plain attributes that are not tree
 * children (a resolved AbstractWildcard and a synthetic flag). The child setters keep parent links
 * consistent: each one detaches the node being replaced, pulls the new node out of its previous
 * parent through removeChild, and points it at this node. When the inherited is_optional_invariant
 * flag is set, both children must be non-null, and the setters, removeChild and
 * checkOptionalInvariant throw TreeInvariantException otherwise. Visitors reach the node through
 * the four apply overloads, each of which calls caseAExtendsWildcard.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.AbstractWildcard;

import java.util.Collection;
import java.util.Map;

public final class AExtendsWildcard extends PWildcard
{
    private TQuestion _token_;
    private PType _reference_type_;
    private AbstractWildcard _type_;
    private boolean _is_synthetic_;

    /**
     * Leaves both children null; if is_optional_invariant is later enabled, checkOptionalInvariant
     * rejects such a node until both are set.
     */
    public AExtendsWildcard()
    {
        // Constructor
    }

    /**
     * Goes through the setters, so each given child is detached from any former parent and adopted
     * by this node; the type stays null and the synthetic flag stays false.
     */
    public AExtendsWildcard(
        @SuppressWarnings("hiding") TQuestion _token_,
        @SuppressWarnings("hiding") PType _reference_type_)
    {
        // Constructor
        setToken(_token_);

        setReferenceType(_reference_type_);

    }

    public AExtendsWildcard(
        @SuppressWarnings("hiding") TQuestion _token_,
        @SuppressWarnings("hiding") PType _reference_type_,
        @SuppressWarnings("hiding") AbstractWildcard _type_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setToken(_token_);

        setReferenceType(_reference_type_);

        setType(_type_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AExtendsWildcard clone()
    {
        // Child nodes are passed through cloneNode, while the resolved wildcard type is handed to
        // the copy as the same reference.
        return new AExtendsWildcard(
            cloneNode(this._token_),
            cloneNode(this._reference_type_),
            this._type_,
            this._is_synthetic_);
    }

    @Override
    public AExtendsWildcard clone(Map<Node, Node> oldToNewMap)
    {
        AExtendsWildcard node =
            new AExtendsWildcard(
                cloneNode(this._token_, oldToNewMap),
                cloneNode(this._reference_type_, oldToNewMap),
                this._type_,
                this._is_synthetic_);
        // Records the original-to-copy pair after the children are cloned, so callers can map
        // references from the old tree to the new one.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Concatenates the text of the token and then the reference type, using the inherited
        // toString helper for each child.
        return ""
            + toString(this._token_)
            + toString(this._reference_type_);
    }

    @Override
    public EWildcard kindPWildcard()
    {
        return EWildcard.EXTENDS;
    }

    @Override
    public TQuestion getToken()
    {
        return this._token_;
    }

    @Override
    public void setToken(TQuestion node)
    {
        // The old token is detached first, so once it is replaced it no longer reports this node
        // as its parent.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A node has only one parent: if the new token still belongs elsewhere, that parent's
            // removeChild drops it, which can throw if that parent enforces its own non-null rule.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        else if (is_optional_invariant)
        {
            // A null token is allowed only while is_optional_invariant is off.
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        this._token_ = node;
    }

    public PType getReferenceType()
    {
        return this._reference_type_;
    }

    public void setReferenceType(PType node)
    {
        // Same detach-and-adopt steps as setToken, applied to the reference type.
        if(this._reference_type_ != null)
        {
            this._reference_type_.parent(null);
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
            throw new TreeInvariantException(this, ".getReferenceType() is null");
        }
        this._reference_type_ = node;
    }

    @Override
    public AbstractWildcard getType()
    {
        return this._type_;
    }

    @Override
    public void setType(AbstractWildcard value)
    {
        // Plain attribute, not a child: no parent link is touched, and getDescendants and
        // getChildren do not visit it.
        this._type_ = value;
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
    void removeChild(Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // The slot is cleared before the check, so a caller catching the exception finds the
            // token already removed.
            this._token_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }

        if(this._reference_type_ == child)
        {
            this._reference_type_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getReferenceType() is null");
            }
            return;
        }

        // Matching uses identity, so an equal but distinct node is also rejected here.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // Delegates to the setter so that parent links and the null rule apply; a newChild of
            // the wrong node class fails with ClassCastException.
            setToken((TQuestion) newChild);
            return;
        }

        if(this._reference_type_ == oldChild)
        {
            setReferenceType((PType) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter)
    {
        // Pre-order walk: this node is offered to the filter before its children, and a true guard
        // stops descent below this node even if the node itself was collected.
        if (filter.accept(this))
        {
            col.add((T)this);
        }
        if (filter.guard(this)) return;

        if(this._token_ != null)
        {
            this._token_.getDescendants(col, filter);
        }

        if(this._reference_type_ != null)
        {
            this._reference_type_.getDescendants(col, filter);
        }

    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter)
    {
        // Only direct children are offered, the token before the reference type, and null slots
        // are skipped.
        if(this._token_ != null && filter.accept(this._token_))
        {
            col.add((T)this._token_);
        }

        if(this._reference_type_ != null && filter.accept(this._reference_type_))
        {
            col.add((T)this._reference_type_);
        }

    }

    @Override
    public void checkOptionalInvariant()
    {
        // Both children must be present while the flag is on; the token is checked first, so a
        // node missing both reports the token.
        if (is_optional_invariant)
        {
            if (this._token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            if (this._reference_type_ == null)
            {
                throw new TreeInvariantException(this, ".getReferenceType() is null");
            }
        }
        // Then passes the current flag down to each present child through setOptionalInvariant.
        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
        if(this._reference_type_ != null)
        {
            this._reference_type_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * The Switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAExtendsWildcard(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseAExtendsWildcard(this, question);
    }

    @Override
    public <A> A apply(Answer<A> answer)
    {
        return answer.caseAExtendsWildcard(this);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> questionanswer, Q question)
    {
        return questionanswer.caseAExtendsWildcard(this, question);
    }
}
