/*
 * Models the "switch" keyword token with fixed text, a line, a column and a synthetic flag, and
 * routes each kind of visitor to its TSwitch case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TSwitch extends Token {

    /**
     * Starts false; every clone keeps the value of the token it was copied from.
     */
    private boolean _synthetic_;

    public TSwitch() {
        // Sets the text through the inherited setter, because this class's own setText always
        // throws.
        super.setText("switch");
    }

    public TSwitch(int line, int pos) {
        super.setText("switch");
        setLine(line);
        setPos(pos);
    }

    public TSwitch(int line, int pos, boolean _synthetic_) {
        super.setText("switch");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    @Override
    public TSwitch clone() {
        return new TSwitch(getLine(), getPos(), _synthetic_);
    }

    /**
     * Creates the same copy as clone() and records the original as key, copy as value in map.
     */
    @Override
    public TSwitch clone(Map<Node, Node> map) {
        TSwitch token = new TSwitch(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    /**
     * Gives the kind as TokenEnum.SWITCH so callers can branch on it without instanceof.
     */
    @Override
    public TokenEnum kindToken() {
        return TokenEnum.SWITCH;
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TSwitch text.");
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
     * sw must also be an Analysis; any other Switch makes the cast throw ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTSwitch(this);
    }

    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTSwitch(this);
    }

    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTSwitch(this, param);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTSwitch(this, param);
    }
}
