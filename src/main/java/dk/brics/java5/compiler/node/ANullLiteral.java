/*
 * Represents a literal node of kind ELiteral.NULL whose single child is a null-literal token, with
 * a constant and a synthetic flag kept as analysis attributes. The token setter detaches before
 * attaching so parent links stay two-way, and getToken exposes the same child as a generic Token.
 * removeChild and replaceChild serve other parents' callbacks, and visitors reach the case method
 * through the apply overloads.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.constant.Constant;

import java.util.Collection;
import java.util.Map;

public final class ANullLiteral extends PLiteral
{
    private TNullLiteral _null_literal_;
    /**
     * Stored as given, with no null substitution, so it stays null after either of the first two
     * constructors until set.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    /**
     * Leaves the token and the constant null.
     */
    public ANullLiteral()
    {
        // Constructor
    }

    public ANullLiteral(
        final TNullLiteral _null_literal_)
    {
        // Constructor
        setNullLiteral(_null_literal_);

    }

    /**
     * Stores the constant unchanged, null included, and attaches the token through its setter.
     */
    public ANullLiteral(
        final TNullLiteral _null_literal_,
        final Constant _constant_,
        final boolean _synthetic_)
    {
        // Constructor
        setNullLiteral(_null_literal_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);

    }

    /**
     * The constant is passed by reference, so original and copy share it; only the token goes
     * through cloneNode.
     */
    public ANullLiteral clone()
    {
        return new ANullLiteral(
            cloneNode(this._null_literal_),
            this._constant_,
            this._synthetic_);
    }

    /**
     * Records this node against its copy once built, after threading the map through the token's
     * cloning.
     */
    public ANullLiteral clone(final Map<Node, Node> map)
    {
        final ANullLiteral clone = new ANullLiteral(
            cloneNode(this._null_literal_, map),
            this._constant_,
            this._synthetic_);

        map.put(this, clone);

        return clone;
    }

    public String toString()
    {
        return ""
            + toString(this._null_literal_);
    }

    @Override
    public ELiteral kindPLiteral()
    {
        return ELiteral.NULL;
    }

    public TNullLiteral getNullLiteral()
    {
        return this._null_literal_;
    }

    /**
     * The old token is detached first, then the new one is taken from any former parent and
     * parented here. A null token throws when is_optional_invariant is set, before the field
     * changes.
     */
    public void setNullLiteral(final TNullLiteral _null_literal_)
    {
        if(this._null_literal_ != null)
        {
            this._null_literal_.parent(null);
        }

        if(_null_literal_ != null)
        {
            if(_null_literal_.parent() != null)
            {
                _null_literal_.parent().removeChild(_null_literal_);
            }

            _null_literal_.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getNullLiteral() is null");
        }

        this._null_literal_ = _null_literal_;
    }

    /**
     * Returns the same object as getNullLiteral, typed as Token for code that handles literals in
     * general.
     */
    @Override
    public Token getToken()
    {
        return this.getNullLiteral();
    }

    public Constant getConstant() {
      return this._constant_;
    }

    public void setConstant(final Constant _constant_) {
      this._constant_ = _constant_;
    }

    public boolean getSynthetic() {
      return this._synthetic_;
    }

    public void setSynthetic(final boolean _synthetic_) {
      this._synthetic_ = _synthetic_;
    }

    /**
     * The field is cleared before the invariant check, so a throw leaves it null; any node other
     * than the token gives RuntimeException.
     */
    void removeChild(final Node child)
    {
        // Remove child
        if(this._null_literal_ == child)
        {
            this._null_literal_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getNullLiteral() is null");
            }

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Goes through setNullLiteral, so parent links are updated and a null newChild is checked
     * against the invariant.
     */
    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Replace child
        if(this._null_literal_ == oldChild)
        {
            setNullLiteral((TNullLiteral) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Tests this node first; if the guard holds it stops, otherwise it recurses into the token.
     */
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept((T) this))
        {
            collection.add((T) this);
        }

        if (filter.guard((T) this))
        {
            return;
        }

        if(this._null_literal_ != null)
        {
            this._null_literal_.getDescendants(collection, filter);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if ((this._null_literal_ != null) && filter.accept((T)this._null_literal_))
        {
            collection.add((T)this._null_literal_);
        }
    }

    /**
     * Requires the token when the flag is set, then passes the flag to the token if present.
     */
    @Override
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            if (this._null_literal_ == null)
            {
                throw new TreeInvariantException(this, ".getNullLiteral() is null");
            }

        }
        if (this._null_literal_ != null)
        {
            this._null_literal_.setOptionalInvariant(this.is_optional_invariant);
        }

    }

    /**
     * The Switch is cast to Analysis, so any other Switch fails with ClassCastException.
     */
    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseANullLiteral(this);
    }

    @Override
    public <A> A apply(final Answer<A> answer)
    {
        return answer.caseANullLiteral(this);
    }

    public <Q> void apply(final Question<Q> question, final Q q)
    {
        question.caseANullLiteral(this, q);
    }

    public <Q, A> A apply(final QuestionAnswer<Q, A> answer, final Q q)
    {
        return answer.caseANullLiteral(this, q);
    }
}
