/*
 * Models a named content gap as a token with editable text, line, position and synthetic flag. The
 * constructors fill these in order, text first. Both clone methods build a fresh token from the
 * same four values, and the map-taking variant also records the original-to-copy pairing. The four
 * apply methods are the visitor entry points, each calling caseTLtBracketString on the visitor
 * passed in.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for a named content gap "<[name]>"; the text includes the delimiters.
 */
public final class TLtBracketString extends Token
{
    /**
     * False in Java by default, so tokens built with the shorter constructors count as not
     * synthetic.
     */
    private boolean _synthetic_;

    public TLtBracketString(String text)
    {
        setText(text);
    }

    public TLtBracketString(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TLtBracketString(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TLtBracketString clone()
    {
        // All four values are copied, so a clone keeps the same source location as the original.
        return new TLtBracketString(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TLtBracketString clone(Map<Node,Node> oldToNew)
    {
        TLtBracketString token = new TLtBracketString(getText(), getLine(), getPos(), _synthetic_);
        // Recorded so that code cloning a whole tree can map each old node to its new one.
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.LTBRACKETSTRING;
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
     * Casts to Analysis, so a Switch of another kind ends in ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLtBracketString(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTLtBracketString(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTLtBracketString(this, question);
    }

    /**
     * Both the question and the answer pass through untouched.
     */
    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTLtBracketString(this, question);
    }
}
