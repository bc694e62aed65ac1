/*
 * A single-child node of the PBinop family: its one TPlug token is its only child, and it also
 * carries a synthetic flag. setToken, removeChild and replaceChild keep the parent links
 * consistent. When the inherited is_optional_invariant flag is set, a missing token raises
 * TreeInvariantException. Traversal methods and the apply overloads route to the caseAPlugBinop
 * handlers.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class APlugBinop extends PBinop {
    /**
     * The no-argument constructor leaves this null, and removeChild can also clear it.
     */
    private TPlug _token_;
    /**
     * This is plain data rather than a child node: it is copied by value in both clone methods and
     * is never visited.
     */
    private boolean _is_synthetic_;

    public APlugBinop() {
    }

    public APlugBinop(TPlug _token_) {
        setToken(_token_);
    }

    public APlugBinop(TPlug _token_, boolean _is_synthetic_) {
        setToken(_token_);
        setSynthetic(_is_synthetic_);
    }

    public APlugBinop clone() {
        return new APlugBinop(cloneNode(_token_), _is_synthetic_);
    }

    /**
     * old2new is handed to cloneNode for the token, and then this node's own copy is added, so
     * callers can map old nodes to their copies.
     */
    public APlugBinop clone(Map<Node, Node> old2new) {
        APlugBinop node = new APlugBinop(
                cloneNode(_token_, old2new), _is_synthetic_);
        old2new.put(this, node);
        return node;
    }

    public String toString() {
        return "" + toString(_token_);
    }

    public EBinop kindPBinop() {
        return EBinop.PLUG;
    }


    public TPlug getToken() {
        return _token_;
    }

    /**
     * The old token's parent is cleared before anything else. An incoming token is first detached
     * from any other parent, so it ends up under exactly one node. With the invariant on, a null
     * argument throws before the field is changed.
     */
    public void setToken(TPlug node) {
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
     * Matching is by identity. The slot is emptied before the invariant check, so it is already
     * null when TreeInvariantException is thrown.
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

    void replaceChild(Node old_child, Node new_child) {
        if (_token_ == old_child) {
            setToken((TPlug) new_child);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * This node is added first if accepted. If guard returns true, the walk stops before the
     * token, even when this node itself was added.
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

    public <T extends NodeInterface> void getChildren(Collection<T> result,
                                                      NodeFilter<T> filter) {
        if ((_token_ != null) && filter.accept(_token_))
            result.add((T) _token_);
    }

    /**
     * After its own check, the node copies its flag onto the token, so one call on a root reaches
     * deeper nodes that forward it the same way.
     */
    public void checkOptionalInvariant() {
        if ((is_optional_invariant) && (_token_ == null))
            throw new TreeInvariantException(this, ".getToken() is null");

        if (_token_ != null)
            _token_.setOptionalInvariant(is_optional_invariant);
    }


    /**
     * The cast means a Switch that is not an Analysis fails with ClassCastException.
     */
    public void apply(Switch sw) {
        ((Analysis) sw).caseAPlugBinop(this);
    }

    public <A> A apply(Answer<A> answer) {
        return answer.caseAPlugBinop(this);
    }

    public <Q> void apply(Question<Q> question, Q param) {
        question.caseAPlugBinop(this, param);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qna, Q param) {
        return qna.caseAPlugBinop(this, param);
    }
}
