/*
 * Represents the "if" keyword as a token with fixed text, a line, a position and a synthetic flag.
 * Clones copy those values, and apply sends the token to caseTIf on the visitor passed in, along
 * with a question where one is given.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TIf extends Token
{
    /**
     * False for tokens made by the no-argument and two-argument constructors.
     */
    private boolean _synthetic_;

    public TIf()
    {
        // Goes through super.setText because this class's setText throws.
        super.setText("if");
    }

    public TIf(int line, int pos)
    {
        super.setText("if");
        setLine(line);
        setPos(pos);
    }

    public TIf(int line, int pos, boolean synthetic)
    {
        super.setText("if");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TIf clone()
    {
        return new TIf(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TIf clone(Map<Node,Node> oldToNew)
    {
        // Adds this token and its copy to oldToNew as key and value before returning the copy.
        TIf token = new TIf(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.IF;
    }

    @Override
    public void setText(String text)
    {
        // Every call fails, so the text stays "if".
        throw new RuntimeException("Cannot change TIf text.");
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
        ((Analysis) sw).caseTIf(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTIf(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTIf(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTIf(this, question);
    }
}
