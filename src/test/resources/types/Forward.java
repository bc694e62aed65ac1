/**
 * q's initializer reads r before r is declared.
 */
class Forward {
	int q = r + 1; int r = 2;
}
