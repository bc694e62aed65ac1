/*
 * Represents the "(" token as a fixed-text node with a line, position and synthetic flag.
 * kindToken reports TokenEnum.LPAREN, and copies repeat the line, position and flag. The apply
 * overloads forward to caseTLParen on whichever visitor type is passed.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TLParen extends Token
{
    private boolean _synthetic_;

    /**
     * Sets only the text; the line and position keep whatever values the superclass starts with.
     */
    public TLParen()
    {
        super.setText("(");
    }

    public TLParen(int line, int pos)
    {
        super.setText("(");

        setLine(line);
        setPos(pos);
    }

    public TLParen(int line, int pos, boolean synthetic)
    {
super.setText("(");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TLParen clone()
    {
        return new TLParen(getLine(), getPos(), _synthetic_);
    }

    public TLParen clone(Map<Node, Node> map)
    {
        TLParen node = new TLParen(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.LPAREN;
    }

    /**
     * Throws a RuntimeException on every call, keeping the text "(" for the life of the node.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TLParen text.");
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
        ((Analysis) sw).caseTLParen(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTLParen(this);
    }

    /**
     * Hands in to the question visitor and returns nothing.
     */
    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTLParen(this, in);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTLParen(this, in);
    }

}
