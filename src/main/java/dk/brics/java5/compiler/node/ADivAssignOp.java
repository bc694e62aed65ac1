/*
 * A syntax-tree assignment-operator node whose kindPAssignOp reports EAssignOp.DIV, wrapping one
 * TDivAssign token and a synthetic flag. setToken and removeChild keep the token owned by at most
 * one parent, and both throw TreeInvariantException when is_optional_invariant is set and the
 * token would be missing. clone copies the token deeply, the walkers expose it to NodeFilter
 * searches, and each apply overload calls caseADivAssignOp on the visitor passed.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ADivAssignOp extends PAssignOp
{
    private TDivAssign _token_;
    private boolean _synthetic_;

    /**
     * Leaves the token null without checking; a later checkOptionalInvariant with the invariant on
     * rejects that state.
     */
    public ADivAssignOp()
    {
    }

    public ADivAssignOp(
        @SuppressWarnings("hiding") TDivAssign _token_)
    {
        // Constructor
        setToken(_token_);

    }

    public ADivAssignOp(
        @SuppressWarnings("hiding") TDivAssign _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ADivAssignOp clone()
    {
        // The synthetic flag is copied as a value, and the token through cloneNode.
        return new ADivAssignOp(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    public ADivAssignOp clone(Map<Node, Node> map)
    {
        ADivAssignOp _node_clone = new ADivAssignOp(
            cloneNode(this._token_, map),
            this._synthetic_);
        // The copy is recorded under this node only after the child was cloned with the same map.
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
    public EAssignOp kindPAssignOp() { return EAssignOp.DIV; }

    public TDivAssign getToken()
    {
        return this._token_;
    }

    public void setToken(TDivAssign node)
    {
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // Detaches the token from any other parent first, whose removeChild clears its own
                // field and may throw if that parent's invariant is on.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant) {
            // A null argument is accepted only while the invariant is off; otherwise the exception
            // leaves the field unassigned.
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
            // The field is cleared before the test, so the token is dropped even if the exception
            // is thrown.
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
            // ClassCastException unless newChild is a TDivAssign. setToken then moves the parent
            // links.
            setToken((TDivAssign) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter) {
        if(filter.accept(this))
            col.add((T)this);
        // Pre-order walk: this node is tested first, and a true guard skips the token.
        if(filter.guard(this))
            return;
        if(this._token_ != null)
            this._token_.getDescendants(col, filter);
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter) {
        // Only the direct token is offered to the filter; this node never is.
        if(this._token_ != null && filter.accept(this._token_))
            col.add((T)this._token_);
    }

    @Override
    public void checkOptionalInvariant() {
        // The required token is checked before the flag is passed down to it.
        if (is_optional_invariant && this._token_ == null)
            throw new TreeInvariantException(this,".getToken() is null");
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }


    /**
     * Requires sw to be an Analysis, or the cast throws.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseADivAssignOp(this);
    }

    @Override
    public <A> A apply(Answer<A> aw) {
        return aw.caseADivAssignOp(this);
    }

    @Override
    public <Q> void apply(Question<Q> qu, Q question) {
        qu.caseADivAssignOp(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q question) {
        return qa.caseADivAssignOp(this, question);
    }
}
