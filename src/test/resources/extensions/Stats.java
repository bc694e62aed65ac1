/**
 * Static finals: A reads B declared later, S concatenates A, and O is not a constant.
 */
public class Stats {
	static final int A = Stats.B + 1;
	static final int B = 2;
	static final String S = "s" + A;
	static final Object O = new Object();
}
