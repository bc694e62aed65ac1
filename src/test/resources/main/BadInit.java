/**
 * Initializes an int field with a String literal.
 */
class BadInit {
	int x = "s";
}
