/*
 * Builds the end-of-input token with fixed empty text plus a line and position. It gives the token
 * the same clone, kind and visitor hooks as other tokens, with the synthetic flag as its only own
 * state.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * End-of-input token; its text is empty.
 */
@SuppressWarnings("nls")
public final class EOF extends Token
{
    private boolean _synthetic_;

    /**
     * Without the synthetic argument the flag stays false.
     */
    public EOF(int line, int pos)
    {
        setText("");
        setLine(line);
        setPos(pos);
    }

    public EOF(int line, int pos, boolean synthetic)
    {
        setText("");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public EOF clone()
    {
        // Text is not copied, since the constructor sets it to the empty string again.
        return new EOF(getLine(), getPos(), _synthetic_);
    }

    @Override
    public EOF clone(Map<Node,Node> oldToNew)
    {
        // Line, position and flag are carried over, and the copy is recorded under the original.
        EOF eof = new EOF(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, eof);
        return eof;
    }

    @Override
    public TokenEnum kindToken()
    {
        // Lets callers switch on TokenEnum instead of testing the class.
        return TokenEnum.EOF;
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
     * Casting sw to Analysis throws ClassCastException for any other Switch.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseEOF(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseEOF(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseEOF(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseEOF(this, question);
    }
}
