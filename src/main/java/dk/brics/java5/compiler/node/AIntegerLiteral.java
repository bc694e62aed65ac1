/*
 * Integer-literal node in the syntax tree. It has one required child, the literal token, plus two
 * plain fields, the Constant and a synthetic flag, that sit outside the parent links. Setting the
 * token keeps parent pointers in step by first taking the token out of any former parent, and
 * removeChild and replaceChild are the callbacks used for that move. Cloning, child and descendant
 * collection, the invariant check and the four visitor apply methods all work on that single
 * token.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.constant.Constant;

import java.util.Collection;
import java.util.Map;

/**
 * Literal node for an integer literal. It holds the token as written in the source plus the
 * Constant value computed from it, which is not a child in the tree.
 */
public final class AIntegerLiteral extends PLiteral
{
    private TIntegerLiteral _integer_literal_;
    /**
     * Plain value, not a child. setConstant stores it without touching parent links, and the
     * shorter constructors leave it null.
     */
    private Constant _constant_;
    /**
     * False unless the full constructor or setSynthetic sets it; both clone methods copy it.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AIntegerLiteral()
    {
    }

    public AIntegerLiteral(
        @SuppressWarnings("hiding") TIntegerLiteral _integer_literal_)
    {
        // Goes through the setter so the token's parent becomes this node.
        setIntegerLiteral(_integer_literal_);

    }

    public AIntegerLiteral(
        @SuppressWarnings("hiding") TIntegerLiteral _integer_literal_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setIntegerLiteral(_integer_literal_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AIntegerLiteral clone()
    {
        // The token is cloned; the Constant reference is shared with the copy.
        return new AIntegerLiteral(
            cloneNode(this._integer_literal_),
            this._constant_,
            this._synthetic_);
    }

    @Override
    public AIntegerLiteral clone(Map<Node, Node> map)
    {
        AIntegerLiteral node =
          new AIntegerLiteral(
            cloneNode(this._integer_literal_, map),
            this._constant_,
            this._synthetic_);
        // This node's pair is added to the map only after its token has been cloned with the same
        // map.
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._integer_literal_);
    }

    public ELiteral kindPLiteral()
    {
        return ELiteral.INTEGER;
    }

    public TIntegerLiteral getIntegerLiteral()
    {
        return this._integer_literal_;
    }

    public void setIntegerLiteral(TIntegerLiteral node)
    {
        // The old token is released before the new one is attached. If node is the current token,
        // its parent is now null, so the removeChild branch below is skipped and the token is
        // simply attached again.
        if(this._integer_literal_ != null)
        {
            this._integer_literal_.parent(null);
        }

        if(node != null)
        {
            // A token still owned by another node is removed from it first, so no token ever has
            // two parents. That parent's removeChild may itself throw if its invariant flag is on.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // A null token is accepted only while the invariant flag is off. When this throws, the
            // field is not assigned.
            throw new TreeInvariantException(this,".getIntegerLiteral() is null");
        }

        this._integer_literal_ = node;
    }

    /**
     * The literal token gives the position.
     */
    public Token getToken()
    {
        return getIntegerLiteral();
    }

    public Constant getConstant()
    {
        return this._constant_;
    }

    /**
     * Set by weeding from the token text. It stays null until then.
     */
    public void setConstant(Constant value)
    {
        this._constant_ = value;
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
        if(this._integer_literal_ == child)
        {
            // This is reached from a new parent's setter. The field is cleared before the check,
            // so it stays null even when the exception is thrown.
            this._integer_literal_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getIntegerLiteral() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._integer_literal_ == oldChild)
        {
            // Goes through the setter so the new node is detached from its old parent. A node that
            // is not a TIntegerLiteral fails the cast with ClassCastException.
            setIntegerLiteral((TIntegerLiteral) newChild);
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

        // The guard is tested after this node was offered to the filter, so a guarded node can
        // still be collected while its token is skipped.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._integer_literal_ != null)
        {
            this._integer_literal_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Only the direct child is offered to the filter; this node itself is never added, unlike
        // in getDescendants.
        if(this._integer_literal_ != null && f.accept(this._integer_literal_))
        {
            c.add((T) this._integer_literal_);
        }
    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._integer_literal_ == null)
            {
                throw new TreeInvariantException(this,".getIntegerLiteral() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._integer_literal_ != null)
            this._integer_literal_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The switch must be an Analysis; any other Switch fails the cast with ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAIntegerLiteral(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAIntegerLiteral(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAIntegerLiteral(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAIntegerLiteral(this, in);
    }
}
