/*
 * Represents a whole try statement as a tree node. The try clause is required when
 * is_optional_invariant is set, while the catch list may be empty and the finally clause may be
 * absent. Single children go through setters that unparent the old node and detach the new one
 * from any prior parent; the catch clauses live in a NodeList owned by this node and are refilled
 * through setCatchClause. removeChild, replaceChild and traversal all take the try clause first,
 * then the catch list, then the finally clause. Position queries go through getToken to the "try"
 * keyword of the try clause.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Try statement made of the try clause, its catch clauses in source order and an optional
 * finally clause. It has no token of its own.
 */
public final class ATryStm extends PStm
{
    private ATryClause _try_clause_;
    /**
     * Final, so the statement keeps one list for its lifetime: getCatchClause hands out this same
     * list and setCatchClause refills it.
     */
    private final NodeList<ACatchClause> _catch_clause_ =
        new NodeList<ACatchClause>(this, "getCatchClause()", true);
    private AFinallyClause _finally_clause_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public ATryStm()
    {
    }

    /**
     * The finally clause may be null, which its setter always accepts; a null try clause throws
     * only when is_optional_invariant is set.
     */
    public ATryStm(
        @SuppressWarnings("hiding") ATryClause _try_clause_,
        @SuppressWarnings("hiding") List<? extends ACatchClause> _catch_clause_,
        @SuppressWarnings("hiding") AFinallyClause _finally_clause_)
    {
        setTryClause(_try_clause_);

        setCatchClause(_catch_clause_);

        setFinallyClause(_finally_clause_);

    }

    public ATryStm(
        @SuppressWarnings("hiding") ATryClause _try_clause_,
        @SuppressWarnings("hiding") List<? extends ACatchClause> _catch_clause_,
        @SuppressWarnings("hiding") AFinallyClause _finally_clause_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setTryClause(_try_clause_);

        setCatchClause(_catch_clause_);

        setFinallyClause(_finally_clause_);

        setSynthetic(_synthetic_);
    }

    @Override
    public ATryStm clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new ATryStm(
            cloneNode(this._try_clause_),
            cloneList(this._catch_clause_),
            cloneNode(this._finally_clause_),
            this._synthetic_);
    }

    /**
     * Besides returning the copy, records this original-to-copy pair in the caller's map once the
     * try clause, catch list and finally clause have been cloned with that map.
     */
    @Override
    public ATryStm clone(Map<Node, Node> map)
    {
        ATryStm node =
          new ATryStm(
            cloneNode(this._try_clause_, map),
            cloneList(this._catch_clause_, map),
            cloneNode(this._finally_clause_, map),
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._try_clause_)
            + toString(this._catch_clause_)
            + toString(this._finally_clause_);
    }

    /**
     * Returns a constant that lets callers tell which kind of statement this is without testing
     * the subclass.
     */
    public EStm kindPStm()
    {
        return EStm.TRY;
    }

    public ATryClause getTryClause()
    {
        return this._try_clause_;
    }

    public void setTryClause(ATryClause node)
    {
        if(this._try_clause_ != null)
        {
            this._try_clause_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getTryClause() is null");
        }

        this._try_clause_ = node;
    }

    /**
     * Returns the live list, so edits made through it change this statement directly.
     */
    public LinkedList<ACatchClause> getCatchClause()
    {
        return this._catch_clause_;
    }

    public void setCatchClause(List<? extends ACatchClause> list)
    {
        // Passing back the list from getCatchClause is a no-op.
        if(list == this._catch_clause_)
        {
            return;
        }

        this._catch_clause_.setAll(list);
    }

    public AFinallyClause getFinallyClause()
    {
        return this._finally_clause_;
    }

    /**
     * The finally clause is optional, so null is always accepted.
     */
    public void setFinallyClause(AFinallyClause node)
    {
        if(this._finally_clause_ != null)
        {
            this._finally_clause_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._finally_clause_ = node;
    }

    /**
     * The "try" keyword of the try clause; throws NullPointerException if that clause is unset.
     */
    public Token getToken()
    {
        return getTryClause().getToken();
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    /**
     * Search order is try clause, catch list, finally clause; only the try-clause branch throws
     * TreeInvariantException, because catch clauses and the finally clause are optional.
     */
    @Override
    void removeChild(Node child)
    {
        if(this._try_clause_ == child)
        {
            this._try_clause_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getTryClause() is null");
            }
            return;
        }

        if(this._catch_clause_.remove(child))
        {
            return;
        }

        if(this._finally_clause_ == child)
        {
            // There is no invariant check here, because a try statement may lose its finally
            // clause.
            this._finally_clause_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._try_clause_ == oldChild)
        {
            setTryClause((ATryClause) newChild);
            return;
        }

        // Catch clauses are replaced in place through the iterator, so the replacement keeps the
        // old clause's position: replacing the second of three catches gives the order first, new,
        // third.
        for(ListIterator<ACatchClause> i = this._catch_clause_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((ACatchClause) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        if(this._finally_clause_ == oldChild)
        {
            // A null newChild here simply drops the finally clause.
            setFinallyClause((AFinallyClause) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk: the statement itself, then the try-clause subtree, each catch-clause subtree
     * in list order, and the finally subtree last; a true guard stops before any child.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._try_clause_ != null)
        {
            this._try_clause_.getDescendants(c, f);
        }

        // Iterating a copy lets the filter or a visited node change the catch list without the
        // LinkedList iterator failing with ConcurrentModificationException.
        for(ACatchClause e : new ArrayList<ACatchClause>(this._catch_clause_))
        {
            e.getDescendants(c, f);
        }

        if(this._finally_clause_ != null)
        {
            this._finally_clause_.getDescendants(c, f);
        }
    }

    /**
     * Collects direct children only, in the same order as getDescendants, without descending into
     * them.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._try_clause_ != null && f.accept(this._try_clause_))
        {
            c.add((T) this._try_clause_);
        }

        for(ACatchClause e : new ArrayList<ACatchClause>(this._catch_clause_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }

        if(this._finally_clause_ != null && f.accept(this._finally_clause_))
        {
            c.add((T) this._finally_clause_);
        }
    }

    /**
     * Only the try clause is required, so an empty catch list or a missing finally clause passes
     * the check.
     */
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._try_clause_ == null)
            {
                throw new TreeInvariantException(this,".getTryClause() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._try_clause_ != null)
            this._try_clause_.setOptionalInvariant(is_optional_invariant);

        for(ACatchClause e : new ArrayList<ACatchClause>(this._catch_clause_))
            e.setOptionalInvariant(is_optional_invariant);

        if(this._finally_clause_ != null)
            this._finally_clause_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * Throws ClassCastException when the switch is not an Analysis.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseATryStm(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseATryStm(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseATryStm(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseATryStm(this, in);
    }
}
