/*
 * Represents one CDATA-section token with its text, line, position and synthetic flag, and routes
 * each visitor kind to caseTCdata. Both clone methods build copies through the four-argument
 * constructor, and clone(Map) also records the old-to-new pair for the caller. The text stays
 * replaceable because setText keeps its inherited behaviour.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for a CDATA section in XML content; the text is the whole section.
 */
public final class TCdata extends Token
{
    /**
     * Defaults to false; only the four-argument constructor and setSynthetic change it.
     */
    private boolean _synthetic_;

    public TCdata(String text)
    {
        setText(text);
    }

    public TCdata(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TCdata(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TCdata clone()
    {
        return new TCdata(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TCdata clone(Map<Node,Node> oldToNew)
    {
        TCdata token = new TCdata(getText(), getLine(), getPos(), _synthetic_);
        // If this token is already a key in oldToNew, the new copy replaces the earlier one.
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.CDATA;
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
     * A Switch that is not an Analysis makes this cast throw ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTCdata(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTCdata(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTCdata(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTCdata(this, question);
    }
}
