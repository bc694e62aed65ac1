/*
 * Holds a single annotation child as a modifier node, plus a synthetic flag that clone copies but
 * toString leaves out. Every change to the annotation slot goes through setAnnotation, which
 * unlinks the old child, pulls the new one away from any earlier parent through that parent's
 * removeChild, and records this node as its parent. Cloning, child listing, descendant search and
 * the four apply overloads all work from that one slot; the apply overloads hand the node to the
 * visitor's caseAAnnotationModifier.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")

public final class AAnnotationModifier extends PModifier
{
    /**
     * The only child node. It may be null unless is_optional_invariant is set, in which case the
     * setter and removeChild throw TreeInvariantException.
     */
    private AAnnotation _annotation_;
    private boolean _is_synthetic_;

    /**
     * Leaves the annotation null and the synthetic flag false.
     */
    public AAnnotationModifier()
    {
    }

    public AAnnotationModifier(
        @SuppressWarnings("hiding") AAnnotation _annotation_)
    {
        setAnnotation(_annotation_);

    }

    public AAnnotationModifier(
        @SuppressWarnings("hiding") AAnnotation _annotation_, 
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        setAnnotation(_annotation_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AAnnotationModifier clone()
    {
        // Deep-copies the annotation subtree so the clone owns its own child; the synthetic flag
        // is copied by value.
        return new AAnnotationModifier(
            cloneNode(this._annotation_), 
            this._is_synthetic_);
    }

    @Override
    public AAnnotationModifier clone(Map<Node,Node> oldToNewMap)
    {
        AAnnotationModifier node =
            new AAnnotationModifier(
                cloneNode(this._annotation_, oldToNewMap), 
                this._is_synthetic_);
        // Adds this node's own pair to the caller's map, which is filled in place; the same map is
        // passed to cloneNode for the child.
        oldToNewMap.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._annotation_);
    }

    @Override
    public EModifier kindPModifier()
    {
        return EModifier.ANNOTATION;
    }

    public AAnnotation getAnnotation()
    {
        return this._annotation_;
    }

    public void setAnnotation(AAnnotation node)
    {
        // The replaced annotation is unlinked first, so it no longer reports this node as its
        // parent.
        if(this._annotation_ != null)
        {
            this._annotation_.parent(null);
        }

        if(node != null)
        {
            // A node has one parent, so the incoming annotation is first taken out of its current
            // parent through that parent's removeChild.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getAnnotation()" + " is null");
        }


        this._annotation_ = node;
    }
    public Token getToken()
    {
      // Delegates to the annotation's own token, so it throws NullPointerException when no
      // annotation is set.
      return getAnnotation().getToken();
    }
    
    @Override
    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(boolean value)
    {
        this._is_synthetic_ = value;
    }

    @Override
    void removeChild(@SuppressWarnings("hiding") Node child)
    {
        // Remove child
        if(this._annotation_ == child)
        {
            // The slot is cleared before the invariant check, so the annotation is already gone
            // when the exception is thrown.
            this._annotation_ = null;

            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getAnnotation()" + " is null");
            }

            return;
        }

        // Reached for any node that is not the current annotation.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(@SuppressWarnings("hiding") Node oldChild, @SuppressWarnings("hiding") Node newChild)
    {
        // Replace child
        if(this._annotation_ == oldChild)
        {
            // Goes through setAnnotation so the new child is re-parented, and a null replacement
            // is rejected there when is_optional_invariant is set. The cast throws
            // ClassCastException if the replacement is not an AAnnotation.
            setAnnotation((AAnnotation) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> 
    void getDescendants(@SuppressWarnings("hiding") Collection<T> collection, NodeFilter<T> filter)
    {
        // This node is added first if accepted, and guard is checked only after that, so a guarded
        // node can still be collected while nothing below it is visited.
        if (filter.accept(this))
            collection.add((T) this);
        if (filter.guard(this))
            return;
        if(this._annotation_ != null)
        {
            this._annotation_.getDescendants(collection, filter);
        }
    }

    @Override
    public <T extends NodeInterface> 
    void getChildren(@SuppressWarnings("hiding") Collection<T> collection, NodeFilter<T> filter) 
    {
        // Lists the direct child only, without recursing and without adding this node.
        if(this._annotation_ != null &&
           filter.accept(this._annotation_))
            collection.add((T) this._annotation_);
    }
    
    public void checkOptionalInvariant()
    {
        // Enforces a non-null annotation when the flag is set, then passes the same flag down to
        // the annotation.
        if(is_optional_invariant &&
           this._annotation_ == null)
        {
            throw new TreeInvariantException(this,".getAnnotation()" + " is null");
        }

        if(this._annotation_ != null)
        {
            this._annotation_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * A Switch that is not an Analysis fails the cast with ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAAnnotationModifier(this);
    }

    public <A> A apply(Answer<A> caller)
    {
        return caller.caseAAnnotationModifier(this);
    }

    public <Q> void apply(Question<Q> caller, Q question)
    {
        caller.caseAAnnotationModifier(this, question);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
    {
        return caller.caseAAnnotationModifier(this, question);
    }

}
