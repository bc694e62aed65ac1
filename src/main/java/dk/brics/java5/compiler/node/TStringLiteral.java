/*
 * Models a string-literal token whose text comes from the caller, unlike the fixed-text keyword
 * tokens, with a line, a column and a synthetic flag, and dispatches visitors to their
 * TStringLiteral case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Map;

public final class TStringLiteral extends Token {

    /**
     * Starts false unless the four-argument constructor or setSynthetic sets it; clones copy it.
     */
    private boolean _synthetic_;

    public TStringLiteral(String text) {
        // Calls the inherited setText, which this class does not override, so the text stays
        // changeable later.
        setText(text);
    }

    public TStringLiteral(String text, int line, int pos) {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TStringLiteral(String text, int line, int pos, boolean _synthetic_) {
        setText(text);
        setLine(line);
        setPos(pos);
        setSynthetic(_synthetic_);

    }

    /**
     * Copies the current text as well as the position and flag, because the text here varies from
     * token to token.
     */
    @Override
    public TStringLiteral clone() {
        return new TStringLiteral(getText(), getLine(), getPos(), _synthetic_);
    }

    /**
     * Makes the same copy as clone() and stores the original-to-copy pair in map.
     */
    @Override
    public TStringLiteral clone(Map<Node, Node> map) {
        TStringLiteral token = new TStringLiteral(getText(), getLine(), getPos(), _synthetic_);
        map.put(this, token);
        return token;
    }

    @Override
    public TokenEnum kindToken() {
        return TokenEnum.STRINGLITERAL;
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
        ((Analysis) sw).caseTStringLiteral(this);
    }

    @Override
    public <A> A apply(Answer<A> ans) {
        return ans.caseTStringLiteral(this);
    }

    /**
     * Forwards param to the Question's TStringLiteral case and returns nothing.
     */
    @Override
    public <Q> void apply(Question<Q> ques, Q param) {
        ques.caseTStringLiteral(this, param);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> quesAns, Q param) {
        return quesAns.caseTStringLiteral(this, param);
    }
}
