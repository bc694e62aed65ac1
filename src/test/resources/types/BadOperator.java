/**
 * Subtracts from a boolean, assigns a void call, compares int with String, and applies -= and
 * unary minus to a String.
 */
class BadOperator {
	String s = true - 1;
	void v() { }
	void m() { int x = v(); boolean b = 1 == "a"; }
	void n(String t) { t -= 1; int y = -t; }
}
