/**
 * Static methods call an instance method and use super.
 */
class StaticCall {
	void inst() { }
	static void f() { inst(); }
	static String g() { return super.toString(); }
}
