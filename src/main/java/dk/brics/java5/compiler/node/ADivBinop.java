/*
 * A syntax-tree binary-operator node whose kindPBinop reports EBinop.DIV, wrapping one TDiv token
 * plus a synthetic flag. The token's parent link is kept in step with the field by setToken,
 * removeChild and replaceChild. With is_optional_invariant set, a null token makes setToken,
 * removeChild and checkOptionalInvariant throw TreeInvariantException. Deep cloning, filtered
 * child and descendant collection, and visitor dispatch through the apply overloads complete the
 * node.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ADivBinop extends PBinop
{
    private TDiv _token_;
    private boolean _synthetic_;

    /**
     * Builds an empty node with no invariant test; the token must be supplied before
     * checkOptionalInvariant runs with the invariant on.
     */
    public ADivBinop()
    {
    }

    public ADivBinop(
        @SuppressWarnings("hiding") TDiv _token_)
    {
        // Constructor
        setToken(_token_);

    }

    public ADivBinop(
        @SuppressWarnings("hiding") TDiv _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ADivBinop clone()
    {
        // The token is deep-copied through cloneNode, and the flag is carried over unchanged.
        return new ADivBinop(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    public ADivBinop clone(Map<Node, Node> map)
    {
        ADivBinop _node_clone = new ADivBinop(
            cloneNode(this._token_, map),
            this._synthetic_);
        // This node's entry is written after its child has been cloned through the same map.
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
    public EBinop kindPBinop() { return EBinop.DIV; }

    public TDiv getToken()
    {
        return this._token_;
    }

    public void setToken(TDiv node)
    {
        if(this._token_ != null)
        {
            // Clears the old token's back-pointer before the replacement is stored.
            this._token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // Moving a token that already belongs to another node makes that node drop it
                // through removeChild, which may throw when that node's invariant is set.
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
            // Nulled before the invariant test, so the token is removed whether or not the
            // exception follows.
            this._token_ = null;

            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // The cast throws ClassCastException unless newChild is a TDiv; setToken handles the
            // re-parenting.
            setToken((TDiv) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter) {
        if(filter.accept(this))
            col.add((T)this);
        // A guard returning true keeps the token out of col, while this node may already have been
        // added.
        if(filter.guard(this))
            return;
        if(this._token_ != null)
            this._token_.getDescendants(col, filter);
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter) {
        // Filters only the direct token and skips it when it is null.
        if(this._token_ != null && filter.accept(this._token_))
            col.add((T)this._token_);
    }

    @Override
    public void checkOptionalInvariant() {
        // Throws on a missing token, otherwise propagates the flag to the token.
        if (is_optional_invariant && this._token_ == null)
            throw new TreeInvariantException(this,".getToken() is null");
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }


    /**
     * Any Switch other than an Analysis fails the cast with ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseADivBinop(this);
    }

    @Override
    public <A> A apply(Answer<A> aw) {
        return aw.caseADivBinop(this);
    }

    @Override
    public <Q> void apply(Question<Q> qu, Q question) {
        qu.caseADivBinop(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q question) {
        return qa.caseADivBinop(this, question);
    }
}
