/*
 * A syntax-tree switch-label node whose kindPSwitchLabel reports ESwitchLabel.DEFAULT, holding one
 * TDefault token and a synthetic flag. The setter and removeChild keep the token's parent link in
 * step with this node's field, and both refuse a null token while is_optional_invariant is set.
 * Cloning copies the token deeply and can record original-to-copy pairs in a map. The tree walkers
 * and the four apply overloads let searches and visitors reach the node and its token.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ADefaultSwitchLabel extends PSwitchLabel
{
    private TDefault _token_;
    private boolean _synthetic_;

    /**
     * Creates the node with no token and no check; the invariant is enforced later by
     * checkOptionalInvariant.
     */
    public ADefaultSwitchLabel()
    {
    }

    public ADefaultSwitchLabel(
        @SuppressWarnings("hiding") TDefault _token_)
    {
        // Constructor
        setToken(_token_);

    }

    public ADefaultSwitchLabel(
        @SuppressWarnings("hiding") TDefault _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ADefaultSwitchLabel clone()
    {
        // The token is cloned, not shared, so the copy can be attached elsewhere without detaching
        // this node's token.
        return new ADefaultSwitchLabel(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    public ADefaultSwitchLabel clone(Map<Node, Node> map)
    {
        ADefaultSwitchLabel _node_clone = new ADefaultSwitchLabel(
            cloneNode(this._token_, map),
            this._synthetic_);
        // The map gains this node's entry only after the child's clone has been made with it.
        map.put(this, _node_clone);
        return _node_clone;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._token_);
    }


    @Override
    public ESwitchLabel kindPSwitchLabel() { return ESwitchLabel.DEFAULT; }

    public TDefault getToken()
    {
        return this._token_;
    }

    public void setToken(TDefault node)
    {
        if(this._token_ != null)
        {
            // The replaced token is released so that it no longer points back here.
            this._token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // If the token belongs to another node, that owner's removeChild clears its field
                // first, and it may throw when that owner's invariant is on.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant) {
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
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
            // The field is nulled before the check, so after a throw this node still holds no
            // token.
            this._token_ = null;

            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            return;
        }

        // Thrown for any node that is not this node's current token.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // Throws ClassCastException if newChild is not a TDefault; setToken re-parents the new
            // token.
            setToken((TDefault) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter) {
        if(filter.accept(this))
            col.add((T)this);
        // A guard that returns true stops the walk before the token, though this node may already
        // be collected.
        if(filter.guard(this))
            return;
        if(this._token_ != null)
            this._token_.getDescendants(col, filter);
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter) {
        if(this._token_ != null && filter.accept(this._token_))
            col.add((T)this._token_);
    }

    @Override
    public void checkOptionalInvariant() {
        // Rejects a missing token, then passes the current flag down to the token.
        if (is_optional_invariant && this._token_ == null)
            throw new TreeInvariantException(this,".getToken() is null");
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }


    /**
     * Works only when sw is an Analysis, because of the cast.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseADefaultSwitchLabel(this);
    }

    @Override
    public <A> A apply(Answer<A> aw) {
        return aw.caseADefaultSwitchLabel(this);
    }

    @Override
    public <Q> void apply(Question<Q> qu, Q question) {
        qu.caseADefaultSwitchLabel(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q question) {
        return qa.caseADefaultSwitchLabel(this, question);
    }
}
