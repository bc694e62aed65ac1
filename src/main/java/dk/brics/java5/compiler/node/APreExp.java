/*
 * A PExp node of kind PRE with a POp operator child and a PExp operand child, plus a Type, a
 * Constant and a synthetic flag that are not tree children. Changes to the children go through
 * setOp, setExp, removeChild and replaceChild. These keep each child under a single parent and
 * throw TreeInvariantException for a null child when is_optional_invariant is set. The Constant is
 * never stored as null because setConstant maps null to NonConstant.INSTANCE. The constructors
 * that take no Type leave _type_ null.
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

public final class APreExp extends PExp {
    private POp _op_;
    private PExp _exp_;
    /**
     * Filled in only by setType or the five-argument constructor.
     */
    private Type _type_;
    /**
     * Every constructor goes through setConstant, so this holds NonConstant.INSTANCE rather than
     * null when no constant is supplied.
     */
    private Constant _constant_;
    private boolean _is_synthetic_;

    public APreExp() {
        setConstant(null);
    }

    /**
     * The operator is attached before the operand, and each setter detaches its node from any
     * earlier parent.
     */
    public APreExp(POp _op_, PExp _exp_) {
        setOp(_op_);
        setExp(_exp_);
        setConstant(null);
    }

    public APreExp(POp _op_, PExp _exp_, Type _type_, Constant _constant_, boolean _is_synthetic_) {
        setOp(_op_);
        setExp(_exp_);
        setType(_type_);
        setConstant(_constant_);
        setSynthetic(_is_synthetic_);
    }

    public APreExp clone() {
        // Children are copied by cloneNode, while the Type and Constant objects are reused as they
        // are.
        return new APreExp(cloneNode(_op_), cloneNode(_exp_), _type_, _constant_, _is_synthetic_);
    }

    public APreExp clone(Map<Node, Node> old2new) {
        // old2new receives entries from the child copies via cloneNode, and then this node's own
        // mapping.
        APreExp node = new APreExp(cloneNode(_op_, old2new), cloneNode(_exp_, old2new), _type_, _constant_, _is_synthetic_);
        old2new.put(this, node);
        return node;
    }

    public String toString() {
        return "" + toString(_op_) + toString(_exp_);
    }

    public EExp kindPExp() {
        return EExp.PRE;
    }


    public POp getOp() {
        return _op_;
    }

    /**
     * Steps run in a fixed order: clear the current operator's parent, remove the incoming node
     * from its old parent, then adopt it. A null argument with the invariant on throws before _op_
     * is reassigned.
     */
    public void setOp(POp node) {
        if (_op_ != null) {
            _op_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getOp() is null");

        _op_ = node;
    }

    public PExp getExp() {
        return _exp_;
    }

    /**
     * Uses the same detach-then-adopt sequence as setOp, applied to the operand slot.
     */
    public void setExp(PExp node) {
        if (_exp_ != null) {
            _exp_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getExp() is null");

        _exp_ = node;
    }

    /**
     * The position is the operator's token. An empty _op_ gives NullPointerException.
     */
    public Token getToken() {
        return getOp().getToken();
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
     * Null means non-constant and is stored as NonConstant.INSTANCE.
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
     * The operator slot is tested before the operand slot, by reference equality. The matched slot
     * is cleared before any invariant exception, so the node may be left with an empty slot.
     */
    void removeChild(Node child) {
        if (_op_ == child) {
            _op_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getOp() is null");
            return;
        }

        if (_exp_ == child) {
            _exp_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getExp() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Delegates to the typed setter. A new child of the wrong class fails the cast with
     * ClassCastException.
     */
    void replaceChild(Node old_child, Node new_child) {
        if (_op_ == old_child) {
            setOp((POp) new_child);
            return;
        }

        if (_exp_ == old_child) {
            setExp((PExp) new_child);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Example: if the filter accepts all nodes and guards none, the result holds this node, then
     * the matches from the operator's walk, then the operand's.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> result,
                                                         NodeFilter<T> filter) {
        if (filter.accept(this))
            result.add((T) this);

        if (filter.guard(this))
            return;

        if (_op_ != null)
            _op_.getDescendants(result, filter);

        if (_exp_ != null)
            _exp_.getDescendants(result, filter);
    }

    public <T extends NodeInterface> void getChildren(Collection<T> result,
                                                      NodeFilter<T> filter) {
        if ((_op_ != null) && filter.accept(_op_))
            result.add((T) _op_);

        if ((_exp_ != null) && filter.accept(_exp_))
            result.add((T) _exp_);
    }

    /**
     * Fails on the first empty slot, checking the operator first. Otherwise it copies the flag
     * into each present child.
     */
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
            if (_op_ == null)
                throw new TreeInvariantException(this, ".getOp() is null");

            if (_exp_ == null)
                throw new TreeInvariantException(this, ".getExp() is null");
        }

        if (_op_ != null)
            _op_.setOptionalInvariant(is_optional_invariant);
        if (_exp_ != null)
            _exp_.setOptionalInvariant(is_optional_invariant);
    }


    public void apply(Switch sw) {
        ((Analysis) sw).caseAPreExp(this);
    }

    public <A> A apply(Answer<A> answer) {
        return answer.caseAPreExp(this);
    }

    public <Q> void apply(Question<Q> question, Q param) {
        question.caseAPreExp(this, param);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qna, Q param) {
        return qna.caseAPreExp(this, param);
    }
}
