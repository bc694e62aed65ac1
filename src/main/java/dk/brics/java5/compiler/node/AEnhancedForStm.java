/*
 * Models an enhanced for statement as a tree node with four required children: the for token, the
 * loop variable declaration, the collection expression and the body statement. It also holds a map
 * from names to local declarations, plus a synthetic flag. Every setter keeps parent links in step
 * by detaching the old child and pulling the new one out of any previous parent through that
 * parent's removeChild. Each constructor calls setLocalEnv, so the map is never null after
 * construction. Walks, removal and replacement all handle the children in the order token,
 * variable, collection, body.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("all")
public final class AEnhancedForStm extends PStm implements IVarScope
{
    /**
     * All four children are required while the optional invariant is on: their setters and
     * removeChild throw on null, and checkOptionalInvariant checks them in this order.
     */
    private TFor _token_;
    private ALocalDecl _var_;
    private PExp _collection_;
    private PStm _body_stm_;
    /**
     * Local declarations by name; a TreeMap is stored whenever null is given, so keys iterate in
     * sorted name order.
     */
    private Map<String, ALocalDecl> _local_env_;
    /**
     * Copied by clone but left out of toString and of the tree walks.
     */
    private boolean _synthetic_;
      
    /**
     * Only the environment is set here; all four children stay null.
     */
    public AEnhancedForStm()
    {
        setLocalEnv(null);
    }
      
    public AEnhancedForStm(TFor _token_, ALocalDecl _var_, PExp _collection_, PStm _body_stm_)
    {
        setToken(_token_);
            
        setVar(_var_);
            
        setCollection(_collection_);
            
        setBodyStm(_body_stm_);
            
        setLocalEnv(null);
    }
      
    public AEnhancedForStm(TFor _token_, ALocalDecl _var_, PExp _collection_, PStm _body_stm_, boolean _synthetic_)
    {
        setToken(_token_);
            
        setVar(_var_);
            
        setCollection(_collection_);
            
        setBodyStm(_body_stm_);
            
        setSynthetic(_synthetic_);
            
        setLocalEnv(null);
    }
      
    /**
     * The only constructor that takes an environment; the given map is stored by reference, not
     * copied.
     */
    public AEnhancedForStm(TFor _token_, ALocalDecl _var_, PExp _collection_, PStm _body_stm_, Map<String, ALocalDecl> _local_env_, boolean _synthetic_)
    {
        setToken(_token_);
            
        setVar(_var_);
            
        setCollection(_collection_);
            
        setBodyStm(_body_stm_);
            
        setLocalEnv(_local_env_);
            
        setSynthetic(_synthetic_);
    }
      
    @Override()
    public AEnhancedForStm clone()
    {
        // The clone is built with the five-argument constructor, so it gets a new empty
        // environment rather than this node's map.
        return new AEnhancedForStm(cloneNode(_token_), cloneNode(_var_), cloneNode(_collection_), cloneNode(_body_stm_), _synthetic_);
    }
      
    @Override()
    public AEnhancedForStm clone(Map<Node, Node> cloneMap)
    {
        // This node's map entry is added only after all four children have been cloned.
        AEnhancedForStm _clone = new AEnhancedForStm(cloneNode(_token_, cloneMap), cloneNode(_var_, cloneMap), cloneNode(_collection_, cloneMap), cloneNode(_body_stm_, cloneMap), _synthetic_);
        cloneMap.put(this, _clone);
        return _clone;
    }
      
    @Override()
    public String toString()
    {
        // Children in field order; the environment and the synthetic flag are not included.
        return "" +toString(_token_) +toString(_var_) +toString(_collection_) +toString(_body_stm_);
    }
      
    @Override()
    public EStm kindPStm()
    {
        return EStm.ENHANCED_FOR;
    }
      
    @Override()
    public TFor getToken()
    {
        return _token_;
    }
      
    public void setToken(TFor _token_)
    {
        // The old token loses its parent link before the new one is attached.
        if (this._token_ != null)
        {
            this._token_.parent(null);
        }
            
        if (_token_ != null)
        {
            // Taking a token from another parent calls that parent's removeChild first, so the
            // token is never shared between two nodes.
            if (_token_.parent() != null)
            {
                _token_.parent().removeChild(_token_);
            }
              
            _token_.parent(this);
        }
          
        else
        {
            if (this.is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
        }
            
        this._token_ = _token_;
    }
      
    public ALocalDecl getVar()
    {
        return _var_;
    }
      
    public void setVar(ALocalDecl _var_)
    {
        if (this._var_ != null)
        {
            this._var_.parent(null);
        }
            
        if (_var_ != null)
        {
            // As with the token, a declaration that already has a parent is removed there before
            // being attached here.
            if (_var_.parent() != null)
            {
                _var_.parent().removeChild(_var_);
            }
              
            _var_.parent(this);
        }
          
        else
        {
            if (this.is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getVar() is null");
            }
        }
            
        this._var_ = _var_;
    }
      
    public PExp getCollection()
    {
        return _collection_;
    }
      
    public void setCollection(PExp _collection_)
    {
        if (this._collection_ != null)
        {
            this._collection_.parent(null);
        }
            
        if (_collection_ != null)
        {
            // Moving an expression from elsewhere in the tree detaches it from its former parent
            // first.
            if (_collection_.parent() != null)
            {
                _collection_.parent().removeChild(_collection_);
            }
              
            _collection_.parent(this);
        }
          
        else
        {
            if (this.is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getCollection() is null");
            }
        }
            
        this._collection_ = _collection_;
    }
      
    public PStm getBodyStm()
    {
        return _body_stm_;
    }
      
    public void setBodyStm(PStm _body_stm_)
    {
        if (this._body_stm_ != null)
        {
            this._body_stm_.parent(null);
        }
            
        if (_body_stm_ != null)
        {
            // A body statement taken from another node is removed from that node first, so each
            // statement keeps a single parent.
            if (_body_stm_.parent() != null)
            {
                _body_stm_.parent().removeChild(_body_stm_);
            }
              
            _body_stm_.parent(this);
        }
          
        else
        {
            if (this.is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getBodyStm() is null");
            }
        }
            
        this._body_stm_ = _body_stm_;
    }
      
    @Override()
    public Map<String, ALocalDecl> getLocalEnv()
    {
        return _local_env_;
    }
      
    @Override()
    public void setLocalEnv(Map<String, ALocalDecl> _local_env_)
    {
        // Null is replaced with a fresh empty TreeMap. Example: after setLocalEnv(null),
        // getLocalEnv().put("x", decl) stores into that new map.
        if (_local_env_ == null)
        {
            _local_env_ = new TreeMap<String, ALocalDecl>();
        }
          
        this._local_env_ = _local_env_;
    }
      
    @Override()
    public boolean getSynthetic()
    {
        return _synthetic_;
    }
      
    @Override()
    public void setSynthetic(boolean _synthetic_)
    {
        this._synthetic_ = _synthetic_;
    }
      
    @Override()
    void removeChild(Node _child_)
    {
        // Each branch clears the field before the invariant check, so the child is dropped even
        // when the exception follows.
        if (_token_ == _child_)
        {
            this._token_ = null;
              
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
              
            return;
        }
          
        if (_var_ == _child_)
        {
            this._var_ = null;
              
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getVar() is null");
            }
              
            return;
        }
          
        if (_collection_ == _child_)
        {
            this._collection_ = null;
              
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getCollection() is null");
            }
              
            return;
        }
          
        if (_body_stm_ == _child_)
        {
            this._body_stm_ = null;
              
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getBodyStm() is null");
            }
              
            return;
        }
          
        // Reached when the node matches none of the four children by identity.
        throw new RuntimeException("Not a child.");
    }
      
    @Override()
    void replaceChild(Node _oldChild_, Node _newChild_)
    {
        if (_token_ == _oldChild_)
        {
            // The cast throws ClassCastException for any node that is not a TFor, and a null
            // replacement goes through setToken, which throws when the invariant is on.
            setToken((TFor)_newChild_);
              
            return;
        }
          
        if (_var_ == _oldChild_)
        {
            setVar((ALocalDecl)_newChild_);
              
            return;
        }
          
        if (_collection_ == _oldChild_)
        {
            setCollection((PExp)_newChild_);
              
            return;
        }
          
        if (_body_stm_ == _oldChild_)
        {
            setBodyStm((PStm)_newChild_);
              
            return;
        }
          
        throw new RuntimeException("Not a child.");
    }
      
    @Override()
    public <T extends NodeInterface> void getDescendants(Collection<T> set, NodeFilter<T> filter)
    {
        // A node accepted by the filter is added even if guard then stops the walk into its
        // children.
        if (filter.accept(this))
        {
            set.add((T)this);
        }
          
        if (filter.guard(this))
        {
            return;
        }
          
        // Children are walked in field order, and a null child is skipped, so a partly built node
        // can still be walked.
        if (_token_ != null)
        {
            _token_.getDescendants(set, filter);
        }
          
        if (_var_ != null)
        {
            _var_.getDescendants(set, filter);
        }
          
        if (_collection_ != null)
        {
            _collection_.getDescendants(set, filter);
        }
          
        if (_body_stm_ != null)
        {
            _body_stm_.getDescendants(set, filter);
        }
    }
      
    @Override()
    public <T extends NodeInterface> void getChildren(Collection<T> set, NodeFilter<T> filter)
    {
        // Only direct children are tested; guard is not used and nothing below them is visited.
        if (_token_ != null && filter.accept(_token_))
        {
            set.add((T)_token_);
        }
          
        if (_var_ != null && filter.accept(_var_))
        {
            set.add((T)_var_);
        }
          
        if (_collection_ != null && filter.accept(_collection_))
        {
            set.add((T)_collection_);
        }
          
        if (_body_stm_ != null && filter.accept(_body_stm_))
        {
            set.add((T)_body_stm_);
        }
    }
      
    @Override()
    public void checkOptionalInvariant()
    {
        // All four required children are checked before any flag is passed down, so a failure
        // leaves the children's flags as they were.
        if (is_optional_invariant)
        {
            if (_token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
              
            if (_var_ == null)
            {
                throw new TreeInvariantException(this, ".getVar() is null");
            }
              
            if (_collection_ == null)
            {
                throw new TreeInvariantException(this, ".getCollection() is null");
            }
              
            if (_body_stm_ == null)
            {
                throw new TreeInvariantException(this, ".getBodyStm() is null");
            }
        }
          
        // Each child that is present receives this node's flag.
        if (_token_ != null)
        {
            _token_.setOptionalInvariant(is_optional_invariant);
        }
          
        if (_var_ != null)
        {
            _var_.setOptionalInvariant(is_optional_invariant);
        }
          
        if (_collection_ != null)
        {
            _collection_.setOptionalInvariant(is_optional_invariant);
        }
          
        if (_body_stm_ != null)
        {
            _body_stm_.setOptionalInvariant(is_optional_invariant);
        }
    }
      
    /**
     * The switch is cast to Analysis, so any other Switch implementation fails with
     * ClassCastException.
     */
    @Override()
    public void apply(Switch sw)
    {
        ((Analysis)sw).caseAEnhancedForStm(this);
    }
      
    @Override()
    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAEnhancedForStm(this);
    }
      
    @Override()
    public <Q> void apply(Question<Q> que, Q q)
    {
        que.caseAEnhancedForStm(this, q);
    }
      
    @Override()
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q q)
    {
        return qa.caseAEnhancedForStm(this, q);
    }
}
