/*
 * Models an enum constant as a tree node holding annotation nodes, a name token, argument
 * expressions and an optional anonymous class body, plus a synthetic flag. The name is the only
 * child that the optional invariant requires, and the body may be null at any time. Setters move
 * single children between parents by detaching the old child and removing the new one from its
 * former parent. removeChild and replaceChild search the children in field order. getToken reports
 * the name token, and the apply overloads dispatch to each visitor's enum-constant case.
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
public final class AEnumConstant extends PEnumConstant
{
    /**
     * Annotation children in a NodeList bound to this node; only its contents change, never the
     * list object.
     */
    private NodeList<AAnnotation> _annotation_ = new NodeList<AAnnotation>(this, "getAnnotation()", true);
    private TIdentifier _name_;
    /**
     * Argument expressions, held in the same kind of owned list.
     */
    private NodeList<PExp> _arguments_ = new NodeList<PExp>(this, "getArguments()", true);
    /**
     * Optional class body: its setter and removeChild accept null without any invariant check.
     */
    private AAnonymousTypeDecl _type_decl_;
    private boolean _synthetic_;
      
    public AEnumConstant()
    {
          
    }
      
    public AEnumConstant(List<? extends AAnnotation> _annotation_, TIdentifier _name_, List<? extends PExp> _arguments_, AAnonymousTypeDecl _type_decl_)
    {
        setAnnotation(_annotation_);
            
        setName(_name_);
            
        setArguments(_arguments_);
            
        setTypeDecl(_type_decl_);
    }
      
    public AEnumConstant(List<? extends AAnnotation> _annotation_, TIdentifier _name_, List<? extends PExp> _arguments_, AAnonymousTypeDecl _type_decl_, boolean _synthetic_)
    {
        setAnnotation(_annotation_);
            
        setName(_name_);
            
        setArguments(_arguments_);
            
        setTypeDecl(_type_decl_);
            
        setSynthetic(_synthetic_);
    }
      
    @Override()
    public AEnumConstant clone()
    {
        // Lists are cloned element by element through cloneList, single children through
        // cloneNode, and the flag is copied by value.
        return new AEnumConstant(cloneList(_annotation_), cloneNode(_name_), cloneList(_arguments_), cloneNode(_type_decl_), _synthetic_);
    }
      
    @Override()
    public AEnumConstant clone(Map<Node, Node> cloneMap)
    {
        AEnumConstant _clone = new AEnumConstant(cloneList(_annotation_, cloneMap), cloneNode(_name_, cloneMap), cloneList(_arguments_, cloneMap), cloneNode(_type_decl_, cloneMap), _synthetic_);
        // Recorded after all children have been cloned, keyed by this original node.
        cloneMap.put(this, _clone);
        return _clone;
    }
      
    @Override()
    public String toString()
    {
        // Concatenates annotations, name, arguments and body, in that order.
        return "" +toString(_annotation_) +toString(_name_) +toString(_arguments_) +toString(_type_decl_);
    }
      
    @Override()
    public LinkedList<AAnnotation> getAnnotation()
    {
        return _annotation_;
    }
      
    @Override()
    public void setAnnotation(List<? extends AAnnotation> _annotation_)
    {
        // Passing the node's own annotation list returns early and leaves it as is.
        if (_annotation_ == this._annotation_)
        {
            return;
        }
          
        this._annotation_.setAll(_annotation_);
    }
      
    @Override()
    public TIdentifier getName()
    {
        return _name_;
    }
      
    @Override()
    public void setName(TIdentifier _name_)
    {
        // The outgoing name loses its parent link before the new name is attached.
        if (this._name_ != null)
        {
            this._name_.parent(null);
        }
            
        if (_name_ != null)
        {
            // A name owned by another node is first removed there through that node's removeChild.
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
    public LinkedList<PExp> getArguments()
    {
        return _arguments_;
    }
      
    @Override()
    public void setArguments(List<? extends PExp> _arguments_)
    {
        if (_arguments_ == this._arguments_)
        {
            return;
        }
          
        this._arguments_.setAll(_arguments_);
    }
      
    @Override()
    public AAnonymousTypeDecl getTypeDecl()
    {
        return _type_decl_;
    }
      
    @Override()
    public void setTypeDecl(AAnonymousTypeDecl _type_decl_)
    {
        // Follows the same detach-and-reparent steps as setName but has no null branch, so
        // clearing the body is allowed even with the invariant on.
        if (this._type_decl_ != null)
        {
            this._type_decl_.parent(null);
        }
            
        if (_type_decl_ != null)
        {
            if (_type_decl_.parent() != null)
            {
                _type_decl_.parent().removeChild(_type_decl_);
            }
              
            _type_decl_.parent(this);
        }
          
        this._type_decl_ = _type_decl_;
    }
      
    @Override()
    public Token getToken()
    {
        // The name token serves as this node's token.
        return getName();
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
    void removeChild(Node _child_)
    {
        // When remove reports true, the child was an annotation and the search ends; otherwise the
        // name, arguments and body are tried next.
        if (_annotation_.remove(_child_))
        {
            return;
        }
          
        if (_name_ == _child_)
        {
            this._name_ = null;
              
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
              
            return;
        }
          
        if (_arguments_.remove(_child_))
        {
            return;
        }
          
        // Clearing the body needs no invariant check because the body is optional.
        if (_type_decl_ == _child_)
        {
            this._type_decl_ = null;
              
            return;
        }
          
        // No child matched by identity.
        throw new RuntimeException("Not a child.");
    }
      
    @Override()
    void replaceChild(Node _oldChild_, Node _newChild_)
    {
        {
            // Annotations are searched first; a null replacement removes the entry rather than
            // storing null in the list.
            ListIterator<AAnnotation> li = _annotation_.listIterator();
              
            while (li.hasNext())
            {
                if (li.next() == _oldChild_)
                {
                    if (_newChild_ != null)
                    {
                        li.set((AAnnotation)_newChild_);
                        return;
                    }
                    li.remove();
                    return;
                }
            }
        }
          
        if (_name_ == _oldChild_)
        {
            setName((TIdentifier)_newChild_);
              
            return;
        }
          
        {
            ListIterator<PExp> li = _arguments_.listIterator();
              
            while (li.hasNext())
            {
                if (li.next() == _oldChild_)
                {
                    if (_newChild_ != null)
                    {
                        li.set((PExp)_newChild_);
                        return;
                    }
                    li.remove();
                    return;
                }
            }
        }
          
        if (_type_decl_ == _oldChild_)
        {
            // The body setter accepts null, so replacing the body with null simply clears it.
            setTypeDecl((AAnonymousTypeDecl)_newChild_);
              
            return;
        }
          
        throw new RuntimeException("Not a child.");
    }
      
    @Override()
    public <T extends NodeInterface> void getDescendants(Collection<T> set, NodeFilter<T> filter)
    {
        // Pre-order: this node is offered to the filter first, and a guard hit skips all children.
        if (filter.accept(this))
        {
            set.add((T)this);
        }
          
        if (filter.guard(this))
        {
            return;
        }
          
        // Copies of the lists are iterated so that list changes made during the walk do not break
        // the loop.
        for (AAnnotation _element_ : new java.util.ArrayList<AAnnotation>(_annotation_))
        {
            _element_.getDescendants(set, filter);
        }
          
        if (_name_ != null)
        {
            _name_.getDescendants(set, filter);
        }
          
        for (PExp _element_ : new java.util.ArrayList<PExp>(_arguments_))
        {
            _element_.getDescendants(set, filter);
        }
          
        if (_type_decl_ != null)
        {
            _type_decl_.getDescendants(set, filter);
        }
    }
      
    @Override()
    public <T extends NodeInterface> void getChildren(Collection<T> set, NodeFilter<T> filter)
    {
        // Direct children only, in field order; the guard is not used here.
        for (AAnnotation _element_ : new java.util.ArrayList<AAnnotation>(_annotation_))
        {
            if (filter.accept(_element_))
            {
                set.add((T)_element_);
            }
        }
          
        if (_name_ != null && filter.accept(_name_))
        {
            set.add((T)_name_);
        }
          
        for (PExp _element_ : new java.util.ArrayList<PExp>(_arguments_))
        {
            if (filter.accept(_element_))
            {
                set.add((T)_element_);
            }
        }
          
        if (_type_decl_ != null && filter.accept(_type_decl_))
        {
            set.add((T)_type_decl_);
        }
    }
      
    @Override()
    public void checkOptionalInvariant()
    {
        // Only the name is checked; empty lists and a null body pass.
        if (is_optional_invariant)
        {
            if (_name_ == null)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }
        }
          
        // The flag then goes to every annotation, the name, every argument and the body, if
        // present.
        for (AAnnotation _element_ : new java.util.ArrayList<AAnnotation>(_annotation_))
        {
            _element_.setOptionalInvariant(is_optional_invariant);
        }
          
        if (_name_ != null)
        {
            _name_.setOptionalInvariant(is_optional_invariant);
        }
          
        for (PExp _element_ : new java.util.ArrayList<PExp>(_arguments_))
        {
            _element_.setOptionalInvariant(is_optional_invariant);
        }
          
        if (_type_decl_ != null)
        {
            _type_decl_.setOptionalInvariant(is_optional_invariant);
        }
    }
      
    /**
     * The switch is cast to Analysis, so another Switch implementation fails with
     * ClassCastException.
     */
    @Override()
    public void apply(Switch sw)
    {
        ((Analysis)sw).caseAEnumConstant(this);
    }
      
    @Override()
    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAEnumConstant(this);
    }
      
    @Override()
    public <Q> void apply(Question<Q> que, Q q)
    {
        que.caseAEnumConstant(this, q);
    }
      
    @Override()
    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q q)
    {
        return qa.caseAEnumConstant(this, q);
    }
}
