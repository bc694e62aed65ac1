/*
 * Statement node holding one semicolon token child and an ordered list of expression children,
 * plus a synthetic flag. Setters keep parent links consistent: a node that is adopted is first
 * taken out of its old parent through that parent's removeChild, and this node's own removeChild
 * and replaceChild are the callbacks other nodes use to do the same here. getDescendants walks the
 * subtree in preorder, stopping where the filter's guard says so, while getChildren looks only one
 * level down. The apply overloads dispatch to the caseAListStm method of each visitor kind. When
 * is_optional_invariant is set, a missing token is an error in setToken, removeChild and
 * checkOptionalInvariant.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class AListStm
    extends PStm
{
    private TSemicolon _token_;
    /**
     * The list object is never reassigned; setExps rewrites its contents, so a list obtained from
     * getExps stays the one this node uses.
     */
    private NodeList<PExp> _exps_ = new NodeList<PExp>(this, "getExps()", true);
    private boolean _synthetic_;

    public AListStm()
    {
        // Constructor
    }

    public AListStm(
        @SuppressWarnings("hiding") TSemicolon _token_,
        @SuppressWarnings("hiding") List<? extends PExp> _exps_)
    {
        // Constructor
        setToken(_token_);

        setExps(_exps_);

    }

    public AListStm(
        @SuppressWarnings("hiding") TSemicolon _token_,
        @SuppressWarnings("hiding") List<? extends PExp> _exps_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setExps(_exps_);

        setSynthetic(_synthetic_);

    }

    @Override
    public AListStm clone()
    {
        // The token and every expression are copied into new nodes, while the synthetic flag is
        // copied by value.
        return new AListStm(
            cloneNode(this._token_),
            cloneList(this._exps_),
            this._synthetic_);
    }

    @Override
    public AListStm clone(
            Map<Node, Node> map)
    {
        final AListStm node =
            new AListStm(
                cloneNode(this._token_, map),
                cloneList(this._exps_, map),
                this._synthetic_);

        // Records the original-to-copy pairing so a caller can map old nodes to their copies; the
        // same map is also passed to the child clone calls.
        map.put(this, node);

        return node;
    }

    @Override
    public String toString()
    {
        // The token's text is followed by the expressions' text, and no separator is added here.
        return ""
            + toString(this._token_)
            + toString(this._exps_);
    }

    @Override
    public EStm kindPStm() {
        // Fixed kind tag, so callers can switch on the statement kind instead of testing classes.
        return EStm.LIST;
    }

    @Override
    public TSemicolon getToken()
    {
        return this._token_;
    }

    public void setToken(TSemicolon node)
    {
        // Unlink the current token first so it no longer names this node as its parent.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A node has one parent, so the incoming token is removed from wherever it is now;
            // moving a token from statement A to statement B calls A.removeChild, which leaves A
            // without a token.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public LinkedList<PExp> getExps()
    {
        // Returns the live list, so edits made through it change this node's children directly.
        return this._exps_;
    }

    public void setExps(List<? extends PExp> list)
    {
        // Passing this node's own list back in, as in setExps(getExps()), does nothing.
        if (list == this._exps_) {
            //same list, nothing to do
            return;
        }

        this._exps_.setAll(list);
    }

    /** Marks whether node is synthetic and thus not present in the original source.
     *
     *  @return true if the node is synthetic
     */
    @Override
    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    /** Marks whether node is synthetic and thus not present in the original source.
     *  @param synthetic true if the node is synthetic
     */
    @Override
    public void setSynthetic(
            boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    @Override
    void removeChild(
            Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // The field is cleared before the invariant check, so even when the exception is
            // thrown the token is already gone from this node.
            this._token_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        // remove reports whether the node was in the list; when it was not, control falls through
        // to the error.
        if(this._exps_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(
            Node oldChild,
            Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // setToken does the parent bookkeeping for both the old and new token and applies the
            // invariant check when newChild is null.
            setToken((TSemicolon) newChild);
            return;
        }

        for(final ListIterator<PExp> i = this._exps_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement deletes the entry instead of storing null, so this path never
                // puts null into the list.
                if(newChild != null)
                {
                    i.set((PExp) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> result, NodeFilter<T> filter) {
        // accept decides whether this node is collected and guard separately decides whether to go
        // deeper, so a node can be collected while its subtree is skipped.
        if (filter.accept(this)) {
            result.add((T)this);
        }
        if (filter.guard(this)) {
            return;
        }

        // Get descendants
        if (this._token_ != null) {
            this._token_.getDescendants(result,filter);
        }
        // Iterates a copy of the list so that changes made to it during the recursive calls do not
        // disturb this loop.
        for (final Iterator<PExp> it = (new ArrayList<PExp>(this._exps_)).iterator(); it.hasNext();) {
            final PExp sub = it.next();
            sub.getDescendants(result,filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> result, NodeFilter<T> filter) {
        // Only direct children are tested, token first and then each expression in order; no guard
        // is consulted and nothing deeper is visited.
        if (this._token_ != null && filter.accept(this._token_)) {
            result.add((T)this._token_);
        }
        for (final Iterator<PExp> it = (new ArrayList<PExp>(this._exps_)).iterator(); it.hasNext();) {
            final PExp sub = it.next();
            if (filter.accept(sub)) {
                result.add((T)sub);
            }
        }
    }

    @Override
    public void checkOptionalInvariant() {
        // Fails when the flag requires a token that is absent, then pushes this node's flag value
        // down to every child that is present.
        if (is_optional_invariant && this._token_ == null) {
            throw new TreeInvariantException(this,".getToken() is null");
        }
        if (this._token_ != null) {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }

        for (final Iterator<PExp> it = (new ArrayList<PExp>(this._exps_)).iterator(); it.hasNext();) {
            final PExp sub = it.next();
            sub.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * The visitor must be an Analysis; any other Switch makes the cast throw ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis)sw).caseAListStm(this);
    }

    @Override
    public <A> A apply(Answer<A> an) {
        // Double dispatch: the visitor's result for this node kind is returned unchanged.
        return an.caseAListStm(this);
    }

    @Override
    public <Q> void apply(Question<Q> question, Q in) {
        question.caseAListStm(this, in);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q in) {
        return qa.caseAListStm(this, in);
    }
}
