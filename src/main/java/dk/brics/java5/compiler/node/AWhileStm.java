/*
 * A while-statement node with three children: a TWhile token, a PExp condition and a PStm body,
 * plus a synthetic flag. Every member that walks the children uses the same order: toString,
 * clone, removeChild, replaceChild, getDescendants, getChildren and checkOptionalInvariant. Each
 * setter detaches the old child and reparents the new one, and removeChild and replaceChild route
 * through those slots. With is_optional_invariant on, any slot that is set or left null raises
 * TreeInvariantException.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AWhileStm extends PStm
{
    private TWhile _token_;
    /**
     * Second child. It is tested before the body in every walk.
     */
    private PExp _condition_;
    /**
     * Third and last child in every walk.
     */
    private PStm _body_stm_;
    private boolean _synthetic_;

    public AWhileStm()
    {
    }

    /**
     * Leaves synthetic at false, the Java default for the field.
     */
    public AWhileStm(
        @SuppressWarnings("hiding") TWhile _token_,
        @SuppressWarnings("hiding") PExp _condition_,
        @SuppressWarnings("hiding") PStm _body_stm_)
    {
        setToken(_token_);

        setCondition(_condition_);

        setBodyStm(_body_stm_);

    }

    public AWhileStm(
        @SuppressWarnings("hiding") TWhile _token_,
        @SuppressWarnings("hiding") PExp _condition_,
        @SuppressWarnings("hiding") PStm _body_stm_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setCondition(_condition_);

        setBodyStm(_body_stm_);

        setSynthetic(_synthetic_);

    }

    @Override
    public AWhileStm clone()
    {
        // Each child is copied through cloneNode in token, condition, body order; the flag is
        // copied by value.
        return new AWhileStm(
            cloneNode(this._token_),
            cloneNode(this._condition_),
            cloneNode(this._body_stm_),
            this._synthetic_);
    }

    @Override
    public AWhileStm clone(Map<Node, Node> map)
    {
        AWhileStm node =
          new AWhileStm(
            cloneNode(this._token_, map),
            cloneNode(this._condition_, map),
            cloneNode(this._body_stm_, map),
            this._synthetic_);
        // Records this node's copy for a caller that is remapping references across a cloned tree.
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        // Concatenates the children in the fixed token, condition, body order.
        return ""
            + toString(this._token_)
            + toString(this._condition_)
            + toString(this._body_stm_);
    }

    public EStm kindPStm()
    {
        return EStm.WHILE;
    }

    public TWhile getToken()
    {
        return this._token_;
    }

    public void setToken(TWhile node)
    {
        // Detaches the old token before attaching the new one.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A token owned by another node is removed from that node first.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public PExp getCondition()
    {
        return this._condition_;
    }

    public void setCondition(PExp node)
    {
        // Re-setting the current condition is harmless. For example, with
        // setCondition(getCondition()), this step sets its parent to null, the removeChild branch
        // below is then skipped, and the same node is attached again.
        if(this._condition_ != null)
        {
            this._condition_.parent(null);
        }

        if(node != null)
        {
            // For example, moving the condition of another AWhileStm here leaves that statement's
            // condition null, or throws there if its invariant flag is on.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getCondition() is null");
        }

        this._condition_ = node;
    }

    public PStm getBodyStm()
    {
        return this._body_stm_;
    }

    public void setBodyStm(PStm node)
    {
        // The old body is detached. Passing the current body back in follows the same path as
        // re-setting the condition and leaves it in place.
        if(this._body_stm_ != null)
        {
            this._body_stm_.parent(null);
        }

        if(node != null)
        {
            // A body still owned by another node is removed from that node before being attached
            // here.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getBodyStm() is null");
        }

        this._body_stm_ = node;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean sythetic)
    {
        this._synthetic_ = sythetic;
    }

    @Override
    void removeChild(Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // Slots are matched by identity in token, condition, body order, and each is cleared
            // before its invariant check.
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        if(this._condition_ == child)
        {
            // Cleared first, so the condition is already null if the exception is thrown.
            this._condition_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getCondition() is null");
            }
            return;
        }

        if(this._body_stm_ == child)
        {
            // The body slot is emptied before the flag is checked.
            this._body_stm_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getBodyStm() is null");
            }
            return;
        }

        // No slot held this child.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // Each branch casts to its slot's type and reuses the setter. For example, replacing
            // the condition with a PStm that is not a PExp throws a ClassCastException.
            setToken((TWhile) newChild);
            return;
        }

        if(this._condition_ == oldChild)
        {
            setCondition((PExp) newChild);
            return;
        }

        if(this._body_stm_ == oldChild)
        {
            setBodyStm((PStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        // Pre-order: this node first, then token, condition and body in turn.
        if(f.accept(this))
        {
            c.add((T)this);
        }

        // guard stops the walk below this node even when this node was added.
        if(f.guard(this)) return;

        // Add descendants of all children
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        if(this._condition_ != null)
        {
            this._condition_.getDescendants(c, f);
        }

        if(this._body_stm_ != null)
        {
            this._body_stm_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Direct children only, in the same order; null slots are skipped.
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T)this._token_);
        }

        if(this._condition_ != null && f.accept(this._condition_))
        {
            c.add((T)this._condition_);
        }

        if(this._body_stm_ != null && f.accept(this._body_stm_))
        {
            c.add((T)this._body_stm_);
        }

    }

    public void checkOptionalInvariant()
    {
        // Slots are checked in order, so if several are null the exception names the token first,
        // then the condition.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            if(this._condition_ == null)
            {
                throw new TreeInvariantException(this,".getCondition() is null");
            }

            if(this._body_stm_ == null)
            {
                throw new TreeInvariantException(this,".getBodyStm() is null");
            }

        }

        // Each present child receives this node's flag.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        if(this._condition_ != null)
            this._condition_.setOptionalInvariant(is_optional_invariant);

        if(this._body_stm_ != null)
            this._body_stm_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The Switch must be an Analysis; other implementations fail the cast.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAWhileStm(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAWhileStm(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAWhileStm(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAWhileStm(this, in);
    }
}
