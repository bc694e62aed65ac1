/*
 * Tree node for the primitive type boolean written in source: it owns one TBoolean token child,
 * and getType maps the node to the semantic type. Parent links for the token are kept by setToken,
 * which the constructors and replaceChild both use, and the inherited is_optional_invariant flag
 * makes a missing token an error. The type comes from the node class itself rather than from the
 * token's text, so getType works even when no token is set. Traversals, cloning and printing cover
 * only the token, and the apply overloads dispatch to caseABooleanType.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ABooleanType extends PType
{
    // Required child when is_optional_invariant is on; the getter is named getToken and returns
    // the narrower TBoolean.
    private TBoolean _token_;

    private boolean _is_synthetic_;

    public ABooleanType()
    {
    }

    public ABooleanType(
        final TBoolean _token_)
    {
        setToken(_token_);

    }
    public ABooleanType(
        final TBoolean _token_, 
        final boolean _is_synthetic_)
    {
        setToken(_token_);

        setSynthetic(_is_synthetic_);
    }


    public ABooleanType clone()
    {
        // The token is copied through cloneNode, so the new type node gets its own token and does
        // not take the original's.
        return new ABooleanType(
            cloneNode(this._token_), 
            this._is_synthetic_);
    }

    public ABooleanType clone(
        final Map<Node, Node> oldToNewMap)
    {
        final ABooleanType node = new ABooleanType(
            cloneNode(this._token_, oldToNewMap), 
            this._is_synthetic_);
        // Adds this node's mapping after its token's clone has run, so the map holds the child's
        // entry before the parent's.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._token_);
    }

    public EType kindPType()
    {
        // Fixed tag for callers that switch on the kind of type node.
        return EType.BOOLEAN;
    }


    public TBoolean getToken()
    {
        return this._token_;
    }

    public void setToken(final TBoolean node)
    {
        if(this._token_ != null)
        {
            // Detaches the previous token so it does not keep pointing here once it is replaced.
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
            // Rejects a null token only while the invariant flag is on; otherwise null is stored.
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        this._token_ = node;
    }

    public Type getType()
    {
        // Constant result taken from the node class, independent of the token; a node built with
        // the no-argument constructor still reports BOOLEAN.
        return PrimitiveType.BOOLEAN;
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
            // The token is dropped first and the invariant checked afterward, so a throw still
            // leaves the field null.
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
            // Uses setToken so newChild is unhooked from any former parent; a non-TBoolean
            // argument fails the cast.
            setToken((TBoolean) newChild);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept(this)) ((Collection) collection).add(this);
        // Guard is checked after the accept test, so a guarded node can still be collected while
        // its token is skipped.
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
        // Adds the token only if it passes the filter, and never goes deeper.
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
        if (this._token_ != null)
        {
            // Hands the same flag to the token, so one call configures both levels.
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
    }

    // Throws ClassCastException for a Switch that is not an Analysis.
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABooleanType(this);
    }

    public <A> A apply(Answer<A> caller)
    {
        return caller.caseABooleanType(this);
    }

    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseABooleanType(this, question);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseABooleanType(this, question);
    }
}
