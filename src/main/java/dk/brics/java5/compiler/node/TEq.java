/*
 * Represents the "==" operator as a token whose text cannot be changed, with a line, a position
 * and a synthetic flag; cloning carries those values over, and apply dispatches to caseTEq on the
 * supplied Analysis, Answer, Question or QuestionAnswer.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TEq extends Token
{
    /**
     * Left at its default false by the constructors that take no synthetic argument.
     */
    private boolean _synthetic_;

    public TEq()
    {
        // Bypasses the overriding setText, which throws, by calling the superclass version.
        super.setText("==");
    }

    public TEq(int line, int pos)
    {
        super.setText("==");
        setLine(line);
        setPos(pos);
    }

    public TEq(int line, int pos, boolean synthetic)
    {
        super.setText("==");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TEq clone()
    {
        return new TEq(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TEq clone(Map<Node,Node> oldToNew)
    {
        // Registers this token as the key for its new copy in oldToNew before returning the copy.
        TEq token = new TEq(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.EQ;
    }

    @Override
    public void setText(String text)
    {
        // Any attempt to alter the text fails, keeping it "==" after construction.
        throw new RuntimeException("Cannot change TEq text.");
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
        ((Analysis) sw).caseTEq(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTEq(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTEq(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTEq(this, question);
    }
}
