/*
 * Wraps a floating-point literal as a token whose text comes from the caller, together with a
 * line, a position and a synthetic flag. Unlike the keyword tokens its text stays changeable,
 * since setText is not overridden, and clones copy the current text. apply routes the token to
 * caseTFloatingPointLiteral on the given visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TFloatingPointLiteral extends Token
{
    /**
     * False unless the four-argument constructor or setSynthetic sets it.
     */
    private boolean _synthetic_;

    public TFloatingPointLiteral(String text)
    {
        // Plain setText works here because this class inherits it rather than overriding it to
        // throw.
        setText(text);
    }

    public TFloatingPointLiteral(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TFloatingPointLiteral(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TFloatingPointLiteral clone()
    {
        // Reads the text at copy time, so a copy made after a setText call carries the new text.
        return new TFloatingPointLiteral(getText(), getLine(), getPos(), _synthetic_);
    }

    @Override
    public TFloatingPointLiteral clone(Map<Node,Node> oldToNew)
    {
        TFloatingPointLiteral literal = new TFloatingPointLiteral(getText(), getLine(), getPos(), _synthetic_);
        oldToNew.put(this, literal);
        return literal;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.FLOATINGPOINTLITERAL;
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

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTFloatingPointLiteral(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTFloatingPointLiteral(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTFloatingPointLiteral(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTFloatingPointLiteral(this, question);
    }
}
