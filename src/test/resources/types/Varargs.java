/**
 * Each overload pair combines varargs with different fixed formals; both calls must resolve to a
 * String-returning method.
 */
class Varargs {
	static int f(Object... o) { return 1; }
	static String f(String s, String... t) { return ""; }
	static int g(String s, Object... o) { return 1; }
	static String g(String... t) { return ""; }
	void use() { String r = f("a", "b"); r = g("a", "b"); }
}
