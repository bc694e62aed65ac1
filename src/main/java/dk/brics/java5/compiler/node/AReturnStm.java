/*
 * Holds one return statement in the syntax tree as two children, a required keyword token and an
 * optional value expression, plus a synthetic flag that sits outside the tree. Each setter keeps
 * parent links in step with the fields: it detaches the old child and pulls the new one out of any
 * parent it had, so a node never has two parents. removeChild and replaceChild are the hooks that
 * other nodes call during such a move. Walks visit the token first, then the expression, and the
 * apply overloads send the node to the matching visitor case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * Return statement: the keyword token and the returned expression, which is null for a
 * return without a value.
 */
public final class AReturnStm extends PStm
{
    /**
     * Required child: when the optional invariant is on, setToken, removeChild and
     * checkOptionalInvariant all reject null here.
     */
    private TReturn _token_;
    private PExp _exp_;
    /**
     * Plain flag rather than a child, so it is never traversed or printed; the two-argument
     * constructor leaves it false.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AReturnStm()
    {
    }

    public AReturnStm(
        @SuppressWarnings("hiding") TReturn _token_,
        @SuppressWarnings("hiding") PExp _exp_)
    {
        setToken(_token_);

        setExp(_exp_);

    }

    public AReturnStm(
        @SuppressWarnings("hiding") TReturn _token_,
        @SuppressWarnings("hiding") PExp _exp_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setExp(_exp_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AReturnStm clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AReturnStm(
            cloneNode(this._token_),
            cloneNode(this._exp_),
            this._synthetic_);
    }

    @Override
    public AReturnStm clone(Map<Node, Node> map)
    {
        // The map gets this node's entry only after both children have been cloned through the
        // same map.
        AReturnStm node =
          new AReturnStm(
            cloneNode(this._token_, map),
            cloneNode(this._exp_, map),
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._token_)
            + toString(this._exp_);
    }

    /**
     * Returns a fixed constant so callers can switch on the statement kind instead of testing
     * classes.
     */
    public EStm kindPStm()
    {
        return EStm.RETURN;
    }

    public TReturn getToken()
    {
        return this._token_;
    }

    public void setToken(TReturn node)
    {
        // The outgoing token loses its parent link before the new one is attached.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // Taking the node from its previous parent first is what keeps it from being reachable
            // from two places in the tree.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // With the invariant on, a null token throws before the field is assigned.
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public PExp getExp()
    {
        return this._exp_;
    }

    /**
     * The value is optional: null stands for a plain "return;".
     */
    public void setExp(PExp node)
    {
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

        this._exp_ = node;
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
        // Children are matched by identity, not by equals.
        if(this._token_ == child)
        {
            this._token_ = null;
            // The field is already cleared when this check throws.
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        // The expression is optional, so removing it never throws.
        if(this._exp_ == child)
        {
            this._exp_ = null;
            return;
        }

        // Passing a node that is not a current child is an error.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            // Going through the setter gives the new child the same parent bookkeeping and null
            // check; a node of the wrong class fails the cast with ClassCastException.
            setToken((TReturn) newChild);
            return;
        }

        if(this._exp_ == oldChild)
        {
            setExp((PExp) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        // The node is tested before its children, which makes this a pre-order walk; for "return
        // x;" with a filter that accepts everything and never guards, c receives this node, then
        // the token's subtree, then the expression's.
        if(f.accept(this))
        {
            c.add((T) this);
        }

        // guard stops the descent below this node but does not undo adding it.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        if(this._exp_ != null)
        {
            this._exp_.getDescendants(c, f);
        }
    }

    /**
     * Only direct children are tested; this node itself is never added.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        if(this._exp_ != null && f.accept(this._exp_))
        {
            c.add((T) this._exp_);
        }
    }

    public void checkOptionalInvariant()
    {
        // Only the token is required; a missing expression passes.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        if(this._exp_ != null)
            this._exp_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAReturnStm(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAReturnStm(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAReturnStm(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAReturnStm(this, in);
    }
}
