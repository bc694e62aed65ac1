package dk.brics.java5.compiler.node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * A list of child nodes. Every node put in the list is first taken from its old parent and then
 * gets the owner of the list as parent; a node taken out of the list loses its parent. If the list
 * may not be empty, removing its last element while the owner's optional invariant is on throws a
 * TreeInvariantException. LinkedList's offer, push, pop, remove() and removeIf reach the methods
 * below, so they keep the links too.
 */
@SuppressWarnings("nls")
public class NodeList<T extends Node> extends LinkedList<T>
{
    private static final long serialVersionUID = 1L;

    /**
     * Every element's parent is this owner while the element is in the list.
     */
    private final Node owner;
    private final String getter;
    /**
     * This flag is checked only when the owner's optional invariant is on.
     */
    private final boolean allowEmpty;

    /**
     * @param owner the node whose children the elements are
     * @param getter name of the owner's getter, used in invariant messages, e.g. "getMembers()"
     * @param allowEmpty false if the list must hold at least one element under the invariant
     */
    public NodeList(Node owner, String getter, boolean allowEmpty)
    {
        this.owner = owner;
        this.getter = getter;
        this.allowEmpty = allowEmpty;
    }

    /**
     * Replaces the contents by the given nodes. The old elements lose their parent.
     */
    public void setAll(Collection<? extends T> nodes)
    {
        // The input is copied before clearing because it may be this very list, which
        // super.clear() would empty.
        List<T> copy = new ArrayList<T>(nodes);
        for (T n : this)
            n.parent(null);
        super.clear();
        for (T n : copy)
            super.add(attach(n));
        // With allowEmpty false and the invariant on, an empty nodes argument throws here.
        checkNotEmpty();
    }

    /** Takes node from its old parent and makes the owner its parent. */
    private T attach(T node)
    {
        // Null elements are rejected, so every element has a parent to keep consistent.
        if (node == null)
            throw new NullPointerException("null element in " + getter);
        // A node can be a child of only one parent, so it first leaves its old place, which may be
        // in this list.
        if (node.parent() != null)
            node.parent().removeChild(node);
        node.parent(owner);
        return node;
    }

    /** Clears the parent of a node that is no longer in this list. */
    private void detach(Object o)
    {
        if (o instanceof Node)
        {
            Node node = (Node) o;
            // The link is left alone if the node is still elsewhere in this list or already
            // belongs to another parent.
            if (node.parent() == owner && !containsNode(node))
                node.parent(null);
        }
    }

    private boolean containsNode(Node node)
    {
        for (T n : this)
            if (n == node)
                return true;
        return false;
    }

    private void checkNotEmpty()
    {
        if (!allowEmpty && isEmpty() && owner.is_optional_invariant)
            throw new Node.TreeInvariantException(owner, "." + getter + " is empty");
    }

    @Override
    public boolean add(T node)
    {
        return super.add(attach(node));
    }

    @Override
    public void add(int index, T node)
    {
        super.add(index, attach(node));
    }

    @Override
    public void addFirst(T node)
    {
        super.addFirst(attach(node));
    }

    @Override
    public void addLast(T node)
    {
        super.addLast(attach(node));
    }

    @Override
    public boolean addAll(Collection<? extends T> nodes)
    {
        boolean changed = false;
        // The input is copied because it may be this list, and adding while iterating it would
        // fail.
        for (T n : new ArrayList<T>(nodes))
            changed |= add(n);
        return changed;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> nodes)
    {
        int i = index;
        for (T n : new ArrayList<T>(nodes))
            add(i++, n);
        // Returns true for any non-empty input, since every element is inserted.
        return !nodes.isEmpty();
    }

    @Override
    public T set(int index, T node)
    {
        // Goes through NodeListIterator.set, so the new node is attached and the old one detached.
        ListIterator<T> i = listIterator(index);
        T old = i.next();
        i.set(node);
        return old;
    }

    @Override
    public boolean remove(Object o)
    {
        // Identity, not equals: two equal-looking nodes are different children.
        for (ListIterator<T> i = super.listIterator(0); i.hasNext();)
        {
            if (i.next() == o)
            {
                i.remove();
                // detach runs after the element is unlinked, so containsNode no longer sees it.
                detach(o);
                checkNotEmpty();
                return true;
            }
        }
        return false;
    }

    @Override
    public T remove(int index)
    {
        T old = super.remove(index);
        detach(old);
        checkNotEmpty();
        return old;
    }

    @Override
    public T removeFirst()
    {
        T old = super.removeFirst();
        detach(old);
        checkNotEmpty();
        return old;
    }

    @Override
    public T removeLast()
    {
        T old = super.removeLast();
        detach(old);
        checkNotEmpty();
        return old;
    }

    @Override
    public T poll()
    {
        // Returns null on an empty list instead of throwing; otherwise removeFirst keeps the links
        // and the check.
        return isEmpty() ? null : removeFirst();
    }

