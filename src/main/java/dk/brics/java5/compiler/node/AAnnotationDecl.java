/*
 * Represents one element declaration inside an annotation type. The node holds a parenthesis
 * token, an owned modifier list, a type, an identifier name, an optional default expression and a
 * synthetic flag. Setters for single children keep parent links consistent: the old child is
 * detached, and the new one is taken out of its previous parent. The default expression is the one
 * child that may always be null. removeChild, replaceChild, traversal, the invariant check,
 * cloning and toString all handle the fields in the same order: token, modifiers, type, name, then
 * default. Each apply overload sends the node to the matching case method of a visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Element of an annotation type, "type name() default exp;". The token is the opening
 * parenthesis after the name; the default value is optional.
 */
public final class AAnnotationDecl extends PDecl
{
    /**
     * Required; with the invariant flag on, the setter, removeChild and checkOptionalInvariant
     * refuse null.
     */
    private TLParen _token_;
    /**
     * Final list owned by this node; getModifiers always returns this object, and an empty list is
     * allowed.
     */
    private final NodeList<PModifier> _modifiers_ =
        new NodeList<PModifier>(this, "getModifiers()", true);
    /**
     * Required like the token.
     */
    private PType _type_;
    /**
     * Required like the token; it holds the element's name as an identifier token.
     */
    private TIdentifier _name_;
    /**
     * Optional default value: none of the setter, removeChild or checkOptionalInvariant throws
     * when it is null.
     */
    private PExp _exp_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AAnnotationDecl()
    {
    }

