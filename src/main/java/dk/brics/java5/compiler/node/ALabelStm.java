/*
 * Represents a labelled statement as a syntax-tree node with three single children: a colon token,
 * the label identifier and the labelled statement, plus a synthetic flag. Each setter moves its
 * argument out of any previous parent, through that parent's removeChild, before adopting it.
 * replaceChild reuses the setters, so both paths keep the same parent links and null checks. The
 * tree walks, the invariant check and the removal search follow the fixed order token, identifier,
 * statement.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class ALabelStm extends PStm
{
    private TColon _token_;
    private TIdentifier _identifier_;
    private PStm _stm_;
    private boolean _synthetic_;
 
    /**
     * Leaves all three children null and synthetic false; nothing checks the invariant here.
     */
    public ALabelStm()
    {
    }
 
    /**
     * Synthetic stays false. Passing a statement that already sits inside, say, a block moves it:
     * the block loses it through removeChild, and this label becomes its parent.
     */
    public ALabelStm(
        final TColon _token_,
        final TIdentifier _identifier_,
        final PStm _stm_)
    {
        setToken(_token_);
        setIdentifier(_identifier_);
        setStm(_stm_);
    }
 
    public ALabelStm(
        final TColon _token_,
        final TIdentifier _identifier_,
        final PStm _stm_,
        final boolean _synthetic_)
    {
        setToken(_token_);
        setIdentifier(_identifier_);
        setStm(_stm_);
        setSynthetic(_synthetic_);
    }
 
    /**
     * Deep-copies the three children, while the boolean flag is copied by value.
     */
    public ALabelStm clone()
    {
        return new ALabelStm(
            cloneNode(this._token_),
            cloneNode(this._identifier_),
            cloneNode(this._stm_),
            this._synthetic_);
    }
 
    public ALabelStm clone(
         final Map<Node, Node> _old_new_map_)
    {
        final ALabelStm node = new ALabelStm(
            cloneNode(this._token_, _old_new_map_),
            cloneNode(this._identifier_, _old_new_map_),
            cloneNode(this._stm_, _old_new_map_),
            this._synthetic_);
        // Registered after the children, so once this returns the map holds the mapping for the
        // whole subtree.
        _old_new_map_.put(this, node);
        return node;
    }
 
    public String toString()
    {
        // The synthetic flag is not part of the text.
        return ""
           + toString(this._token_)
           + toString(this._identifier_)
           + toString(this._stm_);
    }
 
    public EStm kindPStm()
    {
        // A tag for switching on the statement kind without instanceof.
        return EStm.LABEL;
    }
 
    public TColon getToken() 
    {
        return this._token_;
    }
 
    public void setToken(
        final TColon node)
    {
        // The previous token is detached before the new one is adopted; a null argument throws
        // only under is_optional_invariant.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }
 
        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }
 
            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
 
        this._token_ = node;
    }
 
    public TIdentifier getIdentifier() 
    {
        return this._identifier_;
    }
 
    public void setIdentifier(
        final TIdentifier node)
    {
        if(this._identifier_ != null)
        {
            this._identifier_.parent(null);
        }
 
        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }
 
            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getIdentifier() is null");
        }
 
        this._identifier_ = node;
    }
 
    public PStm getStm() 
    {
        return this._stm_;
    }
 
    public void setStm(
        final PStm node)
    {
        // Replacing the body detaches the old statement, so it can be inserted elsewhere
        // afterwards.
        if(this._stm_ != null)
        {
            this._stm_.parent(null);
        }
 
        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }
 
            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getStm() is null");
        }
 
        this._stm_ = node;
    }
 
    public boolean getSynthetic() 
    {
        return this._synthetic_;
    }
 
    public void setSynthetic(
        final boolean _synthetic_)
    {
        this._synthetic_ = _synthetic_;
    }
 
    void removeChild(
        final Node node_)
    {
        // Each slot is cleared before the invariant check, so if the check throws, the field is
        // already null.
        if(this._token_ == node_)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }
 
        if(this._identifier_ == node_)
        {
            this._identifier_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getIdentifier() is null");
            }
            return;
        }
 
        if(this._stm_ == node_)
        {
            this._stm_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getStm() is null");
            }
            return;
        }
 
        // Reached when node_ is none of the three children.
        throw new RuntimeException("Not a child.");
    }
 
    void replaceChild(
        final Node oldChild,
        final Node newChild)
    {
        // A null newChild is forwarded to the setter, which clears the slot or throws under the
        // invariant; a child of the wrong type fails the cast.
        if(this._token_ == oldChild)
        {
            setToken((TColon)newChild);
            return;
        }
 
        if(this._identifier_ == oldChild)
        {
            setIdentifier((TIdentifier)newChild);
            return;
        }
 
        if(this._stm_ == oldChild)
        {
            setStm((PStm)newChild);
            return;
        }
        throw new RuntimeException("Not a child.");
    }
 
    public <T extends NodeInterface> void getDescendants( Collection<T> l, NodeFilter<T> filter)
    {
        if (filter.accept((T)this)) {
            l.add((T)this);
        }
        // Guard halts descent below this node, which may already have been added.
        if (filter.guard((T)this)) return;
        if(this._token_ != null)
        {
            this._token_.getDescendants(l, filter);
        }
        if(this._identifier_ != null)
        {
            this._identifier_.getDescendants(l, filter);
        }
        if(this._stm_ != null)
        {
            this._stm_.getDescendants(l, filter);
        }
    }
 
    /**
     * Collects direct children only; null slots are skipped, and no guard applies.
     */
    public <T extends NodeInterface> void getChildren( Collection<T> l, NodeFilter<T> filter)
    {
        if((this._token_ != null) && filter.accept((T)this._token_)) {
            l.add((T)this._token_);
        }
        if((this._identifier_ != null) && filter.accept((T)this._identifier_)) {
            l.add((T)this._identifier_);
        }
        if((this._stm_ != null) && filter.accept((T)this._stm_)) {
            l.add((T)this._stm_);
        }
    }
 
    public void checkOptionalInvariant()
    {
        // All three children are required when the flag is on; after that check, the flag is
        // pushed to each present child.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            if(this._identifier_ == null)
            {
                throw new TreeInvariantException(this, ".getIdentifier() is null");
            }
            if(this._stm_ == null)
            {
                throw new TreeInvariantException(this, ".getStm() is null");
            }
        }
 
        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }
        if(this._identifier_ != null)
        {
            this._identifier_.setOptionalInvariant(is_optional_invariant);
        }
        if(this._stm_ != null)
        {
            this._stm_.setOptionalInvariant(is_optional_invariant);
        }
    }
 
    /**
     * Casts to Analysis before dispatching, so any other Switch implementation fails with
     * ClassCastException.
     */
    public void apply( Switch sw)
    {
        ((Analysis) sw).caseALabelStm(this);
    }
 
    public <A> A apply( Answer<A> ans)
    {
        return ans.caseALabelStm(this);
    }
 
    public <Q> void apply( Question<Q> ques, Q q)
    {
         ques.caseALabelStm(this, q);
    }
 
    public <Q,A> A apply( QuestionAnswer<Q,A> qa, Q q)
    {
        return qa.caseALabelStm(this, q);
    }
 
}
