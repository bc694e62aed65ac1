/*
 * Holds the single token of the "<+=" operator in the syntax tree and keeps that token's parent
 * link matched to its own field. The setter, removeChild and replaceChild together keep a node
 * under at most one parent. The four apply methods send a visitor to its caseAPlugAssignOp entry,
 * and the traversal methods offer the token to node filters. The synthetic flag is plain data that
 * clones carry over.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * Compound assignment operator "<+=" of an AAssignExp. Type checking treats it as the
 * binary operator PLUG followed by an assignment.
 */
public final class APlugAssignOp extends PAssignOp
{
    /**
     * The only child node; while is_optional_invariant is set, the setter and removeChild refuse
     * to leave it null.
     */
    private TPlugAssign _token_;
    /**
     * This is not a child, so traversal and the invariant check ignore it; clones copy it.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public APlugAssignOp()
    {
    }

    public APlugAssignOp(
        @SuppressWarnings("hiding") TPlugAssign _token_)
    {
        // Goes through setToken, so the token is taken out of any earlier parent and gets this
        // node as its parent.
        setToken(_token_);

    }

    public APlugAssignOp(
        @SuppressWarnings("hiding") TPlugAssign _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setSynthetic(_synthetic_);
    }

    @Override
    public APlugAssignOp clone()
    {
        // The token is cloned; the synthetic flag is copied by value.
        return new APlugAssignOp(
            cloneNode(this._token_),
            this._synthetic_);
    }

    /**
     * Runs after the token has been cloned with the same map, so afterwards the map pairs both the
     * token and this node with their copies.
     */
    @Override
    public APlugAssignOp clone(Map<Node, Node> map)
    {
        APlugAssignOp node =
          new APlugAssignOp(
            cloneNode(this._token_, map),
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._token_);
    }

    /**
     * Returns a fixed tag so callers can switch on the operator kind instead of testing classes.
     */
    public EAssignOp kindPAssignOp()
    {
        return EAssignOp.PLUG;
    }

    public TPlugAssign getToken()
    {
        return this._token_;
    }

    public void setToken(TPlugAssign node)
    {
        // Unlinks the current token first so it no longer names this node as its parent.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A token that already sits in another tree is removed there first, which clears that
            // parent's field, so the token never ends up under two parents.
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
        // Matches by identity. The removed child's parent link is left alone because the setter
        // that calls this overwrites it next.
        if(this._token_ == child)
        {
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
        if(this._token_ == oldChild)
        {
            // The cast throws ClassCastException for a node that is not a TPlugAssign. A null
            // replacement clears the token unless the invariant flag is set.
            setToken((TPlugAssign) newChild);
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

        // The guard stops the walk below this node but does not undo adding it, so this node can
        // be collected while its token is skipped.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Only the direct child is offered to the filter; neither this node nor the guard is
        // consulted.
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }
    }

    public void checkOptionalInvariant()
    {
        // Checks only this node's own field; the token is handed the flag but is not checked here.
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
    }

    /**
     * The switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPlugAssignOp(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAPlugAssignOp(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAPlugAssignOp(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAPlugAssignOp(this, in);
    }
}
