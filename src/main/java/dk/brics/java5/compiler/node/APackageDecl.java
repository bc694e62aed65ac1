/*
 * Package-declaration node with three children in source order: the package keyword token, a list
 * of modifier nodes and the name. The two single children are attached through setters that clear
 * the old child's parent and pull the new one out of any former parent. The modifier list is a
 * NodeList bound to this node and is filled through setAll. removeChild and replaceChild search
 * the token, then the list, then the name, which is also the order used by toString, clone and
 * both collection walks. The invariant check requires the token and the name but accepts an empty
 * modifier list.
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
 * Package declaration: the keyword token, the annotations written before it and the package
 * name.
 */
public final class APackageDecl extends PPackageDecl
{
    private TPackage _token_;
    /**
     * Created once with the node and never reassigned; the constructors and setModifier change
     * only its contents.
     */
    private final NodeList<PModifier> _modifier_ =
        new NodeList<PModifier>(this, "getModifier()", true);
    private AName _name_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public APackageDecl()
    {
    }

    /**
     * The synthetic flag is left false here.
     */
    public APackageDecl(
        @SuppressWarnings("hiding") TPackage _token_,
        @SuppressWarnings("hiding") List<? extends PModifier> _modifier_,
        @SuppressWarnings("hiding") AName _name_)
    {
        setToken(_token_);

        setModifier(_modifier_);

        setName(_name_);

    }

    public APackageDecl(
        @SuppressWarnings("hiding") TPackage _token_,
        @SuppressWarnings("hiding") List<? extends PModifier> _modifier_,
        @SuppressWarnings("hiding") AName _name_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setModifier(_modifier_);

        setName(_name_);

        setSynthetic(_synthetic_);
    }

    @Override
    public APackageDecl clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new APackageDecl(
            cloneNode(this._token_),
            cloneList(this._modifier_),
            cloneNode(this._name_),
            this._synthetic_);
    }

    @Override
    public APackageDecl clone(Map<Node, Node> map)
    {
        APackageDecl node =
          new APackageDecl(
            cloneNode(this._token_, map),
            cloneList(this._modifier_, map),
            cloneNode(this._name_, map),
            this._synthetic_);
        // The pair for this node is added only after the token, every modifier and the name were
        // cloned with the same map.
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._token_)
            + toString(this._modifier_)
            + toString(this._name_);
    }

    public TPackage getToken()
    {
        return this._token_;
    }

    public void setToken(TPackage node)
    {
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

    public LinkedList<PModifier> getModifier()
    {
        // Returns the field itself, not a copy, so edits through the returned list act on this
        // node's modifiers.
        return this._modifier_;
    }

    public void setModifier(List<? extends PModifier> list)
    {
        // Passing back the list from getModifier is a no-op.
        if(list == this._modifier_)
        {
            return;
        }

        // A different list holding the same elements passes the identity test above and still goes
        // through setAll.
        this._modifier_.setAll(list);
    }

    public AName getName()
    {
        return this._name_;
    }

    public void setName(AName node)
    {
        if(this._name_ != null)
        {
            this._name_.parent(null);
        }

        // Same parent handling as setToken. For example, passing in a name still owned by another
        // node first empties that node's name slot through its removeChild.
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
            // A null name is rejected only with the invariant flag on.
            throw new TreeInvariantException(this,".getName() is null");
        }

        this._name_ = node;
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
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        // The list is tried between the two single slots. remove returns true only when child was
        // one of its elements, so any other node falls through to the name test.
        if(this._modifier_.remove(child))
        {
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

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TPackage) newChild);
            return;
        }

        // The iterator finds the match by identity and replaces it in place, so the new modifier
        // keeps the old one's position in the list.
        for(ListIterator<PModifier> i = this._modifier_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((PModifier) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        if(this._name_ == oldChild)
        {
            // A node that is not an AName fails the cast with ClassCastException; the setter
            // handles the parent links.
            setName((AName) newChild);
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

        // When the guard is true, none of the token, the modifiers or the name is visited.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        for(PModifier e : new ArrayList<PModifier>(this._modifier_))
        {
            e.getDescendants(c, f);
        }

        if(this._name_ != null)
        {
            this._name_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        // Modifiers are offered one by one in list order; an empty list adds nothing.
        for(PModifier e : new ArrayList<PModifier>(this._modifier_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }

        if(this._name_ != null && f.accept(this._name_))
        {
            c.add((T) this._name_);
        }
    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            // The modifier list is not checked, so zero modifiers always passes. Only the two
            // single slots can fail.
            if(this._name_ == null)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        // Walks a copy, as getDescendants does, so changes to the list made by a child's
        // setOptionalInvariant do not disturb the loop.
        for(PModifier e : new ArrayList<PModifier>(this._modifier_))
            e.setOptionalInvariant(is_optional_invariant);

        if(this._name_ != null)
            this._name_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPackageDecl(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAPackageDecl(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAPackageDecl(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAPackageDecl(this, in);
    }
}
