/**
 * Literals at their legal limits, abstract and native methods, and explicit, chained and implicit
 * constructors.
 */
public class Ok {
	/**
	 * -2147483648 is accepted only because the literal is the operand of unary minus.
	 */
	public static final int MIN = -2147483648;
	static final long LMIN = -9223372036854775808L, L = 0777L + 0xCAFEL + 1l;
	/**
	 * 0x7f, 0177 and '\177' are each 127, the byte maximum.
	 */
	static final byte HEX = 0x7f, OCT = 0177, CHR = '\177';
	/**
	 * 0xffffffff and 037777777777 fit int as 32-bit patterns and both equal -1.
	 */
	static final int ALL = 0xffffffff, OCTALL = 037777777777;
	static final String S = "\"\t\\\u0041\101";
	/**
	 * 3.4028235e38f is about the float maximum and 4.9e-324 the smallest positive double, so
	 * neither is out of range.
	 */
	static final float F = 3.4028235e38f;
	static final double D = 4.9e-324;

	abstract static class Base {
		protected abstract void run();

		native void fast();
	}

	/**
	 * Ok() calls super() first and Ok(int) calls this() first, the only positions allowed.
	 */
	Ok() {
		super();
	}

	Ok(int x) {
		this();
	}

	Object make() {
		return new Ok(1);
	}
}

/**
 * Implicit and Color declare no constructor, so weeding must supply the implicit one that new
 * Implicit() and the enum constants use.
 */
class Implicit {
	Implicit make() {
		return new Implicit();
	}
}

enum Color {
	RED, GREEN;
	Color make() {
		return RED;
	}
}
