/**
 * Static X reads the instance field f, and the static String S is given the int 1.
 */
class StaticInit {
	int f; static final int Y = 2; static final int X = f + Y;
	static final String S = 1;
}
