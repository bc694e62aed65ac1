/*
 * Models the "interface" keyword as a token node whose text cannot change after construction; the
 * line, position and synthetic flag are its only variable state. Clones rebuild the node from
 * those values, and each apply overload calls caseTInterface on the visitor passed.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TInterface extends Token
{
    private boolean _synthetic_;

    public TInterface()
    {
        super.setText("interface");
    }

    public TInterface(int line, int pos)
    {
        super.setText("interface");

        setLine(line);
        setPos(pos);
    }

    /**
     * Uses super.setText, because calling the overridden setText here would throw.
     */
    public TInterface(int line, int pos, boolean synthetic)
    {
super.setText("interface");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TInterface clone()
    {
        return new TInterface(getLine(), getPos(), _synthetic_);
    }

    /**
     * Adds this node and its copy to map, so a caller can match the original node to the new one.
     */
    public TInterface clone(Map<Node, Node> map)
    {
        TInterface node = new TInterface(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.INTERFACE;
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TInterface text.");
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
        ((Analysis) sw).caseTInterface(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTInterface(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTInterface(this, in);
    }

    /**
     * Returns whatever the question-answer visitor yields for this node and in.
     */
    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTInterface(this, in);
    }

}
