/*
 * A primary-expression node of kind VOID_TYPE_CLASS, with one TClazz token as its only tree child.
 * It also carries a Type, a Constant and a synthetic flag, which are plain fields and not
 * children. setToken maintains the parent links that removeChild, replaceChild and the traversal
 * methods rely on. The constant defaults to NonConstant.INSTANCE, while the type stays null until
 * setType runs.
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

public final class AVoidTypeClassPrimary extends PPrimary
{
    private TClazz _token_;
    /**
     * Not a tree child. It is null until setType is called or the four-argument constructor
     * supplies a value.
     */
    private Type _type_;
    /**
     * Never null after construction, because every constructor goes through setConstant, which
     * maps null to NonConstant.INSTANCE.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    public AVoidTypeClassPrimary()
    {
        // Sets up the NonConstant default even when no token is given.
        setConstant(null);
    }

    public AVoidTypeClassPrimary(
        @SuppressWarnings("hiding") TClazz _token_)
    {
        setToken(_token_);

        setConstant(null);

    }

    public AVoidTypeClassPrimary(
        @SuppressWarnings("hiding") TClazz _token_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);

    }

    @Override
    public AVoidTypeClassPrimary clone()
    {
        // Only the token is cloned. The copy receives the same Type and Constant objects, not
        // copies of them.
        return new AVoidTypeClassPrimary(
            cloneNode(this._token_),
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    @Override
    public AVoidTypeClassPrimary clone(Map<Node, Node> map)
    {
        AVoidTypeClassPrimary node =
          new AVoidTypeClassPrimary(
            cloneNode(this._token_, map),
            this._type_,
            this._constant_,
            this._synthetic_);
        // Records the original-to-copy pair for a caller that is cloning a larger tree.
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._token_);
    }

    public EPrimary kindPPrimary()
    {
        return EPrimary.VOID_TYPE_CLASS;
    }

    public TClazz getToken()
    {
        return this._token_;
    }

    public void setToken(TClazz node)
    {
        // The old token is detached before the new one is attached.
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            // A token owned by another node is removed from that node first, which leaves its slot
            // empty there, or throws there if that node's invariant flag is on.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }


    @Override
	public Type getType() {
		return this._type_;
	}

	@Override
	public void setType(Type type) {
		this._type_ = type;
	}

	@Override
	public Constant getConstant() {
		return this._constant_;
	}

	@Override
    public void setConstant(Constant constant) {
        // Null is stored as the NonConstant singleton, so getConstant needs no null check by
        // callers. For example, new AVoidTypeClassPrimary(tok, t, null, false) gives getConstant()
        // == NonConstant.INSTANCE.
        if (constant == null)
            constant = NonConstant.INSTANCE;
        this._constant_ = constant;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean sythetic)
    {
        this._synthetic_ = sythetic;
    }

    @Override
    void removeChild(Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            // Cleared before the invariant check, so the token is gone even if the exception is
            // thrown.
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            // Reparenting happens in setToken. A newChild that is not a TClazz causes a
            // ClassCastException.
            setToken((TClazz) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            // This node is offered before its token (pre-order).
            c.add((T)this);
        }

        // guard stops descent below this node regardless of whether the node was accepted.
        if(f.guard(this)) return;

        // Add descendants of all children
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Direct child only; this node is never added.
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T)this._token_);
        }

    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

        }

        // Hands this node's flag down to the token.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * Works only when the Switch is an Analysis, because of the cast.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAVoidTypeClassPrimary(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAVoidTypeClassPrimary(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAVoidTypeClassPrimary(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAVoidTypeClassPrimary(this, in);
    }
}
