/*
 * Represents the "for" keyword as a token with unchangeable text, a line, a position and a
 * synthetic flag. The clones copy those three values; apply forwards the token, and a question
 * where present, to caseTFor on the visitor supplied.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TFor extends Token
{
    /**
     * Stays false unless set through the three-argument constructor or setSynthetic.
     */
    private boolean _synthetic_;

    public TFor()
    {
        // super.setText is required here, because this class's setText throws.
        super.setText("for");
    }

    public TFor(int line, int pos)
    {
        super.setText("for");
        setLine(line);
        setPos(pos);
    }

    public TFor(int line, int pos, boolean synthetic)
    {
        super.setText("for");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TFor clone()
    {
        return new TFor(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TFor clone(Map<Node,Node> oldToNew)
    {
        // Stores the mapping from this token to its copy in oldToNew, then returns the copy.
        TFor token = new TFor(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.FOR;
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TFor text.");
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
     * Only a Switch that is also an Analysis works here; the cast fails for others.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTFor(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTFor(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTFor(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTFor(this, question);
    }
}
