/*
 * Wraps the single type node that is used as a non-wildcard type argument and stores the
 * ReferenceType that is linked to it. The child setter and removeChild keep the type node's parent
 * link equal to the field. The _type_ attribute and the synthetic flag sit outside the tree:
 * traversal and the invariant check ignore them, and clones share them. getToken borrows its
 * position from the child, and the apply overloads send visitors to caseAReferenceTypeArgument.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.ReferenceType;

import java.util.Collection;
import java.util.Map;

/**
 * A type argument that is a plain type (not a wildcard). The child is a class or array type;
 * primitive types are rejected by type linking.
 */
public final class AReferenceTypeArgument extends PTypeArgument
{
    /**
     * The owned type node; it is declared as PType, so the node types themselves do not rule out
     * primitive types here.
     */
    private PType _reference_type_;
    /**
     * An attribute rather than a child: it stays null until setType is called, or until the full
     * constructor is given a value.
     */
    private ReferenceType _type_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AReferenceTypeArgument()
    {
    }

    public AReferenceTypeArgument(
        @SuppressWarnings("hiding") PType _reference_type_)
    {
        setReferenceType(_reference_type_);

    }

    public AReferenceTypeArgument(
        @SuppressWarnings("hiding") PType _reference_type_,
        @SuppressWarnings("hiding") ReferenceType _type_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // The child is adopted through its setter before the attributes are stored, which is also
        // the order clone relies on.
        setReferenceType(_reference_type_);

        setType(_type_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AReferenceTypeArgument clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AReferenceTypeArgument(
            cloneNode(this._reference_type_),
            this._type_,
            this._synthetic_);
    }

    @Override
    public AReferenceTypeArgument clone(Map<Node, Node> map)
    {
        // The map entry for this node is added after the child subtree has been cloned through the
        // same map.
        AReferenceTypeArgument node =
          new AReferenceTypeArgument(
            cloneNode(this._reference_type_, map),
            this._type_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._reference_type_);
    }

    public ETypeArgument kindPTypeArgument()
    {
        // Returns a fixed tag that separates this form from the other type argument kinds.
        return ETypeArgument.REFERENCE_TYPE;
    }

    public PType getReferenceType()
    {
        return this._reference_type_;
    }

    public void setReferenceType(PType node)
    {
        // The previous type node is unlinked before the new one is adopted.
        if(this._reference_type_ != null)
        {
            this._reference_type_.parent(null);
        }

        if(node != null)
        {
            // A type node taken from another parent is removed there first, which clears that
            // parent's field, so the node is held in one place only.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // While the flag is set, null is refused with TreeInvariantException.
            throw new TreeInvariantException(this,".getReferenceType() is null");
        }

        this._reference_type_ = node;
    }

    /**
     * Takes its position from the type; throws NullPointerException if it is unset.
     */
    public Token getToken()
    {
        return getReferenceType().getToken();
    }

    public ReferenceType getType()
    {
        return this._type_;
    }

    /**
     * Set by type linking from the reference type.
     */
    public void setType(ReferenceType value)
    {
        this._type_ = value;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    @Override
    void removeChild(Node child)
    {
        // Matches by identity. The child's parent link is left as it is because the setter that
        // called this gives it a new parent next.
        if(this._reference_type_ == child)
        {
            this._reference_type_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getReferenceType() is null");
            }
            return;
        }

        // A node that is not the current type node is rejected.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._reference_type_ == oldChild)
        {
            // The cast throws ClassCastException for a node that is not a PType; a null
            // replacement clears the slot unless the flag is set.
            setReferenceType((PType) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        // The guard prunes the walk below this node only; the type node's subtree is then skipped.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._reference_type_ != null)
        {
            this._reference_type_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Only the direct child is offered to the filter; this node and the guard are not
        // involved.
        if(this._reference_type_ != null && f.accept(this._reference_type_))
        {
            c.add((T) this._reference_type_);
        }
    }

    public void checkOptionalInvariant()
    {
        // Only this node's own slot is checked; the child just receives the flag.
        if(is_optional_invariant)
        {
            if(this._reference_type_ == null)
            {
                throw new TreeInvariantException(this,".getReferenceType() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._reference_type_ != null)
            this._reference_type_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAReferenceTypeArgument(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAReferenceTypeArgument(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAReferenceTypeArgument(this, in);
    }

    /**
     * Forwards the caller's input to the visitor and returns whatever that visitor's case method
     * returns.
     */
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAReferenceTypeArgument(this, in);
    }
}
