/**
 * Hex, octal and escaped char values, each one past the byte or short maximum.
 */
class LiteralValues {
	byte a = 0x80;
	byte b = 0200;
	byte c = '\200';
	short d = '\u8000';
}
