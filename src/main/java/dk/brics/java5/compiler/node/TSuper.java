/*
 * Models the "super" keyword token: text fixed at construction, a source position and a synthetic
 * flag, plus dispatch to each visitor type's TSuper case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TSuper extends Token {

    /**
     * Starts false and changes only through the three-argument constructor or setSynthetic.
     */
    private boolean _synthetic_;

    public TSuper() {
        // Uses the superclass setter because the override of setText here always throws.
        super.setText("super");
    }

    public TSuper(int line, int pos) {
        super.setText("super");
        setLine(line);
        setPos(pos);
    }

    public TSuper(int line, int pos, boolean _synthetic_) {
        super.setText("super");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    @Override
    public TSuper clone() {
        return new TSuper(getLine(), getPos(), _synthetic_);
    }

    /**
     * Adds (this, copy) to map before returning, so a caller copying a tree can redirect
     * references to the new token.
     */
    @Override
    public TSuper clone(Map<Node, Node> map) {
        TSuper token = new TSuper(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.SUPER;
    }

    /**
     * Throws on every call, even with "super", so the text can't change.
     */
    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TSuper text.");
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
        ((Analysis) sw).caseTSuper(this);
    }

    /**
     * Returns whatever the Answer's TSuper case computes.
     */
    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTSuper(this);
    }

    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTSuper(this, param);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTSuper(this, param);
    }
}
