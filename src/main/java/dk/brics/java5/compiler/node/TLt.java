/*
 * Represents the "<" token as a fixed-text node carrying a line, position and synthetic flag.
 * kindToken reports TokenEnum.LT, and clones build a fresh TLt from the same three values. The
 * apply overloads pass the node to caseTLt on the supplied visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TLt extends Token
{
    /**
     * Synthetic mark, false by default and preserved by both clone methods.
     */
    private boolean _synthetic_;

    public TLt()
    {
        super.setText("<");
    }

    public TLt(int line, int pos)
    {
        super.setText("<");

        setLine(line);
        setPos(pos);
    }

    public TLt(int line, int pos, boolean synthetic)
    {
super.setText("<");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TLt clone()
    {
        return new TLt(getLine(), getPos(), _synthetic_);
    }

    public TLt clone(Map<Node, Node> map)
    {
        TLt node = new TLt(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.LT;
    }

    /**
     * Throws unconditionally, so the text set via super.setText in each constructor stays "<".
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TLt text.");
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
     * Requires an Analysis; any other Switch type fails the cast with ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLt(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTLt(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTLt(this, in);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTLt(this, in);
    }

}
