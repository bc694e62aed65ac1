/*
 * Tree node for a boolean literal: it owns one TBooleanLiteral token as its only child and also
 * carries a Constant value and a synthetic flag, which are plain data and not tree children. The
 * token is linked through setBooleanLiteral, which keeps parent pointers consistent and enforces
 * the required-child rule when is_optional_invariant is on. Because the Constant is not a child,
 * cloning, printing, traversal and invariant checks touch only the token. The kindPLiteral tag and
 * the apply overloads let callers branch on the literal kind or dispatch to caseABooleanLiteral.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.constant.Constant;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ABooleanLiteral extends PLiteral
{
    private TBooleanLiteral _boolean_literal_;

    // Plain reference that is not part of the tree: it gets no parent link, is not visited by the
    // traversals and is not checked for null.
    private Constant _constant_;
    private boolean _is_synthetic_;

    // Creates the literal with no token and a null constant.
    public ABooleanLiteral()
    {
    }

    // This constructor leaves the constant null and the synthetic flag false.
    public ABooleanLiteral(
        final TBooleanLiteral _boolean_literal_)
    {
        setBooleanLiteral(_boolean_literal_);

    }
    public ABooleanLiteral(
        final TBooleanLiteral _boolean_literal_, 
        final Constant _constant_, 
        final boolean _is_synthetic_)
    {
        setBooleanLiteral(_boolean_literal_);

        setConstant(_constant_);

        setSynthetic(_is_synthetic_);
    }


    public ABooleanLiteral clone()
    {
        // Only the token is deep-cloned; the same Constant reference is passed to the copy, so
        // both literals refer to one Constant object.
        return new ABooleanLiteral(
            cloneNode(this._boolean_literal_), 
            this._constant_, 
            this._is_synthetic_);
    }

    public ABooleanLiteral clone(
        final Map<Node, Node> oldToNewMap)
    {
        final ABooleanLiteral node = new ABooleanLiteral(
            cloneNode(this._boolean_literal_, oldToNewMap), 
            this._constant_, 
            this._is_synthetic_);
        // Lets the caller find this literal's copy afterwards, for example to rewrite links that
        // pointed at the original.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        // Printing uses only the token, so the Constant has no effect on the text.
        return ""
            + toString(this._boolean_literal_);
    }

    // A fixed tag that lets callers branch on the literal kind without instanceof checks.
    public ELiteral kindPLiteral()
    {
        return ELiteral.BOOLEAN;
    }


    public TBooleanLiteral getBooleanLiteral()
    {
        return this._boolean_literal_;
    }

    public void setBooleanLiteral(final TBooleanLiteral node)
    {
        if(this._boolean_literal_ != null)
        {
            this._boolean_literal_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // Moves the token rather than sharing it: its previous parent loses it through
                // removeChild before it is attached here.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getBooleanLiteral() is null");
        }

        this._boolean_literal_ = node;
    }

    public Token getToken()
    {
        // The literal token is the node's token, so this returns the same object as
        // getBooleanLiteral, and null if none is set.
        return getBooleanLiteral();
    }

    public Constant getConstant()
    {
        return this._constant_;
    }

    // No parent bookkeeping, because a Constant is data and not a child node.
    public void setConstant(final Constant value)
    {
        this._constant_ = value;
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
        if(this._boolean_literal_ == child)
        {
            // Nulled before the required-child check, so when the exception fires the token has
            // already been dropped.
            this._boolean_literal_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getBooleanLiteral() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Replace child
        if(this._boolean_literal_ == oldChild)
        {
            // newChild has to be a TBooleanLiteral or the cast throws ClassCastException.
            setBooleanLiteral((TBooleanLiteral) newChild);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        // The node joins the collection if accepted; its token is visited next unless guard holds
        // for this node.
        if(filter.accept(this)) ((Collection) collection).add(this);
        if(!filter.guard(this))
        {


            if(this._boolean_literal_ != null)
            {
                this._boolean_literal_.getDescendants(collection, filter);
            }
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if(this._boolean_literal_ != null && filter.accept(this._boolean_literal_))
        {
            ((Collection) collection).add(this._boolean_literal_);
        }
    }

    public void checkOptionalInvariant()
    {
        if (is_optional_invariant && this._boolean_literal_ == null)
        {
            throw new TreeInvariantException(this, ".getBooleanLiteral() is null");
        }
        if (this._boolean_literal_ != null)
        {
            // Only the token receives the flag, since the constant is not a node.
            this._boolean_literal_.setOptionalInvariant(is_optional_invariant);
        }
    }

    // Dispatch assumes the Switch is an Analysis; any other implementation throws
    // ClassCastException.
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABooleanLiteral(this);
    }

    public <A> A apply(Answer<A> caller)
    {
        return caller.caseABooleanLiteral(this);
    }

    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseABooleanLiteral(this, question);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseABooleanLiteral(this, question);
    }
}
