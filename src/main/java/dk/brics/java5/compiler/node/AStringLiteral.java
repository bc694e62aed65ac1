/*
 * Tree node for a string literal, pairing the lexer token with a Constant value and a synthetic
 * flag. Only the token is a child. The setter, removeChild, replaceChild, the traversals and the
 * invariant check all deal with the token alone. The Constant is a plain field whose reference is
 * handed to a clone as is. Replacing the token through setStringLiteral or replaceChild does not
 * touch the Constant, so the two can disagree until setConstant is called again. The apply
 * overloads dispatch to caseAStringLiteral on each visitor kind.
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
 * Literal node for a string literal. It holds the token as written in the source plus the
 * Constant value computed from it, which is not a child in the tree.
 */
public final class AStringLiteral extends PLiteral
{
    private TStringLiteral _string_literal_;
    /**
     * Not a child: it is never reparented, traversed or checked by the invariant.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AStringLiteral()
    {
    }

    /**
     * Leaves the Constant null and the synthetic flag false.
     */
    public AStringLiteral(
        @SuppressWarnings("hiding") TStringLiteral _string_literal_)
    {
        setStringLiteral(_string_literal_);

    }

    public AStringLiteral(
        @SuppressWarnings("hiding") TStringLiteral _string_literal_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setStringLiteral(_string_literal_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AStringLiteral clone()
    {
        // The token is cloned; the Constant reference is shared with the copy.
        return new AStringLiteral(
            cloneNode(this._string_literal_),
            this._constant_,
            this._synthetic_);
    }

    @Override
    public AStringLiteral clone(Map<Node, Node> map)
    {
        // The map entry lets a caller cloning a whole tree find this literal's copy from the
        // original.
        AStringLiteral node =
          new AStringLiteral(
            cloneNode(this._string_literal_, map),
            this._constant_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._string_literal_);
    }

    public ELiteral kindPLiteral()
    {
        // A fixed kind tag for switching on ELiteral.
        return ELiteral.STRING;
    }

    public TStringLiteral getStringLiteral()
    {
        return this._string_literal_;
    }

    public void setStringLiteral(TStringLiteral node)
    {
        // The old token is unhooked before the new one is attached, so it stops pointing back at
        // this node.
        if(this._string_literal_ != null)
        {
            this._string_literal_.parent(null);
        }

        if(node != null)
        {
            // A token taken from another node is first removed there by that node's removeChild,
            // which clears that node's field.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // This runs after the old token was unhooked but before the field is assigned.
            throw new TreeInvariantException(this,".getStringLiteral() is null");
        }

        this._string_literal_ = node;
    }

    /**
     * The literal token gives the position.
     */
    public Token getToken()
    {
        // Delegates to the getter, so it returns null while the token is unset.
        return getStringLiteral();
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
        // No check is made here: null is accepted, and nothing keeps the value in step with the
        // token text.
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
        if(this._string_literal_ == child)
        {
            // The field is cleared before the invariant test, so the token is gone even when the
            // exception is thrown.
            this._string_literal_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getStringLiteral() is null");
            }
            return;
        }

        // Reached when the argument is not the current token.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._string_literal_ == oldChild)
        {
            // Reparents through the setter; a node that is not a TStringLiteral fails the cast.
            // The Constant is left as it was.
            setStringLiteral((TStringLiteral) newChild);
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

        // When the guard holds, the token is skipped, though this node may already have been
        // collected.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._string_literal_ != null)
        {
            this._string_literal_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Only the direct child is tested, so this node itself is never added here.
        if(this._string_literal_ != null && f.accept(this._string_literal_))
        {
            c.add((T) this._string_literal_);
        }
    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            // The Constant is not checked; only the token must be present.
            if(this._string_literal_ == null)
            {
                throw new TreeInvariantException(this,".getStringLiteral() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._string_literal_ != null)
            this._string_literal_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The cast means only Analysis implementations can be passed here.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAStringLiteral(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAStringLiteral(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAStringLiteral(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAStringLiteral(this, in);
    }
}
