/*
 * Represents "goto" as a fixed-text token carrying a line, a position and a synthetic flag.
 * Copying reproduces those values, and apply forwards the token to caseTGoto on the given
 * Analysis, Answer, Question or QuestionAnswer.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TGoto extends Token
{
    /**
     * Defaults to false for tokens built with the no-argument or two-argument constructor.
     */
    private boolean _synthetic_;

    public TGoto()
    {
        super.setText("goto");
    }

    public TGoto(int line, int pos)
    {
        // The text must be written through the superclass because setText in this class refuses
        // any value.
        super.setText("goto");
        setLine(line);
        setPos(pos);
    }

    public TGoto(int line, int pos, boolean synthetic)
    {
        super.setText("goto");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TGoto clone()
    {
        return new TGoto(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TGoto clone(Map<Node,Node> oldToNew)
    {
        // Puts the original-to-copy pair into oldToNew so the copy can later be looked up from the
        // original.
        TGoto token = new TGoto(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.GOTO;
    }

    @Override
    public void setText(String text)
    {
        // Throws for every argument, so getText keeps returning "goto".
        throw new RuntimeException("Cannot change TGoto text.");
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
        ((Analysis) sw).caseTGoto(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTGoto(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTGoto(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTGoto(this, question);
    }
}
