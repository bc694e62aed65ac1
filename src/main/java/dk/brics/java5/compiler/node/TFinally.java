/*
 * Represents the "finally" keyword token: fixed text set through the superclass, plus a line, a
 * position and a synthetic flag. clone and clone(Map) build equal tokens, the latter also noting
 * the pairing, and the apply methods dispatch to caseTFinally on each visitor type.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TFinally extends Token
{
    /**
     * Untouched by the no-argument and two-argument constructors, so it stays false there.
     */
    private boolean _synthetic_;

    public TFinally()
    {
        super.setText("finally");
    }

    public TFinally(int line, int pos)
    {
        super.setText("finally");
        setLine(line);
        setPos(pos);
    }

    public TFinally(int line, int pos, boolean synthetic)
    {
        // setText is called on super because the local override would throw "Cannot change
        // TFinally text."
        super.setText("finally");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TFinally clone()
    {
        return new TFinally(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TFinally clone(Map<Node,Node> oldToNew)
    {
        TFinally token = new TFinally(getLine(), getPos(), _synthetic_);
        // Puts the original as key and the copy as value in oldToNew, overwriting an existing
        // entry for this token.
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        // Returns the same constant for every instance, whatever its position or synthetic flag.
        return TokenEnum.FINALLY;
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TFinally text.");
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
        ((Analysis) sw).caseTFinally(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTFinally(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTFinally(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTFinally(this, question);
    }
}
