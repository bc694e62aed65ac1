/**
 * Each line holds one literal that is out of range, malformed, or an unknown escape.
 */
class Literals {
	int a = 2147483648;
	int b = -(2147483648);
	long c = 9223372036854775808L;
	int d = 0x100000000;
	int e = 040000000000;
	float f = 1e39f;
	double g = 1e-400;
	int h = 09;
	char i = '\q';
}
