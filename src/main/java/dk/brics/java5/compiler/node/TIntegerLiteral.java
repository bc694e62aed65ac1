/*
 * Represents an integer literal token whose text comes from the caller, unlike the keyword tokens
 * with fixed text. It does not override setText, so the constructors use the inherited setter and
 * it stays callable afterwards. Clones copy the current text, line, position and synthetic flag,
 * and the apply overloads dispatch to caseTIntegerLiteral.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TIntegerLiteral extends Token
{
    private boolean _synthetic_;

    /**
     * Stores the text as given, with no check here that it is a valid integer literal.
     */
    public TIntegerLiteral(String text_)
    {
        setText(text_);
    }

    public TIntegerLiteral(String text_, int line, int pos)
    {
        setText(text_);

        setLine(line);
        setPos(pos);
    }

    public TIntegerLiteral(String text_, int line, int pos, boolean synthetic)
    {
        setText(text_);

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    /**
     * Reads getText at copy time, so a copy reflects any text set after construction.
     */
    public TIntegerLiteral clone()
    {
        return new TIntegerLiteral(getText(), getLine(), getPos(), _synthetic_);
    }

    public TIntegerLiteral clone(Map<Node, Node> map)
    {
        TIntegerLiteral node = new TIntegerLiteral(getText(), getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.INTEGERLITERAL;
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
        ((Analysis) sw).caseTIntegerLiteral(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTIntegerLiteral(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTIntegerLiteral(this, in);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTIntegerLiteral(this, in);
    }

}