    @Override
    public T pollFirst()
    {
        return isEmpty() ? null : removeFirst();
    }

    @Override
    public T pollLast()
    {
        return isEmpty() ? null : removeLast();
    }

    @Override
    public boolean removeLastOccurrence(Object o)
    {
        // Searches from the end, comparing by identity like remove(Object).
        for (ListIterator<T> i = super.listIterator(size()); i.hasPrevious();)
        {
            if (i.previous() == o)
            {
                i.remove();
                detach(o);
                checkNotEmpty();
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear()
    {
        // Every element loses its parent; a list that must not be empty then throws while the
        // invariant is on.
        for (T n : this)
            n.parent(null);
        super.clear();
        checkNotEmpty();
    }

    @Override
    public Iterator<T> descendingIterator()
    {
        // Built on the link-keeping iterator, so remove() through it detaches the node as well.
        final ListIterator<T> i = listIterator(size());
        return new Iterator<T>() {
            @Override
            public boolean hasNext()
            {
                return i.hasPrevious();
            }

            @Override
            public T next()
            {
                return i.previous();
            }

            @Override
            public void remove()
            {
                i.remove();
            }
        };
    }

    @Override
    public ListIterator<T> listIterator(int index)
    {
        // Every iteration path, including for-each through iterator(), ends here, so changes made
        // through iterators keep the links.
        return new NodeListIterator(super.listIterator(index));
    }

    /**
     * Iterator whose add, set and remove keep the parent links like the list methods do.
     */
    private final class NodeListIterator implements ListIterator<T>
    {
        private ListIterator<T> it;
        /**
         * Null when there is no current element: before the first move, and after remove() or
         * add().
         */
        private T last;

        NodeListIterator(ListIterator<T> it)
        {
            this.it = it;
        }

        @Override
        public boolean hasNext()
        {
            return it.hasNext();
        }

        @Override
        public T next()
        {
            return last = it.next();
        }

        @Override
        public boolean hasPrevious()
        {
            return it.hasPrevious();
        }

        @Override
        public T previous()
        {
            return last = it.previous();
        }

        @Override
        public int nextIndex()
        {
            return it.nextIndex();
        }

        @Override
        public int previousIndex()
        {
            return it.previousIndex();
        }

        @Override
        public void remove()
        {
            // Follows the ListIterator rule: remove() needs a preceding next() or previous().
            if (last == null)
                throw new IllegalStateException();
            it.remove();
            detach(last);
            last = null;
            checkNotEmpty();
        }

        @Override
        public void set(T node)
        {
            if (last == null)
                throw new IllegalStateException();
            // Setting the current element to itself changes nothing; going on would make
            // unlinkElsewhere find the node at the cursor.
            if (node == last)
                return;
            if (node == null)
                throw new NullPointerException("null element in " + getter);
            // The new node must leave its old parent before the iterator changes the list, since
            // leaving may remove it from this very list.
            Node old = node.parent();
            if (old != null && old != owner)
                old.removeChild(node);
            else if (old == owner && !containsNode(node))
                old.removeChild(node);
            else if (old == owner)
                unlinkElsewhere(node);
            it.set(node);
            node.parent(owner);
            // Runs after it.set, so containsNode no longer finds the replaced node and its parent
            // is cleared.
            detach(last);
            last = node;
        }

        /** Removes node from its other place in this list and puts the iterator back on last. */
        private void unlinkElsewhere(T node)
        {
            // The cursor and direction are read first, since removing an element shifts the
            // indices.
            int cursor = it.nextIndex();
            // After next() the current element sits just before the cursor; after previous() it
            // sits at the cursor.
            boolean forward = cursor > 0 && NodeList.super.get(cursor - 1) == last;
            int from = 0;
            for (T n : NodeList.this)
            {
                if (n == node)
                    break;
                from++;
            }
            NodeList.super.remove(from);
            // For example, with [a,b,c], next() twice (cursor 2, current b) and then set(a): a is
            // removed from index 0, giving [b,c] and cursor 1, and the iterator is placed back on
            // b.
            if (from < cursor)
                cursor--;
            if (forward)
            {
                // The raw iterator is rebuilt because removing from the list outside it
                // invalidated the old one.
                it = NodeList.super.listIterator(cursor - 1);
                it.next();
            }
            else
            {
                it = NodeList.super.listIterator(cursor + 1);
                it.previous();
            }
        }

        @Override
        public void add(T node)
        {
            if (node == null)
                throw new NullPointerException("null element in " + getter);
            // The node leaves its old parent, which may be this owner, before it is inserted.
            if (node.parent() != null)
                node.parent().removeChild(node);
            it.add(node);
            node.parent(owner);
            // Clears the current element, so set() or remove() right after add() throws, as
            // ListIterator requires.
            last = null;
        }
    }
}
