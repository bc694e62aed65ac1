/*
 * Models the "static" keyword token: text fixed at construction, a line, a column and a synthetic
 * flag, with dispatch to each visitor's TStatic case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TStatic extends Token {

    /**
     * Only the three-argument constructor and setSynthetic write this; otherwise it stays false.
     */
    private boolean _synthetic_;

    public TStatic() {
        // Calls the superclass setter directly because this class's setText always throws.
        super.setText("static");
    }

    public TStatic(int line, int pos) {
        super.setText("static");
        setLine(line);
        setPos(pos);
    }

    public TStatic(int line, int pos, boolean _synthetic_) {
        super.setText("static");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    @Override
    public TStatic clone() {
        return new TStatic(getLine(), getPos(), _synthetic_);
    }

    /**
     * Builds the same copy as clone() and also adds the pair (this, copy) to map, for callers that
     * need to remap references after copying a tree.
     */
    @Override
    public TStatic clone(Map<Node, Node> map) {
        TStatic token = new TStatic(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.STATIC;
    }

    /**
     * Every call throws, so the keyword text can't be replaced after construction.
     */
    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TStatic text.");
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
        ((Analysis) sw).caseTStatic(this);
    }

    /**
     * Returns the Answer's TStatic result unchanged.
     */
    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTStatic(this);
    }

    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTStatic(this, param);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTStatic(this, param);
    }
}
