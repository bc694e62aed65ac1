/*
 * Declares a field twice, methods with equal or equally erased signatures, and two constructors
 * taking int.
 */
import java.util.List;
class Duplicates {
	int x;
	String x;
	void m(int a) { }
	int m(int b) { return b; }
	void g(List<String> l) { }
	void g(List<Integer> l) { }
	Duplicates(int a) { }
	Duplicates(int b) { }
}
