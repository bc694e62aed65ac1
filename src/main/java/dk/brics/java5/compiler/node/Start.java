/*
 * Root node of one parsed file, with two children: the compilation unit and the end-of-input
 * token. The setters keep parent links consistent: they release the old child, take the new node
 * away from any former parent through that parent's removeChild, and then adopt it. replaceChild
 * goes back through those setters. The is_optional_invariant flag decides whether an empty child
 * slot throws TreeInvariantException. Cloning, traversal, printing and the invariant check all
 * visit the two children in the same order.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * Root of the tree the parser returns for one file: the compilation unit followed by the
 * end-of-input token.
 */
@SuppressWarnings("nls")
public final class Start extends Node
{
    private PCompilationUnit _compilation_unit_;
    private EOF _eof_;
    /**
     * Copied by both clone methods; the setters and traversal never touch it.
     */
    private boolean _synthetic_;

    /**
     * The constructor goes through the setters, so each argument is moved out of any earlier
     * parent. With the invariant on, a null argument throws here.
     */
    public Start(PCompilationUnit _compilation_unit_, EOF _eof_)
    {
        setCompilationUnit(_compilation_unit_);
        setEOF(_eof_);
    }

    @Override
    public Start clone()
    {
        // Each child goes through cloneNode before the new root's constructor adopts it, so the
        // original tree keeps its own children.
        Start node = new Start(cloneNode(this._compilation_unit_), cloneNode(this._eof_));
        node.setSynthetic(this._synthetic_);
        return node;
    }

    @Override
    public Start clone(Map<Node,Node> oldToNew)
    {
        Start node = new Start(cloneNode(this._compilation_unit_, oldToNew), cloneNode(this._eof_, oldToNew));
        node.setSynthetic(this._synthetic_);
        // The root is recorded after its children were cloned with the same map, so the map covers
        // the whole copied tree.
        oldToNew.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return "" + toString(this._compilation_unit_) + toString(this._eof_);
    }

    @Override
    public NodeEnum kindNode()
    {
        return NodeEnum.START;
    }

    public PCompilationUnit getCompilationUnit()
    {
        return this._compilation_unit_;
    }

    public void setCompilationUnit(PCompilationUnit node)
    {
        if (this._compilation_unit_ != null)
        {
            // The old child's parent link is cleared first, so a replaced node no longer points at
            // this root.
            this._compilation_unit_.parent(null);
        }

        if (node != null)
        {
            // A node has one parent: adopting it first removes it from its previous owner, and
            // that owner may itself throw if it requires the child.
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getCompilationUnit() is null");
        }

        this._compilation_unit_ = node;
    }

    public EOF getEOF()
    {
        return this._eof_;
    }

    public void setEOF(EOF node)
    {
        // Same release-then-adopt order as setCompilationUnit.
        if (this._eof_ != null)
        {
            this._eof_.parent(null);
        }

        if (node != null)
        {
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getEOF() is null");
        }

        this._eof_ = node;
    }

    @Override
    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    @Override
    public void setSynthetic(boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    @Override
    void removeChild(Node child)
    {
        // Children are matched by identity. The slot is cleared before the invariant check, so it
        // is already empty if the exception propagates.
        if (this._compilation_unit_ == child)
        {
            this._compilation_unit_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getCompilationUnit() is null");
            return;
        }

        if (this._eof_ == child)
        {
            this._eof_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getEOF() is null");
            return;
        }

        // Reached only when the node is in neither slot.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if (this._compilation_unit_ == oldChild)
        {
            // Going through the setter gives the new child the same release and adopt handling. A
            // replacement of the wrong node type fails the cast with ClassCastException.
            setCompilationUnit((PCompilationUnit) newChild);
            return;
        }

        if (this._eof_ == oldChild)
        {
            setEOF((EOF) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> filter)
    {
        // Pre-order walk: the root is offered to the filter before its children. For example, a
        // filter that accepts and guards Start yields only the root.
        if (filter.accept(this))
            descendants.add((T) this);
        if (filter.guard(this))
            return;
        if (this._compilation_unit_ != null)
            this._compilation_unit_.getDescendants(descendants, filter);
        if (this._eof_ != null)
            this._eof_.getDescendants(descendants, filter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> filter)
    {
        // Only direct children are tested, in field order, and empty slots are skipped.
        if (this._compilation_unit_ != null && filter.accept(this._compilation_unit_))
            children.add((T) this._compilation_unit_);
        if (this._eof_ != null && filter.accept(this._eof_))
            children.add((T) this._eof_);
    }

    @Override
    public void checkOptionalInvariant()
    {
        // With the flag off, the null checks are skipped, but the present children still receive
        // the flag.
        if (is_optional_invariant)
        {
            if (this._compilation_unit_ == null)
                throw new TreeInvariantException(this, ".getCompilationUnit() is null");
            if (this._eof_ == null)
                throw new TreeInvariantException(this, ".getEOF() is null");
        }
        if (this._compilation_unit_ != null)
            this._compilation_unit_.setOptionalInvariant(is_optional_invariant);
        if (this._eof_ != null)
            this._eof_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * This overload casts the switch to Analysis, so any other Switch implementation fails with
     * ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseStart(this);
    }

    @Override
    public <A> A apply(Answer<A> caller)
    {
        // Each overload forwards to the visitor's caseStart, passing the question and returning
        // the answer where the visitor kind has them.
        return caller.caseStart(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseStart(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question)
    {
        return caller.caseStart(this, question);
    }
}
