/*
 * Holds an optional Token, an ordered list of ACompilationUnit children, a map from String names
 * to TypeDeclaration, and a synthetic flag. Unlike nodes with required children, nothing here is
 * checked against is_optional_invariant: the token may be null and the list may be empty. Setters
 * keep parent links two-way by detaching a node from its former parent through removeChild before
 * attaching it here. The collectors walk the token and then the units through a NodeFilter, and
 * the apply methods dispatch to caseAProgram.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("nls")
public final class AProgram extends PProgram
{
    private Token _token_;
    private NodeList<ACompilationUnit> _compilation_units_ = new NodeList<ACompilationUnit>(this, "getCompilationUnits()", true); //$NON-NLS-1$
    /**
     * Never null after construction, because every constructor calls setTypeEnv; the default it
     * puts in is a TreeMap, so that map keeps entries sorted by key.
     */
    private Map<String,TypeDeclaration> _type_env_;
    private boolean _synthetic_;

    /**
     * Starts with no token, no units and an empty type environment.
     */
    public AProgram()
    {
        setTypeEnv(null);
    }

    public AProgram(
        Token _token_, 
        List<? extends ACompilationUnit> _compilation_units_)
    {
        setToken(_token_);
        setCompilationUnits(_compilation_units_);
        setTypeEnv(null);
    }

    /**
     * Units are copied into the node's own list, while the given map is kept as the same object.
     */
    public AProgram(
        Token _token_, 
        List<? extends ACompilationUnit> _compilation_units_,
        Map<String,TypeDeclaration> _type_env_,
        boolean _synthetic_)
    {
        setToken(_token_);
        setCompilationUnits(_compilation_units_);
        setTypeEnv(_type_env_);
        setSynthetic(_synthetic_);
    }

    /**
     * The compilation units are copied, but the type environment map is handed over as is, so the
     * copy and this node share it and an entry added through one shows up in the other.
     */
    public AProgram clone()
    {    
        return new AProgram(
            cloneNode(this._token_), 
            cloneList(this._compilation_units_),
            this._type_env_, 
            this._synthetic_);       
    }

    public AProgram clone(Map<Node,Node> old_to_new)
    {
        AProgram new_node = 
            new AProgram(
            cloneNode(this._token_, old_to_new), 
            cloneList(this._compilation_units_, old_to_new),
            this._type_env_, 
            this._synthetic_);                
        old_to_new.put(this, new_node);
        return new_node;
    }

    public String toString()
    {
        return "" + 
            toString(this._token_) +
            toString(this._compilation_units_);
    }

    /**
     * @return the value of property token.
     */
    public Token getToken()
    {
        return this._token_;
    }

    /**
     * Set the value of property token.
     * 
     * @param node the new value.
     */
    public void setToken(Token node)
    {
        // Same detach-then-attach order as the other node setters, but a null token is always
        // accepted.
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


        this._token_ = node;
    }

    /**
     * @return the value of property compilation_units.
     *         The returned value may be modified to change the list.
     */
    public LinkedList<ACompilationUnit> getCompilationUnits()
    {
        return this._compilation_units_;
    }

    /**
     * Set the value of property compilation_units.
     * 
     * This method copies the given lists elements into a internal list.
     * Thus passed list itself is not used.
     * 
     * @param list the new value.
     */
    public void setCompilationUnits(List<? extends ACompilationUnit> list)
    {
        // Passing the node's own list returns at once, so setAll only ever copies from a different
        // list.
        if(list == this._compilation_units_)
            return;

        this._compilation_units_.setAll(list);
    }

    /**
     * @return the value of property type_env.
     */
    public Map<String,TypeDeclaration> getTypeEnv()
    {
        return this._type_env_;
    }

    /**
     * Null yields a fresh empty TreeMap; any other map is stored as given rather than copied, so
     * later changes made by the caller are seen here.
     */
    public void setTypeEnv(Map<String,TypeDeclaration> typeEnv)
    {
        if(typeEnv == null) {
            typeEnv = new TreeMap<String,TypeDeclaration>();
        }
        this._type_env_ = typeEnv;
    }

    public boolean getSynthetic()
    {
        return _synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        _synthetic_ = synthetic;
    }
    
    void removeChild(Node child)
    {
        // The token can be removed without any invariant error, unlike the required tokens of
        // other nodes.
        if(this._token_ == child)
        {
            this._token_ = null;
            return;
        }

        // Otherwise the units list is searched; anything not found there is rejected as not a
        // child.
        if(this._compilation_units_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    @SuppressWarnings("unchecked")
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((Token) newChild);
            return;
        }

        // A non-null replacement keeps the unit's position in the list, while null deletes it.
        for(ListIterator<ACompilationUnit> i = this._compilation_units_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set((ACompilationUnit) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child."); //$NON-NLS-1$
    }

    /**
     * Preorder walk: this node, then the token, then each unit in list order; guard returning true
     * skips all children.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
            ((Collection) c).add(this);

        if(f.guard(this))
            return;

        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        // Iterates over a copy, so a unit list changed during the walk does not break the loop.
        for(ACompilationUnit n : new ArrayList<ACompilationUnit>(this._compilation_units_))
        {
            n.getDescendants(c, f);
        }
    }

    /**
     * Gathers only direct children that pass accept, token before units, without guard and without
     * this node.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null)
        {
            if(f.accept(this._token_))
                ((Collection) c).add(this._token_);
        }

        for(ACompilationUnit o : new ArrayList<ACompilationUnit>(this._compilation_units_))
        {
            if(f.accept(o))
                ((Collection) c).add(o);
        }
    }

    /**
     * The flag puts no requirement on this node, so its check block is empty; the flag is only
     * passed down to the token and to each unit.
     */
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
        }

        if(this._token_ != null)
        {
            this._token_.setOptionalInvariant(is_optional_invariant);
        }

        for(ACompilationUnit o : new ArrayList<ACompilationUnit>(this._compilation_units_))
        {
            o.setOptionalInvariant(is_optional_invariant);
        }

    }

    /**
     * Needs an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAProgram(this);
    }
    
    public <A> A apply(Answer<A> answer)
    {
        return answer.caseAProgram(this);
    }
    
    public <Q> void apply(Question<Q> question, Q q)
    {
        question.caseAProgram(this, q);
    }
    
    public <Q, A> A apply(QuestionAnswer<Q, A> question, Q q)
    {
        return question.caseAProgram(this, q);
    }
}
