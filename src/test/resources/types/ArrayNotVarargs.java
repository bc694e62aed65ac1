/**
 * g takes int[] without ..., so g(1) finds no matching method.
 */
class ArrayNotVarargs {
	static void g(int[] a) {}
	void use() { g(1); }
}
