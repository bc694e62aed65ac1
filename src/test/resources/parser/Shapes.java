/**
 * Parser shapes: a dotted name, array brackets after a local, precedence, nested generics closed
 * by >>, and an empty for.
 */
class Shapes {
	void m(int x, int y, int z) {
		Object o = a.b.c;
		int a, b[];
		int r = x - y * z;
		java.util.List<java.util.List<String>> l;
		for (;;) {
		}
	}
}
