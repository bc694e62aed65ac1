/*
 * Models an enhanced for statement as a syntax tree node: the for token, the loop variable
 * declaration, the iterated expression and the body statement, plus a name-to-declaration map that
 * serves as a variable scope. The four child setters share one pattern: unlink the old child,
 * detach the new one from any previous parent by calling that parent's removeChild, then link it
 * here. removeChild and replaceChild are the reverse hooks for those moves, matching each field by
 * identity in declaration order. Traversal, the invariant check and toString visit the children in
 * the order token, variable, collection, body.
 */
package dk.brics.java5.compiler.node;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public final class AEnhancedForStm extends PStm implements IVarScope
{
    private TFor _token_;
    private ALocalDecl _var_;
    private PExp _collection_;
    private PStm _body_stm_;
    /**
     * Maps names to local declarations for this scope. It is not a child node, so traversal,
     * toString and cloning all skip it.
     */
    private Map<String, ALocalDecl> _local_env_;
    /**
     * Defaults to false; it is set only through the synthetic-taking constructors and
     * setSynthetic.
     */
    private boolean _is_synthetic_;

    /**
     * Every constructor ends with setLocalEnv, so the environment map is non-null from
     * construction on, even when no map is supplied.
     */
    public AEnhancedForStm()
    {
        // Constructor
    setLocalEnv(null);

    }

    public AEnhancedForStm(
        @SuppressWarnings("hiding") TFor _token_,
        @SuppressWarnings("hiding") ALocalDecl _var_,
        @SuppressWarnings("hiding") PExp _collection_,
        @SuppressWarnings("hiding") PStm _body_stm_)
    {
        // Constructor
        setToken(_token_);

        setVar(_var_);

        setCollection(_collection_);

        setBodyStm(_body_stm_);

    // Runs after the children are set; its null argument becomes a fresh empty TreeMap.
    setLocalEnv(null);

    }

    public AEnhancedForStm(
        @SuppressWarnings("hiding") TFor _token_,
        @SuppressWarnings("hiding") ALocalDecl _var_,
        @SuppressWarnings("hiding") PExp _collection_,
        @SuppressWarnings("hiding") PStm _body_stm_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setToken(_token_);

        setVar(_var_);

        setCollection(_collection_);

        setBodyStm(_body_stm_);

        setSynthetic(_is_synthetic_);

    setLocalEnv(null);

    }

    /**
     * The only constructor that takes an environment. The map is stored as given, not copied, and
     * a null becomes an empty TreeMap.
     */
    public AEnhancedForStm(
        @SuppressWarnings("hiding") TFor _token_,
        @SuppressWarnings("hiding") ALocalDecl _var_,
        @SuppressWarnings("hiding") PExp _collection_,
        @SuppressWarnings("hiding") PStm _body_stm_,
        @SuppressWarnings("hiding") Map<String, ALocalDecl> _local_env_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setToken(_token_);

        setVar(_var_);

        setCollection(_collection_);

        setBodyStm(_body_stm_);

        setLocalEnv(_local_env_);

        setSynthetic(_is_synthetic_);

    }

    @Override
	public AEnhancedForStm clone()
    {
        // The copy gets a fresh empty environment from the five-argument constructor, so
        // declarations recorded in this node's map are not carried over.
        return new AEnhancedForStm(
            cloneNode(this._token_),
            cloneNode(this._var_),
            cloneNode(this._collection_),
            cloneNode(this._body_stm_),
            this._is_synthetic_);
    }

    @Override
	public AEnhancedForStm clone(Map<Node, Node> oldToNewMap)
    {
        AEnhancedForStm node =  new AEnhancedForStm(
            cloneNode(this._token_, oldToNewMap),
            cloneNode(this._var_, oldToNewMap),
            cloneNode(this._collection_, oldToNewMap),
            cloneNode(this._body_stm_, oldToNewMap),
            this._is_synthetic_);
        // The entry is recorded after the four children are cloned, so the caller can map each
        // original node to its copy.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
	public String toString()
    {
        // The environment map and the synthetic flag do not appear in the string form.
        return ""
            + toString(this._token_)
            + toString(this._var_)
            + toString(this._collection_)
            + toString(this._body_stm_)
        ;
    }

    @Override
	public EStm kindPStm() {
        // ENHANCED_FOR lets callers switch on the statement kind.
        return EStm.ENHANCED_FOR;
    }

    @Override
	public TFor getToken()
    {
        return this._token_;
    }

    public void setToken(TFor value)
    {
        // The old token is unlinked first, so it no longer names this node as its parent.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }
        if(value != null)
        {
            // Taking the token out of its previous owner keeps each node under a single parent.
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if(is_optional_invariant)
        {
            // Null is rejected only while the inherited invariant flag is on.
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        this._token_ = value;
    }

    public ALocalDecl getVar()
    {
        return this._var_;
    }

    /**
     * Same detach-then-attach sequence as setToken, applied to the loop variable declaration.
     */
    public void setVar(ALocalDecl value)
    {
        if(this._var_ != null)
        {
            this._var_.parent(null);
        }
        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getVar() is null");
        }
        this._var_ = value;
    }

    public PExp getCollection()
    {
        return this._collection_;
    }

    /**
     * Same sequence for the iterated expression; a null is rejected only under the invariant flag.
     */
    public void setCollection(PExp value)
    {
        if(this._collection_ != null)
        {
            this._collection_.parent(null);
        }
        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getCollection() is null");
        }
        this._collection_ = value;
    }

    public PStm getBodyStm()
    {
        return this._body_stm_;
    }

    /**
     * Same sequence for the body statement.
     */
    public void setBodyStm(PStm value)
    {
        if(this._body_stm_ != null)
        {
            this._body_stm_.parent(null);
        }
        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getBodyStm() is null");
        }
        this._body_stm_ = value;
    }

    @Override
	public Map<String, ALocalDecl> getLocalEnv() {
        return this._local_env_;
    }

    @Override
	public void setLocalEnv(Map<String, ALocalDecl> value) {
        // Null is replaced by a new empty TreeMap, which keeps names in sorted order. A non-null
        // map is used as is and stays shared with the caller.
        if(value == null) {
            value = new TreeMap<>();
        }
        this._local_env_ = value;
    }

    @Override
	public boolean isSynthetic() {
        return this._is_synthetic_;
    }

    @Override
	public void setSynthetic(boolean value) {
        this._is_synthetic_ = value;
    }

    @Override
	void removeChild(Node child)
    {
        // Each matching field is cleared before the invariant check, so with the flag on the field
        // is already null when the exception is thrown.
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }
        if(this._var_ == child)
        {
            this._var_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getVar() is null");
            }
            return;
        }
        if(this._collection_ == child)
        {
            this._collection_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getCollection() is null");
            }
            return;
        }
        if(this._body_stm_ == child)
        {
            this._body_stm_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getBodyStm() is null");
            }
            return;
        }
        // Reached only when child is none of the four fields, which are compared by identity, not
        // by equals.
        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(Node oldChild, Node newChild)
    {
        // Each match goes through its setter, so the replacement is reparented and the old child
        // unlinked. A null replacement acts as a removal and meets the setter's invariant check.
        if(this._token_ == oldChild)
        {
            setToken((TFor) newChild);
            return;
        }
        if(this._var_ == oldChild)
        {
            setVar((ALocalDecl) newChild);
            return;
        }
        if(this._collection_ == oldChild)
        {
            setCollection((PExp) newChild);
            return;
        }
        if(this._body_stm_ == oldChild)
        {
            setBodyStm((PStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        // Pre-order: this node is offered first, and a guard hit stops descent even if this node
        // was added.
        if(filter.accept(this)) 
        {
            collection.add((T) this);
        }
        if (filter.guard(this)) 
        {
            return;
        }

        // Null children are skipped, so a partly built statement can still be walked.
        if(this._token_ != null)
        {
            this._token_.getDescendants(collection, filter);
        }
        if(this._var_ != null)
        {
            this._var_.getDescendants(collection, filter);
        }
        if(this._collection_ != null)
        {
            this._collection_.getDescendants(collection, filter);
        }
        if(this._body_stm_ != null)
        {
            this._body_stm_.getDescendants(collection, filter);
        }
    }

    @Override
	public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        // Collects only direct children that pass the filter, in field order; this node and the
        // guard play no part.
        if(this._token_ != null && filter.accept(this._token_))
        {
            collection.add((T) this._token_);
        }
        if(this._var_ != null && filter.accept(this._var_))
        {
            collection.add((T) this._var_);
        }
        if(this._collection_ != null && filter.accept(this._collection_))
        {
            collection.add((T) this._collection_);
        }
        if(this._body_stm_ != null && filter.accept(this._body_stm_))
        {
            collection.add((T) this._body_stm_);
        }
    }

    @Override
	public void checkOptionalInvariant()
    {
        // With the flag on, all four children are required. The checks run before propagation, so
        // the first missing child ends the method before any flag is passed down.
        if(this.is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            if(this._var_ == null)
            {
                throw new TreeInvariantException(this, ".getVar() is null");
            }
            if(this._collection_ == null)
            {
                throw new TreeInvariantException(this, ".getCollection() is null");
            }
            if(this._body_stm_ == null)
            {
                throw new TreeInvariantException(this, ".getBodyStm() is null");
            }
        }
        // The flag is passed to each present child whether it is on or off.
        if(this._token_ != null)
        {
           this._token_.setOptionalInvariant(this.is_optional_invariant);
        }
        if(this._var_ != null)
        {
           this._var_.setOptionalInvariant(this.is_optional_invariant);
        }
        if(this._collection_ != null)
        {
           this._collection_.setOptionalInvariant(this.is_optional_invariant);
        }
        if(this._body_stm_ != null)
        {
           this._body_stm_.setOptionalInvariant(this.is_optional_invariant);
        }
    }

    @Override
	public void apply(dk.brics.java5.compiler.analysis.Analysis caller) {
        // Double dispatch to the visitor's case for this statement; the other overloads add an
        // answer, a question argument, or both.
        caller.caseAEnhancedForStm(this);
    }

    @Override
	public <A> A apply(dk.brics.java5.compiler.analysis.Answer<A> caller) {
        return caller.caseAEnhancedForStm(this);
    }

    @Override
	public <Q> void apply(dk.brics.java5.compiler.analysis.Question<Q> caller, Q question) {
        caller.caseAEnhancedForStm(this, question);
    }

    @Override
	public <Q, A> A apply(dk.brics.java5.compiler.analysis.QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseAEnhancedForStm(this, question);
    }

}
