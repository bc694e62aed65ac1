/*
 * A syntax-tree node for one piece of XML content, wrapping a single TContentData token plus a
 * synthetic flag. setData, removeChild and replaceChild keep that token's parent link consistent.
 * When is_optional_invariant is set, a missing token makes them throw TreeInvariantException. Both
 * clone methods copy the token deeply, getDescendants and getChildren expose it to filtered
 * searches, and the apply overloads hand the node to the matching visitor case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ADataXmlContent extends PXmlContent
{
    private TContentData _data_;
    private boolean _synthetic_;

    /**
     * Leaves the data token null without any invariant test. checkOptionalInvariant is where that
     * gap would be caught.
     */
    public ADataXmlContent()
    {
    }

    public ADataXmlContent(
        @SuppressWarnings("hiding") TContentData _data_)
    {
        // Constructor
        setData(_data_);

    }

    public ADataXmlContent(
        @SuppressWarnings("hiding") TContentData _data_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setData(_data_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ADataXmlContent clone()
    {
        // The data token is copied through cloneNode rather than shared, and the flag is copied as
        // a value.
        return new ADataXmlContent(
            cloneNode(this._data_),
            this._synthetic_);
    }

    @Override
    public ADataXmlContent clone(Map<Node, Node> map)
    {
        ADataXmlContent _node_clone = new ADataXmlContent(
            cloneNode(this._data_, map),
            this._synthetic_);
        // Records this node's copy only after its child was cloned with the same map, so the map
        // relates each original to its copy.
        map.put(this, _node_clone);
        return _node_clone;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._data_);
    }


    @Override
    public EXmlContent kindPXmlContent() { return EXmlContent.DATA; }

    public TContentData getData()
    {
        return this._data_;
    }

    public void setData(TContentData node)
    {
        if(this._data_ != null)
        {
            // Detaching the previous token first means it stops reporting this node as its parent.
            this._data_.parent(null);
        }

        if(node != null)
        {
            // The new token is taken from any former parent, whose removeChild nulls its field and
            // may throw if that parent's invariant is on.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant) {
            throw new TreeInvariantException(this,".getData() is null");
        }

        this._data_ = node;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean _synthetic_)
    {
        this._synthetic_ = _synthetic_;
    }


    /**
     * @return the data token of this node
     */
    public Token getToken()
    {
        // Returns the very object getData holds, typed as the general Token, so code that handles
        // any Token can reach the content data.
        return getData();
    }

    @Override
    void removeChild(Node child)
    {
        // Remove child
        if(this._data_ == child)
        {
            // The field is nulled before the check, so it stays null even if the exception
            // propagates.
            this._data_ = null;

            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getData() is null");
            }

            return;
        }

        // Any node other than the current data token is rejected.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._data_ == oldChild)
        {
            // The cast throws ClassCastException unless newChild is a TContentData; setData
            // re-parents it.
            setData((TContentData) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> col, NodeFilter<T> filter) {
        if(filter.accept(this))
            col.add((T)this);
        // A guard returning true keeps the data token out of the walk, though this node may
        // already be in col.
        if(filter.guard(this))
            return;
        if(this._data_ != null)
            this._data_.getDescendants(col, filter);
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> col, NodeFilter<T> filter) {
        if(this._data_ != null && filter.accept(this._data_))
            col.add((T)this._data_);
    }

    @Override
    public void checkOptionalInvariant() {
        // Throws when the required data token is missing, then passes the flag down to the token
        // if it exists.
        if (is_optional_invariant && this._data_ == null)
            throw new TreeInvariantException(this,".getData() is null");
        if(this._data_ != null)
            this._data_.setOptionalInvariant(is_optional_invariant);
    }


    /**
     * Only an Analysis can be passed; any other Switch fails the cast.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseADataXmlContent(this);
    }

    @Override
    public <A> A apply(Answer<A> aw) {
        return aw.caseADataXmlContent(this);
    }

    @Override
    public <Q> void apply(Question<Q> qu, Q question) {
        qu.caseADataXmlContent(this, question);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q question) {
        return qa.caseADataXmlContent(this, question);
    }
}
