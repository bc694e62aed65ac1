/**
 * K = (int) 3.7 folds to 3, which fits a byte; also a labelled block break, the case label
 * Defaults.N + 1 = 2, and c ? i : l promoted to long.
 */
class Expressions {
	static final int K = (int) 3.7;
	int n;
	{ n = K; }
	final int h; Expressions() { h = n; }
	long f(boolean c, int i, long l) {
		byte small = K;
		final int blank;
		blank = i;
		L: { if (c) break L; }
		switch (i) { case Defaults.N + 1: break; }
		Double d = c ? null : 2.0;
		return c ? i : l;
	}
	@interface Defaults { int N = 1; String[] s() default {}; Deprecated d() default @Deprecated; }
}
