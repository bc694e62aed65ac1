/*
 * Wraps an XML element as one item of XML content, holding the element as its only child plus a
 * synthetic flag. setElement keeps parent links consistent by detaching the old element and
 * pulling the new one out of its previous parent. removeChild and replaceChild are the callbacks
 * used during such moves. When the inherited invariant flag is on, leaving the element null throws
 * TreeInvariantException. getToken reaches through to the element's token, and the apply overloads
 * dispatch to caseAElementXmlContent on a visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

public final class AElementXmlContent extends PXmlContent
{
    private PXmlElement _element_;
    private boolean _synthetic_;

    public AElementXmlContent()
    {
        // Constructor
    }

    /**
     * With this constructor the synthetic flag keeps its default of false.
     */
    public AElementXmlContent(
        @SuppressWarnings("hiding") PXmlElement _element_)
    {
        // Constructor
        setElement(_element_);

    }

    public AElementXmlContent(
        @SuppressWarnings("hiding") PXmlElement _element_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setElement(_element_);

        setSynthetic(_synthetic_);

    }

    @Override
    public AElementXmlContent clone()
    {
        return new AElementXmlContent(
            cloneNode(this._element_),
            this._synthetic_);
    }

    @Override
    public AElementXmlContent clone(Map<Node,Node> map)
    {
        AElementXmlContent node = new AElementXmlContent(
            cloneNode(this._element_, map),
            this._synthetic_);
        // The entry for this node is recorded after the element has been cloned into the same map.
        map.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(_element_);
    }

    @Override
    public EXmlContent kindPXmlContent()
    {
        return EXmlContent.ELEMENT;
    }

    public PXmlElement getElement()
    {
        return this._element_;
    }

    public void setElement(PXmlElement node)
    {
        // The previous element loses its parent link before the new one is detached from its old
        // parent and adopted here.
        if(this._element_ != null)
        {
            this._element_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else
        {
            // A null element is stored silently unless the invariant flag is on, in which case the
            // field keeps its old value.
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getElement() is null");
            }
        }

        this._element_ = node;
    }

    @Override
    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    @Override
    public void setSynthetic(boolean value)
    {
        this._synthetic_ = value;
    }

    public Token getToken() {
		// Delegates to the wrapped element, so a node whose element is null throws
		// NullPointerException here.
		return getElement().getToken();
	}

    /**
     * Matches the element slot by identity. Clearing it throws while the invariant flag is on, and
     * an unrelated node raises RuntimeException.
     */
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._element_ == child)
        {
            this._element_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getElement() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._element_ == oldChild)
        {
            // Goes through setElement, so the replacement's parent link is set; a newChild that is
            // not a PXmlElement fails the cast.
            setElement((PXmlElement) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> values,NodeFilter<T> filter)
    {
        if(filter.accept(this))
        {
            values.add((T) this);
        }

        // Once the guard holds, the element subtree is skipped even if this node was just added.
        if(filter.guard(this))
        {
            return;
        }

        if(this._element_ != null)
        {
            this._element_.getDescendants(values,filter);
        }
    }


    @Override
	public <T extends NodeInterface> void getChildren(Collection<T> values,NodeFilter<T> filter) {
    	if(this._element_ != null && filter.accept(this._element_))
        {
    		values.add((T) this._element_);
        }
	}

    @Override
    public void checkOptionalInvariant()
    {
        // Rejects a missing element while the flag is on, then passes the flag to the element if
        // it exists.
        if(is_optional_invariant)
        {
            if(this._element_ == null)
            {
                throw new TreeInvariantException(this,".getElement() is null");
            }
        }
        if(this._element_ != null)
        {
            this._element_.setOptionalInvariant(is_optional_invariant);
        }
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAElementXmlContent(this);
    }

	@Override
	public <A> A apply(Answer<A> ans) {
		return ans.caseAElementXmlContent(this);
	}

	@Override
	public <Q> void apply(Question<Q> to, Q question) {
		to.caseAElementXmlContent(this, question);
	}

	@Override
	public <Q,A> A apply(QuestionAnswer<Q, A> qa, Q question) {
		return qa.caseAElementXmlContent(this, question);
	}
}
