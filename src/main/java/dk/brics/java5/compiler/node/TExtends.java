/*
 * Stands for the "extends" keyword as a token that records where it appeared and whether it is
 * synthetic, with text that cannot be reassigned. Its two clone methods rebuild a token from line,
 * position and flag, and the apply overloads forward to caseTExtends on the visitor given.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TExtends extends Token
{
    /**
     * Only the three-argument constructor and setSynthetic change it from false.
     */
    private boolean _synthetic_;

    public TExtends()
    {
        super.setText("extends");
    }

    public TExtends(int line, int pos)
    {
        super.setText("extends");
        setLine(line);
        setPos(pos);
    }

    public TExtends(int line, int pos, boolean synthetic)
    {
        // Goes through super.setText since an unqualified call would reach the throwing override
        // below.
        super.setText("extends");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TExtends clone()
    {
        return new TExtends(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TExtends clone(Map<Node,Node> oldToNew)
    {
        // Adds this token and its copy as one pair to oldToNew; the returned copy is the value
        // stored.
        TExtends token = new TExtends(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.EXTENDS;
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TExtends text.");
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
        ((Analysis) sw).caseTExtends(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTExtends(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTExtends(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTExtends(this, question);
    }
}
