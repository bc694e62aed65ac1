/*
 * Represents an empty XML element as a tree node holding a name token, a list of attribute nodes
 * and a synthetic flag. Setters keep parent links consistent by detaching the old child and
 * pulling the new one out of any previous parent, which calls that parent's removeChild.
 * removeChild and replaceChild locate a child by identity, trying the name before the attributes.
 * The tree walks follow the same order, and the four apply overloads dispatch to the matching
 * visitor case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

@SuppressWarnings("all")
public final class AEmptyXmlElement extends PXmlElement
{
    /**
     * Required child: when the optional invariant is on, setting it to null or removing it throws
     * TreeInvariantException.
     */
    private TXmlName _name_;
    /**
     * Attribute children in a NodeList bound to this node; no code here reassigns the field, so
     * only its contents change.
     */
    private NodeList<AXmlAttribute> _attributes_ = new NodeList<AXmlAttribute>(this, "getAttributes()", true);
    /**
     * Copied by clone and set by the three-argument constructor, but left out of toString and of
     * the tree walks.
     */
    private boolean _synthetic_;
      
    public AEmptyXmlElement()
    {
          
    }
      
    public AEmptyXmlElement(TXmlName _name_, List<? extends AXmlAttribute> _attributes_)
    {
        setName(_name_);
            
        setAttributes(_attributes_);
    }
      
    public AEmptyXmlElement(TXmlName _name_, List<? extends AXmlAttribute> _attributes_, boolean _synthetic_)
    {
        setName(_name_);
            
        setAttributes(_attributes_);
            
        setSynthetic(_synthetic_);
    }
      
    @Override()
    public AEmptyXmlElement clone()
    {
        // Deep copy: the name goes through cloneNode, the attributes through cloneList, and the
        // flag is copied by value.
        return new AEmptyXmlElement(cloneNode(_name_), cloneList(_attributes_), _synthetic_);
    }
      
    @Override()
    public AEmptyXmlElement clone(Map<Node, Node> cloneMap)
    {
        // This node's own map entry is added only after its children have been cloned, keyed by
        // the original node.
        AEmptyXmlElement _clone = new AEmptyXmlElement(cloneNode(_name_, cloneMap), cloneList(_attributes_, cloneMap), _synthetic_);
        cloneMap.put(this, _clone);
        return _clone;
    }
      
    @Override()
    public String toString()
    {
        // Name text followed by attribute text; the synthetic flag is not part of the result.
        return "" +toString(_name_) +toString(_attributes_);
    }
      
    @Override()
    public EXmlElement kindPXmlElement()
    {
        return EXmlElement.EMPTY;
    }
      
    @Override()
    public TXmlName getName()
    {
        return _name_;
    }
      
    @Override()
    public void setName(TXmlName _name_)
    {
        // Detach the current name first. Example: calling setName with the node's own name clears
        // its parent, so the next check finds no parent and the token is simply re-attached here.
        if (this._name_ != null)
        {
            this._name_.parent(null);
        }
            
        if (_name_ != null)
        {
            // A name still owned by another node is removed from that parent first, so one token
            // never sits in two trees.
            if (_name_.parent() != null)
            {
                _name_.parent().removeChild(_name_);
            }
              
            _name_.parent(this);
        }
          
        else
        {
            if (this.is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
        }
            
        this._name_ = _name_;
    }
      
    @Override()
    public LinkedList<AXmlAttribute> getAttributes()
    {
        return _attributes_;
    }
      
    @Override()
    public void setAttributes(List<? extends AXmlAttribute> _attributes_)
    {
        // Handing back the node's own list returns early and leaves it unchanged.
        if (_attributes_ == this._attributes_)
        {
            return;
        }
          
        this._attributes_.setAll(_attributes_);
    }
      
    @Override()
    public boolean getSynthetic()
    {
        return _synthetic_;
    }
      
    @Override()
    public void setSynthetic(boolean _synthetic_)
    {
        this._synthetic_ = _synthetic_;
    }
      
    @Override()
    public Token getToken()
    {
        // The name token stands in as this node's token.
        return getName();
    }
      
    @Override()
    void removeChild(Node _child_)
    {
        // The field is cleared before the invariant check, so the name is dropped even when the
        // exception follows.
        if (_name_ == _child_)
        {
            this._name_ = null;
              
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
              
            return;
        }
          
        // If remove reports false, the node is not an attribute and control falls through to the
        // error.
        if (_attributes_.remove(_child_))
        {
            return;
        }
          
        throw new RuntimeException("Not a child.");
    }
      
    @Override()
    void replaceChild(Node _oldChild_, Node _newChild_)
    {
        if (_name_ == _oldChild_)
        {
            setName((TXmlName)_newChild_);
              
            return;
        }
          
        {
            ListIterator<AXmlAttribute> li = _attributes_.listIterator();
              
            while (li.hasNext())
            {
                if (li.next() == _oldChild_)
                {
                    // A null replacement deletes the attribute rather than leaving a null entry in
                    // the list.
                    if (_newChild_ != null)
                    {
                        li.set((AXmlAttribute)_newChild_);
                        return;
                    }
                    li.remove();
                    return;
                }
            }
        }
          
        throw new RuntimeException("Not a child.");
    }
      
    @Override()
    public <T extends NodeInterface> void getDescendants(Collection<T> set, NodeFilter<T> filter)
    {
        // Pre-order walk: this node is tested before its children, and a guard hit stops the
        // descent but keeps this node if it was accepted.
        if (filter.accept(this))
        {
            set.add((T)this);
        }
          
        if (filter.guard(this))
        {
            return;
        }
          
        if (_name_ != null)
        {
            _name_.getDescendants(set, filter);
        }
          
        // Iterates over a copy so that changes to the attribute list during the walk do not
        // disturb the loop.
        for (AXmlAttribute _element_ : new java.util.ArrayList<AXmlAttribute>(_attributes_))
        {
            _element_.getDescendants(set, filter);
        }
    }
      
    @Override()
    public <T extends NodeInterface> void getChildren(Collection<T> set, NodeFilter<T> filter)
    {
        // Only direct children are tested; guard is not consulted and nothing below them is
        // visited.
        if (_name_ != null && filter.accept(_name_))
        {
            set.add((T)_name_);
        }
          
        for (AXmlAttribute _element_ : new java.util.ArrayList<AXmlAttribute>(_attributes_))
        {
            if (filter.accept(_element_))
            {
                set.add((T)_element_);
            }
        }
    }
      
    @Override()
    public void checkOptionalInvariant()
    {
        // Checks only the required name, then passes this node's flag down to each child that is
        // present.
        if (is_optional_invariant)
        {
            if (_name_ == null)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
        }
          
        if (_name_ != null)
        {
            _name_.setOptionalInvariant(is_optional_invariant);
        }
          
        for (AXmlAttribute _element_ : new java.util.ArrayList<AXmlAttribute>(_attributes_))
        {
            _element_.setOptionalInvariant(is_optional_invariant);
        }
    }
      
    @Override()
    public void apply(Switch sw)
    {
        ((Analysis)sw).caseAEmptyXmlElement(this);
    }
      
    @Override()
    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAEmptyXmlElement(this);
    }
      
    @Override()
    public <Q> void apply(Question<Q> que, Q q)
    {
        que.caseAEmptyXmlElement(this, q);
    }
      
    @Override()
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q q)
    {
        return qa.caseAEmptyXmlElement(this, q);
    }
}
