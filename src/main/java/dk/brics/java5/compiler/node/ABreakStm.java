/*
 * Tree node for a break statement with two children: the break keyword token, which is required
 * when is_optional_invariant is on, and an identifier token that may stay null. Each child has its
 * own setter that keeps parent links consistent, and removeChild and replaceChild find the target
 * by comparing identity against the keyword first and the identifier second. Only the keyword is
 * subject to the invariant, so the identifier can be set to null or removed at any time. Cloning,
 * printing and the traversals handle both children in that fixed order, and the apply overloads
 * dispatch to caseABreakStm.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ABreakStm extends PStm
{
    private TBreak _token_;
    // Optional child: no null check appears in its setter, its removal path or
    // checkOptionalInvariant.
    private TIdentifier _identifier_;

    private boolean _is_synthetic_;

    public ABreakStm()
    {
    }

    // The identifier may be passed as null; only the keyword is checked, and only when the
    // invariant flag is on.
    public ABreakStm(
        final TBreak _token_, 
        final TIdentifier _identifier_)
    {
        setToken(_token_);

        setIdentifier(_identifier_);

    }
    public ABreakStm(
        final TBreak _token_, 
        final TIdentifier _identifier_, 
        final boolean _is_synthetic_)
    {
        setToken(_token_);

        setIdentifier(_identifier_);

        setSynthetic(_is_synthetic_);
    }


    public ABreakStm clone()
    {
        // Both tokens are cloned, and cloneNode is handed the identifier even when it is null.
        return new ABreakStm(
            cloneNode(this._token_), 
            cloneNode(this._identifier_), 
            this._is_synthetic_);
    }

    public ABreakStm clone(
        final Map<Node, Node> oldToNewMap)
    {
        final ABreakStm node = new ABreakStm(
            cloneNode(this._token_, oldToNewMap), 
            cloneNode(this._identifier_, oldToNewMap), 
            this._is_synthetic_);
        // Entered after both children's clones, so the map lists the tokens before their parent.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Keyword text first, then identifier text; with no identifier the result depends on what
        // toString returns for null.
        return ""
            + toString(this._token_)
            + toString(this._identifier_);
    }

    public EStm kindPStm()
    {
        // Tag that tells callers this statement is a break, without an instanceof test.
        return EStm.BREAK;
    }


    public TBreak getToken()
    {
        return this._token_;
    }

    public void setToken(final TBreak node)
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
            // Only the keyword is required; compare setIdentifier, which accepts null in every
            // state.
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        this._token_ = node;
    }

    public TIdentifier getIdentifier()
    {
        return this._identifier_;
    }

    // Same linking steps as setToken but without the invariant branch, so null simply clears the
    // identifier.
    public void setIdentifier(final TIdentifier node)
    {
        if(this._identifier_ != null)
        {
            this._identifier_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._identifier_ = node;
    }


    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    public void setSynthetic(final boolean value)
    {
        this._is_synthetic_ = value;
    }


    void removeChild(final Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // Checked before the identifier, since the keyword is the first child; the field is
            // cleared before the throw.
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }

        if(this._identifier_ == child)
        {
            // Removing the identifier never throws, because this child is optional.
            this._identifier_ = null;
            return;
        }

        // Reached when the argument is neither child, which includes a null argument once both
        // children are set.
        throw new RuntimeException("Not a child.");
    }

    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // The two checks follow field order; a newChild of the wrong token type fails the
            // cast.
            setToken((TBreak) newChild);
            return;
        }

        if(this._identifier_ == oldChild)
        {
            setIdentifier((TIdentifier) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept(this)) ((Collection) collection).add(this);
        // Keyword subtree is walked before the identifier, so results keep source order; guard
        // true skips both.
        if(!filter.guard(this))
        {


            if(this._token_ != null)
            {
                this._token_.getDescendants(collection, filter);
            }

            if(this._identifier_ != null)
            {
                this._identifier_.getDescendants(collection, filter);
            }
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if(this._token_ != null && filter.accept(this._token_))
        {
            ((Collection) collection).add(this._token_);
        }

        // Tested on its own, so a filter can keep the identifier while dropping the keyword.
        if(this._identifier_ != null && filter.accept(this._identifier_))
        {
            ((Collection) collection).add(this._identifier_);
        }
    }

    public void checkOptionalInvariant()
    {
        if (is_optional_invariant && this._token_ == null)
        {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        if (this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }

        // The identifier gets the flag whenever present but is never required, which matches its
        // setter.
        if (this._identifier_ != null)
        {
            this._identifier_.setOptionalInvariant(is_optional_invariant);
        }
    }

    // Fails with ClassCastException when the Switch is not an Analysis.
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABreakStm(this);
    }

    public <A> A apply(Answer<A> caller)
    {
        return caller.caseABreakStm(this);
    }

    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseABreakStm(this, question);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseABreakStm(this, question);
    }
}