    public AAnnotationDecl(
        @SuppressWarnings("hiding") TLParen _token_,
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") PType _type_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") PExp _exp_)
    {
        // Each child is attached through its setter, so its parent link points here and any
        // earlier parent loses it.
        setToken(_token_);

        setModifiers(_modifiers_);

        setType(_type_);

        setName(_name_);

        setExp(_exp_);

    }

    public AAnnotationDecl(
        @SuppressWarnings("hiding") TLParen _token_,
        @SuppressWarnings("hiding") List<? extends PModifier> _modifiers_,
        @SuppressWarnings("hiding") PType _type_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") PExp _exp_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setModifiers(_modifiers_);

        setType(_type_);

        setName(_name_);

        setExp(_exp_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AAnnotationDecl clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AAnnotationDecl(
            cloneNode(this._token_),
            cloneList(this._modifiers_),
            cloneNode(this._type_),
            cloneNode(this._name_),
            cloneNode(this._exp_),
            this._synthetic_);
    }

    @Override
    public AAnnotationDecl clone(Map<Node, Node> map)
    {
        AAnnotationDecl node =
          new AAnnotationDecl(
            cloneNode(this._token_, map),
            cloneList(this._modifiers_, map),
            cloneNode(this._type_, map),
            cloneNode(this._name_, map),
            cloneNode(this._exp_, map),
            this._synthetic_);
        // Stored after every child has been cloned, so the entry for this node comes last.
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        // Concatenates the children's text in field order, including the default when present.
        return ""
            + toString(this._token_)
            + toString(this._modifiers_)
            + toString(this._type_)
            + toString(this._name_)
            + toString(this._exp_);
    }

    public EDecl kindPDecl()
    {
        // Callers can branch on this constant instead of testing the concrete declaration class.
        return EDecl.ANNOTATION;
    }

    public TLParen getToken()
    {
        return this._token_;
    }

    public void setToken(TLParen node)
    {
        // The outgoing token is unlinked before the new one is attached; setting the same token
        // again re-parents it here.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // A node has a single parent, so it is first removed from its previous one.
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

    public LinkedList<PModifier> getModifiers()
    {
        // Returns the live list; changes made through it affect this node's children.
        return this._modifiers_;
    }

    public void setModifiers(List<? extends PModifier> list)
    {
        // Passing back the list from getModifiers is a no-op.
        if(list == this._modifiers_)
        {
            return;
        }

        // The list field is final, so only its contents are replaced here.
        this._modifiers_.setAll(list);
    }

    public PType getType()
    {
        return this._type_;
    }

    public void setType(PType node)
    {
        // Same order as setToken: detach the old type, pull the new one from its old parent, then
        // link it here.
        if(this._type_ != null)
        {
            this._type_.parent(null);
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
            throw new TreeInvariantException(this,".getType() is null");
        }

        this._type_ = node;
    }

    public TIdentifier getName()
    {
        return this._name_;
    }

    public void setName(TIdentifier node)
    {
        // The old name token loses its parent before the new one is attached.
        if(this._name_ != null)
        {
            this._name_.parent(null);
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
            throw new TreeInvariantException(this,".getName() is null");
        }

        this._name_ = node;
    }

    public PExp getExp()
    {
        return this._exp_;
    }

    /**
     * The default value is optional, so null is always accepted.
     */
    public void setExp(PExp node)
    {
        // The previous default is detached first, so passing null clears the default and leaves
        // the old expression without a parent.
        if(this._exp_ != null)
        {
            this._exp_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._exp_ = node;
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
        // Fields are tried in declaration order, and the first match returns. Required fields are
        // nulled before the invariant exception.
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        // LinkedList.remove returns false when the node is not a modifier, so the search continues
        // with the type.
        if(this._modifiers_.remove(child))
        {
            return;
        }

        if(this._type_ == child)
        {
            this._type_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getType() is null");
            }
            return;
        }

        if(this._name_ == child)
        {
            this._name_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
            return;
        }

        // The default is optional, so clearing it never throws.
        if(this._exp_ == child)
        {
            this._exp_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TLParen) newChild);
            return;
        }

        // Modifiers are matched by identity; a found element is replaced in place or, for a null
        // replacement, removed.
        for(ListIterator<PModifier> i = this._modifiers_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((PModifier) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        // Wrong-type replacements fail on the cast with ClassCastException.
        if(this._type_ == oldChild)
        {
            setType((PType) newChild);
            return;
        }

        if(this._name_ == oldChild)
        {
            setName((TIdentifier) newChild);
            return;
        }

        // A null replacement simply clears the optional default.
        if(this._exp_ == oldChild)
        {
            setExp((PExp) newChild);
            return;
        }

        // Reached only if oldChild matches no field and no modifier.
        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        // Prunes the children only; this node may already have been collected.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        // Iterates a copy so a visit that edits the modifier list does not cause
        // ConcurrentModificationException.
        for(PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            e.getDescendants(c, f);
        }

        if(this._type_ != null)
        {
            this._type_.getDescendants(c, f);
        }

        if(this._name_ != null)
        {
            this._name_.getDescendants(c, f);
        }

        // The default is skipped when absent.
        if(this._exp_ != null)
        {
            this._exp_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        // Only direct children are tested, in field order; this node is never added.
        for(PModifier e : new ArrayList<PModifier>(this._modifiers_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }

        if(this._type_ != null && f.accept(this._type_))
        {
            c.add((T) this._type_);
        }

        if(this._name_ != null && f.accept(this._name_))
        {
            c.add((T) this._name_);
        }

        if(this._exp_ != null && f.accept(this._exp_))
        {
            c.add((T) this._exp_);
        }
    }

    public void checkOptionalInvariant()
    {
        // Token, type and name are required; the modifiers and the default are not checked, so an
        // empty modifier list and a missing default both pass.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            if(this._type_ == null)
            {
                throw new TreeInvariantException(this,".getType() is null");
            }

            if(this._name_ == null)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        // The flag goes to every modifier, as well as to each present single child.
        for(PModifier e : new ArrayList<PModifier>(this._modifiers_))
            e.setOptionalInvariant(is_optional_invariant);

        if(this._type_ != null)
            this._type_.setOptionalInvariant(is_optional_invariant);

        if(this._name_ != null)
            this._name_.setOptionalInvariant(is_optional_invariant);

        if(this._exp_ != null)
            this._exp_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * Throws ClassCastException if the switch is not an Analysis.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAAnnotationDecl(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAAnnotationDecl(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAAnnotationDecl(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAAnnotationDecl(this, in);
    }
}
