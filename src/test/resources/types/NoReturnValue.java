/**
 * An int method ends with a bare return.
 */
class NoReturnValue {
	int f() { return; }
}
