/*
 * Represents the "import" keyword as a token node holding its line, position and synthetic flag,
 * with its text fixed at construction. Copies are made with the same three values. Four apply
 * overloads dispatch to caseTImport on a plain switch, an answer, a question or a question-answer
 * visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TImport extends Token
{
    private boolean _synthetic_;

    public TImport()
    {
        super.setText("import");
    }

    public TImport(int line, int pos)
    {
        super.setText("import");

        setLine(line);
        setPos(pos);
    }

    /**
     * Calls super.setText rather than setText, because this class's override throws.
     */
    public TImport(int line, int pos, boolean synthetic)
    {
super.setText("import");

        setLine(line);
        setPos(pos);

        setSynthetic(synthetic);


    }

    public TImport clone()
    {
        return new TImport(getLine(), getPos(), _synthetic_);
    }

    /**
     * Makes the same copy as clone(), plus an entry in the caller's map from this node to the
     * copy.
     */
    public TImport clone(Map<Node, Node> map)
    {
        TImport node = new TImport(getLine(), getPos(), _synthetic_);
        map.put(this, node);
        return node;
    }

    public TokenEnum kindToken()
    {
        return TokenEnum.IMPORT;
    }

    /**
     * Unconditionally throws, keeping the token text equal to "import".
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TImport text.");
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
        ((Analysis) sw).caseTImport(this);
    }

    @Override
    public <A> A apply(Answer<A> ans)
    {
      return ans.caseTImport(this);
    }

    @Override
    public <Q> void apply(Question<Q> q, Q in)
    {
      q.caseTImport(this, in);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
      return qa.caseTImport(this, in);
    }

}
