/*
 * Abstract shape ordered by area through compareTo, with two static helpers. largest scans a list
 * for its greatest element by compareTo, and total sums the areas of a varargs list of shapes.
 */
package shapes;

import java.util.*;

public abstract class Shape implements Comparable<Shape> {
	public abstract double area();

	public int compareTo(Shape o) {
		return Double.compare(area(), o.area());
	}

	/**
	 * T must be both a Shape and a Comparable<Shape>, so t.compareTo(best) applies to every
	 * element.
	 */
	public static <T extends Shape & Comparable<Shape>> T largest(List<? extends T> list) {
		// best starts null, so an empty list yields null, and a later element replaces best only
		// when it is strictly greater, which keeps the first of equal elements.
		T best = null;
		for (T t : list)
			if (best == null || t.compareTo(best) > 0)
				best = t;
		return best;
	}

	public static double total(Collection<? super Shape> sink, Shape... shapes) {
		double sum = 0;
		for (int i = 0; i < shapes.length; i++)
			sum += shapes[i].area();
		return sum;
	}
}
