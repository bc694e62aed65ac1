/*
 * Models a block-comment token whose text differs per instance, unlike the fixed-text tokens
 * beside it. Constructors store the text through the inherited setText, which is not overridden
 * here, so the text can also be changed later. Clones carry text, line, position and the synthetic
 * flag into a new token, and each apply overload hands this token to the visitor's
 * caseTTraditionalComment.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Token for a traditional (block) comment. No node holds it.
 */
public final class TTraditionalComment extends Token
{
    private boolean _synthetic_;

    public TTraditionalComment(String text)
    {
        setText(text);
    }

    public TTraditionalComment(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TTraditionalComment(String text, int line, int pos, boolean synthetic)
    {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TTraditionalComment clone()
    {
        // Passing getText() keeps the comment body in the copy, since every constructor here takes
        // its text from the caller and none supplies a default.
        return new TTraditionalComment(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TTraditionalComment clone(Map<Node,Node> oldToNew)
    {
        TTraditionalComment token = new TTraditionalComment(getText(), getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.TRADITIONALCOMMENT;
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
     * The cast means a Switch that is not an Analysis fails here with a ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTTraditionalComment(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTTraditionalComment(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTTraditionalComment(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTTraditionalComment(this, question);
    }
}
