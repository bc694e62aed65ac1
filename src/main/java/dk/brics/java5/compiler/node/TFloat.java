/*
 * Models the "float" type keyword as a token whose text is locked after construction and which
 * keeps a line, a position and a synthetic flag. Copies take those values from the getters, and
 * apply passes the token to caseTFloat on whichever visitor interface is given.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TFloat extends Token
{
    /**
     * Initially false; setSynthetic may change it at any time since the field is not final.
     */
    private boolean _synthetic_;

    public TFloat()
    {
        // Must call the superclass setter, as the override in this class throws unconditionally.
        super.setText("float");
    }

    public TFloat(int line, int pos)
    {
        super.setText("float");
        setLine(line);
        setPos(pos);
    }

    public TFloat(int line, int pos, boolean synthetic)
    {
        super.setText("float");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TFloat clone()
    {
        return new TFloat(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TFloat clone(Map<Node,Node> oldToNew)
    {
        TFloat token = new TFloat(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.FLOAT;
    }

    @Override
    public void setText(String text)
    {
        // Rejects every new text, including "float" itself, by throwing a RuntimeException.
        throw new RuntimeException("Cannot change TFloat text.");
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
        ((Analysis) sw).caseTFloat(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTFloat(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTFloat(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTFloat(this, question);
    }
}
