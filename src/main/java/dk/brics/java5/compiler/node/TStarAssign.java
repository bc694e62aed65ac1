/*
 * Models the "*=" compound-assignment token with fixed text, its source position and a synthetic
 * flag, and dispatches each visitor type to its TStarAssign case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TStarAssign extends Token {

    /**
     * Starts false and is copied into every clone, so a copy of a synthetic token is synthetic
     * too.
     */
    private boolean _synthetic_;

    public TStarAssign() {
        // Uses the inherited setter because this class overrides setText to throw.
        super.setText("*=");
    }

    public TStarAssign(int line, int pos) {
        super.setText("*=");
        setLine(line);
        setPos(pos);
    }

    public TStarAssign(int line, int pos, boolean _synthetic_) {
        super.setText("*=");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    /**
     * Needs only the line, column and flag, because every constructor fixes the text to "*=".
     */
    @Override
    public TStarAssign clone() {
        return new TStarAssign(getLine(), getPos(), _synthetic_);
    }

    /**
     * Stores original-to-copy in map so a caller copying many nodes can look up this token's
     * replacement.
     */
    @Override
    public TStarAssign clone(Map<Node, Node> map) {
        TStarAssign token = new TStarAssign(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.STARASSIGN;
    }

    /**
     * Any call throws, so the text stays "*=" for the token's whole life.
     */
    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TStarAssign text.");
    }

    @Override
    public boolean getSynthetic() {
        return _synthetic_;
    }

    @Override
    public void setSynthetic(boolean _value_) {
        _synthetic_ = _value_;
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTStarAssign(this);
    }

    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTStarAssign(this);
    }

    /**
     * Forwards param unchanged to the Question's TStarAssign case.
     */
    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTStarAssign(this, param);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTStarAssign(this, param);
    }
}
