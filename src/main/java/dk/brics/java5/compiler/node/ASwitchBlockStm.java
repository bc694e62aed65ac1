/*
 * Represents one block of a switch statement: an ordered list of switch labels followed by an
 * ordered list of statements, together with a name-to-TypeDeclaration map exposed through
 * ITypeScope and a synthetic flag. The children live in two NodeList instances built around this
 * node, so the setters, removal and replacement all work on those lists instead of on single
 * fields. setTypeEnv turns null into a fresh TreeMap, and every constructor calls it, so
 * getTypeEnv never returns null. Traversals and flag propagation visit all labels before any
 * statement, each time over a snapshot of the list.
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

public final class ASwitchBlockStm extends PStm implements ITypeScope
{
    /**
     * Constructed with this node and the getter name; setLabels refills this same object rather
     * than replacing it, so a list obtained from getLabels stays live.
     */
    private NodeList<PSwitchLabel> _labels_= new NodeList<PSwitchLabel>(this, "getLabels()", true);
    private NodeList<PStm> _statements_= new NodeList<PStm>(this, "getStatements()", true);
    /**
     * Sorted by name whenever the default TreeMap is used; a map passed in is stored as given.
     */
    private Map<String,TypeDeclaration> _type_env_;
    private boolean _is_synthetic_;

    /**
     * Both lists start empty, and the type environment is a fresh, empty TreeMap.
     */
    public ASwitchBlockStm()
    {
        // Constructor
        setTypeEnv(null);

    }

    public ASwitchBlockStm(
        @SuppressWarnings("hiding") List<? extends PSwitchLabel> _labels_,
        @SuppressWarnings("hiding") List<? extends PStm> _statements_)
    {
        // Constructor
        setLabels(_labels_);

        setStatements(_statements_);

        setTypeEnv(null);

    }

    public ASwitchBlockStm(
        @SuppressWarnings("hiding") List<? extends PSwitchLabel> _labels_,
        @SuppressWarnings("hiding") List<? extends PStm> _statements_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setLabels(_labels_);

        setStatements(_statements_);

        setSynthetic(_is_synthetic_);

        setTypeEnv(null);

    }

    public ASwitchBlockStm(
        @SuppressWarnings("hiding") List<? extends PSwitchLabel> _labels_,
        @SuppressWarnings("hiding") List<? extends PStm> _statements_,
        @SuppressWarnings("hiding") Map<String,TypeDeclaration> _type_env_,
        @SuppressWarnings("hiding") boolean _is_synthetic_)
    {
        // Constructor
        setLabels(_labels_);

        setStatements(_statements_);

        setTypeEnv(_type_env_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public ASwitchBlockStm clone()
    {
        // Labels and statements are deep-copied with cloneList, but the type environment is not
        // passed on, so the copy starts with a new empty map instead of this node's entries.
        return new ASwitchBlockStm(
            cloneList(this._labels_),
            cloneList(this._statements_),
            this._is_synthetic_);
    }

    @Override
    public ASwitchBlockStm clone(
        @SuppressWarnings("hiding") Map<Node,Node> oldToNewMap)
    {
        // Same as clone(), with the map threaded through both list clones and this node then
        // mapped to its copy.
        ASwitchBlockStm node =
            new ASwitchBlockStm(
                cloneList(this._labels_, oldToNewMap),
                cloneList(this._statements_, oldToNewMap),
                this._is_synthetic_);
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._labels_)
            + toString(this._statements_);
    }

    @Override
    public EStm kindPStm()
    {
        return EStm.SWITCH_BLOCK;
    }

    /**
     * Returns the live list, so adding or removing through it changes this node directly.
     */
    public LinkedList<PSwitchLabel> getLabels()
    {
        return this._labels_;
    }

    /**
     * Passing the very list that getLabels returned does nothing; any other list has its elements
     * copied in by setAll.
     */
    public void setLabels(
        @SuppressWarnings("hiding") List<? extends PSwitchLabel> list)
    {
        if(list == this._labels_)
        {
            return;
        }

        this._labels_.setAll(list);
    }

    public LinkedList<PStm> getStatements()
    {
        return this._statements_;
    }

    /**
     * Same rule as setLabels: the node's own statement list is left untouched, and any other list
     * replaces the contents.
     */
    public void setStatements(
        @SuppressWarnings("hiding") List<? extends PStm> list)
    {
        if(list == this._statements_)
        {
            return;
        }

        this._statements_.setAll(list);
    }

    /**
     * Borrows the token of the first label, so at least one label must be present; with the labels
     * case 1: and default:, it returns the token of case 1:.
     */
    @Override
    public Token getToken()
    {
        return getLabels().getFirst().getToken();
    }

    @Override
    public Map<String,TypeDeclaration> getTypeEnv()
    {
        return this._type_env_;
    }

    /**
     * A null argument becomes a new empty TreeMap, so callers can always put entries into the
     * result of getTypeEnv.
     */
    @Override
    public void setTypeEnv(
        @SuppressWarnings("hiding") Map<String,TypeDeclaration> env)
    {
        if(env == null)
        {
            env = new TreeMap<String,TypeDeclaration>();
        }

        this._type_env_ = env;
    }

    @Override
    public boolean getSynthetic()
    {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(
        @SuppressWarnings("hiding") boolean synthetic)
    {
        this._is_synthetic_ = synthetic;
    }

    /**
     * Tries the label list first, then the statement list; each remove reports whether the child
     * was found, and a child found in neither list is rejected.
     */
    @Override
    void removeChild(
        @SuppressWarnings("hiding") Node child)
    {
        // Remove child
        if(this._labels_.remove(child))
        {
            return;
        }

        if(this._statements_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Searches labels, then statements, by identity; a non-null newChild takes the old one's
     * position through ListIterator.set, while null removes the entry. For example, replacing the
     * second of three statements with null leaves two, in their original order.
     */
    @Override
    void replaceChild(
        @SuppressWarnings("hiding") Node oldChild, 
        @SuppressWarnings("hiding") Node newChild)
    {
        // Replace child
        for(ListIterator<PSwitchLabel> i = this._labels_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set((PSwitchLabel) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        for(ListIterator<PStm> i = this._statements_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set((PStm) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Each list is copied into an ArrayList before the loop, so a visitor that edits labels or
     * statements during the walk does not disturb the iteration; all labels are visited before any
     * statement.
     */
    @Override
    public <T extends NodeInterface>void getDescendants(
        @SuppressWarnings("hiding") Collection<T> collection, 
        @SuppressWarnings("hiding") NodeFilter<T> filter)
    {
        if(filter.accept(this))
        {
            collection.add((T)this);
        }
        if (filter.guard(this))
            return;

        for(PSwitchLabel e : new ArrayList<PSwitchLabel>(this._labels_))
        {
            e.getDescendants(collection, filter);
        }

        for(PStm e : new ArrayList<PStm>(this._statements_))
        {
            e.getDescendants(collection, filter);
        }
    }
    
    /**
     * Direct children only, labels before statements, each one kept only if the filter accepts it.
     */
    @Override
    public<T extends NodeInterface>void getChildren(
        @SuppressWarnings("hiding") Collection<T> collection, 
        @SuppressWarnings("hiding") NodeFilter<T> filter)
    {
        for(PSwitchLabel e : new ArrayList<PSwitchLabel>(this._labels_))
        {
            if(filter.accept(e))
            {
                collection.add((T)e);
            }
        }

        for(PStm e : new ArrayList<PStm>(this._statements_))
        {
            if(filter.accept(e))
            {
                collection.add((T)e);
            }
        }
    }

    /**
     * No child is required here, so the method only passes the flag down to every label and
     * statement, again over snapshots of the lists.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
        }

        for(PSwitchLabel e : new ArrayList<PSwitchLabel>(this._labels_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }

        for(PStm e : new ArrayList<PStm>(this._statements_))
        {
            e.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Casts the Switch to Analysis and calls caseASwitchBlockStm; any other Switch type throws
     * ClassCastException.
     */
    @Override
    public void apply(
        Switch sw)
    {
        ((Analysis) sw).caseASwitchBlockStm(this);
    }

    /**
     * The remaining overloads dispatch to caseASwitchBlockStm for visitors that return a result or
     * carry a question argument.
     */
    @Override
    public <A> A apply(
        @SuppressWarnings("hiding") Answer<A> caller)
    {
        return caller.caseASwitchBlockStm(this);
    }

    @Override
    public <Q> void apply(
        @SuppressWarnings("hiding") Question<Q> caller, 
        @SuppressWarnings("hiding") Q question)
    {
        caller.caseASwitchBlockStm(this, question);
    }

    @Override
    public <Q, A> A apply(
        @SuppressWarnings("hiding") QuestionAnswer<Q, A> caller, 
        @SuppressWarnings("hiding") Q question)
    {
        return caller.caseASwitchBlockStm(this, question);
    }
}
