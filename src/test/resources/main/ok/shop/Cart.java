/*
 * Generic cart over Item subtypes, backed by an ArrayList and iterable through that list's
 * iterator, with an inner Line using T.
 */
package shop;

import java.util.*;

public class Cart<T extends Item> implements Iterable<T> {
	private final List<T> items = new ArrayList<T>();
	public class Line { public T item; }
	public void add(T item) { items.add(item); }
	public Iterator<T> iterator() { return items.iterator(); }
}
