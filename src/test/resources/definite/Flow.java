/**
 * One method mixes local declarations, conditionals, a labelled break out of nested loops, switch,
 * throw, assert, try/finally and synchronized, and assigns y on every path before it is read.
 */
public class Flow {
	int m(int[] a, boolean b) throws Exception {
		int x = 1, y;
		if (b && x > 0 || a == null) y = 2; else y = b ? 3 : 4;
		out: for (int i : a) { while (i > 0) { if (i == y) break out; i--; } }
		switch (x) { case 1: y++; break; default: throw new Exception(); }
		try { assert y > 0 : "y"; } finally { synchronized (this) { x = y; } }
		return x;
	}
}
