/*
 * Models the ">>" shift token, keeping its fixed text, its position and a synthetic flag, and
 * gives visitors a TSshr case to dispatch to.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TSshr extends Token {

    private boolean _synthetic_;

    public TSshr() {
        // The superclass setter is needed because this class's setText always throws.
        super.setText(">>");
    }

    public TSshr(int line, int pos) {
        super.setText(">>");
        setLine(line);
        setPos(pos);
    }

    /**
     * Sets position first, then the synthetic flag through its setter; any order gives the same
     * result.
     */
    public TSshr(int line, int pos, boolean _synthetic_) {
        super.setText(">>");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    @Override
    public TSshr clone() {
        return new TSshr(getLine(), getPos(), _synthetic_);
    }

    /**
     * Each call adds one entry to map, so cloning the same token twice overwrites the earlier
     * entry with the newer copy.
     */
    @Override
    public TSshr clone(Map<Node, Node> map) {
        TSshr token = new TSshr(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.SSHR;
    }

    /**
     * Any later attempt to rewrite the text throws, so the ">>" set in the constructor stays
     * fixed.
     */
    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TSshr text.");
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
        ((Analysis) sw).caseTSshr(this);
    }

    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTSshr(this);
    }

    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTSshr(this, param);
    }

    /**
     * Passes param through unchanged and returns the QuestionAnswer's TSsHr result.
     */
    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTSshr(this, param);
    }
}
