/*
 * Models the "strictfp" keyword token with fixed text, a source line and column, and a synthetic
 * flag, and sends each visitor to its TStrictfp case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TStrictfp extends Token {

    /**
     * Starts false; the two-argument constructor leaves it that way.
     */
    private boolean _synthetic_;

    public TStrictfp() {
        // Goes through the inherited setter, since calling setText here would reach the throwing
        // override.
        super.setText("strictfp");
    }

    public TStrictfp(int line, int pos) {
        super.setText("strictfp");
        setLine(line);
        setPos(pos);
    }

    public TStrictfp(int line, int pos, boolean _synthetic_) {
        super.setText("strictfp");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    /**
     * Copies line, column and flag; the text comes back as "strictfp" from the constructor.
     */
    @Override
    public TStrictfp clone() {
        return new TStrictfp(getLine(), getPos(), _synthetic_);
    }

    /**
     * Also records this token as the key and the copy as the value in map, so later lookups during
     * a tree copy find the new token.
     */
    @Override
    public TStrictfp clone(Map<Node, Node> map) {
        TStrictfp token = new TStrictfp(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.STRICTFP;
    }

    /**
     * Throws for any argument, keeping the keyword text fixed.
     */
    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TStrictfp text.");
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
        ((Analysis) sw).caseTStrictfp(this);
    }

    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTStrictfp(this);
    }

    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTStrictfp(this, param);
    }

    /**
     * Passes param through and returns the QuestionAnswer's TStrictfp result.
     */
    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTStrictfp(this, param);
    }
}
