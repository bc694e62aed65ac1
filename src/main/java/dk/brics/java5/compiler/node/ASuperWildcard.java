/*
 * Represents a wildcard node of kind SUPER that owns a question-mark token and a reference-type
 * node as children, and holds a computed AbstractWildcard plus a synthetic flag. Both children go
 * through setters that keep parent links two-way and reject null while the inherited
 * optional-invariant flag is set. removeChild, replaceChild, the traversals and toString all
 * handle the token before the reference type. The computed wildcard type is not a child, so clones
 * share it by reference, and kindPWildcard reports SUPER.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.AbstractWildcard;

import java.util.Collection;
import java.util.Map;

public final class ASuperWildcard extends PWildcard
{
    private TQuestion _token_;
    /**
     * The second child node, written after the token; unlike _type_, it is cloned, traversed and
     * checked.
     */
    private PType _reference_type_;
    /**
     * Computed result rather than a child: it is never cloned, traversed or checked by the
     * invariant.
     */
    private AbstractWildcard _type_;
    private boolean _is_synthetic_;

    /**
     * Leaves both children null, so checkOptionalInvariant fails on this node if the flag is set
     * before they are attached.
     */
    public ASuperWildcard()
    {
        // Constructor
    }

    public ASuperWildcard(
        @SuppressWarnings("hiding") TQuestion _token_,
        @SuppressWarnings("hiding") PType _reference_type_)
    {
        // Constructor
        setToken(_token_);

        setReferenceType(_reference_type_);

    }

    public ASuperWildcard(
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
    public ASuperWildcard clone()
    {
        // Both children are deep-copied through cloneNode, while _type_ is passed as is, so the
        // copy shares the original's AbstractWildcard.
        return new ASuperWildcard(
            cloneNode(this._token_),
            cloneNode(this._reference_type_),
            this._type_,
            this._is_synthetic_);
    }

    @Override
    public ASuperWildcard clone(
        @SuppressWarnings("hiding") Map<Node,Node> oldToNewMap)
    {
        // Passes the map to both child clones, then records this node against its copy.
        ASuperWildcard node =
            new ASuperWildcard(
                cloneNode(this._token_, oldToNewMap),
                cloneNode(this._reference_type_, oldToNewMap),
                this._type_,
                this._is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Token text first, then the reference type, matching the child order.
        return ""
            + toString(this._token_)
            + toString(this._reference_type_);
    }

    @Override
    public EWildcard kindPWildcard()
    {
        return EWildcard.SUPER;
    }

    public TQuestion getToken()
    {
        return this._token_;
    }

    /**
     * Detaches the old token and adopts the new one, removing it from any earlier parent; null
     * throws TreeInvariantException only while the flag is set.
     */
    public void setToken(
        @SuppressWarnings("hiding") TQuestion node)
    {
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
            throw new TreeInvariantException(this, ".getToken() is null");


        this._token_ = node;
    }

    public PType getReferenceType()
    {
        return this._reference_type_;
    }

    /**
     * Same ownership rules as setToken; the exception message names getReferenceType so a failure
     * shows which child was missing.
     */
    public void setReferenceType(
        @SuppressWarnings("hiding") PType node)
    {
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
            throw new TreeInvariantException(this, ".getReferenceType() is null");


        this._reference_type_ = node;
    }

    @Override
    public AbstractWildcard getType()
    {
        return this._type_;
    }

    @Override
    public void setType(
        @SuppressWarnings("hiding") AbstractWildcard type)
    {
        this._type_ = type;
    }

    @Override
    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(
        @SuppressWarnings("hiding") boolean synthetic)
    {
        this._is_synthetic_ = synthetic;
    }

    /**
     * Each field is compared by identity and the first match wins; after the field is cleared the
     * flag is checked, and a node matching neither field gets a RuntimeException.
     */
    @Override
    void removeChild(
        @SuppressWarnings("hiding") Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            this._token_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }

        if(this._reference_type_ == child)
        {
            this._reference_type_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getReferenceType() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Casts to the matching field's type, so a replacement of the wrong kind throws
     * ClassCastException; a null replacement goes to the setter and throws there if the flag is
     * set.
     */
    @Override
    void replaceChild(
        @SuppressWarnings("hiding") Node oldChild, 
        @SuppressWarnings("hiding") Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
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

    /**
     * Pre-order: this node first if accepted, then, unless the guard stops the walk, the token's
     * subtree and then the reference type's subtree.
     */
    @Override
    public<T extends NodeInterface>void getDescendants(
        @SuppressWarnings("hiding") Collection<T> collection, 
        @SuppressWarnings("hiding") NodeFilter<T> filter)
    {
        if(filter.accept(this))
        {
            collection.add((T)this);
        }
        if (filter.guard(this))
            return;

        if(this._token_ != null)
        {
            this._token_.getDescendants(collection, filter);
        }

        if(this._reference_type_ != null)
        {
            this._reference_type_.getDescendants(collection, filter);
        }
    }
    
    /**
     * Direct children only, token before reference type, each one kept only if the filter accepts
     * it.
     */
    @Override
    public<T extends NodeInterface>void getChildren(
        @SuppressWarnings("hiding") Collection<T> collection, 
        @SuppressWarnings("hiding") NodeFilter<T> filter)
    {
        if(this._token_ != null && filter.accept(this._token_))
        {
            collection.add((T)this._token_);
        }

        if(this._reference_type_ != null && filter.accept(this._reference_type_))
        {
            collection.add((T)this._reference_type_);
        }
    }

    /**
     * Both children are required under the flag; the token is checked first, so when both are
     * missing the message names getToken. The flag value, true or false, is then passed to each
     * child that exists.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
            if (this._token_ == null)
                throw new TreeInvariantException(this, ".getToken() is null");

            if (this._reference_type_ == null)
                throw new TreeInvariantException(this, ".getReferenceType() is null");
        }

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
     * Requires the Switch to be an Analysis, because of the cast, and calls its
     * caseASuperWildcard.
     */
    @Override
    public void apply(
        Switch sw)
    {
        ((Analysis) sw).caseASuperWildcard(this);
    }

    /**
     * The other overloads forward to caseASuperWildcard on visitors that return a value, take a
     * question, or both.
     */
    @Override
    public <A> A apply(
        @SuppressWarnings("hiding") Answer<A> caller)
    {
        return caller.caseASuperWildcard(this);
    }

    @Override
    public <Q> void apply(
        @SuppressWarnings("hiding") Question<Q> caller, 
        @SuppressWarnings("hiding") Q question)
    {
        caller.caseASuperWildcard(this, question);
    }

    @Override
    public <Q, A> A apply(
        @SuppressWarnings("hiding") QuestionAnswer<Q, A> caller, 
        @SuppressWarnings("hiding") Q question)
    {
        return caller.caseASuperWildcard(this, question);
    }
}
