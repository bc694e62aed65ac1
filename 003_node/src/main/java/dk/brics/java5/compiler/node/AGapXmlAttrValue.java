/*
 * Syntax-tree node for an XML attribute value written as a gap, holding one bracket-string token
 * child and a synthetic flag. The name setter keeps parent links consistent: it detaches the old
 * child and takes the new one away from any previous parent, which calls back into that parent's
 * removeChild. When the optional invariant flag is set, a missing child raises
 * TreeInvariantException. Traversal helpers collect children or descendants through a NodeFilter,
 * and the apply overloads dispatch to this node's case method on a visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * Attribute value that is a gap, named by a bracket string.
 * This is a "gap" production rule.
 */
public final class AGapXmlAttrValue extends PXmlAttrValue {
    /**
     * The only child. It may be null only while the optional invariant is off; otherwise the
     * setter and removeChild reject an empty slot.
     */
    private TBracketString _name_;
    /**
     * Both clone methods copy this flag, but toString and traversal ignore it.
     */
    private boolean _synthetic_;

    public AGapXmlAttrValue() {
    }

    public AGapXmlAttrValue(TBracketString name) {
        this.setName(name);
    }

    public AGapXmlAttrValue(TBracketString name, boolean synthetic) {
        this.setName(name);
        this.setSynthetic(synthetic);
    }

    public AGapXmlAttrValue clone() {
        return new AGapXmlAttrValue(cloneNode(_name_), _synthetic_);
    }

    /**
     * Records this node's copy in old_to_new so callers can map references from the original tree
     * onto the cloned one.
     */
    public AGapXmlAttrValue clone(Map<Node, Node> old_to_new) {
        AGapXmlAttrValue copy = new AGapXmlAttrValue(cloneNode(_name_, old_to_new), _synthetic_);
        old_to_new.put(this, copy);
        return copy;
    }

    public String toString() {
        // The empty-string prefix makes the expression a String concatenation of the child's text.
        return ""
                + this.toString(_name_);
    }

    public EXmlAttrValue kindPXmlAttrValue() {
        return EXmlAttrValue.GAP;
    }

    public TBracketString getName() {
        return _name_;
    }

    public void setName(TBracketString name) {
        // Detach the previous child first, then unlink the new one from its current parent so a
        // token is never owned by two nodes at once.
        if (_name_ != null) {
            _name_.parent(null);
        }
        if (name != null) {
            if (name.parent() != null) {
                name.parent().removeChild(name);
            }
            name.parent(this);
        }
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getName() is null");
        }
        _name_ = name;
    }

    public boolean getSynthetic() {
        return _synthetic_;
    }

    public void setSynthetic(boolean value) {
        _synthetic_ = value;
    }

    public Token getToken() {
        // The bracket string is the node's representative token, so this returns the name child
        // itself.
        return  this.getName();
    }

    void removeChild(Node child) {
        if (_name_ == child) {
            // The field is cleared before the invariant check, so the slot stays empty even when
            // the exception is thrown.
            _name_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getName() is null");
            }
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    void replaceChild(Node old_child, Node new_child) {
        if (_name_ == old_child) {
            // Going through setName keeps the parent links updated; a replacement that is not a
            // TBracketString fails with ClassCastException.
            this.setName((TBracketString) new_child);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> nodefilter) {
        // Pre-order walk: the node itself is tested first, and a guard hit stops the walk before
        // the child is visited.
        if (nodefilter.accept(this))
            descendants.add((T) this);
        if (nodefilter.guard(this))
            return;
        if (_name_ != null) {
            _name_.getDescendants(descendants, nodefilter);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> filter) {
        if (_name_ != null && filter.accept(_name_))
            children.add((T) _name_);
    }

    public void checkOptionalInvariant() {
        // Validates this node, then pushes the same flag down to the child so the whole subtree
        // follows one setting.
        if (is_optional_invariant) {
            if (_name_ == null) {
                throw new TreeInvariantException(this, ".getName() is null");
            }
         }
        if (_name_ != null) {
            _name_.setOptionalInvariant(is_optional_invariant);
        }
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseAGapXmlAttrValue(this);
    }

    public <A> A apply(Answer<A> answer) {
        return answer.caseAGapXmlAttrValue(this);
    }

    public <Q> void apply(Question<Q> question, Q arg) {
        question.caseAGapXmlAttrValue(this, arg);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> questionAnswer, Q arg) {
        return questionAnswer.caseAGapXmlAttrValue(this, arg);
    }
}
