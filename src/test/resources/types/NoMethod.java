/**
 * g passes a String to f, which takes only an int.
 */
class NoMethod {
	void f(int a) { }
	void g() { f("s"); }
}
