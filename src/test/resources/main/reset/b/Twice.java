/**
 * Class Twice whose String field is initialized with a String.
 */
class Twice {
	String x = "s";
}
