/*
 * Holds white space found inside an XML tag, keeping its text, line and column, and lets a visitor
 * process it through the matching caseTXmlS method. Its text is not fixed: the constructor sets
 * it, and the inherited setText can still change it.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for white space inside an XML tag. The parser drops it; no node holds it.
 */
public final class TXmlS extends Token
{
    /**
     * Defaults to false; only the four-argument constructor and setSynthetic set it.
     */
    private boolean _synthetic_;

    public TXmlS(String text)
    {
        setText(text);
    }

    public TXmlS(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    /**
     * Both clone methods use this constructor, so a copy keeps the synthetic flag.
     */
    public TXmlS(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TXmlS clone()
    {
        return new TXmlS(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TXmlS clone(Map<Node,Node> oldToNew)
    {
        TXmlS token = new TXmlS(getText(), getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        // Lets callers tell the kind without instanceof; the same constant is returned for every
        // instance.
        return TokenEnum.XMLS;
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
     * Needs an Analysis at run time; any other Switch makes the cast fail with ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTXmlS(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTXmlS(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTXmlS(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTXmlS(this, question);
    }
}
