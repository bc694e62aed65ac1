/*
 * Represents the ">=" operator token with text that is set once and cannot be changed, along with
 * a line, a position and a synthetic flag. The clone methods copy those values, and each apply
 * overload forwards to caseTGtEq on its visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TGtEq extends Token
{
    /**
     * Holds the default false unless set via the three-argument constructor or setSynthetic.
     */
    private boolean _synthetic_;

    public TGtEq()
    {
        // Calls super.setText, since this class's setText throws for any input.
        super.setText(">=");
    }

    public TGtEq(int line, int pos)
    {
        super.setText(">=");
        setLine(line);
        setPos(pos);
    }

    public TGtEq(int line, int pos, boolean synthetic)
    {
        super.setText(">=");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TGtEq clone()
    {
        return new TGtEq(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TGtEq clone(Map<Node,Node> oldToNew)
    {
        // Records this token as the key of its copy in oldToNew, replacing any existing value for
        // that key.
        TGtEq token = new TGtEq(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        // The same kind constant is returned for every instance.
        return TokenEnum.GTEQ;
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TGtEq text.");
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
        ((Analysis) sw).caseTGtEq(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTGtEq(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTGtEq(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTGtEq(this, question);
    }
}
