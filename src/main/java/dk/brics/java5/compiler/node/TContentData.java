/*
 * Holds a piece of XML character data as a token whose text can vary, unlike the fixed-text
 * keyword tokens; setText is not overridden, so the text can also be changed after construction.
 * Each constructor sets the text first, then the line and position, then the synthetic flag. Both
 * clone methods rebuild a token from those four values, and the apply methods pass the token to
 * the matching caseTContentData of the visitor given.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for character data in XML content, as written.
 */
public final class TContentData extends Token
{
    /**
     * Java initialises this to false, so it becomes true only through the four-argument
     * constructor or setSynthetic.
     */
    private boolean _synthetic_;

    public TContentData(String text)
    {
        setText(text);
    }

    public TContentData(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TContentData(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TContentData clone()
    {
        // Copies text, line, position and flag, so a clone of a synthetic token is synthetic too.
        return new TContentData(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TContentData clone(Map<Node,Node> oldToNew)
    {
        TContentData token = new TContentData(getText(), getLine(), getPos(), _synthetic_);
        // Maps the original to its copy; an earlier entry for this same token is overwritten.
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.CONTENTDATA;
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
        ((Analysis) sw).caseTContentData(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTContentData(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTContentData(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTContentData(this, question);
    }
}
