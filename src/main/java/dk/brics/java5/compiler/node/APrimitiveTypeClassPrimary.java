/*
 * Represents one syntax-tree node whose children are a TClazz token, a PType base type and an
 * ordered list of ABracketDim nodes, and which also carries analysis results: a Type, a Constant
 * and a synthetic flag. The child setters keep parent links two-way: a node being attached is
 * first taken from its former parent through that parent's removeChild, then pointed at this node.
 * removeChild and replaceChild serve that same protocol from the child side. getDescendants and
 * getChildren collect nodes through a NodeFilter, and the four apply methods hand this node to the
 * matching case method of a visitor.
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

@SuppressWarnings("nls")
public final class APrimitiveTypeClassPrimary extends PPrimary
{
    private TClazz _token_;
    private PType _base_type_;
    /**
     * Created once with this node as owner and never reassigned here; setDims and the constructors
     * fill it, so getDims always hands out this same list.
     */
    private NodeList<ABracketDim> _dims_ = new NodeList<ABracketDim>(this, "getDims()", true); //$NON-NLS-1$
    /**
     * Left null by the first two constructors until setType is called.
     */
    private Type _type_;
    /**
     * Never null once a constructor has run, because every constructor passes through setConstant,
     * which turns null into NonConstant.INSTANCE.
     */
    private Constant _constant_;
    /**
     * Stays false unless the six-argument constructor or setSynthetic sets it.
     */
    private boolean _synthetic_;

    /**
     * Builds a node with no children and no type; only the constant gets its default.
     */
    public APrimitiveTypeClassPrimary()
    {
        setConstant(null);
    }

    /**
     * Each child goes in through its setter, so a node still attached elsewhere is moved here, and
     * a null token or base type throws if is_optional_invariant is set.
     */
    public APrimitiveTypeClassPrimary(
        TClazz _token_, 
        PType _base_type_, 
        List<? extends ABracketDim> _dims_)
    {
        setToken(_token_);
        setBaseType(_base_type_);
        setDims(_dims_);
        setConstant(null);
    }

    public APrimitiveTypeClassPrimary(
        TClazz _token_, 
        PType _base_type_, 
        List<? extends ABracketDim> _dims_, 
        Type _type_,
        Constant _constant_,
        boolean _synthetic_)
    {
        setToken(_token_);
        setBaseType(_base_type_);
        setDims(_dims_);
        setType(_type_);
        setConstant(_constant_);
        setSynthetic(_synthetic_);
    }

    /**
     * Child nodes are copied through cloneNode and cloneList, but the Type and Constant objects
     * are handed over as they are, so the copy and this node share them.
     */
    public APrimitiveTypeClassPrimary clone()
    {    
        return new APrimitiveTypeClassPrimary(
            cloneNode(this._token_), 
            cloneNode(this._base_type_), 
            cloneList(this._dims_),
            this._type_, 
            this._constant_, 
            this._synthetic_);       
    }

    /**
     * Works like clone(), but the map is passed to every child copy and this node's own old-to-new
     * pair is added last, after its children have been built.
     */
    public APrimitiveTypeClassPrimary clone(Map<Node,Node> old_to_new)
    {
        APrimitiveTypeClassPrimary new_node = 
            new APrimitiveTypeClassPrimary(
            cloneNode(this._token_, old_to_new), 
            cloneNode(this._base_type_, old_to_new), 
            cloneList(this._dims_, old_to_new),
            this._type_, 
            this._constant_, 
            this._synthetic_);                
        old_to_new.put(this, new_node);
        return new_node;
    }

    public String toString()
    {
        return "" + 
            toString(this._token_) +
            toString(this._base_type_) +
            toString(this._dims_);
    }

    /**
     * Gives a fixed tag for this node kind, so callers can switch on the kind instead of testing
     * classes.
     */
    public EPrimary kindPPrimary()
    {
        return EPrimary.PRIMITIVE_TYPE_CLASS;
    }

    /**
     * @return the value of property token.
     */
    public TClazz getToken()
    {
        return this._token_;
    }

    /**
     * Set the value of property token.
     *
     * @param node the new value.
     */
    public void setToken(TClazz node)
    {
        // Order matters: the old token is released first, and a new token still owned by another
        // node is removed from that node before being attached, so it is not left listed under its
        // former parent.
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
        else if (is_optional_invariant)
        {
            // Null is refused only while is_optional_invariant is true; otherwise the slot may be
            // emptied.
            throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
        }

        this._token_ = node;
    }

    /**
     * @return the value of property base_type.
     */
    public PType getBaseType()
    {
        return this._base_type_;
    }

    /**
     * Set the value of property base_type.
     *
     * @param node the new value.
     */
    public void setBaseType(PType node)
    {
        // Same detach-then-attach steps as setToken, applied to the base type.
        if(this._base_type_ != null)
        {
            this._base_type_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getBaseType() is null"); //$NON-NLS-1$
        }

        this._base_type_ = node;
    }

    /**
     * @return the value of property dims.
     *         The returned value may be modified to change the list.
     */
    public LinkedList<ABracketDim> getDims()
    {
        return this._dims_;
    }

    /**
     * Set the value of property dims.
     * 
     * This method copies the given lists elements into a internal list.
     * Thus passed list itself is not used.
     *
     * @param list the new value.
     */
    public void setDims(List<? extends ABracketDim> list)
    {
        // Passing the node's own list returns at once, so setAll is only used with a different
        // list.
        if(list == this._dims_)
            return;

        this._dims_.setAll(list);
    }

    /**
     * @return the value of property type.
     */
    public Type getType()
    {
        return this._type_;
    }

    /**
     * Set the value of property type.
     *
     * @param type the new value.
     */
    public void setType(Type type)
    {
        this._type_ = type;
    }

    /**
     * @return the value of property constant.
     */
    public Constant getConstant()
    {
        return this._constant_;
    }

    /**
     * Set the value of property constant.
     *
     * @param constant the new value.
     */
    public void setConstant(Constant constant)
    {
        // A null constant is stored as NonConstant.INSTANCE, so getConstant never returns null.
        if(constant == null) {
            constant = NonConstant.INSTANCE;
        }
        this._constant_ = constant;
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
     * Called by another node's setter when it takes one of this node's children; children are
     * matched by identity in the order token, base type, dims, and the child's parent link is left
     * for that setter to reset.
     */
    void removeChild(Node child)
    {
        if(this._token_ == child)
        {
            this._token_ = null;

            // With the flag set, the field is already cleared when the exception is thrown.
            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
            }

            return;
        }

        if(this._base_type_ == child)
        {
            this._base_type_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getBaseType() is null"); //$NON-NLS-1$
            }

            return;
        }

        if(this._dims_.remove(child))
        {
            return;
        }

        // Reached only when child is none of this node's children.
        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    /**
     * Finds oldChild by identity. Token and base type go through their setters, so the new node is
     * reparented and a null replacement is checked against is_optional_invariant; a newChild of
     * the wrong class fails with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TClazz) newChild);
            return;
        }

        if(this._base_type_ == oldChild)
        {
            setBaseType((PType) newChild);
            return;
        }

        for(ListIterator<ABracketDim> i = this._dims_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // In the dims list a non-null replacement keeps the old position, while null
                // deletes the entry and the list gets one shorter.
                if(newChild != null)
                {
                    i.set((ABracketDim) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    /**
     * Walks the subtree in preorder: this node first, then token, base type and each dim in list
     * order. When guard returns true the children are skipped, but this node has already been
     * added if accept took it.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        // The raw cast lets this node go into a Collection<T>; no check that it is a T happens
        // here.
        if(f.accept(this))
            ((Collection) c).add(this);

        if(f.guard(this))
            return;

        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        if(this._base_type_ != null)
        {
            this._base_type_.getDescendants(c, f);
        }

        // Iterates over a copy, so changes to the dims list made during the walk do not break the
        // loop.
        for(ABracketDim n : new ArrayList<ABracketDim>(this._dims_))
        {
            n.getDescendants(c, f);
        }
    }

    /**
     * Collects only the direct children that pass accept, in the same order as getDescendants,
     * with no guard check and without this node.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null)
        {
            if(f.accept(this._token_))
                ((Collection) c).add(this._token_);
        }

        if(this._base_type_ != null)
        {
            if(f.accept(this._base_type_))
                ((Collection) c).add(this._base_type_);
        }

        for(ABracketDim o : new ArrayList<ABracketDim>(this._dims_))
        {
            if(f.accept(o))
                ((Collection) c).add(o);
        }
    }

    /**
     * When is_optional_invariant is true, a missing token or base type throws, while an empty dims
     * list is allowed; in every case the current flag is then passed to each child.
     */
    @SuppressWarnings("unchecked")
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            if ( this._token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null"); //$NON-NLS-1$
            }

            if ( this._base_type_ == null)
            {
                throw new TreeInvariantException(this, ".getBaseType() is null"); //$NON-NLS-1$
            }

        }

        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }

        if(this._base_type_ != null)
        {
            this._base_type_.setOptionalInvariant(is_optional_invariant);
        }

        for(ABracketDim o : new ArrayList<ABracketDim>(this._dims_))
        {
            o.setOptionalInvariant(is_optional_invariant);
        }

    }

    /**
     * The Switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPrimitiveTypeClassPrimary(this);
    }
    
    /**
     * Double dispatch: each apply variant calls the case method for this node kind, so visitors
     * need no type tests.
     */
    public <A> A apply(Answer<A> answer)
    {
        return answer.caseAPrimitiveTypeClassPrimary(this);
    }
    
    public <Q> void apply(Question<Q> question, Q q)
    {
        question.caseAPrimitiveTypeClassPrimary(this, q);
    }
    
    public <Q, A> A apply(QuestionAnswer<Q, A> question, Q q)
    {
        return question.caseAPrimitiveTypeClassPrimary(this, q);
    }
}
