/**
 * The first field declaration ends without a semicolon before the next one.
 */
class MissingSemicolon {
	int x = 1
	int y;
}
