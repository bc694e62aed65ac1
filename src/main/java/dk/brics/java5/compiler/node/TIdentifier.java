/*
 * Holds an identifier token whose text is supplied by the caller, together with a line, a position
 * and a synthetic flag. The text can be reset later because setText is inherited rather than
 * overridden, and clones copy whatever text the token holds at that moment. apply dispatches to
 * caseTIdentifier on the given visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TIdentifier extends Token
{
    /**
     * False unless the four-argument constructor or setSynthetic sets it.
     */
    private boolean _synthetic_;

    public TIdentifier(String text)
    {
        // Uses the inherited setText directly, since this class does not block text changes.
        setText(text);
    }

    public TIdentifier(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TIdentifier(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TIdentifier clone()
    {
        return new TIdentifier(getText(), getLine(), getPos(), _synthetic_);
    }

    @Override
    public TIdentifier clone(Map<Node,Node> oldToNew)
    {
        // Copies text, line, position and flag, then records the original-to-copy pair in
        // oldToNew.
        TIdentifier identifier = new TIdentifier(getText(), getLine(), getPos(), _synthetic_);
        oldToNew.put(this, identifier);
        return identifier;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.IDENTIFIER;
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
        ((Analysis) sw).caseTIdentifier(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTIdentifier(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTIdentifier(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTIdentifier(this, question);
    }
}
