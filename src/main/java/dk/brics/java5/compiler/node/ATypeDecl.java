/*
 * Wraps a single nested type declaration as a member of a type body and keeps the usual parent
 * links: setTypeDecl unparents the old child and adopts the new one, while removeChild and
 * replaceChild let another parent's setter take it away. With is_optional_invariant set, the
 * nested declaration is mandatory and a null one throws TreeInvariantException. The node has no
 * token of its own, so getToken forwards to the nested declaration. The apply overloads dispatch
 * to caseATypeDecl.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * A member type declaration inside a class, interface, enum or annotation body. Its only
 * child is the nested type declaration.
 */
public final class ATypeDecl extends PDecl
{
    private PTypeDecl _type_decl_;
    /**
     * A plain flag rather than a child: clone copies it, but traversal and toString ignore it.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public ATypeDecl()
    {
    }

    public ATypeDecl(
        @SuppressWarnings("hiding") PTypeDecl _type_decl_)
    {
        setTypeDecl(_type_decl_);

    }

    public ATypeDecl(
        @SuppressWarnings("hiding") PTypeDecl _type_decl_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setTypeDecl(_type_decl_);

        setSynthetic(_synthetic_);
    }

    @Override
    public ATypeDecl clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new ATypeDecl(
            cloneNode(this._type_decl_),
            this._synthetic_);
    }

    /**
     * The copy's pair goes into the caller's map only after the nested declaration has been cloned
     * with that map.
     */
    @Override
    public ATypeDecl clone(Map<Node, Node> map)
    {
        ATypeDecl node =
          new ATypeDecl(
            cloneNode(this._type_decl_, map),
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._type_decl_);
    }

    /**
     * Returns a constant that tells callers which kind of PDecl this is.
     */
    public EDecl kindPDecl()
    {
        return EDecl.TYPE;
    }

    public PTypeDecl getTypeDecl()
    {
        return this._type_decl_;
    }

    /**
     * A declaration still attached elsewhere is first removed from its old parent, so moving it
     * here leaves no reference to it in that parent.
     */
    public void setTypeDecl(PTypeDecl node)
    {
        if(this._type_decl_ != null)
        {
            this._type_decl_.parent(null);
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
            throw new TreeInvariantException(this,".getTypeDecl() is null");
        }

        this._type_decl_ = node;
    }

    /**
     * Takes its position from the nested declaration; throws NullPointerException if it is unset.
     */
    public Token getToken()
    {
        return getTypeDecl().getToken();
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
     * The field is cleared before the invariant check, so the nested declaration is gone even when
     * TreeInvariantException is thrown.
     */
    @Override
    void removeChild(Node child)
    {
        if(this._type_decl_ == child)
        {
            this._type_decl_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getTypeDecl() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * A newChild of the wrong type fails the PTypeDecl cast; null goes to setTypeDecl and is
     * rejected only when is_optional_invariant is set.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._type_decl_ == oldChild)
        {
            setTypeDecl((PTypeDecl) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Adds this node first if the filter accepts it, then descends into the nested declaration
     * unless guard returns true.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._type_decl_ != null)
        {
            this._type_decl_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._type_decl_ != null && f.accept(this._type_decl_))
        {
            c.add((T) this._type_decl_);
        }
    }

    /**
     * Rechecks the one required child before handing the flag down.
     */
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._type_decl_ == null)
            {
                throw new TreeInvariantException(this,".getTypeDecl() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._type_decl_ != null)
            this._type_decl_.setOptionalInvariant(is_optional_invariant);
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseATypeDecl(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseATypeDecl(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseATypeDecl(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseATypeDecl(this, in);
    }
}
