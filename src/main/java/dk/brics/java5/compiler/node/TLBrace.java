/*
 * Represents the "{" token as a node with fixed text plus a line, position and synthetic flag.
 * kindToken identifies it as TokenEnum.LBRACE, and clones carry the same line, position and flag.
 * The apply overloads send it to caseTLBrace of the given visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TLBrace extends Token
{
    /**
     * Synthetic flag, false by default, set through setSynthetic or the three-argument
     * constructor.
     */
    private boolean _synthetic_;

    public TLBrace()
    {
        super.setText("{");
    }

    public TLBrace(int line, int pos)
    {
        super.setText("{");

        setLine(line);
        setPos(pos);
    }

    public TLBrace(int line, int pos, boolean synthetic)
    {
super.setText("{");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TLBrace clone()
    {
        return new TLBrace(getLine(), getPos(), _synthetic_);
    }

    public TLBrace clone(Map<Node, Node> map)
    {
        TLBrace node = new TLBrace(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.LBRACE;
    }

    /**
     * Throws on any argument, so the brace text set by the constructors is the only text this node
     * has.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TLBrace text.");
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
     * Casts the switch to Analysis, so any other Switch type causes a ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLBrace(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTLBrace(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTLBrace(this, in);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTLBrace(this, in);
    }

}
