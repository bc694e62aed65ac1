/*
 * Represents one character-literal token, with its text, line, position and synthetic flag, and
 * sends each visitor kind to the matching caseTCharacterLiteral method. Cloning rebuilds it
 * through the four-argument constructor, so all four values carry over. No value is computed or
 * stored here, only the text.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for a character literal; the text is the literal as written, quotes and
 * escapes included. Weeding computes its value.
 */
public final class TCharacterLiteral extends Token
{
    /**
     * Remains false unless the four-argument constructor or setSynthetic sets it.
     */
    private boolean _synthetic_;

    public TCharacterLiteral(String text)
    {
        setText(text);
    }

    public TCharacterLiteral(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TCharacterLiteral(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TCharacterLiteral clone()
    {
        // For source 'a', the copy's text is the same three characters, quotes included, since the
        // text is passed through unchanged.
        return new TCharacterLiteral(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TCharacterLiteral clone(Map<Node,Node> oldToNew)
    {
        TCharacterLiteral token = new TCharacterLiteral(getText(), getLine(), getPos(), _synthetic_);
        // The mapping lets the caller find this copy from the original when it fixes up references
        // in the cloned tree.
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.CHARACTERLITERAL;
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
     * The cast throws ClassCastException when sw does not also implement Analysis.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTCharacterLiteral(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTCharacterLiteral(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTCharacterLiteral(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTCharacterLiteral(this, question);
    }
}
