/*
 * Defines a tree node of kind NEW_ARRAY with a TNew token, a base type, two ordered lists of PExp
 * and ABracketDim children, and an optional array initializer. It also holds a Type, a Constant
 * and a synthetic flag that are not tree children. Single children are assigned through setters
 * that unlink the previous child, take the new one from its former parent via that parent's
 * removeChild, and link it here. Both lists are NodeList objects created with this node as owner.
 * removeChild, replaceChild and both walks go through the children in field order. Only the token
 * and the base type are required when is_optional_invariant is set.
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
public final class ANewArrayPrimary extends PPrimary
{
    /**
     * Required under the invariant, as is the base type.
     */
    private TNew _token_;
    private PType _base_type_;
    /**
     * Final and created with this node as owner, so the list object is never swapped;
     * setDefinedDim refills it instead.
     */
    private final NodeList<PExp> _defined_dim_ = new NodeList<PExp>(this, "getDefinedDim()", true);
    private final NodeList<ABracketDim> _dims_ = new NodeList<ABracketDim>(this, "getDims()", true);
    /**
     * Optional child: its setter and removeChild accept null even when the invariant is on.
     */
    private AArrayInitializerExp _initializer_;
    /**
     * Not a child node: no parent link is kept for it, and clones share the same object.
     */
    private Type _type_;
    /**
     * Every constructor routes this through setConstant, so it holds NonConstant.INSTANCE rather
     * than null when no constant is given.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    /**
     * Starts with all single children null and both lists empty, but the constant is still
     * defaulted.
     */
    public ANewArrayPrimary()
    {
        // Constructor
        this.setConstant(null);
    }

    /**
     * Leaves the type null and the synthetic flag false, while the constant becomes
     * NonConstant.INSTANCE.
     */
    public ANewArrayPrimary(
        @SuppressWarnings("hiding") TNew _token_,
        @SuppressWarnings("hiding") PType _base_type_,
        @SuppressWarnings("hiding") List<? extends PExp> _defined_dim_,
        @SuppressWarnings("hiding") List<? extends ABracketDim> _dims_,
        @SuppressWarnings("hiding") AArrayInitializerExp _initializer_)
    {
        // Constructor
        setToken(_token_);

        setBaseType(_base_type_);

        setDefinedDim(_defined_dim_);

        setDims(_dims_);

        setInitializer(_initializer_);

        this.setConstant(null);

    }

    /**
     * Used by both clone methods; a null constant here still yields NonConstant.INSTANCE.
     */
    public ANewArrayPrimary(
        @SuppressWarnings("hiding") TNew _token_,
        @SuppressWarnings("hiding") PType _base_type_,
        @SuppressWarnings("hiding") List<? extends PExp> _defined_dim_,
        @SuppressWarnings("hiding") List<? extends ABracketDim> _dims_,
        @SuppressWarnings("hiding") AArrayInitializerExp _initializer_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setToken(_token_);

        setBaseType(_base_type_);

        setDefinedDim(_defined_dim_);

        setDims(_dims_);

        setInitializer(_initializer_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ANewArrayPrimary clone()
    {
        // Child nodes and lists are deep-copied, while the type and constant are passed by
        // reference and so are shared between original and copy.
        return new ANewArrayPrimary(
            cloneNode(this._token_),
            cloneNode(this._base_type_),
            cloneList(this._defined_dim_),
            cloneList(this._dims_),
            cloneNode(this._initializer_),
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ANewArrayPrimary clone(Map<Node,Node> _map_)
    {
        ANewArrayPrimary _cloned_ = new ANewArrayPrimary(
            cloneNode(this._token_, _map_),
            cloneNode(this._base_type_, _map_),
            cloneList(this._defined_dim_, _map_),
            cloneList(this._dims_, _map_),
            cloneNode(this._initializer_, _map_),
            this._type_,
            this._constant_,
            this._synthetic_);
        // The children are cloned with the same map before this node's own entry is added.
        _map_.put(this, _cloned_);
        return _cloned_;
    }


    @Override
    public String toString()
    {
        // Concatenates the children's text in field order; the type, constant and synthetic flag
        // are left out.
        return ""+toString(this._token_)+toString(this._base_type_)+toString(this._defined_dim_)+toString(this._dims_)+toString(this._initializer_);
    }


    @Override
    public EPrimary kindPPrimary()
    {
        return EPrimary.NEW_ARRAY;
    }

    public TNew getToken()
    {
        return this._token_;
    }

    public void setToken(TNew _token_)
    {
      // Detach the old child node
        if(this._token_ != null) {
            // Unlink the token currently held before the new one is attached.
            this._token_.parent(null);
        }

      // Attach the new child node
        if(_token_ != null) {
            // A token still under another node is removed there first, keeping one parent per
            // token.
            if(_token_.parent() != null) {
                _token_.parent().removeChild(_token_);
            }

            _token_.parent(this);
        } else {
            if(this.is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }
        }

        this._token_ = _token_;
    }

    public PType getBaseType()
    {
        return this._base_type_;
    }

    /**
     * Same detach, take-over and attach sequence as setToken, applied to the base type.
     */
    public void setBaseType(PType _base_type_)
    {
      // Detach the old child node
        if(this._base_type_ != null) {
            this._base_type_.parent(null);
        }

      // Attach the new child node
        if(_base_type_ != null) {
            if(_base_type_.parent() != null) {
                _base_type_.parent().removeChild(_base_type_);
            }

            _base_type_.parent(this);
        } else {
            // Null is rejected under the invariant, and the field keeps its old value because the
            // assignment is not reached.
            if(this.is_optional_invariant) {
                throw new TreeInvariantException(this, ".getBaseType() is null");
            }
        }

        this._base_type_ = _base_type_;
    }

    /**
     * Returns the live list, not a copy, so edits made through it change this node.
     */
    public LinkedList<PExp> getDefinedDim()
    {
        return this._defined_dim_;
    }

    public void setDefinedDim(List<? extends PExp> _list_)
    {
        // Passing the node's own list back is a no-op, so setAll never receives the list it is
        // about to fill.
        if(_list_ == this._defined_dim_) { return; }
        this._defined_dim_.setAll(_list_);
    }

    public LinkedList<ABracketDim> getDims()
    {
        return this._dims_;
    }

    public void setDims(List<? extends ABracketDim> _list_)
    {
        if(_list_ == this._dims_) { return; }
        this._dims_.setAll(_list_);
    }

    public AArrayInitializerExp getInitializer()
    {
        return this._initializer_;
    }

    /**
     * Unlike the other child setters, this one always accepts null, which is what makes the
     * initializer optional.
     */
    public void setInitializer(AArrayInitializerExp _initializer_)
    {
      // Detach the old child node
        if(this._initializer_ != null) {
            this._initializer_.parent(null);
        }

      // Attach the new child node
        if(_initializer_ != null) {
            if(_initializer_.parent() != null) {
                _initializer_.parent().removeChild(_initializer_);
            }

            _initializer_.parent(this);
        }

        this._initializer_ = _initializer_;
    }

    public Type getType()
    {
        return this._type_;
    }

    /**
     * Plain assignment with no parent handling, since a Type is not a child node.
     */
    public void setType(Type _type_)
    {
        this._type_ = _type_;
    }

    public Constant getConstant()
    {
        return this._constant_;
    }

    public void setConstant(Constant _constant_)
    {
        // Null is mapped to the shared non-constant marker: setConstant(null) followed by
        // getConstant() returns NonConstant.INSTANCE, never null.
        if (_constant_ == null) {
        	_constant_ = NonConstant.INSTANCE;
        }
        this._constant_ = _constant_;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean _synthetic_)
    {
        this._synthetic_ = _synthetic_;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void removeChild(Node _child_)
    {
        // Fields are checked in declaration order (token, base type, the two lists, then the
        // initializer), and the first match ends the search.
        if(this._token_ == _child_) {
            this._token_ = null;

            // The field is already cleared when this throws.
            if(this.is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

            return;
        }

        if(this._base_type_ == _child_) {
            this._base_type_ = null;

            if(this.is_optional_invariant) {
                throw new TreeInvariantException(this, ".getBaseType() is null");
            }

            return;
        }

        // A list removal that succeeds ends the search; remove returns false when the child is not
        // in that list, and the next slot is tried.
        if(this._defined_dim_.remove(_child_)) {
            return;
        }

        if(this._dims_.remove(_child_)) {
            return;
        }

        if(this._initializer_ == _child_) {
            // No invariant check, because an absent initializer is allowed.
            this._initializer_ = null;

            return;
        }

        // Reached only if the child matched no field and no list element.
        throw new RuntimeException("Not a child.");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void replaceChild(Node _oldChild_, Node _newChild_)
    {
        if(this._token_ == _oldChild_) {
            setToken((TNew)_newChild_);
            return;
        }

        if(this._base_type_ == _oldChild_) {
            // Single-valued children go through their setters, so the replacement is detached from
            // its old parent and type-checked by the cast.
            setBaseType((PType)_newChild_);
            return;
        }

        {
            ListIterator<PExp> i = this._defined_dim_.listIterator();
            while(i.hasNext()) {
                // List entries are matched by identity: a non-null replacement takes the old
                // entry's place and a null one removes it. For example, with entries [a, b, c],
                // replacing b by d gives [a, d, c], and replacing b by null gives [a, c].
                if(i.next() == _oldChild_) {
                    if(_newChild_ != null) {
                        i.set((PExp)_newChild_);
                        return;
                    }

                    i.remove();
                    return;
                }
            }
        }

        {
            ListIterator<ABracketDim> i = this._dims_.listIterator();
            while(i.hasNext()) {
                if(i.next() == _oldChild_) {
                    if(_newChild_ != null) {
                        i.set((ABracketDim)_newChild_);
                        return;
                    }

                    i.remove();
                    return;
                }
            }
        }

        if(this._initializer_ == _oldChild_) {
            // A null replacement simply clears the optional initializer.
            setInitializer((AArrayInitializerExp)_newChild_);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends NodeInterface> void getDescendants(Collection<T> _collection_, NodeFilter<T> _filter_)
    {
        if(_filter_.accept(this)) {
            ((Collection<NodeInterface>)_collection_).add(this);
        }

        // Returning here skips all five child slots.
        if(_filter_.guard(this)) return;


        if(this._token_ != null) {
            this._token_.getDescendants(_collection_, _filter_);
        }

        if(this._base_type_ != null) {
            this._base_type_.getDescendants(_collection_, _filter_);
        }

        // Iterates over a copy, so changes to the list made by the filter or a descendant during
        // the walk cannot disturb this loop.
        for(PExp child : new ArrayList<PExp>(this._defined_dim_)) {
            child.getDescendants(_collection_, _filter_);
        }

        for(ABracketDim child : new ArrayList<ABracketDim>(this._dims_)) {
            child.getDescendants(_collection_, _filter_);
        }

        if(this._initializer_ != null) {
            this._initializer_.getDescendants(_collection_, _filter_);
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T extends NodeInterface> void getChildren(Collection<T> _collection_, NodeFilter<T> _filter_)
    {
        if(this._token_ != null && _filter_.accept(this._token_)) {
            ((Collection<NodeInterface>)_collection_).add(this._token_);
        }

        if(this._base_type_ != null && _filter_.accept(this._base_type_)) {
            ((Collection<NodeInterface>)_collection_).add(this._base_type_);
        }

        // Each list element is tested on its own, and only direct children are collected, with no
        // recursion.
        for(PExp child : new ArrayList<PExp>(this._defined_dim_)) {
            if(_filter_.accept(child)) {
                ((Collection<NodeInterface>)_collection_).add(child);
            }
        }

        for(ABracketDim child : new ArrayList<ABracketDim>(this._dims_)) {
            if(_filter_.accept(child)) {
                ((Collection<NodeInterface>)_collection_).add(child);
            }
        }

        if(this._initializer_ != null && _filter_.accept(this._initializer_)) {
            ((Collection<NodeInterface>)_collection_).add(this._initializer_);
        }
    }

    @Override
    public void checkOptionalInvariant()
    {
        // Only the token and the base type are mandatory; the initializer and the lists are not
        // checked.
        if(this.is_optional_invariant) {
            if(this._token_ == null) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

            if(this._base_type_ == null) {
                throw new TreeInvariantException(this, ".getBaseType() is null");
            }

        }

        // The flag is then passed on, so every present child, including each list element, carries
        // the same setting as this node.
        if(this._token_ != null) {
            this._token_.setOptionalInvariant(this.is_optional_invariant);
        }

        if(this._base_type_ != null) {
            this._base_type_.setOptionalInvariant(this.is_optional_invariant);
        }

        for(PExp child : new ArrayList<PExp>(this._defined_dim_)) {
            child.setOptionalInvariant(this.is_optional_invariant);
        }

        for(ABracketDim child : new ArrayList<ABracketDim>(this._dims_)) {
            child.setOptionalInvariant(this.is_optional_invariant);
        }

        if(this._initializer_ != null) {
            this._initializer_.setOptionalInvariant(this.is_optional_invariant);
        }

    }


    /**
     * Dispatch needs the Switch to be an Analysis; the other overloads return or pass through the
     * visitor's own result for this node.
     */
    @Override
    public void apply(Switch _sw)
    {
        ((Analysis) _sw).caseANewArrayPrimary(this);
    }

    @Override
    public <A> A apply(Answer<A> _answer)
    {
        return _answer.caseANewArrayPrimary(this);
    }

    @Override
    public <Q> void apply(Question<Q> _question, Q _q)
    {
        _question.caseANewArrayPrimary(this, _q);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> _question_answer, Q _q)
    {
        return _question_answer.caseANewArrayPrimary(this, _q);
    }
}
