/*
 * Holds the "final" keyword as a fixed-text token with a source line, a position and a synthetic
 * flag. Copies reproduce those values, and each apply overload calls caseTFinal on the given
 * visitor, passing the question argument through where one is taken.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TFinal extends Token
{
    /**
     * Defaults to false; clones copy its current value.
     */
    private boolean _synthetic_;

    public TFinal()
    {
        // The superclass setter is needed here because calling setText on this class throws.
        super.setText("final");
    }

    public TFinal(int line, int pos)
    {
        super.setText("final");
        setLine(line);
        setPos(pos);
    }

    public TFinal(int line, int pos, boolean synthetic)
    {
        super.setText("final");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    @Override
    public TFinal clone()
    {
        // Builds a fresh token from the getters rather than copying fields, so the text is set to
        // "final" again by the constructor.
        return new TFinal(getLine(), getPos(), _synthetic_);
    }

    @Override
    public TFinal clone(Map<Node,Node> oldToNew)
    {
        TFinal token = new TFinal(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.FINAL;
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TFinal text.");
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
     * The Switch argument is cast to Analysis before dispatch; any other Switch causes a
     * ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTFinal(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTFinal(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTFinal(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTFinal(this, question);
    }
}
