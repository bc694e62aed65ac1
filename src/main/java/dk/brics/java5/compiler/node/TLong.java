/*
 * Models the "long" keyword as a token node with unchangeable text and a line, position and
 * synthetic flag. Each constructor sets the text through the superclass because this class's
 * setText throws. Clones copy the line, position and flag, and the apply overloads call caseTLong
 * on the visitor given.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TLong extends Token
{
    private boolean _synthetic_;

    public TLong()
    {
        super.setText("long");
    }

    public TLong(int line, int pos)
    {
        super.setText("long");

        setLine(line);
        setPos(pos);
    }

    public TLong(int line, int pos, boolean synthetic)
    {
super.setText("long");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TLong clone()
    {
        return new TLong(getLine(), getPos(), _synthetic_);
    }

    /**
     * Puts this node and its new copy into map, so the caller can match the original to the copy.
     */
    public TLong clone(Map<Node, Node> map)
    {
        TLong node = new TLong(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.LONG;
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TLong text.");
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
        ((Analysis) sw).caseTLong(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTLong(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTLong(this, in);
    }

    /**
     * Passes this node and in to the visitor and returns its result.
     */
    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTLong(this, in);
    }

}
