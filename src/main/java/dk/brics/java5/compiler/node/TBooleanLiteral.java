/*
 * Represents one boolean literal token in the syntax tree, holding its source text, line, position
 * and a synthetic flag, and sends each of the four visitor kinds to its caseTBooleanLiteral
 * method. Both clone methods rebuild the token through the four-argument constructor, so every
 * value carries over. Unlike the fixed-text keyword tokens, it keeps the inherited setText, so the
 * text can be replaced after construction.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for a boolean literal; the text is "true" or "false" as written.
 */
public final class TBooleanLiteral extends Token
{
    /**
     * Stays false unless the four-argument constructor or setSynthetic sets it; both clone methods
     * copy it.
     */
    private boolean _synthetic_;

    public TBooleanLiteral(String text)
    {
        setText(text);
    }

    public TBooleanLiteral(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TBooleanLiteral(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TBooleanLiteral clone()
    {
        return new TBooleanLiteral(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TBooleanLiteral clone(Map<Node,Node> oldToNew)
    {
        TBooleanLiteral token = new TBooleanLiteral(getText(), getLine(), getPos(), _synthetic_);
        // Map.put replaces any earlier entry for this token, so cloning it twice leaves only the
        // newest copy in oldToNew.
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.BOOLEANLITERAL;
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
     * The cast throws ClassCastException when sw is a Switch but not an Analysis.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTBooleanLiteral(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTBooleanLiteral(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTBooleanLiteral(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTBooleanLiteral(this, question);
    }
}
