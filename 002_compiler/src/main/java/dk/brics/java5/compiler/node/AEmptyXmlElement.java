/*
 * Represents an XML element that has a name token and a list of attribute nodes but no content, as
 * one node of the syntax tree. Setters keep parent links consistent: a node assigned here is first
 * detached from its old parent through that parent's removeChild, and the node it replaces is
 * unlinked. removeChild and replaceChild are the hooks other nodes call during those moves.
 * getDescendants, getChildren and the four apply methods let filters and visitors walk the tree.
 * When the inherited is_optional_invariant flag is on, a missing name raises
 * TreeInvariantException.
 */
package dk.brics.java5.compiler.node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class AEmptyXmlElement extends PXmlElement
{
    private TXmlName _name_;
    /**
     * The attribute list is created with the object and never reassigned, so getAttributes always
     * returns this same list, starting empty.
     */
    private NodeList<AXmlAttribute> _attributes_ = new NodeList<>(this, "getAttributes()", true);
    /**
     * Defaults to false; only the three-argument constructor and setSynthetic change it, and both
     * clone methods copy it.
     */
    private boolean _is_synthetic_;

    /**
     * Leaves the name null and the attribute list empty; the name must be filled in before
     * checkOptionalInvariant runs with the flag on.
     */
    public AEmptyXmlElement()
    {
        // Constructor
    }

    public AEmptyXmlElement(
        @SuppressWarnings("hiding") TXmlName _name_,
        @SuppressWarnings("hiding") List<? extends AXmlAttribute> _attributes_)
    {
        // Constructor
        setName(_name_);

        setAttributes(_attributes_);

    }

    public AEmptyXmlElement(
        @SuppressWarnings("hiding") TXmlName _name_,
        @SuppressWarnings("hiding") List<? extends AXmlAttribute> _attributes_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setName(_name_);

        setAttributes(_attributes_);

        setSynthetic(_is_synthetic_);

    }

    @Override
	public AEmptyXmlElement clone()
    {
        // Children are cloned through cloneNode and cloneList rather than shared with the copy,
        // while the synthetic flag is copied as a plain value.
        return new AEmptyXmlElement(
            cloneNode(this._name_),
            cloneList(this._attributes_),
            this._is_synthetic_);
    }

    @Override
	public AEmptyXmlElement clone(Map<Node, Node> oldToNewMap)
    {
        AEmptyXmlElement node =  new AEmptyXmlElement(
            cloneNode(this._name_, oldToNewMap),
            cloneList(this._attributes_, oldToNewMap),
            this._is_synthetic_);
        // This node's entry is recorded after its children are cloned, so the caller can remap
        // references from old nodes to their copies.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
	public String toString()
    {
        // Concatenates the children's string forms with no separator; the synthetic flag is left
        // out.
        return ""
            + toString(this._name_)
            + toString(this._attributes_)
        ;
    }

    @Override
	public EXmlElement kindPXmlElement() {
        // The EMPTY tag lets callers switch on the element kind instead of testing classes.
        return EXmlElement.EMPTY;
    }

    @Override
	public TXmlName getName()
    {
        return this._name_;
    }

    @Override
	public void setName(TXmlName value)
    {
        // The current name is unlinked first, so the old token no longer names this node as its
        // parent.
        if(this._name_ != null)
        {
            this._name_.parent(null);
        }
        if(value != null)
        {
            // A token still owned by another node is removed from it first, so that no token has
            // two parents.
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }
            value.parent(this);
        }
        else if(is_optional_invariant)
        {
            // A null name is allowed while the invariant flag is off, as the empty constructor
            // relies on; with the flag on it is rejected.
            throw new TreeInvariantException(this, ".getName() is null");
        }
        this._name_ = value;
    }

    @Override
	public LinkedList<AXmlAttribute> getAttributes()
    {
        return this._attributes_;
    }

    @Override
	public void setAttributes(List<? extends AXmlAttribute> value)
    {
        // Passing the node's own list back does nothing; otherwise setAll replaces the contents of
        // the existing list rather than swapping the list object.
        if(value == this._attributes_)
        {
            return;
        }
        this._attributes_.setAll(value);
    }

    @Override
	public boolean isSynthetic() {
        return this._is_synthetic_;
    }

    @Override
	public void setSynthetic(boolean value) {
        this._is_synthetic_ = value;
    }

    @Override
	public Token getToken() {
        // The name token serves as this element's representative token.
        return getName();
    }

    @Override
	void removeChild(Node child)
    {
        // Called when a child of this node is being attached elsewhere; the field is cleared
        // before the invariant check.
        if(this._name_ == child)
        {
            this._name_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
            return;
        }
        if(this._attributes_.remove(child)) 
        {
            return;
        }
        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(Node oldChild, Node newChild)
    {
        if(this._name_ == oldChild)
        {
            setName((TXmlName) newChild);
            return;
        }
        {
            // Attributes are matched by identity. A non-null replacement takes the same slot,
            // while a null one deletes the entry, shortening the list by one.
            ListIterator<AXmlAttribute> i = this._attributes_.listIterator();
            while(i.hasNext())
            {
                if(i.next() == oldChild)
                {
                    if(newChild != null)
                    {
                        i.set((AXmlAttribute) newChild);
                        return;
                    }

                    i.remove();
                    return;
                }
            }
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        // Pre-order walk: this node is offered to the filter first, and a guard hit stops descent
        // into the children even if this node was already added.
        if(filter.accept(this)) 
        {
            collection.add((T) this);
        }
        if (filter.guard(this)) 
        {
            return;
        }

        if(this._name_ != null)
        {
            this._name_.getDescendants(collection, filter);
        }
        // Iterating a snapshot copy keeps the walk steady even if the attribute list changes
        // during it.
        for(AXmlAttribute e : new ArrayList<>(this._attributes_))
        {
            e.getDescendants(collection, filter);
        }
    }

    @Override
	public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        // Collects only direct children, name first and then attributes; this node itself is not
        // offered, and the guard is not consulted.
        if(this._name_ != null && filter.accept(this._name_))
        {
            collection.add((T) this._name_);
        }
        for(AXmlAttribute e : new ArrayList<>(this._attributes_))
        {
            if(filter.accept(e))
            {
                collection.add((T) e);
            }
        }
    }

    @Override
	public void checkOptionalInvariant()
    {
        // With the flag on, the name must be present; the flag is then passed to the name and
        // every attribute, whether it is on or off.
        if(this.is_optional_invariant)
        {
            if(this._name_ == null)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
        }
        if(this._name_ != null)
        {
           this._name_.setOptionalInvariant(this.is_optional_invariant);
        }
        for(AXmlAttribute e : new ArrayList<>(this._attributes_))
        {
            e.setOptionalInvariant(this.is_optional_invariant);
        }
    }

    @Override
	public void apply(dk.brics.java5.compiler.analysis.Analysis caller) {
        // Double dispatch to the visitor's case for this node type; the other overloads add an
        // answer, a question argument, or both.
        caller.caseAEmptyXmlElement(this);
    }

    @Override
	public <A> A apply(dk.brics.java5.compiler.analysis.Answer<A> caller) {
        return caller.caseAEmptyXmlElement(this);
    }

    @Override
	public <Q> void apply(dk.brics.java5.compiler.analysis.Question<Q> caller, Q question) {
        caller.caseAEmptyXmlElement(this, question);
    }

    @Override
	public <Q, A> A apply(dk.brics.java5.compiler.analysis.QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseAEmptyXmlElement(this, question);
    }

}
