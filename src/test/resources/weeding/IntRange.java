/**
 * An int field initialized with 2147483648, one past the int maximum.
 */
class IntRange {
	int x = 2147483648;
}
