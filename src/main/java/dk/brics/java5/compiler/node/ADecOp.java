/*
 * A syntax-tree operator node whose kindPOp reports EOp.DEC, wrapping one TMinusMinus token and a
 * synthetic flag. The token has a single owner: setToken releases the old token and takes the new
 * one from its previous parent, and removeChild lets this node give it up. Filtered searches reach
 * the token through getDescendants and getChildren. The four apply overloads dispatch to the
 * caseADecOp method of whichever visitor is passed.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ADecOp extends POp
{
    private TMinusMinus _token_;
    private boolean _synthetic_;

    /**
     * Leaves the token null with no invariant test; checkOptionalInvariant will reject it later if
     * the invariant is on.
     */
    public ADecOp()
    {
    }

    public ADecOp(
        @SuppressWarnings("hiding") TMinusMinus _token_)
    {
        // Constructor
        setToken(_token_);

    }

    public ADecOp(
        @SuppressWarnings("hiding") TMinusMinus _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ADecOp clone()
    {
        // Deep copy: the token goes through cloneNode and the flag is copied as a value.
        return new ADecOp(
            cloneNode(this._token_),
            this._synthetic_);
    }

    @Override
    public ADecOp clone(Map<Node, Node> map)
    {
        ADecOp _node_clone = new ADecOp(
            cloneNode(this._token_, map),
            this._synthetic_);
        // Registers the copy under this node after cloning the child with the same map.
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
    public EOp kindPOp() { return EOp.DEC; }

    public TMinusMinus getToken()
    {
        return this._token_;
    }

    public void setToken(TMinusMinus node)
    {
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // Pulls the token out of another operator node first. That node's removeChild
                // nulls its field and can throw if its invariant is set.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant) {
            // Reached only for a null argument while the invariant is on; the field is not
            // assigned in that case.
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
            // Cleared before the invariant test, so the token is gone even if the exception is
            // thrown.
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
            // ClassCastException unless newChild is a TMinusMinus. setToken then updates both
            // parent links.
            setToken((TMinusMinus) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter) {
        if(filter.accept(this))
            col.add((T)this);
        // Pre-order walk: the node is tested before its token, and a true guard stops the descent.
        if(filter.guard(this))
            return;
        if(this._token_ != null)
            this._token_.getDescendants(col, filter);
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter) {
        // Tests only the direct child, so this node itself is never added here.
        if(this._token_ != null && filter.accept(this._token_))
            col.add((T)this._token_);
    }

    @Override
    public void checkOptionalInvariant() {
        // The token is the only child and it is required, so a null token throws before the flag
        // is propagated.
        if (is_optional_invariant && this._token_ == null)
            throw new TreeInvariantException(this,".getToken() is null");
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }


    /**
     * The cast to Analysis fails with ClassCastException for any other Switch.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseADecOp(this);
    }

    @Override
    public <A> A apply(Answer<A> aw) {
        return aw.caseADecOp(this);
    }

    @Override
    public <Q> void apply(Question<Q> qu, Q question) {
        qu.caseADecOp(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q question) {
        return qa.caseADecOp(this, question);
    }
}
