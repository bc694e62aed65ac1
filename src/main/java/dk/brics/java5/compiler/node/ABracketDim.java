/*
 * Tree node for one array dimension written with brackets: it owns one TLBracket token as its only
 * child. Every change to that child goes through setToken, which unhooks the old token, takes the
 * new one from any previous parent and points it back here. The inherited is_optional_invariant
 * flag makes a missing token an error in the setter, in removeChild and in checkOptionalInvariant.
 * Cloning, printing and the two traversals cover just this token, and the apply overloads call
 * caseABracketDim on the visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ABracketDim extends PDim
{
    // Only the opening bracket is held, so the node's children and printed text are just that
    // token.
    private TLBracket _token_;

    private boolean _is_synthetic_;

    // Token stays null here; setting the invariant flag later makes checkOptionalInvariant throw.
    public ABracketDim()
    {
    }

    public ABracketDim(
        final TLBracket _token_)
    {
        setToken(_token_);

    }
    public ABracketDim(
        final TLBracket _token_, 
        final boolean _is_synthetic_)
    {
        setToken(_token_);

        setSynthetic(_is_synthetic_);
    }


    public ABracketDim clone()
    {
        // New dimension node with a cloned bracket token, so the copy can be attached to another
        // tree.
        return new ABracketDim(
            cloneNode(this._token_), 
            this._is_synthetic_);
    }

    public ABracketDim clone(
        final Map<Node, Node> oldToNewMap)
    {
        final ABracketDim node = new ABracketDim(
            cloneNode(this._token_, oldToNewMap), 
            this._is_synthetic_);
        // Lets callers look up which new node replaced this one after cloning a larger tree.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Text form is just the bracket token's toString; the empty string start makes the result
        // a String.
        return ""
            + toString(this._token_);
    }

    public EDim kindPDim()
    {
        // Tag that identifies this dimension form to callers without a type test.
        return EDim.BRACKET;
    }


    public TLBracket getToken()
    {
        return this._token_;
    }

    public void setToken(final TLBracket node)
    {
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // The previous parent gives the token up first, so one token never belongs to two
                // dimension nodes.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // While the invariant flag is on, a null token is refused and the field stays as it
            // was.
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        this._token_ = node;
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
            // Cleared before the check, so the token is gone from this node even if the exception
            // follows.
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            setToken((TLBracket) newChild);
            return;
        }
        // An object that is not the current token is refused, even when it has this node as its
        // parent.
        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept(this)) ((Collection) collection).add(this);
        // When guard accepts this node, the bracket token is left out of the walk.
        if(!filter.guard(this))
        {


            if(this._token_ != null)
            {
                this._token_.getDescendants(collection, filter);
            }
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        // Direct-child query: the token is added only if the filter accepts it.
        if(this._token_ != null && filter.accept(this._token_))
        {
            ((Collection) collection).add(this._token_);
        }
    }

    public void checkOptionalInvariant()
    {
        if (is_optional_invariant && this._token_ == null)
        {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        // The required-token check runs first, then the flag is copied to the token when one is
        // present.
        if (this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
    }

    // The Switch must be an Analysis or the cast throws.
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABracketDim(this);
    }

    public <A> A apply(Answer<A> caller)
    {
        return caller.caseABracketDim(this);
    }

    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseABracketDim(this, question);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseABracketDim(this, question);
    }
}
