/*
 * A PUnop node of kind PLUS whose only child is a TPlus token, with a synthetic flag kept beside
 * it. Every change to the child goes through setToken or removeChild. These keep parent links
 * consistent and enforce a non-null token whenever is_optional_invariant is set. Clones,
 * traversals and the apply overloads follow the same pattern, dispatching to caseAPlusUnop.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class APlusUnop extends PUnop {
    /**
     * May be null after the no-argument constructor, or after removeChild when the invariant is
     * off.
     */
    private TPlus _token_;
    private boolean _is_synthetic_;

    public APlusUnop() {
    }

    public APlusUnop(TPlus _token_) {
        setToken(_token_);
    }

    public APlusUnop(TPlus _token_, boolean _is_synthetic_) {
        setToken(_token_);
        setSynthetic(_is_synthetic_);
    }

    /**
     * The token is copied through cloneNode, while the synthetic flag is passed by value.
     */
    public APlusUnop clone() {
        return new APlusUnop(cloneNode(_token_), _is_synthetic_);
    }

    public APlusUnop clone(Map<Node, Node> old2new) {
        APlusUnop node = new APlusUnop(
                cloneNode(_token_, old2new), _is_synthetic_);
        old2new.put(this, node);
        return node;
    }

    public String toString() {
        return "" + toString(_token_);
    }

    public EUnop kindPUnop() {
        return EUnop.PLUS;
    }


    public TPlus getToken() {
        return _token_;
    }

    /**
     * Releasing the old child and detaching the new one from its former parent keeps a token from
     * being shared by two nodes. A null argument throws when the invariant is on, and the field is
     * left unchanged.
     */
    public void setToken(TPlus node) {
        if (_token_ != null) {
            _token_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getToken() is null");

        _token_ = node;
    }

    public boolean getSynthetic() {
        return _is_synthetic_;
    }

    public void setSynthetic(boolean value) {
        _is_synthetic_ = value;
    }


    /**
     * The slot is set to null before the invariant test, so a throw here still leaves the node
     * without a token. Anything other than the current token gives "Not a child."
     */
    void removeChild(Node child) {
        if (_token_ == child) {
            _token_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * The cast throws ClassCastException if new_child is not a TPlus. Otherwise setToken does the
     * reparenting.
     */
    void replaceChild(Node old_child, Node new_child) {
        if (_token_ == old_child) {
            setToken((TPlus) new_child);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * This is a pre-order walk. For example, if the filter accepts every node and never guards,
     * the result gets this node and then whatever the token's walk adds.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> result,
                                                         NodeFilter<T> filter) {
        if (filter.accept(this))
            result.add((T) this);

        if (filter.guard(this))
            return;

        if (_token_ != null)
            _token_.getDescendants(result, filter);
    }

    /**
     * Only the direct child is looked at. There is no recursion and no guard check.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> result,
                                                      NodeFilter<T> filter) {
        if ((_token_ != null) && filter.accept(_token_))
            result.add((T) _token_);
    }

    /**
     * Checks this node, then passes the flag to the token so the rule spreads down the tree.
     */
    public void checkOptionalInvariant() {
        if ((is_optional_invariant) && (_token_ == null))
            throw new TreeInvariantException(this, ".getToken() is null");

        if (_token_ != null)
            _token_.setOptionalInvariant(is_optional_invariant);
    }


    public void apply(Switch sw) {
        ((Analysis) sw).caseAPlusUnop(this);
    }

    public <A> A apply(Answer<A> answer) {
        return answer.caseAPlusUnop(this);
    }

    public <Q> void apply(Question<Q> question, Q param) {
        question.caseAPlusUnop(this, param);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qna, Q param) {
        return qna.caseAPlusUnop(this, param);
    }
}
