/*
 * Represents the "int" keyword as a token node with unchangeable text and a line, position and
 * synthetic flag. kindToken reports TokenEnum.INT, clones reproduce the line, position and flag,
 * and the apply overloads dispatch to caseTInt on the given visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TInt extends Token
{
    private boolean _synthetic_;

    public TInt()
    {
        super.setText("int");
    }

    public TInt(int line, int pos)
    {
        super.setText("int");

        setLine(line);
        setPos(pos);
    }

    /**
     * Sets the text first through the superclass, then the line and position, then the flag
     * through setSynthetic.
     */
    public TInt(int line, int pos, boolean synthetic)
    {
super.setText("int");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TInt clone()
    {
        return new TInt(getLine(), getPos(), _synthetic_);
    }

    /**
     * Gives map an entry from this node to its copy; passing a null map throws
     * NullPointerException after the copy is built.
     */
    public TInt clone(Map<Node, Node> map)
    {
        TInt node = new TInt(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.INT;
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TInt text.");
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
     * The switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTInt(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTInt(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTInt(this, in);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTInt(this, in);
    }

}
