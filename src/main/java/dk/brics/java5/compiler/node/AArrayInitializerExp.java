/*
 * Represents a brace-delimited array initializer expression as a tree node, with an opening-brace
 * token, an ordered list of element expressions, and type, constant and synthetic annotations.
 * Setters keep parent links consistent: the old child is released, and the new child is pulled out
 * of any former parent before this node adopts it. removeChild and replaceChild serve those
 * hand-overs from other nodes. checkOptionalInvariant enforces the required token and passes the
 * invariant flag down to every child. The apply overloads dispatch the node to the matching case
 * method of a visitor.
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

public final class AArrayInitializerExp extends PExp {
    private TLBrace _token_;
    /**
     * The element list is created with this node as its owner and is final; setValues refills it
     * in place, so a list obtained from getValues stays the node's live list.
     */
    private final NodeList<PExp> _values_ = new NodeList<PExp>(this, "getValues()", true);
    
    // annotations:
    private Type _type_;
    private Constant _constant_;  // set to NonConstant.INSTANCE if not constant
    private boolean _synthetic_;
    
    public AArrayInitializerExp() {
        // Even an empty node gets NonConstant.INSTANCE here, and every other constructor also goes
        // through setConstant, so getConstant does not return null.
        setConstant(null);
    }
    
    public AArrayInitializerExp(final TLBrace _token_, final List<? extends PExp> _values_) {
        setToken(_token_);
        setValues(_values_);
        setConstant(null);
    }
    
    public AArrayInitializerExp(final TLBrace _token_, final List<? extends PExp> _values_, final Type _type_, final Constant _constant_, final boolean _synthetic_) {
        setToken(_token_);
        setValues(_values_);
        setType(_type_);
        setConstant(_constant_);
        setSynthetic(_synthetic_);
    }
    
    @Override
    public AArrayInitializerExp clone() {
        // Deep-clones the token and each element, but hands the same Type and Constant objects to
        // the copy and carries the synthetic flag over.
        return new AArrayInitializerExp(cloneNode(_token_), cloneList(_values_), _type_, _constant_, _synthetic_);
    }
    
    @Override
    public AArrayInitializerExp clone(final Map<Node, Node> oldToNewMap) {
        final AArrayInitializerExp _node_ = new AArrayInitializerExp(cloneNode(_token_, oldToNewMap), cloneList(_values_, oldToNewMap), _type_, _constant_, _synthetic_);
        // Children are cloned through the same map first; this node's own old-to-new pair is then
        // added so callers can translate references to the copy.
        oldToNewMap.put(this, _node_);
        return _node_;
    }
    
    @Override
    public String toString() {
        return ""
                + toString(_token_)
                + toString(_values_)
        ;
    }
    
    @Override
    public EExp kindPExp() {
        return EExp.ARRAY_INITIALIZER;
    }
    
    @Override
    public /*@Nullable*/ TLBrace getToken() {
        return _token_;
    }
    
    public void setToken(final /*@Nullable*/ TLBrace _token_) {
        // Order matters here: the outgoing token loses its parent first, then the incoming token
        // is detached from its former parent through that parent's removeChild before being
        // adopted. A null token is refused only while the optional invariant is on, and by then
        // the previous token has already been released.
        if (this._token_ != null)
            this._token_.parent(null);
        if (_token_ != null) {
            if (_token_.parent() != null)
                _token_.parent().removeChild(_token_);
            _token_.parent(this);
        } else if (is_optional_invariant)
            throw new TreeInvariantException(this, ".getToken() is null");
        this._token_ = _token_;
    }
    
    public LinkedList<PExp> getValues() {
        return _values_;
    }
    
    public void setValues(final List<? extends PExp> _values_) {
        // Passing in the node's own live list, as returned by getValues, is a no-op.
        if (_values_ == this._values_)
            return;
        this._values_.setAll(_values_);
    }
    
    @Override
    public Type getType() {
        return _type_;
    }
    
    @Override
    public void setType(final Type _type_) {
        this._type_ = _type_;
    }
    
    @Override
    public Constant getConstant() {
        return _constant_;
    }
    
    @Override
    public void setConstant(/*@Nullable*/ Constant _constant_) {
        // Null is stored as NonConstant.INSTANCE, so the field itself is never null.
        if (_constant_ == null)
            _constant_ = NonConstant.INSTANCE;
        this._constant_ = _constant_;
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
        // Children are matched by identity; the token field is cleared before the invariant check
        // can throw.
        if (_token_ == _child_) {
            _token_ = null;
            if (is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }
        // NodeList.remove reports whether the node was an element; anything that is neither the
        // token nor an element is rejected.
        if (_values_.remove(_child_))
            return;
        throw new RuntimeException("Not a child.");
    }
    
    @Override
    void replaceChild(final Node _oldChild_, final Node _newChild_) {
        if (_token_ == _oldChild_) {
            setToken((TLBrace)_newChild_);
            return;
        }
        // Elements are matched by identity, and a null replacement deletes the element from the
        // list instead of storing null.
        for (final ListIterator<PExp> i = _values_.listIterator(); i.hasNext(); ) {
            if (i.next() == _oldChild_) {
                if (_newChild_ != null)
                    i.set((PExp)_newChild_);
                else
                    i.remove();
                return;
            }
        }
        throw new RuntimeException("Not a child.");
    }
    
    @Override
    public <T extends NodeInterface> void getDescendants(final Collection<T> res, final NodeFilter<T> filter) {
        // The traversal is pre-order: this node is offered to the filter before its children, and
        // guard stops the descent after the node itself may have been collected.
        if (filter.accept(this))
            res.add((T)this);
        if (filter.guard(this))
            return;
        if (_token_ != null)
            _token_.getDescendants(res, filter);
        // Iterates over a copy of the list, so changes to the values made while descendants are
        // visited do not disturb the loop.
        for (final PExp e : new ArrayList<PExp>(_values_))
            e.getDescendants(res, filter);
    }
    
    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> res, final NodeFilter<T> filter) {
        if (_token_ != null && filter.accept(_token_))
            res.add((T)_token_);
        for (final PExp e : new ArrayList<PExp>(_values_))
            if (filter.accept(e))
                res.add((T)e);
    }
    
    @Override
    public void checkOptionalInvariant() {
        // Only the token is mandatory, and an empty values list passes. The current flag is then
        // pushed to each child so each child enforces its own requirements.
        if (is_optional_invariant && _token_ == null)
            throw new TreeInvariantException(this, ".getToken() is null");
        if (_token_ != null)
            _token_.setOptionalInvariant(is_optional_invariant);
        for (final PExp e : new ArrayList<PExp>(_values_))
            e.setOptionalInvariant(is_optional_invariant);
    }
    
    /**
     * The Switch must be an Analysis, otherwise the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAArrayInitializerExp(this);
    }
    
    @Override
    public <A> A apply(final Answer<A> caller) {
        return caller.caseAArrayInitializerExp(this);
    }
    
    @Override
    public <Q> void apply(final Question<Q> caller, final Q question) {
        caller.caseAArrayInitializerExp(this, question);
    }
    
    @Override
    public <Q, A> A apply(final QuestionAnswer<Q, A> caller, final Q question) {
        return caller.caseAArrayInitializerExp(this, question);
    }
}
