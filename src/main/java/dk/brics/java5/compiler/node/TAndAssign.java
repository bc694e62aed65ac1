package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

/**
 * Operator token for "&=". Its text is fixed: setText is overridden to reject any change to it.
 */
public final class TAndAssign extends Token
{
    /**
     * False unless the three-argument constructor or setSynthetic sets it. Both clone methods
     * carry it over to the copy.
     */
    private boolean _synthetic_;

    /**
     * Uses super.setText because the overriding setText in this class always throws.
     */
    public TAndAssign()
    {
        super.setText("&=");
    }

    /**
     * The synthetic flag stays false with this constructor.
     */
    public TAndAssign(int line, int pos)
    {
        super.setText("&=");
        setLine(line);
        setPos(pos);
    }

    /**
     * A synthetic token carries its text too, so it can be shown like a parsed one.
     */
    public TAndAssign(int line, int pos, boolean synthetic)
    {
        super.setText("&=");
        setLine(line);
        setPos(pos);
        setSynthetic(synthetic);
    }

    /**
     * No text is passed, because every constructor sets "&=" itself. Only the line, position and
     * synthetic flag are copied.
     */
    @Override
    public TAndAssign clone()
    {
        return new TAndAssign(getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token and its copy in oldToNew.
     */
    @Override
    public TAndAssign clone(Map<Node,Node> oldToNew)
    {
        TAndAssign token = new TAndAssign(getLine(), getPos(), _synthetic_);
        oldToNew.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken()
    {
        return TokenEnum.ANDASSIGN;
    }

    /**
     * Any caller that sets text through the Token type fails here, even when it passes "&="
     * itself.
     */
    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TAndAssign text.");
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
     * The cast throws ClassCastException when sw is not an Analysis.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTAndAssign(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseTAndAssign(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseTAndAssign(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseTAndAssign(this, question);
    }
}
