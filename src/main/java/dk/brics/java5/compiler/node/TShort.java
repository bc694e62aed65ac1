/*
 * Models one "short" keyword token whose text never changes, carrying a source line, a column and
 * a synthetic flag, and sends each kind of visitor to its TShort case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TShort extends Token {

    /**
     * Starts false; only the three-argument constructor and setSynthetic change it, and both clone
     * methods copy it.
     */
    private boolean _synthetic_;

    public TShort() {
        // Calls the inherited setter directly because this class's own setText always throws.
        super.setText("short");
    }

    public TShort(int line, int pos) {
        super.setText("short");
        setLine(line);
        setPos(pos);
    }

    public TShort(int line, int pos, boolean _synthetic_) {
        super.setText("short");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    @Override
    public TShort clone() {
        return new TShort(getLine(), getPos(), _synthetic_);
    }

    /**
     * Makes the same copy as clone() and also records the original-to-copy pair in map, so a
     * caller copying a whole tree can remap references to this token.
     */
    @Override
    public TShort clone(Map<Node, Node> map) {
        TShort token = new TShort(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.SHORT;
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TShort text.");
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
     * sw must also be an Analysis; otherwise the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTShort(this);
    }

    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTShort(this);
    }

    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTShort(this, param);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTShort(this, param);
    }
}
