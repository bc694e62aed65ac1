/*
 * Tree node for the equality binary operator, holding only its operator token and a synthetic
 * flag, with kindPBinop tagging it as EBinop.EQ. The token setter and the removeChild/replaceChild
 * pair keep the token's parent link pointing here, and the inherited is_optional_invariant flag,
 * when set, forbids a null token. The traversals and apply overloads follow the same pattern,
 * dispatching to caseAEqBinop.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AEqBinop extends PBinop
{
    private TEq _token_;
    private boolean _is_synthetic_;

    /**
     * Leaves the token null without going through setToken, so the invariant is only checked
     * later, for example by checkOptionalInvariant.
     */
    public AEqBinop()
    {
        
    }

    /**
     * The synthetic flag stays false.
     */
    public AEqBinop(
        @SuppressWarnings("hiding") TEq _token_)
    {
        
        this.setToken(_token_);

        
    }

    public AEqBinop(
        @SuppressWarnings("hiding") TEq _token_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        this.setToken(_token_);
        this.setSynthetic(_is_synthetic_);
    }

    /**
     * The token is cloned through cloneNode; the synthetic flag is copied as a plain value.
     */
    @Override
    public AEqBinop clone()
    {
        return new AEqBinop(
            cloneNode(this._token_),
            this._is_synthetic_);
    }

    public AEqBinop clone(Map<Node, Node> oldToNewMap)
    {
        AEqBinop node =
            new AEqBinop(
                cloneNode(this._token_, oldToNewMap),
                this._is_synthetic_);

        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._token_);
    }

    public EBinop kindPBinop() {
        return EBinop.EQ;
    }

    public TEq getToken()
    {
        return this._token_;
    }

    /**
     * Releases the old token, pulls the new one out of its previous parent, then adopts it; null
     * throws when the invariant is on.
     */
    public void setToken(TEq node)
    {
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
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        this._token_ = node;
    }

    public boolean getSynthetic()
    {
        return _is_synthetic_;
    }

    public void setSynthetic(boolean _is_synthetic)
    {
        this._is_synthetic_ = _is_synthetic;
    }

    /**
     * The field is cleared before the invariant exception, so even a throwing removal leaves the
     * token gone.
     */
    @Override
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            this._token_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            setToken((TEq) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * A true guard stops descent to the token after this node itself has been offered to the
     * filter.
     */
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f) {
      if (f.accept(this)) c.add((T)this);
      if (f.guard(this)) return;
      if(this._token_ != null)
      {
          this._token_.getDescendants(c, f);
      }
    }

    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f) {
      if(this._token_ != null && f.accept(this._token_))
      {
          c.add((T) this._token_);
      }
    }
    
    public void checkOptionalInvariant() {
      if (is_optional_invariant) {
        if (this._token_ == null) throw new TreeInvariantException(this, ".getToken() is null");
      }
      if(this._token_ != null)
      {
          this._token_.setOptionalInvariant(is_optional_invariant);
      }
    }
    
    /**
     * Requires the Switch to be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw) {
         ((Analysis) sw).caseAEqBinop(this);
     }

    public <A> A apply(Answer<A> caller) {
         return caller.caseAEqBinop(this);
     }

    public <Q> void apply(Question<Q> caller, Q question) {
         caller.caseAEqBinop(this, question);
     }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
         return caller.caseAEqBinop(this, question);
     }
}
