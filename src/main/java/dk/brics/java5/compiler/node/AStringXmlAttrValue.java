/*
 * Tree node for an XML attribute value written as a quoted string. It has one TXmlString child and
 * a synthetic flag. The setter, removeChild and replaceChild keep parent links consistent. A
 * string token moved in from elsewhere is first detached from its old parent, and the replaced
 * token loses its parent link. While the optional-invariant flag is on, a missing string child
 * makes the setter, removeChild and checkOptionalInvariant throw TreeInvariantException. The
 * traversal methods offer the child to NodeFilter searches, and the apply overloads route visitors
 * to caseAStringXmlAttrValue.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * Attribute value written as a quoted string; the token holds the text as written.
 */
public final class AStringXmlAttrValue extends PXmlAttrValue
{
    private TXmlString _string_;
    /**
     * Plain data, not a child: it is skipped by traversal and the invariant check, and clone
     * copies it.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AStringXmlAttrValue()
    {
    }

    /**
     * The synthetic flag stays false.
     */
    public AStringXmlAttrValue(
        @SuppressWarnings("hiding") TXmlString _string_)
    {
        setString(_string_);

    }

    public AStringXmlAttrValue(
        @SuppressWarnings("hiding") TXmlString _string_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setString(_string_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AStringXmlAttrValue clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AStringXmlAttrValue(
            cloneNode(this._string_),
            this._synthetic_);
    }

    @Override
    public AStringXmlAttrValue clone(Map<Node, Node> map)
    {
        AStringXmlAttrValue node =
          new AStringXmlAttrValue(
            cloneNode(this._string_, map),
            this._synthetic_);
        // Records the original-to-copy pair so that callers cloning a larger tree can map old
        // nodes to new ones.
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._string_);
    }

    public EXmlAttrValue kindPXmlAttrValue()
    {
        // Fixed kind tag, so code can switch on EXmlAttrValue.
        return EXmlAttrValue.STRING;
    }

    public TXmlString getString()
    {
        return this._string_;
    }

    public void setString(TXmlString node)
    {
        // Unhooking the old token first means it no longer reports this node as its parent.
        if(this._string_ != null)
        {
            this._string_.parent(null);
        }

        if(node != null)
        {
            // If the token belongs to another node, that node's removeChild clears its own field
            // before this node adopts the token.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // The check comes after the old token was unhooked and before the field is written.
            throw new TreeInvariantException(this,".getString() is null");
        }

        this._string_ = node;
    }

    /**
     * The string token gives the position.
     */
    public Token getToken()
    {
        // Returns null while the string token is unset.
        return getString();
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    @Override
    void removeChild(Node child)
    {
        if(this._string_ == child)
        {
            // The field is already null when the invariant check throws, so the node stays without
            // its child.
            this._string_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getString() is null");
            }
            return;
        }

        // Thrown for any argument that is not the current string token.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._string_ == oldChild)
        {
            // Goes through setString, so reparenting applies; a node of another type fails the
            // cast.
            setString((TXmlString) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        // A true guard skips the token, even if this node was collected just above.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._string_ != null)
        {
            this._string_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Considers only the direct child; this node is not added.
        if(this._string_ != null && f.accept(this._string_))
        {
            c.add((T) this._string_);
        }
    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            // Only while the flag is on does a null string token count as an error.
            if(this._string_ == null)
            {
                throw new TreeInvariantException(this,".getString() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._string_ != null)
            this._string_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The Switch must be an Analysis or the cast fails.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAStringXmlAttrValue(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAStringXmlAttrValue(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAStringXmlAttrValue(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAStringXmlAttrValue(this, in);
    }
}
