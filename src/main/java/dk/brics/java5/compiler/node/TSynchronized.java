/*
 * Models the "synchronized" keyword token, keeping its fixed text, its source line and column and
 * a synthetic flag, and sends each visitor type to its TSynchronized case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TSynchronized extends Token {

    /**
     * Starts false; only the three-argument constructor and setSynthetic set it, and both clone
     * methods carry it over.
     */
    private boolean _synthetic_;

    public TSynchronized() {
        // Calls the superclass setter directly; going through this class's setText would throw.
        super.setText("synchronized");
    }

    public TSynchronized(int line, int pos) {
        super.setText("synchronized");
        setLine(line);
        setPos(pos);
    }

    public TSynchronized(int line, int pos, boolean _synthetic_) {
        super.setText("synchronized");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    @Override
    public TSynchronized clone() {
        return new TSynchronized(getLine(), getPos(), _synthetic_);
    }

    /**
     * Besides copying, puts the pair (this, copy) into map, so a caller copying many nodes can
     * find this token's replacement.
     */
    @Override
    public TSynchronized clone(Map<Node, Node> map) {
        TSynchronized token = new TSynchronized(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.SYNCHRONIZED;
    }

    /**
     * Rejects every text change with a RuntimeException, so the text stays "synchronized".
     */
    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TSynchronized text.");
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
        ((Analysis) sw).caseTSynchronized(this);
    }

    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTSynchronized(this);
    }

    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTSynchronized(this, param);
    }

    /**
     * Passes param unchanged to the QuestionAnswer's TSynchronized case and returns its result.
     */
    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTSynchronized(this, param);
    }
}
