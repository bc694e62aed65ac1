/*
 * Holds an annotation used as the value of another annotation's element, and keeps it in the
 * syntax tree through a parent link that setAnnotation, removeChild and replaceChild keep in step.
 * Besides that one child it carries a type, a constant and a synthetic flag. These three are plain
 * fields, not children, so they are never reparented and clones copy them by value. Visitors reach
 * the node by double dispatch through the apply overloads, and tree walks reach it through
 * getDescendants and getChildren.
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

/**
 * An annotation used as an element value inside another annotation, as in
 * @A(@B). Its only child is the nested annotation.
 */
public final class AAnnotationExp extends PExp
{
    private AAnnotation _annotation_;
    private Type _type_;
    /**
     * Never null once a constructor has run, because every constructor ends by calling
     * setConstant, which maps null to NonConstant.INSTANCE.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AAnnotationExp()
    {
        // Type stays null and synthetic stays false; only the constant gets its non-null default.
        setConstant(null);
    }

    /**
     * Type keeps its default of null, synthetic is false and the constant becomes
     * NonConstant.INSTANCE.
     */
    public AAnnotationExp(
        @SuppressWarnings("hiding") AAnnotation _annotation_)
    {
        setAnnotation(_annotation_);

        setConstant(null);
    }

    public AAnnotationExp(
        @SuppressWarnings("hiding") AAnnotation _annotation_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setAnnotation(_annotation_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AAnnotationExp clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AAnnotationExp(
            cloneNode(this._annotation_),
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    @Override
    public AAnnotationExp clone(Map<Node, Node> map)
    {
        // The pair for this node is added to map only after the nested annotation has been cloned
        // with the same map.
        AAnnotationExp node =
          new AAnnotationExp(
            cloneNode(this._annotation_, map),
            this._type_,
            this._constant_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        // The empty string makes this a String concatenation, so the text is only that of the
        // nested annotation.
        return ""
            + toString(this._annotation_);
    }

    public EExp kindPExp()
    {
        return EExp.ANNOTATION;
    }

    public AAnnotation getAnnotation()
    {
        return this._annotation_;
    }

    /**
     * Order matters: the old child is detached first, then the new node is taken from any earlier
     * parent through that parent's removeChild, and only then adopted. Passing the current child
     * again works: it is detached, is found to have no parent, and is attached again.
     */
    public void setAnnotation(AAnnotation node)
    {
        if(this._annotation_ != null)
        {
            this._annotation_.parent(null);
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
            throw new TreeInvariantException(this,".getAnnotation() is null");
        }

        this._annotation_ = node;
    }

    /**
     * Takes its position from the nested annotation; throws NullPointerException if it is unset.
     */
    public Token getToken()
    {
        return getAnnotation().getToken();
    }

    /**
     * Static type of the expression, kept as a plain field; it is null unless a constructor or
     * setType supplies it.
     */
    public Type getType()
    {
        return this._type_;
    }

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

    @Override
    void removeChild(Node child)
    {
        // The slot is cleared before the invariant check, so the child is no longer held here even
        // when the exception is thrown.
        if(this._annotation_ == child)
        {
            this._annotation_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getAnnotation() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Goes through setAnnotation so that the replacement is reparented. A newChild that is not
        // an AAnnotation throws ClassCastException before anything changes.
        if(this._annotation_ == oldChild)
        {
            setAnnotation((AAnnotation) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        // The unchecked cast relies on the filter accepting only nodes of type T. The guard stops
        // the walk below this node, but the node itself can still be collected.
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._annotation_ != null)
        {
            this._annotation_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Looks only at the direct child: no guard is consulted and nothing below the annotation
        // is visited.
        if(this._annotation_ != null && f.accept(this._annotation_))
        {
            c.add((T) this._annotation_);
        }
    }

    public void checkOptionalInvariant()
    {
        // This node's required slot is checked before the flag is handed down to the child.
        if(is_optional_invariant)
        {
            if(this._annotation_ == null)
            {
                throw new TreeInvariantException(this,".getAnnotation() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._annotation_ != null)
            this._annotation_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAAnnotationExp(this);
    }

    /**
     * Each apply overload calls the case method for this exact node class, so visitors need no
     * instanceof tests.
     */
    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAAnnotationExp(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAAnnotationExp(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAAnnotationExp(this, in);
    }
}
