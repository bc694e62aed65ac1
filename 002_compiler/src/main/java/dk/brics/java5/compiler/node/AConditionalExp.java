/*
 * Tree node for the conditional expression, with four children: the question token, the condition
 * and the two branch expressions. It also holds three non-child attributes: a Type, a Constant and
 * a synthetic flag. Each child setter detaches the old child and pulls the new one out of any
 * previous parent through that parent's removeChild, so parent links stay two-way. removeChild and
 * replaceChild match children by identity in the fixed order token, cond, true, false, which is
 * also the order used by toString, traversal and invariant checking. When the inherited
 * is_optional_invariant flag is set, any null child raises TreeInvariantException.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AConditionalExp extends PExp
{
    private TQuestion _token_;
    private PExp _cond_;
    private PExp _true_;
    private PExp _false_;
    private Type _type_;
    private Constant _constant_;
    private boolean _is_synthetic_;

    public AConditionalExp()
    {
        // Every constructor goes through setConstant, so _constant_ starts as NonConstant.INSTANCE
        // rather than null.
        setConstant(null);
    }

    public AConditionalExp(
        @SuppressWarnings("hiding") TQuestion _token_,
        @SuppressWarnings("hiding") PExp _cond_,
        @SuppressWarnings("hiding") PExp _true_,
        @SuppressWarnings("hiding") PExp _false_)
    {
        // Each setter runs in turn, so a null argument with the invariant flag on throws partway
        // through, after earlier children were already attached.
        setToken(_token_);
        setCond(_cond_);
        setTrue(_true_);
        setFalse(_false_);
        setConstant(null);
    }

    public AConditionalExp(
        @SuppressWarnings("hiding") TQuestion _token_,
        @SuppressWarnings("hiding") PExp _cond_,
        @SuppressWarnings("hiding") PExp _true_,
        @SuppressWarnings("hiding") PExp _false_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        setToken(_token_);
        setCond(_cond_);
        setTrue(_true_);
        setFalse(_false_);
        // Unlike the children, type and constant are stored as given, with no parent link. A null
        // constant is still replaced by setConstant.
        setType(_type_);
        setConstant(_constant_);        
        setSynthetic(_is_synthetic_);
    }

    @Override
    public AConditionalExp clone()
    {
        // Only the four children go through cloneNode. The copy shares the same Type and Constant
        // objects as the original.
        return new AConditionalExp(
            cloneNode(_token_),
            cloneNode(_cond_),
            cloneNode(_true_),
            cloneNode(_false_),
            _type_,
            _constant_,
            _is_synthetic_);
    }

    @Override
    public AConditionalExp clone(final Map<Node, Node> oldToNewMap)
    {
        final AConditionalExp node = new AConditionalExp(cloneNode(_token_, oldToNewMap),
                cloneNode(_cond_, oldToNewMap),
                cloneNode(_true_, oldToNewMap),
                cloneNode(_false_, oldToNewMap),
                _type_,
                _constant_,
                _is_synthetic_);
        // Adds the pair for this node after the children's cloneNode calls, so the map holds both
        // the child pairs and this node.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return "" + //$NON-NLS-1$
                toString(_token_) +
                toString(_cond_) +
                toString(_true_) +
                toString(_false_);
    }

    @Override
    public EExp kindPExp()
    {
        // Fixed kind tag that callers can switch on instead of testing the class.
        return EExp.CONDITIONAL;
    }

    @Override
    public TQuestion getToken()
    {
        return _token_;
    }

    public void setToken(TQuestion node)
    {
        // Clearing the old token's back-link first means it no longer names this node as parent
        // after being replaced.
        if (_token_ != null)
        {
            _token_.parent(null);
        }

        if (node != null)
        {
            // Moving a node that already has a parent detaches it there first, keeping it under
            // only one parent.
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

    public PExp getCond()
    {
        return _cond_;
    }

    public void setCond(PExp node)
    {
        if (_cond_ != null)
        {
            _cond_.parent(null);
        }

        // Same bookkeeping as setToken: detach the old condition, unhook the new one from its old
        // parent, then adopt it.
        if (node != null)
        {
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getCond() is null"); //$NON-NLS-1$
        }

        _cond_ = node;
    }

    public PExp getTrue()
    {
        return _true_;
    }

    public void setTrue(PExp node)
    {
        if (_true_ != null)
        {
            _true_.parent(null);
        }

        // The true branch follows the same detach, unhook and adopt sequence.
        if (node != null)
        {
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getTrue() is null"); //$NON-NLS-1$
        }

        _true_ = node;
    }

    public PExp getFalse()
    {
        return _false_;
    }

    public void setFalse(PExp node)
    {
        if (_false_ != null)
        {
            _false_.parent(null);
        }

        // The false branch follows the same detach, unhook and adopt sequence.
        if (node != null)
        {
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getFalse() is null"); //$NON-NLS-1$
        }

        _false_ = node;
    }
    
    @Override
    public Type getType()
    {
        return _type_;
    }
    
    @Override
    public void setType(@SuppressWarnings("hiding") Type _type_)
    {
        this._type_ = _type_;
    }
    
    @Override
    public Constant getConstant()
    {
        return _constant_;
    }
    
    @Override
    public void setConstant(@SuppressWarnings("hiding") Constant _constant_)
    {
        // Null maps to NonConstant.INSTANCE, so getConstant cannot return null for this node. For
        // example, setConstant(null) followed by getConstant() yields NonConstant.INSTANCE.
        if (_constant_ == null)
            _constant_ = NonConstant.INSTANCE;
        this._constant_ = _constant_;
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
        // Children are compared by reference, and the first match wins. Each field is nulled
        // before the invariant check, so it stays null even when the check throws.
        if (_token_ == child)
        {
            _token_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
            }
            return;
        }

        if (_cond_ == child)
        {
            _cond_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getCond() is null"); //$NON-NLS-1$
            }
            return;
        }

        if (_true_ == child)
        {
            _true_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getTrue() is null"); //$NON-NLS-1$
            }
            return;
        }

        if (_false_ == child)
        {
            _false_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getFalse() is null"); //$NON-NLS-1$
            }
            return;
        }
        // Reached only when child is not one of the four fields.
        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    @Override
    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Each branch delegates to the matching setter, so parent links are updated the usual way.
        // A newChild of the wrong type for the slot fails its cast with ClassCastException.
        if (_token_ == oldChild)
        {
            setToken((TQuestion)newChild);
            return;
        }

        if (_cond_ == oldChild)
        {
            setCond((PExp)newChild);
            return;
        }

        if (_true_ == oldChild)
        {
            setTrue((PExp)newChild);
            return;
        }

        if (_false_ == oldChild)
        {
            setFalse((PExp)newChild);
            return;
        }
        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> nodes, NodeFilter<T> f)
    {
        // Pre-order walk: this node, then token, cond, true and false. For a tree a ? b : c, an
        // accept-all filter collects this node before the token, a, b and c.
        if (f.accept(this))
        {
            nodes.add((T)this);
        }
        // A true guard skips all four subtrees, even if this node was just added.
        if (f.guard(this))
        {
            return;
        }
        if (_token_ != null)
        {
            _token_.getDescendants(nodes, f);
        }
        if (_cond_ != null)
        {
            _cond_.getDescendants(nodes, f);
        }
        if (_true_ != null)
        {
            _true_.getDescendants(nodes, f);
        }
        if (_false_ != null)
        {
            _false_.getDescendants(nodes, f);
        }
    }
    
    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> nodes, final NodeFilter<T> f)
    {
        // Only the four direct children are tested, in field order, without recursion and without
        // consulting the guard.
        if(_token_ != null && f.accept(_token_))
            nodes.add((T)_token_);
        if(_cond_ != null && f.accept(_cond_))
            nodes.add((T)_cond_);
        if(_true_ != null && f.accept(_true_))
            nodes.add((T)_true_);
        if(_false_ != null && f.accept(_false_))
            nodes.add((T)_false_);
    }

    @Override
    public void checkOptionalInvariant()
    {
        // With the flag set, the first null child found in field order determines the message
        // thrown.
        if (is_optional_invariant)
        {
            if (_token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
            }
            if (_cond_ == null)
            {
                throw new TreeInvariantException(this, ".getCond() is null"); //$NON-NLS-1$
            }
            if (_true_ == null)
            {
                throw new TreeInvariantException(this, ".getTrue() is null"); //$NON-NLS-1$
            }
            if (_false_ == null)
            {
                throw new TreeInvariantException(this, ".getFalse() is null"); //$NON-NLS-1$
            }
        }

        // Then each present child receives this node's flag.
        if (_token_ != null)
        {
            _token_.setOptionalInvariant(is_optional_invariant);
        }
        if (_cond_ != null)
        {
            _cond_.setOptionalInvariant(is_optional_invariant);
        }
        if (_true_ != null)
        {
            _true_.setOptionalInvariant(is_optional_invariant);
        }
        if (_false_ != null)
        {
            _false_.setOptionalInvariant(is_optional_invariant);
        }
    }

    @Override
    public void apply(Analysis caller)
    {
        // Double dispatch selects the visitor's case method for conditional expressions.
        caller.caseAConditionalExp(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        return caller.caseAConditionalExp(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseAConditionalExp(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseAConditionalExp(this, question);
    }
}
