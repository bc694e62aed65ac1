/*
 * Models an array type in the syntax tree as a base type followed by one bracket-dimension node
 * per dimension, plus a synthetic flag. The semantic type is not stored: getType and
 * getReferenceType compute it on every call from the base type's type and the number of dimension
 * nodes. Setters release the old child and detach the new one from its former parent, and
 * removeChild and replaceChild serve those hand-overs. checkOptionalInvariant requires a base type
 * and at least one dimension before propagating the flag.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.ArrayType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class AArrayType extends PType {
    private PType _baseType_;
    /**
     * The dimension list is owned by this node and is refilled in place by setDims, so getDims
     * always returns the same list object.
     */
    private final NodeList<ABracketDim> _dims_ = new NodeList<ABracketDim>(this, "getDims()", false);
    
    // annotations:
    private boolean _synthetic_;
    
    /**
     * There is no constant annotation to initialise, so the empty constructor leaves the base type
     * absent and the dimension list empty.
     */
    public AArrayType() {
    }
    
    public AArrayType(final PType _baseType_, final List<? extends ABracketDim> _dims_) {
        setBaseType(_baseType_);
        setDims(_dims_);
    }
    
    public AArrayType(final PType _baseType_, final List<? extends ABracketDim> _dims_, final boolean _synthetic_) {
        setBaseType(_baseType_);
        setDims(_dims_);
        setSynthetic(_synthetic_);
    }
    
    @Override
    public AArrayType clone() {
        // Deep-copies the base type and each dimension node, and carries the synthetic flag over.
        return new AArrayType(cloneNode(_baseType_), cloneList(_dims_), _synthetic_);
    }
    
    @Override
    public AArrayType clone(final Map<Node, Node> oldToNewMap) {
        final AArrayType _node_ = new AArrayType(cloneNode(_baseType_, oldToNewMap), cloneList(_dims_, oldToNewMap), _synthetic_);
        oldToNewMap.put(this, _node_);
        return _node_;
    }
    
    @Override
    public String toString() {
        return ""
                + toString(_baseType_)
                + toString(_dims_)
        ;
    }
    
    @Override
    public EType kindPType() {
        return EType.ARRAY;
    }
    
    public /*@Nullable*/ PType getBaseType() {
        return _baseType_;
    }
    
    public void setBaseType(final /*@Nullable*/ PType _baseType_) {
        if (this._baseType_ != null)
            this._baseType_.parent(null);
        if (_baseType_ != null) {
            if (_baseType_.parent() != null)
                _baseType_.parent().removeChild(_baseType_);
            _baseType_.parent(this);
        } else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getBaseType() is null");
        this._baseType_ = _baseType_;
    }
    
    public LinkedList<ABracketDim> getDims() {
        return _dims_;
    }
    
    public void setDims(final List<? extends ABracketDim> _dims_) {
        if (_dims_ == this._dims_)
            return;
        this._dims_.setAll(_dims_);
    }
    
    @Override
    public Token getToken() {
            // Borrows the base type's token as this node's token, so a base type must be set; with
            // none, this call throws NullPointerException.
            return getBaseType().getToken();
    }
    
    @Override
    public Type getType() {
            return getReferenceType();
    }
    
    public ReferenceType getReferenceType() {
            // Example: for base type int with two dimension nodes, as in int[][], this calls
            // makeArrayType with the int type and 2. Only the count of dimension nodes is used,
            // not their contents, and a base type must be present.
            return ArrayType.makeArrayType(getBaseType().getType(), getDims().size());
    }
    
    @Override
    public boolean getSynthetic() {
        return _synthetic_;
    }
    
    @Override
    public void setSynthetic(final boolean _synthetic_) {
        this._synthetic_ = _synthetic_;
    }
    
    @Override
    void removeChild(final Node _child_) {
        if (_baseType_ == _child_) {
            _baseType_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getBaseType() is null");
            return;
        }
        // NodeList.remove decides whether the child was one of the dimensions; otherwise the node
        // is not a child and is rejected.
        if (_dims_.remove(_child_))
            return;
        throw new RuntimeException("Not a child.");
    }
    
    @Override
    void replaceChild(final Node _oldChild_, final Node _newChild_) {
        if (_baseType_ == _oldChild_) {
            setBaseType((PType)_newChild_);
            return;
        }
        // Replacing a dimension with null removes it from the list, which lowers the count that
        // getReferenceType passes on.
        for (final ListIterator<ABracketDim> i = _dims_.listIterator(); i.hasNext(); ) {
            if (i.next() == _oldChild_) {
                if (_newChild_ != null)
                    i.set((ABracketDim)_newChild_);
                else
                    i.remove();
                return;
            }
        }
        throw new RuntimeException("Not a child.");
    }
    
    @Override
    public <T extends NodeInterface> void getDescendants(final Collection<T> res, final NodeFilter<T> filter) {
        if (filter.accept(this))
            res.add((T)this);
        if (filter.guard(this))
            return;
        if (_baseType_ != null)
            _baseType_.getDescendants(res, filter);
        // Iterates over a copy so that changes to the dimension list during the visit do not
        // disturb the loop.
        for (final ABracketDim e : new ArrayList<ABracketDim>(_dims_))
            e.getDescendants(res, filter);
    }
    
    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> res, final NodeFilter<T> filter) {
        if (_baseType_ != null && filter.accept(_baseType_))
            res.add((T)_baseType_);
        for (final ABracketDim e : new ArrayList<ABracketDim>(_dims_))
            if (filter.accept(e))
                res.add((T)e);
    }
    
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
            if (_baseType_ == null)
                throw new TreeInvariantException(this, ".getBaseType() is null");
            // Under the invariant the dimension list must be non-empty, in addition to the base
            // type being present.
            if (_dims_.isEmpty())
                throw new TreeInvariantException(this, ".getDims() is empty");
        }
        if (_baseType_ != null)
            _baseType_.setOptionalInvariant(is_optional_invariant);
        for (final ABracketDim e : new ArrayList<ABracketDim>(_dims_))
            e.setOptionalInvariant(is_optional_invariant);
    }
    
    /**
     * The Switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAArrayType(this);
    }
    
    @Override
    public <A> A apply(final Answer<A> caller) {
        return caller.caseAArrayType(this);
    }
    
    @Override
    public <Q> void apply(final Question<Q> caller, final Q question) {
        caller.caseAArrayType(this, question);
    }
    
    @Override
    public <Q, A> A apply(final QuestionAnswer<Q, A> caller, final Q question) {
        return caller.caseAArrayType(this, question);
    }
}
