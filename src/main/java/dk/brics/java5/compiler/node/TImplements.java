/*
 * Models the fixed "implements" keyword as a token node with a source line, a position and a
 * synthetic flag. Each constructor stores the text through the superclass, because this class's
 * own setText rejects every call. The apply overloads pass the node to the caseTImplements method
 * of the visitor given.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TImplements extends Token
{
    /**
     * Synthetic mark, false by default and carried into both clone methods.
     */
    private boolean _synthetic_;

    public TImplements()
    {
        super.setText("implements");
    }

    public TImplements(int line, int pos)
    {
        super.setText("implements");

        setLine(line);
        setPos(pos);
    }

    public TImplements(int line, int pos, boolean synthetic)
    {
super.setText("implements");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TImplements clone()
    {
        return new TImplements(getLine(), getPos(), _synthetic_);
    }

    /**
     * Records the original-to-copy pair in map, so the caller can later match this node to its
     * copy.
     */
    public TImplements clone(Map<Node, Node> map)
    {
        TImplements node = new TImplements(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.IMPLEMENTS;
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TImplements text.");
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
     * Throws ClassCastException if the switch passed in is not an Analysis.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTImplements(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTImplements(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTImplements(this, in);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTImplements(this, in);
    }

}
