/**
 * Method f returns y, which no field, local or parameter declares.
 */
class UnknownVar {
	int f() { return y; }
}
