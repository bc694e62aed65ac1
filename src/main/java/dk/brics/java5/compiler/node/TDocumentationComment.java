/*
 * Carries a documentation comment as a token with changeable text, a line, a position and a
 * synthetic flag. The constructors take progressively more of these values. Both clone methods
 * copy all four into a new token, and the map-taking clone also records the pairing. The apply
 * methods hand the token to whichever visitor kind is passed and return its result where there is
 * one.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for a documentation comment, a block comment opened with two stars. No node holds
 * it.
 */
public final class TDocumentationComment extends Token
{
    /**
     * False unless the four-argument constructor or setSynthetic sets it.
     */
    private boolean _synthetic_;

    public TDocumentationComment(String text)
    {
        setText(text);
    }

    public TDocumentationComment(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TDocumentationComment(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TDocumentationComment clone()
    {
        // The flag is carried over, so cloning never turns a synthetic token into a parsed-looking
        // one.
        return new TDocumentationComment(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TDocumentationComment clone(Map<Node,Node> oldToNew)
    {
        TDocumentationComment token = new TDocumentationComment(getText(), getLine(), getPos(), _synthetic_);
        // Put after construction, so the map only ever holds the finished copy.
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.DOCUMENTATIONCOMMENT;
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
     * The cast means a Switch that is not an Analysis fails with ClassCastException instead of
     * reaching a case method.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTDocumentationComment(this);
    }

    /**
     * Returns the visitor's answer unchanged.
     */
    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTDocumentationComment(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTDocumentationComment(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTDocumentationComment(this, question);
    }
}
