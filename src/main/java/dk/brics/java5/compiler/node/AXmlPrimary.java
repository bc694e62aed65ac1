/*
 * Models an XML constant expression as a tree node. It holds the opening bracket token and a list
 * of content children, plus two annotations, a Type and a Constant, which are not children and are
 * not traversed. Token and content follow the usual parent-link protocol through setToken and the
 * owned NodeList. Only the token is required when is_optional_invariant is set, so empty content
 * is allowed. Every constructor routes the constant through setConstant, which stores
 * NonConstant.INSTANCE for null, so getConstant never yields null. Traversal visits the token and
 * then the content in list order, and the apply overloads dispatch to caseAXmlPrimary.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * An XML constant "[[ ... ]]". The token is the opening "[[" and the content is the sequence of
 * elements, character data and gaps between the brackets; no single root is required.
 */
public final class AXmlPrimary extends PPrimary
{
    private TLlBracket _token_;
    /**
     * Final list owned by this node: getContent returns it live, and setContent refills it rather
     * than swapping it.
     */
    private final NodeList<PXmlContent> _content_ =
        new NodeList<PXmlContent>(this, "getContent()", true);
    /**
     * Not a child, so it has no parent link and is not traversed. It stays null until setType is
     * called, unless the five-argument constructor supplies it.
     */
    private Type _type_;
    private Constant _constant_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AXmlPrimary()
    {
        // Even the empty node gets NonConstant.INSTANCE rather than a null constant.
        setConstant(null);
    }

    public AXmlPrimary(
        @SuppressWarnings("hiding") TLlBracket _token_,
        @SuppressWarnings("hiding") List<? extends PXmlContent> _content_)
    {
        setToken(_token_);

        setContent(_content_);

        setConstant(null);
    }

    /**
     * Type and constant are stored without parent handling; a null constant still ends up as
     * NonConstant.INSTANCE.
     */
    public AXmlPrimary(
        @SuppressWarnings("hiding") TLlBracket _token_,
        @SuppressWarnings("hiding") List<? extends PXmlContent> _content_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setContent(_content_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);
    }

    /**
     * The same Type and Constant references are passed to the copy, so both nodes start out
     * pointing at the same objects. A later setType or setConstant on one node does not change the
     * other.
     */
    @Override
    public AXmlPrimary clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AXmlPrimary(
            cloneNode(this._token_),
            cloneList(this._content_),
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    /**
     * Adds this original-to-copy pair to the caller's map after the token and content have been
     * cloned with it.
     */
    @Override
    public AXmlPrimary clone(Map<Node, Node> map)
    {
        AXmlPrimary node =
          new AXmlPrimary(
            cloneNode(this._token_, map),
            cloneList(this._content_, map),
            this._type_,
            this._constant_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._token_)
            + toString(this._content_);
    }

    /**
     * Returns a constant that tells callers which kind of primary this is.
     */
    public EPrimary kindPPrimary()
    {
        return EPrimary.XML;
    }

    public TLlBracket getToken()
    {
        return this._token_;
    }

    public void setToken(TLlBracket node)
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
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public LinkedList<PXmlContent> getContent()
    {
        return this._content_;
    }

    public void setContent(List<? extends PXmlContent> list)
    {
        // Passing back the list from getContent is a no-op.
        if(list == this._content_)
        {
            return;
        }

        this._content_.setAll(list);
    }

    public Type getType()
    {
        return this._type_;
    }

    /**
     * No parent link and no check: any Type, including null, is stored as given.
     */
    public void setType(Type value)
    {
        this._type_ = value;
    }

    public Constant getConstant()
    {
        return this._constant_;
    }

    public void setConstant(Constant value)
    {
        // Null stands for "not a constant" and is stored as NonConstant.INSTANCE.
        if(value == null)
        {
            value = NonConstant.INSTANCE;
        }

        this._constant_ = value;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    /**
     * Only the token branch throws; every content element may be removed, leaving an empty
     * constant.
     */
    @Override
    void removeChild(Node child)
    {
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        if(this._content_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TLlBracket) newChild);
            return;
        }

        // Content is replaced in place and keeps its position: replacing the middle of three
        // content items leaves the new one in the middle.
        for(ListIterator<PXmlContent> i = this._content_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((PXmlContent) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk: this node, then the token, then each content subtree; a true guard stops
     * before any child.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        // Iterating a copy lets a visited node or the filter change the content list without the
        // LinkedList iterator failing with ConcurrentModificationException.
        for(PXmlContent e : new ArrayList<PXmlContent>(this._content_))
        {
            e.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        for(PXmlContent e : new ArrayList<PXmlContent>(this._content_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }
    }

    /**
     * Content may be empty and still pass the check; only the token is required.
     */
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        for(PXmlContent e : new ArrayList<PXmlContent>(this._content_))
            e.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * Throws ClassCastException when the switch is not an Analysis.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAXmlPrimary(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAXmlPrimary(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAXmlPrimary(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAXmlPrimary(this, in);
    }
}
