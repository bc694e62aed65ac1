/**
 * Class Twice whose int field is initialized with a String.
 */
class Twice {
	int x = "s";
}
