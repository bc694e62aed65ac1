/*
 * Tree node for an expression used as a statement, wrapping a single expression child plus a
 * synthetic flag. kindPStm tags it as EStm.EXP, and getToken borrows the expression's token, so
 * token lookups go through the expression. setExp and the removeChild/replaceChild pair keep the
 * expression's parent link pointing here; with is_optional_invariant set, the expression may not
 * be null. The apply overloads dispatch to caseAExpStm.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AExpStm extends PStm
{
    private PExp _exp_;
    private boolean _is_synthetic_;

    /**
     * Leaves the expression null without the invariant check.
     */
    public AExpStm()
    {
        
    }

    public AExpStm(
        @SuppressWarnings("hiding") PExp _exp_)
    {
        
        this.setExp(_exp_);

        
    }

    public AExpStm(
        @SuppressWarnings("hiding") PExp _exp_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        this.setExp(_exp_);
        this.setSynthetic(_is_synthetic_);
    }

    @Override
    public AExpStm clone()
    {
        // The expression subtree is cloned through cloneNode; the synthetic flag is copied as a
        // value.
        return new AExpStm(
            cloneNode(this._exp_),
            this._is_synthetic_);
    }

    public AExpStm clone(Map<Node, Node> oldToNewMap)
    {
        AExpStm node =
            new AExpStm(
                cloneNode(this._exp_, oldToNewMap),
                this._is_synthetic_);

        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._exp_);
    }

    public EStm kindPStm() {
        return EStm.EXP;
    }

    public PExp getExp()
    {
        return this._exp_;
    }

    /**
     * Same order as the other setters: release the old expression, detach the new one from its
     * prior parent through removeChild, then adopt it.
     */
    public void setExp(PExp node)
    {
        if(this._exp_ != null)
        {
            this._exp_.parent(null);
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
            throw new TreeInvariantException(this, ".getExp() is null");
        }

        this._exp_ = node;
    }

    /**
     * This node has no token of its own; if the expression is null, this throws
     * NullPointerException.
     */
    @Override
    public Token getToken() {
        return this.getExp().getToken();
    }
    
    public boolean getSynthetic()
    {
        return _is_synthetic_;
    }

    public void setSynthetic(boolean _is_synthetic)
    {
        this._is_synthetic_ = _is_synthetic;
    }

    @Override
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._exp_ == child)
        {
            // The field is cleared before the invariant exception is thrown.
            this._exp_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getExp() is null");
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * A newChild that is not a PExp fails at the cast; null goes on to setExp, which throws when
     * the invariant is on.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._exp_ == oldChild)
        {
            setExp((PExp) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f) {
      if (f.accept(this)) c.add((T)this);
      if (f.guard(this)) return;
      if(this._exp_ != null)
      {
          this._exp_.getDescendants(c, f);
      }
    }

    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f) {
      if(this._exp_ != null && f.accept(this._exp_))
      {
          c.add((T) this._exp_);
      }
    }
    
    /**
     * Checks the expression when the flag is on and passes the flag value down to it.
     */
    public void checkOptionalInvariant() {
      if (is_optional_invariant) {
        if (this._exp_ == null) throw new TreeInvariantException(this, ".getExp() is null");
      }
      if(this._exp_ != null)
      {
          this._exp_.setOptionalInvariant(is_optional_invariant);
      }
    }

    public void apply(Switch sw) {
         ((Analysis) sw).caseAExpStm(this);
     }

    public <A> A apply(Answer<A> caller) {
         return caller.caseAExpStm(this);
     }

    public <Q> void apply(Question<Q> caller, Q question) {
         caller.caseAExpStm(this, question);
     }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
         return caller.caseAExpStm(this, question);
     }
}
