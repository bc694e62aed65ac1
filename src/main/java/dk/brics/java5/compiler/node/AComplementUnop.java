/*
 * Expression node for the bitwise complement unary operator; its only child is its TComplement
 * token, and it also carries a synthetic flag. When the inherited is_optional_invariant flag is
 * set, setToken, removeChild and checkOptionalInvariant throw TreeInvariantException if the token
 * would be or is null. The other members follow the same node pattern as the compilation unit:
 * reparenting setters, filtered traversal and visitor dispatch.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AComplementUnop extends PUnop
{
    private TComplement _token_;
    private boolean _synthetic_;

    /**
     * Leaves the token null and runs no invariant check.
     */
    public AComplementUnop()
    {
    }

    public AComplementUnop(
        TComplement _token_)
    {
        setToken(_token_);
    }

    public AComplementUnop(
        TComplement _token_,
        boolean _synthetic_)
    {
        setToken(_token_);
        setSynthetic(_synthetic_);
    }

    @Override
    public AComplementUnop clone()
    {
        return new AComplementUnop(
            cloneNode(_token_),
            _synthetic_);
    }

    /**
     * The copy gets a cloned token and the same synthetic flag, and this node's pair is put into
     * old_to_new after the token has been cloned.
     */
    @Override
    public AComplementUnop clone(Map<Node,Node> old_to_new)
    {
        AComplementUnop clone = new AComplementUnop(
            cloneNode(_token_, old_to_new),
            _synthetic_);
        old_to_new.put(this, clone);
        return clone;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(_token_);
    }

    /**
     * Returns COMPLEMENT so callers can switch on the operator kind instead of testing the class.
     */
    public EUnop kindPUnop() {
        return EUnop.COMPLEMENT;
    }

    public TComplement getToken()
    {
        return _token_;
    }

    /**
     * A non-null token is first taken from its previous parent and then adopted here; a null token
     * is refused only when is_optional_invariant is set.
     */
    public void setToken(TComplement node)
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

    public boolean getSynthetic()
    {
        return _synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        _synthetic_ = synthetic;
    }

    /**
     * The slot is cleared before the invariant check, so even when the exception is thrown the
     * token has already been removed.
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

        throw new RuntimeException("Not a child.");
    }

    void replaceChild(Node old_child, Node new_child)
    {
        // Replace child
        if(_token_ == old_child)
        {
            // Going through setToken means the replacement is reparented, and a null replacement
            // faces the same invariant check.
            setToken((TComplement) new_child);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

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

    }

    public <T extends NodeInterface> void getChildren(Collection<T> coll,
                                                      NodeFilter<T> filter)
    {
        if(_token_ != null && filter.accept(_token_))
        {
            coll.add((T)_token_);
        }

    }

    /**
     * Checks this node before copying the flag to the token, so a missing token is reported here
     * rather than further down the tree.
     */
    public void checkOptionalInvariant() {
        if( (is_optional_invariant) && (_token_ == null) ) {
        	throw new TreeInvariantException(this, ".getToken() is null");
        }
        
        if(_token_ != null)
        {
            _token_.setOptionalInvariant(is_optional_invariant);
        }

    }

    /**
     * The Switch is cast to Analysis, so any other Switch implementation throws
     * ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAComplementUnop(this);
    }

    public <A> A apply(Answer<A> ans) {
        return ans.caseAComplementUnop(this);
    }
    
    public <Q> void apply(Question<Q> q, Q in) {
        q.caseAComplementUnop(this, in);
    }
    
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q in) {
        return qa.caseAComplementUnop(this, in);
    }
}
