/*
 * A PExp node of kind PRIMARY that wraps one PPrimary child and also stores a Type, a Constant and
 * a synthetic flag. setPrimary, removeChild and replaceChild keep the child's parent link
 * consistent, and under is_optional_invariant they reject a missing child. getToken reports the
 * wrapped primary's token. The Constant defaults to NonConstant.INSTANCE whenever null is given.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.Collection;
import java.util.Map;

public final class APrimaryExp extends PExp {
    /**
     * The only tree child. It may be null after the no-argument constructor or after removeChild
     * with the invariant off.
     */
    private PPrimary _primary_;
    private Type _type_;
    /**
     * Never null after construction, because each constructor passes through setConstant.
     */
    private Constant _constant_;
    private boolean _is_synthetic_;

    public APrimaryExp() {
        setConstant(null);
    }

    public APrimaryExp(PPrimary _primary_) {
        setPrimary(_primary_);
        setConstant(null);
    }

    public APrimaryExp(PPrimary _primary_, Type _type_, Constant _constant_, boolean _is_synthetic_) {
        setPrimary(_primary_);
        setType(_type_);
        setConstant(_constant_);
        setSynthetic(_is_synthetic_);
    }

    public APrimaryExp clone() {
        // The primary is deep-copied, while Type and Constant are shared by reference with the
        // original.
        return new APrimaryExp(cloneNode(_primary_), _type_, _constant_, _is_synthetic_);
    }

    public APrimaryExp clone(Map<Node, Node> old2new) {
        // This node is recorded in old2new after its child has been copied with the same map.
        APrimaryExp node = new APrimaryExp(cloneNode(_primary_, old2new), _type_, _constant_, _is_synthetic_);
        old2new.put(this, node);
        return node;
    }

    public String toString() {
        return "" + toString(_primary_);
    }

    public EExp kindPExp() {
        return EExp.PRIMARY;
    }


    public PPrimary getPrimary() {
        return _primary_;
    }

    /**
     * The previous primary is unlinked first. The new one is detached from its old parent before
     * being adopted, so it has exactly one parent. With the invariant on, null throws and the
     * field is unchanged.
     */
    public void setPrimary(PPrimary node) {
        if (_primary_ != null) {
            _primary_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getPrimary() is null");

        _primary_ = node;
    }

    /**
     * Depends on a non-null primary, and throws NullPointerException otherwise.
     */
    public Token getToken() {
        return getPrimary().getToken();
    }

    public Type getType() {
        return _type_;
    }

    public void setType(Type t) {
        _type_ = t;
    }

    public Constant getConstant() {
        return _constant_;
    }

    /**
     * A null argument is stored as NonConstant.INSTANCE.
     */
    public void setConstant(Constant c) {
        if (c == null) c = NonConstant.INSTANCE;
        _constant_ = c;
    }

    public boolean getSynthetic() {
        return _is_synthetic_;
    }

    public void setSynthetic(boolean value) {
        _is_synthetic_ = value;
    }


    /**
     * The slot is nulled before the invariant test, so it is already empty if the exception is
     * thrown.
     */
    void removeChild(Node child) {
        if (_primary_ == child) {
            _primary_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getPrimary() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    void replaceChild(Node old_child, Node new_child) {
        if (_primary_ == old_child) {
            setPrimary((PPrimary) new_child);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * If guard returns true, the primary's subtree is skipped even when this node was added.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> result,
                                                         NodeFilter<T> filter) {
        if (filter.accept(this))
            result.add((T) this);

        if (filter.guard(this))
            return;

        if (_primary_ != null)
            _primary_.getDescendants(result, filter);
    }

    public <T extends NodeInterface> void getChildren(Collection<T> result,
                                                      NodeFilter<T> filter) {
        if ((_primary_ != null) && filter.accept(_primary_))
            result.add((T) _primary_);
    }

    /**
     * Checks the slot, then pushes the flag down to the primary.
     */
    public void checkOptionalInvariant() {
        if ((is_optional_invariant) && (_primary_ == null))
            throw new TreeInvariantException(this, ".getPrimary() is null");

        if (_primary_ != null)
            _primary_.setOptionalInvariant(is_optional_invariant);
    }


    /**
     * Casts to Analysis, so any other Switch gets ClassCastException.
     */
    public void apply(Switch sw) {
        ((Analysis) sw).caseAPrimaryExp(this);
    }

    public <A> A apply(Answer<A> answer) {
        return answer.caseAPrimaryExp(this);
    }

    public <Q> void apply(Question<Q> question, Q param) {
        question.caseAPrimaryExp(this, param);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qna, Q param) {
        return qna.caseAPrimaryExp(this, param);
    }
}
