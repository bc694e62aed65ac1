/*
 * Stores one XML attribute as a tree node with a name token and a value child, both required when
 * is_optional_invariant is set. The setters keep parent links consistent by unparenting the old
 * child and detaching the new one from any former parent before adopting it. removeChild and
 * replaceChild serve other parents' setters and route through the same setters. Traversal and
 * toString take the name before the value, and getToken reports the name as the attribute's
 * position. The apply overloads dispatch to caseAXmlAttribute.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

/**
 * Attribute "name=value" of an XML element. The value is a quoted string, a named gap or a
 * code gap.
 */
public final class AXmlAttribute extends PXmlAttribute
{
    private TXmlName _name_;
    private PXmlAttrValue _value_;
    /**
     * A plain flag rather than a child: both clones copy it, but it is not traversed or printed.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AXmlAttribute()
    {
    }

    /**
     * The name is set before the value, so with is_optional_invariant set a null name throws
     * before the value is looked at.
     */
    public AXmlAttribute(
        @SuppressWarnings("hiding") TXmlName _name_,
        @SuppressWarnings("hiding") PXmlAttrValue _value_)
    {
        setName(_name_);

        setValue(_value_);

    }

    public AXmlAttribute(
        @SuppressWarnings("hiding") TXmlName _name_,
        @SuppressWarnings("hiding") PXmlAttrValue _value_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setName(_name_);

        setValue(_value_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AXmlAttribute clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AXmlAttribute(
            cloneNode(this._name_),
            cloneNode(this._value_),
            this._synthetic_);
    }

    /**
     * The caller's map receives this original-to-copy pair after name and value have been cloned
     * with the same map.
     */
    @Override
    public AXmlAttribute clone(Map<Node, Node> map)
    {
        AXmlAttribute node =
          new AXmlAttribute(
            cloneNode(this._name_, map),
            cloneNode(this._value_, map),
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    /**
     * Concatenates the strings of the name and then the value, in source order.
     */
    public String toString()
    {
        return ""
            + toString(this._name_)
            + toString(this._value_);
    }

    public TXmlName getName()
    {
        return this._name_;
    }

    /**
     * A name token that still has a parent is first removed there, so it does not stay attached to
     * two nodes. Re-setting the current name just unparents and reparents it.
     */
    public void setName(TXmlName node)
    {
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

    public PXmlAttrValue getValue()
    {
        return this._value_;
    }

    /**
     * Any kind of attribute value may be passed in; as with the name, the old value is unparented
     * first.
     */
    public void setValue(PXmlAttrValue node)
    {
        if(this._value_ != null)
        {
            this._value_.parent(null);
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
            throw new TreeInvariantException(this,".getValue() is null");
        }

        this._value_ = node;
    }

    /**
     * The attribute name gives the position.
     */
    public Token getToken()
    {
        // Returns null while the name is unset.
        return getName();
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
     * The field is cleared before the invariant check, so the child is already detached from this
     * attribute when TreeInvariantException is thrown.
     */
    @Override
    void removeChild(Node child)
    {
        if(this._name_ == child)
        {
            this._name_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
            return;
        }

        if(this._value_ == child)
        {
            this._value_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getValue() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Both branches go through the setters so parent links stay consistent; a node of the wrong
     * type fails the cast with ClassCastException.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._name_ == oldChild)
        {
            setName((TXmlName) newChild);
            return;
        }

        if(this._value_ == oldChild)
        {
            setValue((PXmlAttrValue) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk: this node first, then the name, then the value subtree; a true guard skips
     * both children.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._name_ != null)
        {
            this._name_.getDescendants(c, f);
        }

        if(this._value_ != null)
        {
            this._value_.getDescendants(c, f);
        }
    }

    /**
     * Collects only direct children, name before value, skipping any that are unset.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._name_ != null && f.accept(this._name_))
        {
            c.add((T) this._name_);
        }

        if(this._value_ != null && f.accept(this._value_))
        {
            c.add((T) this._value_);
        }
    }

    /**
     * Both children are required and the name is checked first, so a node missing both reports the
     * name.
     */
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._name_ == null)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }

            if(this._value_ == null)
            {
                throw new TreeInvariantException(this,".getValue() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._name_ != null)
            this._name_.setOptionalInvariant(is_optional_invariant);

        if(this._value_ != null)
            this._value_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * Throws ClassCastException when the switch is not an Analysis.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAXmlAttribute(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAXmlAttribute(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAXmlAttribute(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAXmlAttribute(this, in);
    }
}
