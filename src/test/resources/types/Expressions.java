class Expressions {
	static final int K = (int) 3.7;
	int n;
	{ n = K; }
	long f(boolean c, int i, long l) {
		byte small = K;
		return c ? i : l;
	}
	@interface Defaults { String[] s() default {}; Deprecated d() default @Deprecated; }
}
