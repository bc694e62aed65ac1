/**
 * A field repeats the static modifier.
 */
class DuplicateModifier {
	static final static int x = 1;
}
