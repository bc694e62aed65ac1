/*
 * Holds a quoted attribute value from an XML tag together with where it began, and takes part in
 * cloning and visitor dispatch like the other tokens. The text is given at construction and,
 * because setText is inherited unchanged, can be replaced afterwards.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for a quoted XML attribute value; the text is the value as written.
 */
public final class TXmlString extends Token
{
    private boolean _synthetic_;

    /**
     * With this constructor, line and column are both 0, since Token starts its int fields at 0,
     * and the token is not synthetic.
     */
    public TXmlString(String text)
    {
        setText(text);
    }

    public TXmlString(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TXmlString(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TXmlString clone()
    {
        return new TXmlString(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TXmlString clone(Map<Node,Node> oldToNew)
    {
        // Copying goes through the four-argument constructor, so text, line, column and synthetic
        // flag all carry over before the pair is stored.
        TXmlString token = new TXmlString(getText(), getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.XMLSTRING;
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
     * A ClassCastException results if sw is not an Analysis.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTXmlString(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTXmlString(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTXmlString(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTXmlString(this, question);
    }
}
