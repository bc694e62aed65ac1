/*
 * A syntax-tree node for a continue statement, holding a required TContinue token, an optional
 * TIdentifier and a synthetic flag. The setters keep parent links consistent: they detach the old
 * child and pull a new one out of its previous parent, and that parent gives the node up through
 * removeChild. Visitors reach the node through the four apply overloads. getDescendants,
 * getChildren and checkOptionalInvariant each handle the token before the identifier. When
 * is_optional_invariant is set, a missing token makes the setter, removeChild or the invariant
 * check throw TreeInvariantException.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AContinueStm extends PStm
{
    private TContinue _token_;
    private TIdentifier _identifier_;
    /**
     * A plain flag with no parent link: both clone methods copy it, but toString, the walkers and
     * the invariant check ignore it.
     */
    private boolean _synthetic_;

    /**
     * Leaves both children null and the flag false with no invariant test, so a missing token only
     * surfaces when checkOptionalInvariant runs.
     */
    public AContinueStm()
    {
    }

    public AContinueStm(
        @SuppressWarnings("hiding") TContinue _token_,
        @SuppressWarnings("hiding") TIdentifier _identifier_)
    {
        // Constructor
        setToken(_token_);

        setIdentifier(_identifier_);

    }

    /**
     * Goes through the setters, so each child is detached from any earlier parent and re-parented
     * here. A null token throws only while is_optional_invariant is set.
     */
    public AContinueStm(
        @SuppressWarnings("hiding") TContinue _token_,
        @SuppressWarnings("hiding") TIdentifier _identifier_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setIdentifier(_identifier_);

        setSynthetic(_synthetic_);

    }

    @Override
    public AContinueStm clone()
    {
        // Each child is copied through cloneNode, so the copy shares no child nodes with this one,
        // while the synthetic flag is carried over as a value.
        return new AContinueStm(
            cloneNode(this._token_),
            cloneNode(this._identifier_),
            this._synthetic_);
    }

    @Override
    public AContinueStm clone(Map<Node, Node> map)
    {
        AContinueStm _node_clone = new AContinueStm(
            cloneNode(this._token_, map),
            cloneNode(this._identifier_, map),
            this._synthetic_);
        // This node's entry is added after both children are cloned with the same map, so a caller
        // copying a larger tree can find this node's copy.
        map.put(this, _node_clone);
        return _node_clone;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._token_)
            + toString(this._identifier_);
    }


    @Override
    public EStm kindPStm() { return EStm.CONTINUE; }

    public TContinue getToken()
    {
        return this._token_;
    }

    public void setToken(TContinue node)
    {
        // The old token is released first, so it no longer names this node as parent once it has
        // been replaced.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A node may have only one parent. If the new token sits in another statement, that
            // statement's removeChild nulls its own field, which can throw if its invariant is on.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant) {
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public TIdentifier getIdentifier()
    {
        return this._identifier_;
    }

    /**
     * Unlike setToken there is no null check, so passing null simply drops the identifier.
     */
    public void setIdentifier(TIdentifier node)
    {
        if(this._identifier_ != null)
        {
            this._identifier_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._identifier_ = node;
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
    void removeChild(Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // The field is cleared before the invariant test, so the token is already gone even
            // when the exception is thrown.
            this._token_ = null;

            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            return;
        }

        if(this._identifier_ == child)
        {
            this._identifier_ = null;

            return;
        }

        // Reached when child is neither current field, for example a node that belongs to some
        // other parent.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // The cast throws ClassCastException unless newChild is a TContinue. setToken then
            // fixes the parent links of both the old and the new token.
            setToken((TContinue) newChild);
            return;
        }

        if(this._identifier_ == oldChild)
        {
            setIdentifier((TIdentifier) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter) {
        if(filter.accept(this))
            col.add((T)this);
        // The walk is pre-order. A guard returning true stops descent into the token and
        // identifier, even though this node itself may already have been added.
        if(filter.guard(this))
            return;
        if(this._token_ != null)
            this._token_.getDescendants(col, filter);
        if(this._identifier_ != null)
            this._identifier_.getDescendants(col, filter);
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter) {
        // Only direct children are tested, never this node, and null children are skipped. With
        // both present and a filter that accepts everything, col grows by 2: token, then
        // identifier.
        if(this._token_ != null && filter.accept(this._token_))
            col.add((T)this._token_);
        if(this._identifier_ != null && filter.accept(this._identifier_))
            col.add((T)this._identifier_);
    }

    @Override
    public void checkOptionalInvariant() {
        // Only the token is required. The flag is then pushed down to each child that is present.
        if (is_optional_invariant && this._token_ == null)
            throw new TreeInvariantException(this,".getToken() is null");
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
        if(this._identifier_ != null)
            this._identifier_.setOptionalInvariant(is_optional_invariant);
    }


    /**
     * The cast throws ClassCastException for any Switch that is not an Analysis.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAContinueStm(this);
    }

    @Override
    public <A> A apply(Answer<A> aw) {
        return aw.caseAContinueStm(this);
    }

    @Override
    public <Q> void apply(Question<Q> qu, Q question) {
        qu.caseAContinueStm(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q question) {
        return qa.caseAContinueStm(this, question);
    }
}
