/*
 * Represents a labeled statement as a syntax-tree node with three single children: the colon
 * token, the label identifier and the statement it labels, plus a synthetic flag. Setters keep
 * parent links consistent by moving a child out of any previous parent before adopting it. With
 * the optional invariant on, all three children are required. Traversal visits token, identifier,
 * then statement, and the apply methods dispatch to the visitors' labeled-statement case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * Labeled statement.
 */
public final class ALabelStm extends PStm
{
    /**
     * Each of the three children may be null unless the optional invariant is on.
     */
    private TColon _token_;
    private TIdentifier _identifier_;
    private PStm _stm_;
    private boolean _is_synthetic_;

    /**
     * Leaves all children null without calling the setters, so no invariant check runs here; the
     * synthetic flag starts false.
     */
    public ALabelStm()
    {
    }

    /**
     * Each setter adopts its child, detaching it from any previous parent. A null child throws
     * TreeInvariantException if the invariant is already on.
     */
    public ALabelStm(final TColon _token_, final TIdentifier _identifier_, final PStm _stm_)
    {
        setToken(_token_);
        setIdentifier(_identifier_);
        setStm(_stm_);
    }

    /**
     * Full constructor used by both clone methods so the synthetic flag survives copying.
     */
    public ALabelStm(final TColon _token_, final TIdentifier _identifier_, final PStm _stm_, final boolean _is_synthetic_)
    {
        setToken(_token_);
        setIdentifier(_identifier_);
        setStm(_stm_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public ALabelStm clone()
    {
        // Each child goes through cloneNode; only the synthetic flag is copied as a plain value.
        return new ALabelStm(cloneNode(_token_), cloneNode(_identifier_), cloneNode(_stm_), _is_synthetic_);
    }

    @Override
    public ALabelStm clone(final Map<Node, Node> oldToNewMap)
    {
        // Children are cloned through the same map first, then this node's own mapping is added.
        final ALabelStm node = new ALabelStm(cloneNode(_token_, oldToNewMap), cloneNode(_identifier_, oldToNewMap), cloneNode(_stm_, oldToNewMap), _is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return "" + toString(_token_) + toString(_identifier_) + toString(_stm_);
    }

    /**
     * @return Runtime class tag of this node.
     */
    @Override
    public EStm kindPStm()
    {
        return EStm.LABEL;
    }

    @Override
    public TColon getToken()
    {
        return _token_;
    }

    public void setToken(final TColon value)
    {
        // Drop the old token's parent link before adopting the new one, so the old node does not
        // still point here.
        if (_token_ != null)
        {
            _token_.parent(null);
        }
        if (value != null)
        {
            // Taking a node that sits in another tree removes it there first, so it never has two
            // parents.
            if (value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getToken() is null");
        }
        _token_ = value;
    }

    public TIdentifier getIdentifier()
    {
        return _identifier_;
    }

    public void setIdentifier(final TIdentifier value)
    {
        if (_identifier_ != null)
        {
            _identifier_.parent(null);
        }
        if (value != null)
        {
            if (value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getIdentifier() is null");
        }
        _identifier_ = value;
    }

    public PStm getStm()
    {
        return _stm_;
    }

    public void setStm(final PStm value)
    {
        if (_stm_ != null)
        {
            _stm_.parent(null);
        }
        if (value != null)
        {
            if (value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            // Any PStm fits, including another ALabelStm, which nests labels as in a: b: x++; with
            // each label owning the next.
            value.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getStm() is null");
        }
        _stm_ = value;
    }

    /**
     * Indicates whether this node is synthetic.
     *
     * @return If this node is synthetic.
     */
    @Override
    public boolean isSynthetic()
    {
        return _is_synthetic_;
    }

    /**
     * Sets whether this node is synthetic.
     *
     * @param value If this node is synthetic.
     */
    @Override
    public void setSynthetic(final boolean value)
    {
        _is_synthetic_ = value;
    }

    @Override
    void removeChild(final Node child)
    {
        // Slots are checked in order, and the matching slot is nulled before the invariant check,
        // so the child is detached even if TreeInvariantException follows.
        if (_token_ == child)
        {
            _token_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            return;
        }
        if (_identifier_ == child)
        {
            _identifier_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getIdentifier() is null");
            }
            return;
        }
        if (_stm_ == child)
        {
            _stm_ = null;
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getStm() is null");
            }
            return;
        }
        // Thrown when the node is none of the three children.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Replacement goes through the setters, so the new child is adopted and a null replacement
        // is rejected under the invariant; a node of the wrong type fails with ClassCastException.
        if (_token_ == oldChild)
        {
            setToken((TColon) newChild);
            return;
        }
        if (_identifier_ == oldChild)
        {
            setIdentifier((TIdentifier) newChild);
            return;
        }
        if (_stm_ == oldChild)
        {
            setStm((PStm) newChild);
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    /**
     * Finds all descendant nodes in the subtree rooted at this node including
     * the root node (pre-order) that the filter accepts.
     *
     * @param nodes Collection to add newly discovered nodes to.
     */
    @Override
    public <T extends NodeInterface> void getDescendants(final Collection<T> nodes, final NodeFilter<T> filter)
    {
        // Pre-order: this node is tested first, and a true guard stops the walk below it even when
        // the node itself was accepted.
        if (filter.accept((T) this))
        {
            nodes.add((T) this);
        }
        if (filter.guard((T) this))
        {
            return;
        }
        if (_token_ != null)
        {
            _token_.getDescendants(nodes, filter);
        }
        if (_identifier_ != null)
        {
            _identifier_.getDescendants(nodes, filter);
        }
        if (_stm_ != null)
        {
            _stm_.getDescendants(nodes, filter);
        }
    }

    /**
     * Finds all child nodes of this node (in left-right order) that the filter
     * accepts.
     *
     * @param nodes Collection to add newly discovered nodes to.
     */
    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> nodes, final NodeFilter<T> filter)
    {
        // Direct children only, left to right, with null slots skipped and no guard consulted.
        if (_token_ != null && filter.accept((T) _token_))
        {
            nodes.add((T) _token_);
        }
        if (_identifier_ != null && filter.accept((T) _identifier_))
        {
            nodes.add((T) _identifier_);
        }
        if (_stm_ != null && filter.accept((T) _stm_))
        {
            nodes.add((T) _stm_);
        }
    }

    /**
     * Checks that the required children are present when the optional invariant
     * is enabled, and passes the invariant setting on to the child nodes.
     */
    @Override
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            if (_token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
            if (_identifier_ == null)
            {
                throw new TreeInvariantException(this, ".getIdentifier() is null");
            }
            if (_stm_ == null)
            {
                throw new TreeInvariantException(this, ".getStm() is null");
            }
        }
        // Only children that are present receive the flag, so a null slot left while the invariant
        // is off is simply passed over.
        if (_token_ != null)
        {
            _token_.setOptionalInvariant(is_optional_invariant);
        }
        if (_identifier_ != null)
        {
            _identifier_.setOptionalInvariant(is_optional_invariant);
        }
        if (_stm_ != null)
        {
            _stm_.setOptionalInvariant(is_optional_invariant);
        }
    }

    @Override
    public void apply(final Analysis caller)
    {
        // Double dispatch to the visitor's labeled-statement case with this node.
        caller.caseALabelStm(this);
    }

    @Override
    public <A> A apply(final Answer<A> caller)
    {
        return caller.caseALabelStm(this);
    }

    @Override
    public <Q> void apply(final Question<Q> caller, final Q question)
    {
        caller.caseALabelStm(this, question);
    }

    @Override
    public <Q, A> A apply(final QuestionAnswer<Q, A> caller, final Q question)
    {
        // The question is passed through and the visitor's answer is returned unchanged.
        return caller.caseALabelStm(this, question);
    }
}
