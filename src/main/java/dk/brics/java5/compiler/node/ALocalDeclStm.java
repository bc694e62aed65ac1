/*
 * Represents a local variable declaration statement as a tree node. It holds a declaration child
 * that is required while is_optional_invariant is set, an optional initializer expression, and a
 * synthetic flag. Both setters keep parent links consistent: each detaches the previous child and
 * pulls the new one out of its former parent before adopting it. removeChild and replaceChild
 * route back through these fields. Traversal visits the declaration before the initializer, and
 * the apply overloads dispatch to the caseALocalDeclStm visitor methods.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ALocalDeclStm extends PStm {
    /**
     * Required child: the setter, removeChild and checkOptionalInvariant all throw
     * TreeInvariantException on null while is_optional_invariant is set.
     */
    private ALocalDecl _local_decl_;
    /**
     * Optional child: null means the declaration has no initializer, and no method here rejects
     * it.
     */
    private PExp _init_;
    private boolean _is_synthetic_;

    public ALocalDeclStm() {
    }

    public ALocalDeclStm(ALocalDecl _local_decl_,
            PExp _init_) {
        setLocalDecl(_local_decl_);
        setInit(_init_);
    }

    public ALocalDeclStm(ALocalDecl _local_decl_,
            PExp _init_, boolean _is_synthetic_) {
        setLocalDecl(_local_decl_);
        setInit(_init_);
        setSynthetic(_is_synthetic_);
    }

    /**
     * Both children go through cloneNode rather than being shared, and the synthetic flag is
     * copied as is.
     */
    @Override
    public ALocalDeclStm clone() {
        return new ALocalDeclStm(
            cloneNode(_local_decl_),
            cloneNode(_init_), _is_synthetic_);
    }

    /**
     * Clones the children with the same map, then records this node against its copy, so
     * afterwards the map sends this statement to its copy.
     */
    @Override
    public ALocalDeclStm clone(Map<Node, Node> oldToNewMap) {
        ALocalDeclStm node = new ALocalDeclStm(
            cloneNode(_local_decl_, oldToNewMap),
            cloneNode(_init_, oldToNewMap), _is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        return "" + toString(_local_decl_) + toString(_init_);
    }

    @Override
    public EStm kindPStm() {
        return EStm.LOCAL_DECL;
    }

    public ALocalDecl getLocalDecl() {
        return _local_decl_;
    }

    /**
     * The old declaration loses its parent first. A new value still attached elsewhere is then
     * removed from that parent via removeChild, so it ends up attached only here.
     */
    public void setLocalDecl(ALocalDecl value) {
        if (_local_decl_ != null) {
            _local_decl_.parent(null);
        }
        if (value != null) {
            if (value.parent() != null) {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getLocalDecl() is null");
        }
        _local_decl_ = value;
    }

    public PExp getInit() {
        return _init_;
    }

    /**
     * Same steps as setLocalDecl but with no null check, because a missing initializer is valid.
     */
    public void setInit(PExp value) {
        if (_init_ != null) {
            _init_.parent(null);
        }
        if (value != null) {
            if (value.parent() != null) {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        _init_ = value;
    }

    /**
     * The statement has no token of its own and borrows the declaration's, so this needs a
     * non-null declaration.
     */
    @Override
    public Token getToken() {
        return getLocalDecl().getToken();
    }

    @Override
    public boolean getSynthetic() {
        return _is_synthetic_;
    }

    @Override
    public void setSynthetic(boolean value) {
        _is_synthetic_ = value;
    }

    /**
     * Called by the former parent when a child is adopted elsewhere. The field is cleared before
     * the invariant check, so the declaration is already gone when the exception is thrown. A node
     * that is neither field is an error.
     */
    @Override
    void removeChild(Node child) {
        if (_local_decl_ == child) {
            _local_decl_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getLocalDecl() is null");
            }
            return;
        }
        else if (_init_ == child) {
            _init_ = null;
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    /**
     * newChild is cast to the field's type, so a node of the wrong kind fails with
     * ClassCastException; the setter then fixes the parent links.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild) {
        if (_local_decl_ == oldChild) {
            setLocalDecl((ALocalDecl) newChild);
            return;
        }
        else if (_init_ == oldChild) {
            setInit((PExp) newChild);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk: this node is added if accepted, a guard stops descent below it, and
     * otherwise the declaration subtree precedes the initializer subtree. With a filter that
     * accepts all and never guards, the result is the statement, then the declaration and its
     * descendants, then the initializer and its descendants.
     */
    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter) {
        if (filter.accept(this)) {
            collection.add((T) this);
        }
        if (filter.guard(this)) {
            return;
        }
        if (_local_decl_ != null) {
            _local_decl_.getDescendants(collection, filter);
        }
        if (_init_ != null) {
            _init_.getDescendants(collection, filter);
        }
    }

    /**
     * Direct children only, declaration first; absent ones are skipped.
     */
    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter) {
        if (_local_decl_ != null && filter.accept(_local_decl_)) {
            collection.add((T) _local_decl_);
        }
        if (_init_ != null && filter.accept(_init_)) {
            collection.add((T) _init_);
        }
    }

    /**
     * Throws if the declaration is missing under the invariant, then passes this node's invariant
     * setting to each present child.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant && _local_decl_ == null) {
            throw new TreeInvariantException(this, ".getLocalDecl() is null");
        }
        if (_local_decl_ != null) {
            _local_decl_.setOptionalInvariant(is_optional_invariant);
        }
        if (_init_ != null) {
            _init_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * The switch must be an Analysis; any other Switch fails the cast.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseALocalDeclStm(this);
    }

    @Override
    public <A> A apply(Answer<A> caller) { 
        return caller.caseALocalDeclStm(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseALocalDeclStm(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) { 
        return caller.caseALocalDeclStm(this, question);
    }
}
