/*
 * Represents an annotation use as a node with an "@" token, a name, an owned list of element
 * values and a synthetic flag. Single-child setters keep parent links consistent by detaching the
 * old child and taking the new one out of its former parent. The value list lives in one NodeList
 * created with the node. removeChild and replaceChild search the fields in declaration order:
 * token, then name, then list. Traversal, the invariant check and cloning all visit the children
 * in that same order, and apply dispatches to a visitor's annotation case.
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
 * Annotation "@name(exp, ...)". The element values are plain values, AValuePairExp,
 * AArrayInitializerExp or AAnnotationExp nodes; "@A" has an empty list.
 */
public final class AAnnotation extends PAnnotation
{
    /**
     * Required; checked in the setter, in removeChild and in checkOptionalInvariant when the
     * invariant flag is on.
     */
    private TAt _token_;
    /**
     * Required like the token.
     */
    private AName _name_;
    /**
     * Final, so getExp always returns this same list object and setExp can only replace its
     * contents; an empty list is allowed.
     */
    private final NodeList<PExp> _exp_ = new NodeList<PExp>(this, "getExp()", true);
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AAnnotation()
    {
    }

    public AAnnotation(
        @SuppressWarnings("hiding") TAt _token_,
        @SuppressWarnings("hiding") AName _name_,
        @SuppressWarnings("hiding") List<? extends PExp> _exp_)
    {
        setToken(_token_);

        setName(_name_);

        // A null list is handed straight to setAll, since only identity with the field is tested
        // in setExp.
        setExp(_exp_);

    }

    public AAnnotation(
        @SuppressWarnings("hiding") TAt _token_,
        @SuppressWarnings("hiding") AName _name_,
        @SuppressWarnings("hiding") List<? extends PExp> _exp_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setName(_name_);

        setExp(_exp_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AAnnotation clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AAnnotation(
            cloneNode(this._token_),
            cloneNode(this._name_),
            cloneList(this._exp_),
            this._synthetic_);
    }

    @Override
    public AAnnotation clone(Map<Node, Node> map)
    {
        AAnnotation node =
          new AAnnotation(
            cloneNode(this._token_, map),
            cloneNode(this._name_, map),
            cloneList(this._exp_, map),
            this._synthetic_);
        // The original-to-copy entry for this node is added after all children, including the list
        // elements, have been cloned.
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        // The text is the children's text joined in field order: token, name, then the values.
        return ""
            + toString(this._token_)
            + toString(this._name_)
            + toString(this._exp_);
    }

    public TAt getToken()
    {
        return this._token_;
    }

    public void setToken(TAt node)
    {
        // The old token is unlinked before the new one is attached.
        if(this._token_ != null)
        {
            this._token_.parent(null);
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
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public AName getName()
    {
        return this._name_;
    }

    public void setName(AName node)
    {
        // Same pattern as setToken: the old name loses its parent, and the new name leaves any
        // earlier parent before being linked here.
        if(this._name_ != null)
        {
            this._name_.parent(null);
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
            throw new TreeInvariantException(this,".getName() is null");
        }

        this._name_ = node;
    }

    public LinkedList<PExp> getExp()
    {
        // Returns the live list, so edits through it change this node's children directly.
        return this._exp_;
    }

    public void setExp(List<? extends PExp> list)
    {
        // Passing back the list from getExp is a no-op.
        if(list == this._exp_)
        {
            return;
        }

        // The field is final, so the list object is never swapped; only its elements change.
        this._exp_.setAll(list);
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
        // Fields are tried in order, and the first match returns. The field is cleared before any
        // invariant exception is thrown.
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        if(this._name_ == child)
        {
            this._name_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
            return;
        }

        // LinkedList.remove reports whether the child was present, so a value that is not in the
        // list falls through to the error below.
        if(this._exp_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TAt) newChild);
            return;
        }

        if(this._name_ == oldChild)
        {
            setName((AName) newChild);
            return;
        }

        // Each value is compared by identity; the first matching position is replaced or removed
        // in place.
        for(ListIterator<PExp> i = this._exp_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((PExp) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        // Reached only when oldChild is neither the token, the name nor any list element.
        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        // The guard prunes the subtree only; this node was already added if accepted.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        if(this._name_ != null)
        {
            this._name_.getDescendants(c, f);
        }

        // Walking a copy keeps a visit that changes the list from breaking the iteration with
        // ConcurrentModificationException.
        for(PExp e : new ArrayList<PExp>(this._exp_))
        {
            e.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        if(this._name_ != null && f.accept(this._name_))
        {
            c.add((T) this._name_);
        }

        // Only direct children are added, in field order; this node itself never is.
        for(PExp e : new ArrayList<PExp>(this._exp_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }
    }

    public void checkOptionalInvariant()
    {
        // Only the token and the name are required, so an annotation with no values passes.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            if(this._name_ == null)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        if(this._name_ != null)
            this._name_.setOptionalInvariant(is_optional_invariant);

        // Every list element receives the flag, because elements are never null once stored
        // through replaceChild.
        for(PExp e : new ArrayList<PExp>(this._exp_))
            e.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * Throws ClassCastException if the switch is not an Analysis.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAAnnotation(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAAnnotation(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAAnnotation(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAAnnotation(this, in);
    }
}
