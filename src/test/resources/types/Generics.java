/*
 * Generic typing that must compile cleanly: members of a generic class read through its own T or
 * through Generics<String>, wildcard bounds, getClass(), qualified inner creation, captured
 * wildcards, and bounds that name later type variables.
 */
import java.util.*;

class Generics<T> {
	class In { T v; }
	T f(In i) { return i.v; }
	static String g(Generics<String>.In i) { return i.v; }
	static <S extends Comparable<? super S>> boolean less(S a, S b) { return a.compareTo(b) < 0; }
	static void fill(List<? super Integer> l) { l.add(1); }
	static Class<? extends String> h(String s) { return s.getClass(); }
	static <X> X pick(List<? extends X> l, X d, boolean b) { return b ? d : l.get(0); }
	In make(Generics<T> g) { return g.new In(); }
	static class Pair<A, B extends List<A>> { B second() { return null; } }
	static String first(Pair<String, ?> p) { return p.second().get(0); }
	/**
	 * A's bound B is declared later, and a.intValue() resolves through B to Number.
	 */
	static class Ordered<A extends B, B extends Number> { int f(A a) { return a.intValue(); } }
	static class Sub extends Generics<String> {
		class SubIn extends In { String w() { return v; } }
		String s() { return new In().v; }
	}
}
