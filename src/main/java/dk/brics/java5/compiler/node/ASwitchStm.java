/*
 * Represents a switch statement as a tree node. Its children are a keyword token, the selector
 * expression and an ordered list of switch block statements. It also holds a name-to-declaration
 * map for locals and a synthetic flag, neither of which is a child. The setters, removeChild and
 * replaceChild keep parent links consistent by detaching a child from its former parent before
 * attaching it here. Traversal visits the token, then the expression, then the blocks in list
 * order, and the apply methods hand the node to the matching visitor case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

public final class ASwitchStm extends PStm implements IVarScope
{
    private TSwitch _token_;
    private PExp _exp_;
    /**
     * The block list is created once with the node and never replaced, because the field is final.
     * setStatements refills this same object, so a list obtained from getStatements stays live.
     */
    private final NodeList<ASwitchBlockStm> _statements_ = new NodeList<>(this, "getStatements()", true);
    /**
     * Maps local names to their declarations. setLocalEnv never stores null here. The map is not a
     * child, so it takes no part in parent links, traversal or the invariant check.
     */
    private Map<String, ALocalDecl> _local_env_;
    private boolean _is_synthetic_;

    /**
     * No setter runs for the token or expression, so both stay null without any invariant check.
     * Only the local environment gets its empty default.
     */
    public ASwitchStm()
    {
        setLocalEnv(null);
    }

    public ASwitchStm(TSwitch _token_, PExp _exp_, List<? extends ASwitchBlockStm> _statements_)
    {
        setToken(_token_);
        setExp(_exp_);
        setStatements(_statements_);
        setLocalEnv(null);
    }

    public ASwitchStm(TSwitch _token_, PExp _exp_, List<? extends ASwitchBlockStm> _statements_, boolean _is_synthetic_)
    {
        setToken(_token_);
        setExp(_exp_);
        setStatements(_statements_);
        setSynthetic(_is_synthetic_);
        setLocalEnv(null);
    }

    /**
     * This is the only constructor that accepts an existing local environment. The map is stored
     * by reference, not copied.
     */
    public ASwitchStm(TSwitch _token_, PExp _exp_, List<? extends ASwitchBlockStm> _statements_, Map<String, ALocalDecl> _local_env_, boolean _is_synthetic_)
    {
        setToken(_token_);
        setExp(_exp_);
        setStatements(_statements_);
        setLocalEnv(_local_env_);
        setSynthetic(_is_synthetic_);
    }

    @Override
    public ASwitchStm clone()
    {
        // The copy gets a fresh empty local environment, because this constructor passes no map
        // and setLocalEnv turns that into a new TreeMap. The synthetic flag is copied unchanged.
        return new ASwitchStm(
                cloneNode(this._token_),
                cloneNode(this._exp_),
                cloneList(this._statements_),
                this._is_synthetic_);
    }

    @Override
    public ASwitchStm clone(Map<Node, Node> oldToNewMap)
    {
        ASwitchStm node =
                new ASwitchStm(
                        cloneNode(this._token_,oldToNewMap),
                        cloneNode(this._exp_,oldToNewMap),
                        cloneList(this._statements_,oldToNewMap),
                        this._is_synthetic_);
        // The original is registered only after its children are cloned, so callers can look up
        // this node's copy from the original.
        oldToNewMap.put(this,node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
                + toString(this._token_)
                + toString(this._exp_)
                + toString(this._statements_);
    }

    @Override
    public EStm kindPStm()
    {
        return EStm.SWITCH;
    }

    public TSwitch getToken()
    {
        return this._token_;
    }

    /**
     * Detaches the current token first. The new token is then removed from any former parent
     * through that parent's removeChild before being adopted, so it never stays linked under two
     * nodes. A null value is rejected only while the optional invariant is on.
     */
    public void setToken(TSwitch value)
    {
        if (this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }

            value.parent(this);
        }
        else if(is_optional_invariant)
            throw new TreeInvariantException(this, ".getToken() is null");

        this._token_ = value;
    }

    public PExp getExp()
    {
        return this._exp_;
    }

    public void setExp(PExp value)
    {
        if (this._exp_ != null)
        {
            this._exp_.parent(null);
        }

        if(value != null)
        {
            if(value.parent() != null)
            {
                value.parent().removeChild(value);
            }

            value.parent(this);
        }
        else if(is_optional_invariant)
            throw new TreeInvariantException(this, ".getExp() is null");

        this._exp_ = value;
    }

    public LinkedList<ASwitchBlockStm> getStatements()
    {
        return this._statements_;
    }

    public void setStatements(List<? extends ASwitchBlockStm> value)
    {
        // Returns early when given its own list, so the list is never refilled from itself.
        if (value == this._statements_)
            return;

        this._statements_.setAll(value);
    }

    public Map<String, ALocalDecl> getLocalEnv()
    {
        return _local_env_;
    }

    /**
     * A null argument becomes an empty TreeMap, so getLocalEnv never returns null and the names
     * are kept in sorted order.
     */
    public void setLocalEnv(Map<String, ALocalDecl> value)
    {
        if (value == null)
        {
            value = new TreeMap<>();
        }
        _local_env_ = value;
    }

    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    public void setSynthetic(boolean value)
    {
        this._is_synthetic_ = value;
    }

    @Override
    void removeChild(Node child)
    {
        if (this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
                throw new TreeInvariantException(this, ".getToken() is null");
            return;
        }

        if (this._exp_ == child)
        {
            this._exp_ = null;
            if(is_optional_invariant)
                throw new TreeInvariantException(this, ".getExp() is null");
            return;
        }

        if (this._statements_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if (this._token_ == oldChild)
        {
            setToken((TSwitch) newChild);
            return;
        }

        if (this._exp_ == oldChild)
        {
            setExp((PExp) newChild);
            return;
        }

        for (ListIterator<ASwitchBlockStm> i = this._statements_.listIterator(); i.hasNext(); )
        {
            if (i.next() == oldChild)
            {
                // A replacement keeps the block's position in the list. A null replacement deletes
                // the entry instead: replacing the second of three blocks with null leaves two
                // blocks.
                if (newChild != null)
                {
                    i.set((ASwitchBlockStm) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept(this))
            ((Collection) collection).add(this);

        if(filter.guard(this))
            return;

        if (this._token_ != null)
        {
            this._token_.getDescendants(collection,filter);
        }

        if (this._exp_ != null)
        {
            this._exp_.getDescendants(collection,filter);
        }

        // The loop runs over a snapshot, so changes made to the block list during the visit do not
        // disturb it.
        for (ASwitchBlockStm e : new ArrayList<>(this._statements_))
        {
            e.getDescendants(collection,filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if (this._token_ != null && filter.accept(this._token_))
        {
            ((Collection) collection).add(this._token_);
        }

        if (this._exp_ != null && filter.accept(this._exp_))
        {
            ((Collection) collection).add(this._exp_);
        }

        for (ASwitchBlockStm e : new ArrayList<>(this._statements_))
        {
            if (filter.accept(e))
            {
                ((Collection) collection).add(e);
            }
        }
    }

    @Override
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._token_ == null)
                throw new TreeInvariantException(this, ".getToken() is null");

            if(this._exp_ == null)
                throw new TreeInvariantException(this, ".getExp() is null");

        }

        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        if(this._exp_ != null)
            this._exp_.setOptionalInvariant(is_optional_invariant);

        for (ASwitchBlockStm e : new ArrayList<ASwitchBlockStm>(this._statements_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Double dispatch: the node picks its own case method on the visitor. The plain Switch is cast
     * to Analysis, so it must implement that interface.
     */
    @Override
    public void apply(Switch sw) {((Analysis) sw).caseASwitchStm(this);}

    @Override
    public <A> A apply(Answer<A> caller) {return caller.caseASwitchStm(this);}

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {caller.caseASwitchStm(this, question);}

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> caller, Q question) {return caller.caseASwitchStm(this, question);}
}
