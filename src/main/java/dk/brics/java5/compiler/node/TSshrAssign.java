/*
 * Models the ">>=" compound-assignment token: fixed text, a source position and a synthetic flag,
 * with double dispatch to each visitor type's TSshrAssign case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TSshrAssign extends Token {

    /**
     * Starts false and changes only through the three-argument constructor or setSynthetic; clones
     * copy it.
     */
    private boolean _synthetic_;

    public TSshrAssign() {
        // Uses the inherited setter directly; calling this class's setText would throw during
        // construction.
        super.setText(">>=");
    }

    public TSshrAssign(int line, int pos) {
        super.setText(">>=");
        setLine(line);
        setPos(pos);
    }

    public TSshrAssign(int line, int pos, boolean _synthetic_) {
        super.setText(">>=");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    @Override
    public TSshrAssign clone() {
        return new TSshrAssign(getLine(), getPos(), _synthetic_);
    }

    /**
     * Returns a copy equal to clone() and stores the original-to-copy pair in map, so references
     * inside a tree being copied can point to the new token.
     */
    @Override
    public TSshrAssign clone(Map<Node, Node> map) {
        TSshrAssign token = new TSshrAssign(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.SSHRASSIGN;
    }

    /**
     * Rejects every text change, even to the same ">>=", with a RuntimeException.
     */
    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TSshrAssign text.");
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
        ((Analysis) sw).caseTSshrAssign(this);
    }

    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTSshrAssign(this);
    }

    /**
     * Hands param to the Question's TSshrAssign case; nothing is returned.
     */
    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTSshrAssign(this, param);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTSshrAssign(this, param);
    }
}
