/*
 * Represents the "abstract" keyword as a tree node with one TAbstract token child and a synthetic
 * flag. Every change to the token goes through setToken, which keeps parent links consistent: the
 * new token is taken from its former parent, and the old token is detached. removeChild and
 * replaceChild are the hooks other nodes call during those moves. Visitors reach the node through
 * four apply methods, each forwarding to caseAAbstractModifier, and getDescendants and getChildren
 * gather nodes through a NodeFilter.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * The "abstract" modifier. Its only child is the keyword token; which declarations may
 * carry it is checked by weeding, not here.
 */
public final class AAbstractModifier extends PModifier
{
    /**
     * The only child; it is changed only through setToken, so while it is set its parent() is this
     * node.
     */
    private TAbstract _token_;
    /**
     * Plain data rather than a child, marking a node the compiler made rather than parsed, as Main
     * and Util do with true for the nodes they build.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AAbstractModifier()
    {
    }

    public AAbstractModifier(
        @SuppressWarnings("hiding") TAbstract _token_)
    {
        setToken(_token_);

    }

    public AAbstractModifier(
        @SuppressWarnings("hiding") TAbstract _token_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AAbstractModifier clone()
    {
        // The token is cloned; the synthetic flag is copied by value.
        return new AAbstractModifier(
            cloneNode(this._token_),
            this._synthetic_);
    }

    /**
     * Works like clone(), but also records the pair original to copy in map, so references into
     * the old tree can be redirected to the copy.
     */
    @Override
    public AAbstractModifier clone(Map<Node, Node> map)
    {
        AAbstractModifier node =
          new AAbstractModifier(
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
     * Lets callers switch on EModifier instead of testing classes with instanceof.
     */
    public EModifier kindPModifier()
    {
        return EModifier.ABSTRACT;
    }

    public TAbstract getToken()
    {
        return this._token_;
    }

    public void setToken(TAbstract node)
    {
        // Unlinks the current token first, so it no longer names this node as its parent.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A node has one parent, so a token still held elsewhere is removed there first,
            // through that parent's removeChild.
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
        // Reached when another node's setToken takes this token away; the field is cleared before
        // the invariant check, so the token is gone even when the exception follows.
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
            // Goes through setToken so parent links are updated on both sides; a newChild of
            // another node type fails at the cast.
            setToken((TAbstract) newChild);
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

        // A filter may accept this node and still keep the walk out of its token by guarding it.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Only the direct child is offered to the filter; nothing below the token is visited.
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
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
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * A Switch that is not an Analysis fails here with ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAAbstractModifier(this);
    }

    /**
     * These variants differ only in passing an input to the visitor and returning its result.
     */
    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAAbstractModifier(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAAbstractModifier(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAAbstractModifier(this, in);
    }
}
