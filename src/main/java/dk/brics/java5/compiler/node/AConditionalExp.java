/*
 * Conditional expression node (cond ? true : false) with its question-mark token and three operand
 * children. It also carries type, constant and synthetic attributes that are set through
 * constructors or setters, not parsed as children. Children change only through the setters, which
 * detach a node from its old parent and, when the inherited is_optional_invariant flag is set,
 * reject null. removeChild, replaceChild and checkOptionalInvariant apply the same null rule to
 * every slot. Traversal visits token, condition, true branch and false branch in that order.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AConditionalExp extends PExp
{
    /**
     * All four child slots are required whenever is_optional_invariant is set.
     */
    private TQuestion _token_;
    private PExp _cond_;
    private PExp _true_;
    private PExp _false_;
    /**
     * No constructor gives the type a default, so it stays null until setType runs or the
     * seven-argument constructor passes one.
     */
    private Type _type_;
    /**
     * Never null once constructed, because every constructor calls setConstant.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    /**
     * Even the empty constructor sets the constant, so getConstant is non-null from the start,
     * here NonConstant.INSTANCE.
     */
    public AConditionalExp()
    {
        setConstant(null);
    }

    public AConditionalExp(
        TQuestion _token_,
        PExp _cond_,
        PExp _true_,
        PExp _false_)
    {
        setToken(_token_);
        setCond(_cond_);
        setTrue(_true_);
        setFalse(_false_);
        setConstant(null);
    }

    public AConditionalExp(
        TQuestion _token_,
        PExp _cond_,
        PExp _true_,
        PExp _false_,
        Type _type_,
        Constant _constant_,
        boolean _synthetic_)
    {
        setToken(_token_);
        setCond(_cond_);
        setTrue(_true_);
        setFalse(_false_);
        setType(_type_);
        setConstant(_constant_);
        setSynthetic(_synthetic_);
    }

    @Override
    public AConditionalExp clone()
    {
        // Children are deep-copied, but the Type and Constant objects are passed by reference, so
        // original and copy share them.
        return new AConditionalExp(
            cloneNode(_token_),
            cloneNode(_cond_),
            cloneNode(_true_),
            cloneNode(_false_),
            _type_,
            _constant_,
            _synthetic_);
    }

    @Override
    public AConditionalExp clone(Map<Node,Node> old_to_new)
    {
        // This node's pair is put into old_to_new only after all four children have been cloned.
        AConditionalExp clone = new AConditionalExp(
            cloneNode(_token_, old_to_new),
            cloneNode(_cond_, old_to_new),
            cloneNode(_true_, old_to_new),
            cloneNode(_false_, old_to_new),
            _type_,
            _constant_,
            _synthetic_);
        old_to_new.put(this, clone);
        return clone;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(_token_)
            + toString(_cond_)
            + toString(_true_)
            + toString(_false_);
    }

    /**
     * Returns CONDITIONAL so callers can switch on the expression kind without testing the class.
     */
    public EExp kindPExp() {
        return EExp.CONDITIONAL;
    }

    public TQuestion getToken()
    {
        return _token_;
    }

    /**
     * Releases the old token, then moves the new one here from any previous parent; null is
     * refused only under is_optional_invariant. setCond, setTrue and setFalse follow the same
     * steps for their slots.
     */
    public void setToken(TQuestion node)
    {
        if(_token_ != null)
        {
            _token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant) {
        	throw new TreeInvariantException(this, ".getToken() is null");
        }

        _token_ = node;
    }

    public PExp getCond()
    {
        return _cond_;
    }

    public void setCond(PExp node)
    {
        if(_cond_ != null)
        {
            _cond_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant) {
        	throw new TreeInvariantException(this, ".getCond() is null");
        }

        _cond_ = node;
    }

    public PExp getTrue()
    {
        return _true_;
    }

    public void setTrue(PExp node)
    {
        if(_true_ != null)
        {
            _true_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant) {
        	throw new TreeInvariantException(this, ".getTrue() is null");
        }

        _true_ = node;
    }

    public PExp getFalse()
    {
        return _false_;
    }

    public void setFalse(PExp node)
    {
        if(_false_ != null)
        {
            _false_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        } else if (is_optional_invariant) {
        	throw new TreeInvariantException(this, ".getFalse() is null");
        }

        _false_ = node;
    }

    public Type getType()
    {
        return _type_;
    }

    public void setType(Type type)
    {
        _type_ = type;
    }

    public Constant getConstant()
    {
        return _constant_;
    }

    /**
     * Because every constructor calls this method, getConstant never returns null; for example new
     * AConditionalExp().getConstant() yields NonConstant.INSTANCE.
     */
    public void setConstant(Constant constant)
    {
		// a null constant is stored as NonConstant.INSTANCE
		if (constant == null)
			constant= NonConstant.INSTANCE;
        _constant_ = constant;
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
     * Tests slots in the order token, cond, true, false, and nulls the first one holding the child
     * by identity before the invariant check, so the slot is empty even when the exception is
     * thrown.
     */
    void removeChild(Node child)
    {
        // Remove child
        if(_token_ == child)
        {
            _token_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }            
            return;
        }

        if(_cond_ == child)
        {
            _cond_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getCond() is null");
            }            
            return;
        }

        if(_true_ == child)
        {
            _true_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getTrue() is null");
            }            
            return;
        }

        if(_false_ == child)
        {
            _false_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this, ".getFalse() is null");
            }            
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Each match goes through that slot's setter, so the replacement is reparented, and a null
     * replacement clears the slot or, under the invariant, throws; the casts throw
     * ClassCastException for a node of the wrong type.
     */
    void replaceChild(Node old_child, Node new_child)
    {
        // Replace child
        if(_token_ == old_child)
        {
            setToken((TQuestion) new_child);
            return;
        }

        if(_cond_ == old_child)
        {
            setCond((PExp) new_child);
            return;
        }

        if(_true_ == old_child)
        {
            setTrue((PExp) new_child);
            return;
        }

        if(_false_ == old_child)
        {
            setFalse((PExp) new_child);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk: this node, then token, condition, true branch and false branch; a true guard
     * blocks only the descent, not this node's own inclusion.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> coll,
                                                         NodeFilter<T> filter)
    {
        if (filter.accept(this))
            coll.add((T)this);
        if (filter.guard(this))
            return;

        if(_token_ != null)
        {
            _token_.getDescendants(coll, filter);
        }

        if(_cond_ != null)
        {
            _cond_.getDescendants(coll, filter);
        }

        if(_true_ != null)
        {
            _true_.getDescendants(coll, filter);
        }

        if(_false_ != null)
        {
            _false_.getDescendants(coll, filter);
        }

    }

    /**
     * Collects only direct children accepted by the filter, in slot order, without recursion or
     * guard.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> coll,
                                                      NodeFilter<T> filter)
    {
        if(_token_ != null && filter.accept(_token_))
        {
            coll.add((T)_token_);
        }

        if(_cond_ != null && filter.accept(_cond_))
        {
            coll.add((T)_cond_);
        }

        if(_true_ != null && filter.accept(_true_))
        {
            coll.add((T)_true_);
        }

        if(_false_ != null && filter.accept(_false_))
        {
            coll.add((T)_false_);
        }

    }

    /**
     * All four slots are checked before any flag is pushed down, so a missing child is reported in
     * token, cond, true, false order and no child's flag changes in that case.
     */
    public void checkOptionalInvariant() {
        if(is_optional_invariant) {
            if (_token_ == null) {
                throw new TreeInvariantException(this, ".getToken() is null");
            }            
            if (_cond_ == null) {
                throw new TreeInvariantException(this, ".getCond() is null");
            }            
            if (_true_ == null) {
                throw new TreeInvariantException(this, ".getTrue() is null");
            }            
            if (_false_ == null) {
                throw new TreeInvariantException(this, ".getFalse() is null");
            }            
        }
        
        if(_token_ != null)
        {
            _token_.setOptionalInvariant(is_optional_invariant);
        }

        if(_cond_ != null)
        {
            _cond_.setOptionalInvariant(is_optional_invariant);
        }

        if(_true_ != null)
        {
            _true_.setOptionalInvariant(is_optional_invariant);
        }

        if(_false_ != null)
        {
            _false_.setOptionalInvariant(is_optional_invariant);
        }

    }

    /**
     * The Switch is cast to Analysis, so any other Switch implementation throws
     * ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAConditionalExp(this);
    }

    public <A> A apply(Answer<A> ans) {
        return ans.caseAConditionalExp(this);
    }
    
    public <Q> void apply(Question<Q> q, Q in) {
        q.caseAConditionalExp(this, in);
    }
    
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q in) {
        return qa.caseAConditionalExp(this, in);
    }
}
