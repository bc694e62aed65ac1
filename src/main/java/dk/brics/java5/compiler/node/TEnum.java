/*
 * Models the "enum" keyword as a token with fixed text, a line and position, and a synthetic flag.
 * Copies keep all three values, and apply hands the token to the caseTEnum method of whichever
 * visitor kind is passed.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TEnum extends Token
{
    /**
     * Starts false, so the first two constructors yield non-synthetic tokens.
     */
    private boolean _synthetic_;

    public TEnum()
    {
        // Uses the superclass setter because this class's own setText always throws.
        super.setText("enum");
    }

    public TEnum(int line, int pos)
    {
        super.setText("enum");
        setLine(line);
        setPos(pos);
    }

    public TEnum(int line, int pos, boolean synthetic)
    {
        super.setText("enum");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TEnum clone()
    {
        return new TEnum(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TEnum clone(Map<Node,Node> oldToNew)
    {
        // Records the original-to-copy pairing in oldToNew, replacing any earlier entry for this
        // token.
        TEnum token = new TEnum(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.ENUM;
    }

    @Override
    public void setText(String text)
    {
        // Every text change is rejected, so the text stays "enum" for the token's lifetime.
        throw new RuntimeException("Cannot change TEnum text.");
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
     * Casts to Analysis, so a Switch of any other type fails with ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTEnum(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTEnum(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTEnum(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTEnum(this, question);
    }
}
