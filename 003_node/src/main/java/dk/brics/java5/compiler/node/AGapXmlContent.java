/*
 * Syntax-tree node for XML content written as a gap: a left-brace token followed by an identifier
 * token, plus a synthetic flag. Each child setter keeps parent links consistent by detaching the
 * old child and unlinking the new one from its previous parent, which calls that parent's
 * removeChild. The optional invariant flag makes a missing brace or identifier raise
 * TreeInvariantException. Traversal, child listing, toString and cloning all visit the brace
 * before the identifier, and the apply overloads dispatch to this node's case method on a visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * Content element that is a Java identifier.
 * This is a "gap" production rule.
 */
public final class AGapXmlContent extends PXmlContent {
    /**
     * The opening brace that starts the gap. The getToken accessor returns this child, not the
     * identifier.
     */
    private TLBrace _token_;
    /**
     * The identifier inside the gap. Like the brace, it may be null only while the optional
     * invariant is off.
     */
    private TIdentifier _name_;
    /**
     * Both clone methods copy this flag, but toString and traversal ignore it.
     */
    private boolean _synthetic_;

    public AGapXmlContent() {
    }

    public AGapXmlContent(TLBrace token, TIdentifier name) {
        this.setToken(token);
        this.setName(name);
    }

    public AGapXmlContent(TLBrace token, TIdentifier name, boolean synthetic) {
        this.setToken(token);
        this.setName(name);
        this.setSynthetic(synthetic);
    }

    public AGapXmlContent clone() {
        return new AGapXmlContent(cloneNode(_token_), cloneNode(_name_), _synthetic_);
    }

    public AGapXmlContent clone(Map<Node, Node> old_to_new) {
        // Children are cloned brace first, then identifier. The copy is registered in old_to_new
        // so references into the original tree can be redirected to the clone.
        AGapXmlContent copy = new AGapXmlContent(cloneNode(_token_, old_to_new), cloneNode(_name_, old_to_new), _synthetic_);
        old_to_new.put(this, copy);
        return copy;
    }

    public String toString() {
        // Rebuilds the source text in order, braces before identifier; the empty-string prefix
        // forces String concatenation.
        return ""
                + this.toString(_token_)
                + this.toString(_name_);
    }

    public EXmlContent kindPXmlContent() {
        return EXmlContent.GAP;
    }

    public TLBrace getToken() {
        return _token_;
    }

    public void setToken(TLBrace token) {
        // Release the old brace, then detach the new one from any other parent before adopting it,
        // so each token has exactly one parent.
        if (_token_ != null) {
            _token_.parent(null);
        }
        if (token != null) {
            if (token.parent() != null) {
                token.parent().removeChild(token);
            }
            token.parent(this);
        }
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        _token_ = token;
    }

    public TIdentifier getName() {
        return _name_;
    }

    public void setName(TIdentifier name) {
        // Same ownership steps as setToken, applied to the identifier slot.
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

    void removeChild(Node child) {
        // Matches by identity, brace slot first. The slot is cleared before the invariant check,
        // so it stays empty even if the exception is thrown. An unknown child falls through to the
        // final RuntimeException.
        if (_token_ == child) {
            _token_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }
        if (_name_ == child) {
            _name_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getName() is null");
            }
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    void replaceChild(Node old_child, Node new_child) {
        // Replacement goes through the typed setters so parent links stay consistent; a node of
        // the wrong token type fails with ClassCastException.
        if (_token_ == old_child) {
            this.setToken((TLBrace) new_child);
            return;
        }
        if (_name_ == old_child) {
            this.setName((TIdentifier) new_child);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> nodefilter) {
        // Pre-order walk: this node is offered to the filter first, and a guard hit stops descent
        // into both children.
        if (nodefilter.accept(this))
            descendants.add((T) this);
        if (nodefilter.guard(this))
            return;
        if (_token_ != null) {
            _token_.getDescendants(descendants, nodefilter);
        }
        if (_name_ != null) {
            _name_.getDescendants(descendants, nodefilter);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> filter) {
        if (_token_ != null && filter.accept(_token_))
            children.add((T) _token_);
        if (_name_ != null && filter.accept(_name_))
            children.add((T) _name_);
    }

    public void checkOptionalInvariant() {
        // Both children are required when the flag is on. The brace is checked first, so it is the
        // one reported when both are missing.
        if (is_optional_invariant) {
            if (_token_ == null) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            if (_name_ == null) {
                throw new TreeInvariantException(this, ".getName() is null");
            }
         }
        // Propagates the flag to each present child so the subtree follows one setting.
        if (_token_ != null) {
            _token_.setOptionalInvariant(is_optional_invariant);
        }
        if (_name_ != null) {
            _name_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Double dispatch: the switch must be an Analysis, otherwise the cast throws
     * ClassCastException.
     */
    public void apply(Switch sw) {
        ((Analysis) sw).caseAGapXmlContent(this);
    }

    public <A> A apply(Answer<A> answer) {
        return answer.caseAGapXmlContent(this);
    }

    public <Q> void apply(Question<Q> question, Q arg) {
        question.caseAGapXmlContent(this, arg);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> questionAnswer, Q arg) {
        return questionAnswer.caseAGapXmlContent(this, arg);
    }
}
