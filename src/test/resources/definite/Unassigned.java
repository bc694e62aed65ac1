/**
 * Reads z, x and r unassigned; step is assigned before the update reads it.
 */
public class Unassigned {
	int m(boolean b) {
		int x;
		if (b) x = 1;
		int z;
		z += x;
		int step;
		for (int i = 0; i < 3; i += step) step = 1;
		new Object() { int k() { int r; return r; } };
		return z;
	}
}
