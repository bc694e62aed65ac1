package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base class of every tree node and token. A node has at most one parent; the typed setters of the
 * subclasses keep the parent links consistent by taking a child away from its old parent first.
 */
@SuppressWarnings("nls")
public abstract class Node implements NodeInterface
{
    /**
     * Thrown when a node breaks the optional invariant: a required child or a non-empty list is
     * missing while the invariant is switched on.
     */
    public static class TreeInvariantException extends RuntimeException
    {
        /**
         * The message starts with the node's simple class name, so a message like ".getEOF() is
         * null" reads "Start.getEOF() is null".
         */
        private static final long serialVersionUID = 1L;

        public TreeInvariantException(Node node, String message)
        {
            super(node.getClass().getSimpleName() + message);
        }
    }

    /**
     * Only package code can change this link, through parent(Node), so the setters and NodeList
     * keep both sides consistent.
     */
    private Node _parent_;

    /**
     * When true, required children must not be null and non-empty lists must not become empty.
     */
    protected boolean is_optional_invariant;

    @Override
    public abstract Node clone();

    /**
     * Deep copy that also records every copied node in oldToNew, keyed by the original.
     */
    public abstract Node clone(Map<Node,Node> oldToNew);

    public abstract boolean getSynthetic();

    public abstract void setSynthetic(boolean synthetic);

    /**
     * The production (or TOKEN) this node belongs to.
     */
    public abstract NodeEnum kindNode();

    @Override
    public Node parent()
    {
        return _parent_;
    }

    /**
     * Sets only this side of the link; callers must also put the node into, or take it out of, the
     * parent's field or list.
     */
    void parent(Node parent)
    {
        this._parent_ = parent;
    }

    abstract void removeChild(Node child);

    abstract void replaceChild(Node oldChild, Node newChild);

    /**
     * Puts node in the place of this node in its parent. This node is left without a parent.
     */
    public void replaceBy(Node node)
    {
        // The root, and any node not yet attached, cannot be replaced.
        if (_parent_ == null)
            throw new RuntimeException("Cannot replace a node without parent.");
        _parent_.replaceChild(this, node);
    }

    /**
     * The token that stands for this node in messages. By default the first token below this node.
     */
    @Override
    public Token getToken()
    {
        List<Token> tokens = new ArrayList<Token>();
        // The guard never stops the walk, so every token in the subtree is collected before the
        // first is taken.
        getDescendants(tokens, new NodeFilter<Token>() {
            @Override
            public boolean accept(Node node)
            {
                return node instanceof Token;
            }

            @Override
            public boolean guard(Node node)
            {
                return false;
            }
        });
        // The result is null for a subtree with no tokens at all.
        return tokens.isEmpty() ? null : tokens.get(0);
    }

    /**
     * Nearest node of the given class, starting with this node itself and going up through the
     * parents. Returns null if there is none.
     */
    public <T> T getAncestor(Class<T> cls)
    {
        // The walk starts with this node, so a node of class cls returns itself.
        for (Node n = this; n != null; n = n.parent())
        {
            if (cls.isInstance(n))
                return cls.cast(n);
        }
        return null;
    }

    /**
     * Like getAncestor(cls), but gives up (returns null) at the first node of class stop that is
     * not also of class cls.
     */
    public <T> T getAncestor(Class<T> cls, Class<?> stop)
    {
        for (Node n = this; n != null; n = n.parent())
        {
            // cls is tested before stop, so a node that is both is returned instead of ending the
            // search.
            if (cls.isInstance(n))
                return cls.cast(n);
            if (stop.isInstance(n))
                return null;
        }
        return null;
    }

    /**
     * Adds to descendants this node (if accepted) and then, unless the filter guards this node,
     * the descendants of every child in source order.
     */
    public abstract <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> filter);

    /**
     * Adds to children the direct children the filter accepts, in source order.
     */
    public abstract <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> filter);

    /**
     * Returns a new list holding the matches in pre-order; the caller may change it freely.
     */
    public <T extends NodeInterface> List<T> getDescendants(NodeFilter<T> filter)
    {
        List<T> result = new LinkedList<T>();
        getDescendants(result, filter);
        return result;
    }

    /**
     * The direct children of class cls.
     */
    public <T extends NodeInterface> List<T> getChildren(Class<T> cls)
    {
        List<T> result = new LinkedList<T>();
        getChildren(result, new ClassFilter<T>(cls));
        return result;
    }

    /** Accepts the nodes of one class and never guards. */
    private static final class ClassFilter<T extends NodeInterface> implements NodeFilter<T>
    {
        private final Class<T> cls;

        /**
         * Uses isInstance, so subclasses of cls match too.
         */
        ClassFilter(Class<T> cls)
        {
            this.cls = cls;
        }

        @Override
        public boolean accept(Node node)
        {
            return cls.isInstance(node);
        }

        @Override
        public boolean guard(Node node)
        {
            return false;
        }
    }

    /**
     * Switches the optional invariant on or off for this node and, through checkOptionalInvariant,
     * for the whole subtree.
     */
    public void setOptionalInvariant(boolean invariant)
    {
        // The flag is stored before the check, so switching it on throws at once if this subtree
        // already lacks a required child.
        this.is_optional_invariant = invariant;
        checkOptionalInvariant();
    }

    /**
     * Throws TreeInvariantException if the invariant is on and a required child is missing, then
     * passes the flag on to the children.
     */
    public abstract void checkOptionalInvariant();

    protected String toString(Node node)
    {
        // A missing optional child prints as nothing.
        if (node != null)
            return node.toString();
        return "";
    }

    protected String toString(List<?> list)
    {
        StringBuilder s = new StringBuilder();
        for (Object o : list)
            s.append(o);
        return s.toString();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Node> T cloneNode(T node)
    {
        // Null-tolerant, so optional children can be cloned without a check.
        if (node != null)
            return (T) node.clone();
        return null;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Node> T cloneNode(T node, Map<Node,Node> oldToNew)
    {
        if (node != null)
            return (T) node.clone(oldToNew);
        return null;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Node> List<T> cloneList(List<T> list)
    {
        List<T> clone = new LinkedList<T>();
        // Elements must not be null; NodeList never holds null.
        for (T n : list)
            clone.add((T) n.clone());
        return clone;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Node> List<T> cloneList(List<T> list, Map<Node,Node> oldToNew)
    {
        List<T> clone = new LinkedList<T>();
        for (T n : list)
            clone.add((T) n.clone(oldToNew));
        return clone;
    }

    public abstract void apply(Switch sw);

    public abstract <A> A apply(Answer<A> answer);

    public abstract <Q> void apply(Question<Q> question, Q arg);

    public abstract <Q, A> A apply(QuestionAnswer<Q, A> questionAnswer, Q arg);
}
