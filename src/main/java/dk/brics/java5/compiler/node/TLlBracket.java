/*
 * Represents the two-character "[[" token as a node whose text is fixed, with its line, position
 * and synthetic flag as its variable state. kindToken gives TokenEnum.LLBRACKET, and clones reuse
 * the three values. The apply overloads dispatch to caseTLlBracket on the given visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TLlBracket extends Token
{
    /**
     * Marks the token as synthetic; it is false until set and is copied by clone.
     */
    private boolean _synthetic_;

    public TLlBracket()
    {
        super.setText("[[");
    }

    public TLlBracket(int line, int pos)
    {
        super.setText("[[");

        setLine(line);
        setPos(pos);
    }

    public TLlBracket(int line, int pos, boolean synthetic)
    {
super.setText("[[");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TLlBracket clone()
    {
        return new TLlBracket(getLine(), getPos(), _synthetic_);
    }

    public TLlBracket clone(Map<Node, Node> map)
    {
        TLlBracket node = new TLlBracket(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.LLBRACKET;
    }

    /**
     * Refuses any change, so every TLlBracket keeps the text "[[" set by its constructor.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TLlBracket text.");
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
     * The switch is cast to Analysis, so passing another Switch implementation throws
     * ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLlBracket(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTLlBracket(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTLlBracket(this, in);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTLlBracket(this, in);
    }

}
