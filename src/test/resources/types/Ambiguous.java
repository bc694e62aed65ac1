/**
 * f(2.0) boxes to Double, which is both a Number and a Comparable, and neither f is more specific.
 */
class Ambiguous {
	static void f(Number n) { }
	static void f(Comparable<?> c) { }
	static void g() { f(2.0); }
}
