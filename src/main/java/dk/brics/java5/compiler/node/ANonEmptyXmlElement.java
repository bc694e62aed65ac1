/*
 * Represents a non-empty XML element as a tree node. Its children are a start-tag name,
 * attributes, content items and an end-tag name, and it also carries a synthetic flag. The
 * setters, `removeChild` and `replaceChild` keep each child's parent link pointing here and detach
 * incoming nodes from their previous parent first. `getToken` exposes the start-tag name,
 * traversal visits children in declaration order, and `apply` dispatches to
 * `caseANonEmptyXmlElement`.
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

@SuppressWarnings("all") 
public final class ANonEmptyXmlElement extends PXmlElement
{
    /**
     * Required under the optional invariant, as is `_end_name_`; the attribute and content lists
     * may be empty.
     */
    private TXmlName _name_;
    /**
     * Never reassigned; `setAttributes` and `setContent` replace the contents of these lists in
     * place.
     */
    private NodeList<AXmlAttribute> _attributes_ = new NodeList<AXmlAttribute>(this, "getAttributes()", true);
    private NodeList<PXmlContent> _content_ = new NodeList<PXmlContent>(this, "getContent()", true);
    private TXmlName _end_name_;

    // Extra attributes...
    private boolean _synthetic_;


    /**
     * Leaves both names null without any check; the invariant is enforced only by the setters,
     * `removeChild` and `checkOptionalInvariant`.
     */
    public ANonEmptyXmlElement()
    {
    }

    /**
     * Each setter reparents its argument; `synthetic` keeps its default of false.
     */
    public ANonEmptyXmlElement(TXmlName name, List<? extends AXmlAttribute> attributes, List<? extends PXmlContent> content, TXmlName end_name)
    {
        this.setName(name);
        this.setAttributes(attributes);
        this.setContent(content);
        this.setEndName(end_name);
    }

    public ANonEmptyXmlElement(TXmlName name, List<? extends AXmlAttribute> attributes, List<? extends PXmlContent> content, TXmlName end_name, boolean synthetic)
    {
        this.setName(name);
        this.setAttributes(attributes);
        this.setContent(content);
        this.setEndName(end_name);
        this.setSynthetic(synthetic);
    }

    public ANonEmptyXmlElement clone()
    {
        // Children are copied through `cloneNode`/`cloneList`, and the synthetic flag is copied by
        // value.
        return new ANonEmptyXmlElement(cloneNode(_name_), cloneList(_attributes_), cloneList(_content_), cloneNode(_end_name_), _synthetic_);
    }

    public ANonEmptyXmlElement clone(Map<Node, Node> map)
    {
        // This node's map entry is added only after all of its children have been cloned.
        ANonEmptyXmlElement clone = new ANonEmptyXmlElement(cloneNode(_name_, map), cloneList(_attributes_, map), cloneList(_content_, map), cloneNode(_end_name_, map), _synthetic_);
        map.put(this, clone);
        return clone;
    }

    public String toString()
    {
        // Concatenates the children's text in field order; the synthetic flag is not included.
        return "" + toString(_name_) + toString(_attributes_) + toString(_content_) + toString(_end_name_);
    }

    public EXmlElement kindPXmlElement()
    {
        return EXmlElement.NON_EMPTY;
    }

    public TXmlName getName()
    {
        return _name_;
    }

    /**
     * Detaches the old name, takes the new node away from any former parent, and adopts it. A null
     * name throws only while `is_optional_invariant` is set.
     */
    public void setName(TXmlName node)
    {
        if (_name_ != null)
        {
            _name_.parent(null);
        }

        if (node != null)
        {
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else
        if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getName() is null");
        }

        _name_ = node;
    }

    public LinkedList<AXmlAttribute> getAttributes()
    {
        return _attributes_;
    }

    /**
     * The identity check means passing back the list from `getAttributes` does not feed the list
     * into its own `setAll`.
     */
    public void setAttributes(List<? extends AXmlAttribute> list)
    {
        // Do nothing if the list is the same as the current list.
        if (list == _attributes_)
        {
            return;
        }

        _attributes_.setAll(list);
    }

    public LinkedList<PXmlContent> getContent()
    {
        return _content_;
    }

    public void setContent(List<? extends PXmlContent> list)
    {
        // Do nothing if the list is the same as the current list.
        if (list == _content_)
        {
            return;
        }

        _content_.setAll(list);
    }

    public TXmlName getEndName()
    {
        return _end_name_;
    }

    /**
     * Follows the same detach, adopt and null-check order as `setName`, applied to the closing
     * name.
     */
    public void setEndName(TXmlName node)
    {
        if (_end_name_ != null)
        {
            _end_name_.parent(null);
        }

        if (node != null)
        {
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else
        if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getEndName() is null");
        }

        _end_name_ = node;
    }

    public boolean getSynthetic()
    {
        return _synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        _synthetic_ = synthetic;
    }

    /**
     * Returns the start-tag name, not the end-tag name. It is null if no name has been set.
     */
    public Token getToken()
    {
        return this.getName();
    }

    /**
     * Fields are checked in declaration order, and the list children are searched through
     * `NodeList.remove`. A required name is cleared before the invariant exception is thrown.
     */
    void removeChild(Node child)
    {
        // Remove the child.
        if (_name_ == child)
        {
            _name_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }

            return;
        }

        if (_attributes_.remove(child))
        {
            return;
        }

        if (_content_.remove(child))
        {
            return;
        }

        if (_end_name_ == child)
        {
            _end_name_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getEndName() is null");
            }

            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Names are replaced via their setters. A list entry is overwritten in place, or removed when
     * `new_child` is null: content [x, y] with `replaceChild(y, null)` becomes [x]. An unmatched
     * node throws.
     */
    void replaceChild(Node old_child, Node new_child)
    {
        if (_name_ == old_child)
        {
            this.setName((TXmlName) new_child);
            return;
        }

        for (ListIterator<AXmlAttribute> i = _attributes_.listIterator(); i.hasNext();)
        {
            if (i.next() == old_child)
            {
                if (new_child != null)
                {
                    i.set((AXmlAttribute) new_child);
                    return;
                }

                i.remove();

                return;
            }
        }

        for (ListIterator<PXmlContent> i = _content_.listIterator(); i.hasNext();)
        {
            if (i.next() == old_child)
            {
                if (new_child != null)
                {
                    i.set((PXmlContent) new_child);
                    return;
                }

                i.remove();

                return;
            }
        }

        if (_end_name_ == old_child)
        {
            this.setEndName((TXmlName) new_child);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk: `accept` decides collection, then `guard` can stop the descent. Lists are
     * traversed through `ArrayList` snapshots, so edits made during the visit do not break
     * iteration.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        // Add this node to the collection if it passes the filter and return
        // without calculating any descendants if the guard holds.
        if (filter.accept(this))
        {
            collection.add((T) this);
        }

        if (filter.guard(this))
        {
            return;
        }

        // Get the descendants of each of the children.
        if (_name_ != null)
        {
            _name_.getDescendants(collection, filter);
        }

        for (Iterator<AXmlAttribute> i = new ArrayList<AXmlAttribute>(_attributes_).iterator(); i.hasNext();)
        {
            AXmlAttribute n = i.next();
            n.getDescendants(collection, filter);
        }

        for (Iterator<PXmlContent> i = new ArrayList<PXmlContent>(_content_).iterator(); i.hasNext();)
        {
            PXmlContent n = i.next();
            n.getDescendants(collection, filter);
        }

        if (_end_name_ != null)
        {
            _end_name_.getDescendants(collection, filter);
        }
    }

    /**
     * Gathers only the direct children passing `accept`, in field order, without recursion or
     * `guard`.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if ((_name_ != null) && filter.accept(_name_))
        {
            collection.add((T) _name_);
        }

        for (AXmlAttribute n : new ArrayList<AXmlAttribute>(_attributes_))
        {
            if (filter.accept(n))
            {
                collection.add((T) n);
            }
        }

        for (PXmlContent n : new ArrayList<PXmlContent>(_content_))
        {
            if (filter.accept(n))
            {
                collection.add((T) n);
            }
        }

        if ((_end_name_ != null) && filter.accept(_end_name_))
        {
            collection.add((T) _end_name_);
        }
    }

    /**
     * Requires both names while the flag is set, then propagates the flag's current value to every
     * present child.
     */
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            if (_name_ == null)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }

            if (_end_name_ == null)
            {
                throw new TreeInvariantException(this, ".getEndName() is null");
            }
        }

        // Set children to optional invariant.
        if (_name_ != null)
        {
            _name_.setOptionalInvariant(is_optional_invariant);
        }

        for (Iterator<AXmlAttribute> i = new ArrayList<AXmlAttribute>(_attributes_).iterator(); i.hasNext();)
        {
            AXmlAttribute n = i.next();
            n.setOptionalInvariant(is_optional_invariant);
        }

        for (Iterator<PXmlContent> i = new ArrayList<PXmlContent>(_content_).iterator(); i.hasNext();)
        {
            PXmlContent n = i.next();
            n.setOptionalInvariant(is_optional_invariant);
        }

        if (_end_name_ != null)
        {
            _end_name_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Assumes the switch is an `Analysis`; any other `Switch` implementation fails the cast.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseANonEmptyXmlElement(this);
    }

    public <A> A apply(Answer<A> caseTarget)
    {
        return caseTarget.caseANonEmptyXmlElement(this);
    }

    public <Q> void apply(Question<Q> caseTarget, Q question)
    {
        caseTarget.caseANonEmptyXmlElement(this, question);
    }

    /**
     * Forwards the question unchanged and returns the visitor's answer for this element.
     */
    public <Q, A> A apply(QuestionAnswer<Q, A> caseTarget, Q question)
    {
        return caseTarget.caseANonEmptyXmlElement(this, question);
    }
}
