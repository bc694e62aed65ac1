/*
 * Represents the ">" operator as a token with text fixed to ">", a line, a position and a
 * synthetic flag. Clones are rebuilt from those values, and apply calls caseTGt on the visitor
 * passed in.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TGt extends Token
{
    /**
     * False by default; set only via the three-argument constructor or setSynthetic.
     */
    private boolean _synthetic_;

    public TGt()
    {
        // Writes the text through super because the local setText override throws.
        super.setText(">");
    }

    public TGt(int line, int pos)
    {
        super.setText(">");
        setLine(line);
        setPos(pos);
    }

    public TGt(int line, int pos, boolean synthetic)
    {
        super.setText(">");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TGt clone()
    {
        // Returns a new token built from this one's line, position and flag.
        return new TGt(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TGt clone(Map<Node,Node> oldToNew)
    {
        TGt token = new TGt(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.GT;
    }

    @Override
    public void setText(String text)
    {
        // Rejects all text changes with a RuntimeException.
        throw new RuntimeException("Cannot change TGt text.");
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
     * Casts the Switch to Analysis; a Switch that is not an Analysis triggers ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTGt(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTGt(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTGt(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTGt(this, question);
    }
}
