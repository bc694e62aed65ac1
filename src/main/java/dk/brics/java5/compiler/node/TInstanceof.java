/*
 * Holds the "instanceof" keyword as a token node whose text is fixed, while its line, position and
 * synthetic flag can vary. The constructors differ only in which of these they set, and clones
 * copy all three. The apply overloads hand the node to caseTInstanceof on the visitor supplied.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TInstanceof extends Token
{
    /**
     * Whether this token counts as synthetic; the two shorter constructors leave it false.
     */
    private boolean _synthetic_;

    public TInstanceof()
    {
        super.setText("instanceof");
    }

    public TInstanceof(int line, int pos)
    {
        super.setText("instanceof");

        setLine(line);
        setPos(pos);
    }

    public TInstanceof(int line, int pos, boolean synthetic)
    {
super.setText("instanceof");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TInstanceof clone()
    {
        return new TInstanceof(getLine(), getPos(), _synthetic_);
    }

    public TInstanceof clone(Map<Node, Node> map)
    {
        TInstanceof node = new TInstanceof(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.INSTANCEOF;
    }

    /**
     * Rejects any text change with a RuntimeException, which is why every constructor writes the
     * text via super.setText.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TInstanceof text.");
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
        ((Analysis) sw).caseTInstanceof(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTInstanceof(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTInstanceof(this, in);
    }

    /**
     * Passes in through to the visitor and returns its answer unchanged.
     */
    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTInstanceof(this, in);
    }

}
