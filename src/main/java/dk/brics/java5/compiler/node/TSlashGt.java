/*
 * Models the fixed "/>" token with its line, column and synthetic flag, and sends visitors to
 * their TSlashGt case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TSlashGt extends Token {

    /**
     * Starts false, so tokens built with the two-argument constructor count as not synthetic.
     */
    private boolean _synthetic_;

    public TSlashGt() {
        // Goes to the superclass setter because setText below throws for every argument, including
        // "/>" itself.
        super.setText("/>");
    }

    public TSlashGt(int line, int pos) {
        super.setText("/>");
        setLine(line);
        setPos(pos);
    }

    public TSlashGt(int line, int pos, boolean _synthetic_) {
        super.setText("/>");
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    /**
     * Rebuilds a token from the line, column and flag alone; the text needs no copying because
     * every constructor fixes it to "/>".
     */
    @Override
    public TSlashGt clone() {
        return new TSlashGt(getLine(), getPos(), _synthetic_);
    }

    /**
     * Puts this token as the key and the fresh copy as the value in map, which callers can use to
     * find the copy later.
     */
    @Override
    public TSlashGt clone(Map<Node, Node> map) {
        TSlashGt token = new TSlashGt(getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.SLASHGT;
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TSlashGt text.");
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
        ((Analysis) sw).caseTSlashGt(this);
    }

    /**
     * Returns whatever the Answer's TSlashGt case computes, with no extra work.
     */
    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTSlashGt(this);
    }

    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTSlashGt(this, param);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTSlashGt(this, param);
    }
}
