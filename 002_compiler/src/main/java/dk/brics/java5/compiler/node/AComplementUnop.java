/*
 * Tree node for the bitwise-complement unary operator, holding one TComplement token plus a
 * synthetic flag. setToken keeps parent links consistent in both directions: it pulls a reused
 * token out of its previous parent through that parent's removeChild. removeChild and replaceChild
 * are the callbacks other nodes use during such moves. When the inherited is_optional_invariant
 * flag is set, leaving the token null throws TreeInvariantException.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AComplementUnop extends PUnop
{
    private TComplement _token_;
    private boolean _is_synthetic_;

    public AComplementUnop()
    {
    }

    public AComplementUnop(
        @SuppressWarnings("hiding") TComplement _token_)
    {
        setToken(_token_);
    }

    public AComplementUnop(
        @SuppressWarnings("hiding") TComplement _token_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        setToken(_token_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public AComplementUnop clone()
    {
        return new AComplementUnop(
            cloneNode(_token_),
            _is_synthetic_);
    }

    @Override
    public AComplementUnop clone(final Map<Node, Node> oldToNewMap)
    {
        final AComplementUnop node = new AComplementUnop(cloneNode(_token_, oldToNewMap),
                _is_synthetic_);
        // Records this node and its copy in the map, alongside any pairs that cloneNode added for
        // the token.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return "" + toString(_token_); //$NON-NLS-1$
    }

    @Override
    public EUnop kindPUnop()
    {
        // A fixed kind tag lets callers branch on the operator with a switch.
        return EUnop.COMPLEMENT;
    }

    @Override
    public TComplement getToken()
    {
        return _token_;
    }

    public void setToken(TComplement node)
    {
        if (_token_ != null)
        {
            _token_.parent(null);
        }

        if (node != null)
        {
            // A token still attached elsewhere is first removed from that parent, so it is not
            // left listed under two parents.
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
        }

        _token_ = node;
    }
    
    @Override
    public boolean isSynthetic()
    {
        return _is_synthetic_;
    }
    
    @Override
    public void setSynthetic(@SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        this._is_synthetic_ = _is_synthetic_;
    }

    @Override
    void removeChild(final Node child)
    {
        if (_token_ == child)
        {
            // The field is cleared before the invariant check, so it stays null even when the
            // exception is thrown.
            _token_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
            }
            return;
        }
        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    @Override
    void replaceChild(final Node oldChild, final Node newChild)
    {
        if (_token_ == oldChild)
        {
            // Reuses setToken's parent bookkeeping. A newChild that is not a TComplement fails the
            // cast with ClassCastException.
            setToken((TComplement)newChild);
            return;
        }
        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> nodes, NodeFilter<T> f)
    {
        // Pre-order: this node is offered to the filter before its token. A true guard stops
        // descent, though this node may already have been added.
        if (f.accept(this))
        {
            nodes.add((T)this);
        }
        if (f.guard(this))
        {
            return;
        }
        if (_token_ != null)
        {
            _token_.getDescendants(nodes, f);
        }
    }
    
    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> nodes, final NodeFilter<T> f)
    {
        // Direct child only: no recursion and no guard check.
        if(_token_ != null && f.accept(_token_))
            nodes.add((T)_token_);
    }

    @Override
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            if (_token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
            }
        }

        if (_token_ != null)
        {
            // After validating itself, the node passes the same flag down to its token.
            _token_.setOptionalInvariant(is_optional_invariant);
        }
    }

    @Override
    public void apply(Analysis caller)
    {
        // Double dispatch selects the visitor's case method for this node type.
        caller.caseAComplementUnop(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseAComplementUnop(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseAComplementUnop(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseAComplementUnop(this, question);
    }
}
