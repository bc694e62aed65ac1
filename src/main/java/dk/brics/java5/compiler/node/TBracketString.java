/*
 * Represents one bracketed attribute-gap token, with its text, line, position and synthetic flag,
 * and passes each visitor kind to the matching caseTBracketString method. Copies are built by the
 * four-argument constructor, so text, position and flag all survive cloning. setText is not
 * overridden here, so the text stays replaceable.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for a named attribute gap "[name]"; the text includes the brackets.
 */
public final class TBracketString extends Token
{
    /**
     * Java's default leaves this false for the one- and three-argument constructors.
     */
    private boolean _synthetic_;

    public TBracketString(String text)
    {
        setText(text);
    }

    public TBracketString(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TBracketString(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TBracketString clone()
    {
        // For text "[href]", the copy keeps all six characters, brackets included, at the same
        // line and position.
        return new TBracketString(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TBracketString clone(Map<Node,Node> oldToNew)
    {
        TBracketString token = new TBracketString(getText(), getLine(), getPos(), _synthetic_);
        // Recording the pair lets the caller that owns oldToNew find this copy when it rewires
        // references into the cloned tree.
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.BRACKETSTRING;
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
     * sw must also be an Analysis, or the cast fails at run time.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTBracketString(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTBracketString(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTBracketString(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTBracketString(this, question);
    }
}
