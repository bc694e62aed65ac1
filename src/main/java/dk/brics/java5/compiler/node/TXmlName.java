/*
 * Holds an XML element or attribute name with its source position, copies itself, and dispatches
 * to the four visitor kinds by calling their caseTXmlName method. The text comes from the
 * constructor and may be replaced through Token's setText, which this class does not override.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for an XML name inside a tag: an element or attribute name.
 */
public final class TXmlName extends Token
{
    private boolean _synthetic_;

    /**
     * With this constructor, line and column stay 0, the default of Token's int fields.
     */
    public TXmlName(String text)
    {
        setText(text);
    }

    public TXmlName(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TXmlName(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TXmlName clone()
    {
        return new TXmlName(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TXmlName clone(Map<Node,Node> oldToNew)
    {
        TXmlName token = new TXmlName(getText(), getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    /**
     * Returns the same constant for every instance, whatever its text.
     */
    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.XMLNAME;
    }

    @Override
    public boolean getSynthetic()
    {
        return _synthetic_;
    }

    @Override
    public void setSynthetic(boolean synthetic)
    {
        _synthetic_ = synthetic;
    }

    /**
     * Casts sw to Analysis, so passing any other Switch throws ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTXmlName(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTXmlName(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTXmlName(this, question);
    }

    /**
     * Returns whatever the caller's caseTXmlName returns for this token and the question.
     */
    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTXmlName(this, question);
    }
}
