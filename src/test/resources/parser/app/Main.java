/*
 * Exercises much of the Java 5 syntax in one compilation unit: enums with constant bodies and
 * constructors, generic nested types with wildcard bounds, array declarators after names, every
 * literal form, every assignment and binary operator, labelled loops, switch on an enum,
 * try/catch/finally, local and anonymous classes, class literals and explicit type arguments. It
 * uses shapes.Shape and shapes.Circle through an on-demand import, and max through a single static
 * import.
 */
package app;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import shapes.*;
import static java.lang.Math.max;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class Main {
	enum Op {
		PLUS("+") {
			int apply(int a, int b) { return a + b; }
		},
		TIMES("*") {
			int apply(int a, int b) { return a * b; }
		};
		private final String sym;
		Op(String sym) { this.sym = sym; }
		abstract int apply(int a, int b);
	}

	interface Visitor<R> {
		R visit(Shape s);
	}

	static class Box<T extends Comparable<? super T>> {
		T value;
	}

	private int count;
	// grid[] after the name makes grid an int[][], so its initializer nests braces.
	int[] arr = { 1, 2, 3 }, grid[] = { { 1 } };
	// -9223372036854775808L is legal only as the operand of unary minus; 0x7fffffffffffffffL is
	// Long.MAX_VALUE.
	static final long MIN = -9223372036854775808L, HEX = 0x7fffffffffffffffL;
	static final char C = '\u0041', NL = '\n', O = '\101';
	// Mixes a leading-dot decimal, a float literal and a hex floating literal: 0x1.8p1 is 1.5 × 2
	// = 3.0.
	static final double D = .5e-3 + 1.5f + 0x1.8p1;

	int run(String... args) throws Exception {
		List<List<String>> lists = new ArrayList<List<String>>();
		Map<String, List<Map<String, Integer>>> deep = null;
		int a = 1, b[] = new int[3], c, \u0061b\uuu0063 = a;
		a += abc;
		// * binds before -, and shifts group left to right: ((a - b.length * 2) << 2 >> 1) >>> 1.
		c = a - b.length * 2 << 2 >> 1 >>> 1;
		c -= ~a ^ a & a | a % 3 / 1;
		c *= 2; c /= 1; c %= 5; c <<= 1; c >>= 1; c >>>= 1; c &= 7; c |= 8; c ^= 1; c += 0;
		// && binds tighter than ||: (a < c && c <= 10) || (a > 1 && !(a >= 2)) || a == c || a !=
		// c.
		boolean t = a < c && c <= 10 || a > 1 && !(a >= 2) || a == c || a != c;
		// ?: groups to the right: t ? a : (c > 0 ? c : -c).
		int m = t ? a : c > 0 ? c : -c;
		a++; --a; ++c; c--;
		Object o = (Object) "s";
		// (String) o casts to a reference type and (int) 'x' to a primitive type, while (a) - 1
		// subtracts from a parenthesized name, because a is not a type.
		int len = ((String) o).length() + (int) 'x' + (a) - 1;
		// The else belongs to this if; the then branch starts from "" so that a, null and true are
		// appended as text.
		if (o instanceof String && !(o instanceof Integer))
			o = "" + a + null + true;
		else
			o = null;
		// With i = 0, the while reaches break inner through the do, then break outer ends the for,
		// so its body runs once.
		outer:
		for (int i = 0, j = 10; i < j; i++, j--) {
			inner:
			while (true) {
				if (i == 3)
					continue outer;
				do {
					break inner;
				} while (false);
			}
			break outer;
		}
		for (;;)
			break;
		for (String x : new String[] { "a", "b" })
			lists.add(new ArrayList<String>());
		// Case labels of an enum switch name constants without qualification.
		switch (Op.PLUS) {
		case PLUS:
			c = Op.TIMES.apply(1, 2);
			break;
		default:
			c = 0;
		}
		// The IllegalStateException catch must come before its supertype RuntimeException,
		// otherwise the narrower catch could never be reached.
		try {
			throw new IllegalStateException("x");
		} catch (IllegalStateException e) {
			c = 1;
		} catch (RuntimeException e) {
			c = 2;
		} finally {
			c = 3;
		}
		synchronized (this) {
			count++;
		}
		assert c > 0 : "positive";
		// A local class implements Visitor<Double>, and the double from area() is boxed on return.
		class Local implements Visitor<Double> {
			public Double visit(Shape s) { return s.area(); }
		}
		// fin must be final so that the anonymous class below can read it; max comes from the
		// static import.
		final int fin = max(a, c);
		Visitor<String> anon = new Visitor<String>() {
			// Main.this.count reaches the enclosing instance's private field from the anonymous
			// class.
			public String visit(Shape s) { return "shape" + fin + Main.this.count; }
		};
		// Class literals for arrays, void and a class in a Class<?>[] initializer.
		Class<?>[] classes = { int[].class, String[][].class, void.class, Main.class };
		// Only the first dimension is given, so the rows start as null until they are assigned.
		int[][] g = new int[2][];
		g[0] = new int[] { 1, 2 };
		// Explicit type argument <Circle> on a static generic call.
		Shape best = Shape.<Circle>largest(new ArrayList<Circle>());
		// ArrayList<Object> fits Collection<? super Shape>, and the Circles become the varargs
		// array; the double total is cast to int.
		return m + len + (int) Shape.total(new ArrayList<Object>(), new Circle(), new Circle(2));
	}
}
