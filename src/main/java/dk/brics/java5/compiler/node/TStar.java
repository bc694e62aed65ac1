/*
 * Models the "*" token with fixed text, a line, a column and a synthetic flag, and dispatches
 * visitors to their TStar case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TStar extends Token {

    /**
     * Starts false; clones keep the value of the token they copy.
     */
    private boolean _synthetic_;

    public TStar() {
        // Uses the superclass setter because the override below always throws.
        super.setText("*");
    }

    public TStar(int line, int pos) {
        super.setText("*");
        setLine(line);
        setPos(pos);
    }

    public TStar(int line, int pos, boolean _synthetic_) {
        super.setText("*");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    @Override
    public TStar clone() {
        return new TStar(getLine(), getPos(), _synthetic_);
    }

    /**
     * Adds this token and its copy to map as key and value before returning the copy.
     */
    @Override
    public TStar clone(Map<Node, Node> map) {
        TStar token = new TStar(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    /**
     * Lets code branch on the token kind with TokenEnum.STAR without using instanceof.
     */
    @Override
    public TokenEnum kindToken() {
        return TokenEnum.STAR;
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TStar text.");
    }

    @Override
    public boolean getSynthetic() {
        return _synthetic_;
    }

    @Override
    public void setSynthetic(boolean _value_) {
        _synthetic_ = _value_;
    }

    /**
     * The Switch is cast to Analysis, so passing any other Switch fails with ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTStar(this);
    }

    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTStar(this);
    }

    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTStar(this, param);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTStar(this, param);
    }
}
