/*
 * Holds the "[" token as a node with a line, a position and a synthetic flag, its text fixed at
 * construction. Both clone methods build a new TLBracket from the same three values. The apply
 * overloads route to caseTLBracket on the visitor supplied.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TLBracket extends Token
{
    private boolean _synthetic_;

    public TLBracket()
    {
        super.setText("[");
    }

    public TLBracket(int line, int pos)
    {
        super.setText("[");

        setLine(line);
        setPos(pos);
    }

    /**
     * Writes the text via the superclass, as this class's setText throws, and applies the flag
     * last.
     */
    public TLBracket(int line, int pos, boolean synthetic)
    {
super.setText("[");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TLBracket clone()
    {
        return new TLBracket(getLine(), getPos(), _synthetic_);
    }

    /**
     * Besides copying, records the pair from this node to its copy in map for the caller.
     */
    public TLBracket clone(Map<Node, Node> map)
    {
        TLBracket node = new TLBracket(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.LBRACKET;
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TLBracket text.");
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
        ((Analysis) sw).caseTLBracket(this);
    }

    /**
     * Returns the visitor's result for this node directly.
     */
    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTLBracket(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTLBracket(this, in);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTLBracket(this, in);
    }

}
