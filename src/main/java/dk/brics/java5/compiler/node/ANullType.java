/*
 * Represents a type node whose type is always SpecialType.NULL and which has no child nodes. Its
 * token is kept only as a plain reference: setToken sets no parent link. As a result removeChild
 * and replaceChild always throw, getChildren adds nothing, and getDescendants can yield only this
 * node.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.SpecialType;
import dk.brics.java5.compiler.type.Type;

import java.util.Collection;
import java.util.Map;

public final class ANullType extends PType
{
    /**
     * Not a child in the tree sense: it is never parented, and clone shares the same object.
     */
    private Token _token_;
    private boolean _synthetic_;

    public ANullType() {}

    public ANullType(Token token, boolean synthetic)
    {
        setToken(token);
        setSynthetic(synthetic);
    }

    public ANullType clone()
    {
        // The copy receives the same token object, not one passed through cloneNode.
        return new ANullType(this._token_, this._synthetic_);
    }

    public ANullType clone(final Map<Node, Node> map)
    {
        final ANullType clone = new ANullType(this._token_, this._synthetic_);
        map.put(this, clone);
        return clone;
    }

    /**
     * Prints nothing, since there are no children whose text could be joined.
     */
    public String toString()
    {
        return "";
    }

    @Override
    public EType kindPType()
    {
        return EType.NULL;
    }

    @Override
    public Token getToken()
    {
        return this._token_;
    }

    public void setToken(final Token token)
    {
        this._token_ = token;
    }

    /**
     * Fixed for every instance; it does not depend on the token and has no setter.
     */
    @Override
    public Type getType()
    {
        return SpecialType.NULL;
    }

    @Override
    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    @Override
    public void setSynthetic(final boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    /**
     * With no child fields, every node is reported as not a child.
     */
    void removeChild(final Node child)
    {
        throw new RuntimeException("Not a child.");
    }

    void replaceChild(final Node oldChild, final Node newChild)
    {
        throw new RuntimeException("Not a child.");
    }

    /**
     * Adds this node if accepted; the guard's result changes nothing, as there is nothing below to
     * skip.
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
    }

    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
    }

    /**
     * There are no children to check or to receive the flag.
     */
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
        }
    }

    /**
     * The Switch is cast to Analysis, so any other Switch fails with ClassCastException.
     */
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseANullType(this);
    }

    public <A> A apply(final Answer<A> answer)
    {
        return answer.caseANullType(this);
    }

    public <Q> void apply(final Question<Q> question, final Q q)
    {
        question.caseANullType(this, q);
    }

    public <Q, A> A apply(final QuestionAnswer<Q, A> answer, final Q q)
    {
        return answer.caseANullType(this, q);
    }
}
