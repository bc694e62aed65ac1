/**
 * Assigns a final field and an array length, and reads the instance field f from a static method.
 */
class Assign {
	int f; final int g = 1; int[] a = {};
	void m() { g++; }
	void n() { a.length = 3; }
	static int s() { return Assign.f; }
}
