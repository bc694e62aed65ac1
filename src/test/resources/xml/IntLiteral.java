/**
 * Assigns an XML literal written in [[ ]] brackets to an int local variable.
 */
class IntLiteral {
	void f() {
		int i = [[<a/>]];
	}
}
