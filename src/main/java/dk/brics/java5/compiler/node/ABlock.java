/*
 * Represents a braced block: a TLBrace token child, an ordered list of statements, and two
 * name-keyed maps for type declarations and local declarations. setToken keeps the token's parent
 * link two-way, while the statements live in a NodeList created with this block as its owner. Both
 * maps are never null, because every constructor calls their setters and those setters replace
 * null with an empty TreeMap. The clone methods do not carry the maps over. Traversals visit the
 * token first and then the statements in list order, iterating over snapshot copies of the list.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("nls")
public final class ABlock extends PBlock {
    private TLBrace _token_;
    /**
     * Created with this block as owner and never reassigned; getStatements hands out this same
     * object, so edits made through it change the block.
     */
    private NodeList<PStm> _statements_ = new NodeList<>(this, "getStatements()", true);
    /**
     * When defaulted this is a TreeMap, so iteration runs in sorted name order.
     */
    private Map<String,TypeDeclaration> _type_env_;
    private Map<String,ALocalDecl> _local_env_;
    private boolean _is_synthetic_;

    /**
     * Token null, statement list empty, and both environments set to fresh empty maps.
     */
    public ABlock() {
        // Constructor
        setTypeEnv(null);

        setLocalEnv(null);

    }

    /**
     * The given list is passed to the owned list's setAll; the block never stores the caller's
     * list itself.
     */
    public ABlock(
        @SuppressWarnings("hiding") TLBrace _token_,
        @SuppressWarnings("hiding") List<? extends PStm> _statements_) {
        // Constructor
        setToken(_token_);

        setStatements(_statements_);

        setTypeEnv(null);

        setLocalEnv(null);

    }

    public ABlock(
        @SuppressWarnings("hiding") TLBrace _token_,
        @SuppressWarnings("hiding") List<? extends PStm> _statements_,
        @SuppressWarnings("hiding") boolean _is_synthetic_) {
        // Constructor
        setToken(_token_);

        setStatements(_statements_);

        setSynthetic(_is_synthetic_);

        setTypeEnv(null);

        setLocalEnv(null);

    }

    public ABlock(
        @SuppressWarnings("hiding") TLBrace _token_,
        @SuppressWarnings("hiding") List<? extends PStm> _statements_,
        @SuppressWarnings("hiding") Map<String,TypeDeclaration> _type_env_, 
        @SuppressWarnings("hiding") Map<String,ALocalDecl> _local_env_, 
        @SuppressWarnings("hiding") boolean _is_synthetic_) {
        // Constructor
        setToken(_token_);

        setStatements(_statements_);

        setTypeEnv(_type_env_);
        setLocalEnv(_local_env_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public ABlock clone() {
        // Clones the token and the statements but goes through the three-argument constructor, so
        // the copy starts with empty type and local environments instead of this block's maps.
        return new ABlock(
            cloneNode(this._token_),
            cloneList(this._statements_),
            this._is_synthetic_);
    }

    @Override
    public ABlock clone(Map<Node, Node> oldToNewMap) {
        ABlock node =  new ABlock(
            cloneNode(this._token_, oldToNewMap),
            cloneList(this._statements_, oldToNewMap),
            this._is_synthetic_);
        // Registered only after the token and every statement have been cloned.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        // Token text followed by the statements' text.
        return ""
            + toString(this._token_)
            + toString(this._statements_);
    }

    /**
     * Get the value of _token_
     *
     * @return <b>readonly</b> value of field <code>_token_</code>
     */
    @Override
    public TLBrace getToken() {
        return this._token_;
    }

    /**
     * Set the value of _token_
     *
     * @param _token_ new value of field <code>_token_</code>
     */
    @Override
    public void setToken(@SuppressWarnings("hiding") TLBrace _token_) {
        // Set parent
        if(this._token_ != null) {
            // Releases the old token, detaches the new one from its former parent through
            // removeChild, and then adopts it.
            this._token_.parent(null);
        }

        // Set this as parent
        if(_token_ != null) {
            if(_token_.parent() != null) {
                _token_.parent().removeChild(_token_);
            }
            _token_.parent(this);
        } else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        // Update field
        this._token_ = _token_;
    }

    /**
     * Get the value of _statements_
     *
     * @return <b>writable</b> value of field <code>_statements_</code>
     */
    @Override
    public LinkedList<PStm> getStatements() {
        // The live list, not a copy; changes to it take effect on this block immediately.
        return this._statements_;
    }

    /**
     * replace all elements in _statements_
     *
     * @param _statements_ new values of list <code>_statements_</code>
     */
    @Override
    public void setStatements(List<? extends PStm> _statements_) {
        // Returns early when given the block's own list, so that list is never passed to its own
        // setAll.
        if (_statements_ == this._statements_) return;
        this._statements_.setAll(_statements_);
    }

    @Override
    public Map<String, TypeDeclaration> getTypeEnv() {
        return this._type_env_;
    }

    @Override
    public void setTypeEnv(Map<String, TypeDeclaration> _type_env_) {
        if (_type_env_ == null) {
            // Null is replaced by a new empty TreeMap, so getTypeEnv never returns null.
            _type_env_ = new TreeMap<>();
        }
        this._type_env_ = _type_env_;
    }

    @Override
    public Map<String, ALocalDecl> getLocalEnv() {
        return this._local_env_;
    }

    @Override
    public void setLocalEnv(Map<String, ALocalDecl> _local_env_) {
        if (_local_env_ == null) {
            // Same rule as the type environment: null becomes a new empty TreeMap.
            _local_env_ = new TreeMap<>();
        }
        this._local_env_ = _local_env_;
    }

    @Override
    public boolean getSynthetic() {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(boolean is_synthetic) {
        this._is_synthetic_ = is_synthetic;
    }

    @Override
    void removeChild(@SuppressWarnings("unused") Node child) {
        // The token is matched by identity and its field is cleared before the invariant check.
        if (this._token_ == child) {
            this._token_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }

        // Statements are removed through the list's remove; anything not found there falls through
        // to the exception.
        if (this._statements_.remove(child)) {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild) {
        if (this._token_ == oldChild) {
            setToken((TLBrace) newChild);
            return;
        }

        // Scans the statements in order and handles only the first entry identical to oldChild.
        for (ListIterator<PStm> i = this._statements_.listIterator(); i.hasNext();) {
            if (i.next() == oldChild) {
                // A null replacement deletes the statement instead of storing null; otherwise the
                // replacement takes the old statement's position, and a non-PStm fails the cast.
                if (newChild != null) {
                    i.set((PStm) newChild);
                    return;
                }
                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> res, NodeFilter<T> filter) {
        if (filter.accept(this)) {
            //noinspection unchecked
            res.add((T) this);
        }
        if (filter.guard(this)) return;
        if(this._token_ != null) {
            this._token_.getDescendants(res, filter);
        }
        // Iterate over a copy so the traversal may modify the list
        for (PStm e : new ArrayList<>(this._statements_)) {
            e.getDescendants(res, filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> res, NodeFilter<T> filter) {
        if(this._token_ != null && filter.accept(this._token_)) {
            //noinspection unchecked
            res.add((T) this._token_);
        }
        // Uses a snapshot copy as getDescendants does; the token is offered before the statements.
        for (PStm e : new ArrayList<>(this._statements_)) {
            if (filter.accept(e)) {
                //noinspection unchecked
                res.add((T) e);
            }
        }
    }

    @Override
    public void checkOptionalInvariant() {
        // Only the token is required, so an empty statement list passes the check.
        if(is_optional_invariant) {
            if (this._token_ == null) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
        }

        if(this._token_ != null) {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }

        // The flag is pushed to every statement, iterating over a copy of the list.
        for (PStm e : new ArrayList<>(this._statements_)) {
            e.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Casts the Switch to Analysis, so any other Switch raises ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseABlock(this);
    }

    /**
     * The other overloads dispatch to caseABlock on the visitor and pass the question through
     * where one is taken.
     */
    @Override
    public <A> A apply(Answer<A> caller) {
        return caller.caseABlock(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseABlock(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseABlock(this, question);
    }
}
