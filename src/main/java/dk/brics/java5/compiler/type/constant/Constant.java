/*
 * Folds unary, binary and cast operations on compile-time values. applyUnop, applyBinop and
 * applyCast each return NonConstant.INSTANCE as soon as an operand reports isConstant false;
 * otherwise they build a new constant, or, for some casts, return this. Subclasses supply only the
 * type and the string form, and the private static helpers read numeric values by instanceof
 * tests, so a CharConstant folds as an IntegerConstant. A non-shift numeric binary operation picks
 * its arithmetic type with promote, then passes both raw values to one of four typed helpers,
 * whose comparison cases share compare or compareFloating.
 */
package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.node.EBinop;
import dk.brics.java5.compiler.node.EUnop;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.Types;

/**
 * The compile-time value of an expression (JLS 15.28). Folding follows Java's rules for constant
 * expressions: numeric operands are promoted (JLS 5.6), "+" with a String operand concatenates,
 * and anything that is not a constant expression, or would throw at run time (integer division
 * by zero), gives NonConstant.INSTANCE.
 */
public abstract class Constant {

	/**
	 * False for NonConstant and for the null literal.
	 */
	public boolean isConstant() {
		return true;
	}

	/**
	 * The type of the value, which is the type of the literal it came from.
	 */
	public abstract Type getType();

	/**
	 * The value as string concatenation shows it (JLS 5.1.11).
	 */
	protected abstract String stringValue();

	public String toString() {
		return stringValue();
	}

	public Constant applyUnop(EUnop op) {
		if (!isConstant()) {
			return NonConstant.INSTANCE;
		}
		// Each case dispatches on the operand's runtime class, and CharConstant matches the
		// IntegerConstant tests, so -, ~ or + on a char yields an int; for example ~5 gives -6.
		switch (op) {
		case NOT:
			if (this instanceof BooleanConstant) {
				return new BooleanConstant(!((BooleanConstant) this).booleanValue());
			}
			return NonConstant.INSTANCE;
		case PLUS:
			// Unary plus only promotes: a char becomes an IntegerConstant with the same code, and
			// a boolean gives NonConstant through promote.
			return promote(this, this);
		case MINUS:
			if (this instanceof DoubleConstant) {
				return new DoubleConstant(-((DoubleConstant) this).doubleValue());
			} else if (this instanceof FloatConstant) {
				return new FloatConstant(-((FloatConstant) this).floatValue());
			} else if (this instanceof LongConstant) {
				return new LongConstant(-((LongConstant) this).longValue());
			} else if (this instanceof IntegerConstant) {
				return new IntegerConstant(-((IntegerConstant) this).intValue());
			}
			// A boolean operand reaches here and does not fold.
			return NonConstant.INSTANCE;
		case COMPLEMENT:
			if (this instanceof LongConstant) {
				return new LongConstant(~((LongConstant) this).longValue());
			} else if (this instanceof IntegerConstant) {
				return new IntegerConstant(~((IntegerConstant) this).intValue());
			}
			return NonConstant.INSTANCE;
		default:
			return NonConstant.INSTANCE;
		}
	}

	public Constant applyBinop(EBinop op, Constant other) {
		// A null other, or a non-constant on either side, stops folding before any instanceof
		// test.
		if (!isConstant() || other == null || !other.isConstant()) {
			return NonConstant.INSTANCE;
		}
		// string concatenation and string equality
		if (this instanceof StringConstant || other instanceof StringConstant) {
			// Concatenation takes either side's stringValue, so "n" + 1.5 gives "n1.5" and "x" +
			// true gives "xtrue"; comparing a string with a non-string does not fold.
			switch (op) {
			case ADD:
				return new StringConstant(stringValue() + other.stringValue());
			case EQ:
				if (this instanceof StringConstant && other instanceof StringConstant) {
					return new BooleanConstant(stringValue().equals(other.stringValue()));
				}
				return NonConstant.INSTANCE;
			case NEQ:
				if (this instanceof StringConstant && other instanceof StringConstant) {
					return new BooleanConstant(!stringValue().equals(other.stringValue()));
				}
				return NonConstant.INSTANCE;
			default:
				return NonConstant.INSTANCE;
			}
		}
		// A boolean mixed with a number fails both this test and the numeric one and ends at
		// NonConstant.
		if (this instanceof BooleanConstant && other instanceof BooleanConstant) {
			return applyBooleanBinop(op, ((BooleanConstant) this).booleanValue(), ((BooleanConstant) other).booleanValue());
		}
		if (isNumeric(this) && isNumeric(other)) {
			switch (op) {
			// Each shift operand is promoted on its own, so 1 << 2L stays an int.
			case SHL:
			case SSHR:
			case USHR:
				return applyShift(op, promote(this, this), promote(other, other));
			default:
				// promote only decides the arithmetic type here; both values are then read again
				// from the original operands, so 1 + 2L is promoted to long and folds to
				// LongConstant 3.
				Constant promoted = promote(this, other);
				if (promoted instanceof DoubleConstant) {
					return applyDoubleBinop(op, doubleValue(this), doubleValue(other));
				} else if (promoted instanceof FloatConstant) {
					return applyFloatBinop(op, (float) doubleValue(this), (float) doubleValue(other));
				} else if (promoted instanceof LongConstant) {
					return applyLongBinop(op, longValue(this), longValue(other));
				} else {
					// Int and char operands are read through longValue, which is exact for them,
					// so the cast back to int loses nothing.
					return applyIntBinop(op, (int) longValue(this), (int) longValue(other));
				}
			}
		}
		return NonConstant.INSTANCE;
	}

	/**
	 * The value after a cast to type (JLS 5.5): numeric values are converted as Java converts
	 * them, so (int) 3.7 is 3 and (byte) 300 is 44; booleans and strings keep their value. Any
	 * other cast gives NonConstant.INSTANCE.
	 */
	public Constant applyCast(Type type) {
		if (!isConstant()) {
			return NonConstant.INSTANCE;
		}
		if (type == PrimitiveType.BOOLEAN) {
			return this instanceof BooleanConstant ? this : NonConstant.INSTANCE;
		}
		if (this instanceof StringConstant) {
			return Types.isJavaLangString(type) ? this : NonConstant.INSTANCE;
		}
		if (!isNumeric(this) || !(type instanceof PrimitiveType)) {
			return NonConstant.INSTANCE;
		}
		// A cast from double to int truncates toward zero and saturates, and NaN gives 0, before
		// any narrowing to byte, short or char.
		boolean floating = this instanceof DoubleConstant || this instanceof FloatConstant;
		// Floating values go to byte, short and char through int, as in Java.
		int intValue = floating ? (int) doubleValue(this) : (int) longValue(this);
		switch ((PrimitiveType) type) {
		case BYTE:
			// Narrowing keeps the low bits, so (short) 70000 is 4464 and (char) -1 is 65535; byte
			// and short results are stored as IntegerConstant.
			return new IntegerConstant((byte) intValue);
		case SHORT:
			return new IntegerConstant((short) intValue);
		case CHAR:
			return new CharConstant((char) intValue);
		case INT:
			return new IntegerConstant(intValue);
		case LONG:
			// Long, float and double read the floating value directly rather than the int computed
			// above, so (long) 1e10 keeps 10000000000.
			return new LongConstant(floating ? (long) doubleValue(this) : longValue(this));
		case FLOAT:
			return new FloatConstant(floating ? (float) doubleValue(this) : (float) longValue(this));
		case DOUBLE:
			return new DoubleConstant(floating ? doubleValue(this) : (double) longValue(this));
		default:
			return NonConstant.INSTANCE;
		}
	}

	/**
	 * CharConstant passes through its IntegerConstant superclass; BooleanConstant and
	 * StringConstant do not.
	 */
	private static boolean isNumeric(Constant c) {
		return c instanceof IntegerConstant || c instanceof LongConstant || c instanceof FloatConstant || c instanceof DoubleConstant;
	}

	/**
	 * Callers pass only numeric constants, since anything else reaches the DoubleConstant cast; a
	 * floating value is truncated toward zero, so 2.9 gives 2.
	 */
	private static long longValue(Constant c) {
		if (c instanceof LongConstant) {
			return ((LongConstant) c).longValue();
		} else if (c instanceof IntegerConstant) {
			return ((IntegerConstant) c).intValue();
		} else if (c instanceof FloatConstant) {
			return (long) ((FloatConstant) c).floatValue();
		} else {
			return (long) ((DoubleConstant) c).doubleValue();
		}
	}

	/**
	 * Integral values go through longValue; a long beyond 2^53 in magnitude rounds to the nearest
	 * double.
	 */
	private static double doubleValue(Constant c) {
		if (c instanceof DoubleConstant) {
			return ((DoubleConstant) c).doubleValue();
		} else if (c instanceof FloatConstant) {
			return ((FloatConstant) c).floatValue();
		} else {
			return longValue(c);
		}
	}

	/**
	 * Binary numeric promotion of c1 against c2: c1 converted to double, float, long or int,
	 * whichever is the widest of the two. promote(c, c) is unary promotion.
	 */
	private static Constant promote(Constant c1, Constant c2) {
		if (!isNumeric(c1) || !isNumeric(c2)) {
			return NonConstant.INSTANCE;
		}
		// Checked widest first, so an int against a float gives FloatConstant; for example
		// promote(3, 1.5f) is 3.0f.
		if (c1 instanceof DoubleConstant || c2 instanceof DoubleConstant) {
			return new DoubleConstant(doubleValue(c1));
		} else if (c1 instanceof FloatConstant || c2 instanceof FloatConstant) {
			return new FloatConstant((float) doubleValue(c1));
		} else if (c1 instanceof LongConstant || c2 instanceof LongConstant) {
			return new LongConstant(longValue(c1));
		} else {
			return new IntegerConstant((int) longValue(c1));
		}
	}

	private static Constant applyBooleanBinop(EBinop op, boolean a, boolean b) {
		switch (op) {
		// Constant operands have no side effects, so the logical and the short-circuit operators
		// fold alike.
		case AND:
		case AND_AND:
			return new BooleanConstant(a && b);
		case OR:
		case OR_OR:
			return new BooleanConstant(a || b);
		case XOR:
		case NEQ:
			return new BooleanConstant(a != b);
		case EQ:
			return new BooleanConstant(a == b);
		default:
			return NonConstant.INSTANCE;
		}
	}

	private static Constant applyIntBinop(EBinop op, int a, int b) {
		switch (op) {
		case MULT:
			return new IntegerConstant(a * b);
		case DIV:
			// Java throws on integer division or remainder by zero, so these do not fold; other
			// results wrap, so Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
			return b == 0 ? NonConstant.INSTANCE : new IntegerConstant(a / b);
		case MOD:
			return b == 0 ? NonConstant.INSTANCE : new IntegerConstant(a % b);
		case ADD:
			return new IntegerConstant(a + b);
		case SUB:
			return new IntegerConstant(a - b);
		case AND:
			return new IntegerConstant(a & b);
		case OR:
			return new IntegerConstant(a | b);
		case XOR:
			return new IntegerConstant(a ^ b);
		default:
			// Comparison operators go to compare; any other operator, such as AND_AND on ints,
			// falls to its default and gives NonConstant.
			return compare(op, Long.compare(a, b));
		}
	}

	private static Constant applyLongBinop(EBinop op, long a, long b) {
		switch (op) {
		case MULT:
			return new LongConstant(a * b);
		case DIV:
			return b == 0 ? NonConstant.INSTANCE : new LongConstant(a / b);
		case MOD:
			return b == 0 ? NonConstant.INSTANCE : new LongConstant(a % b);
		case ADD:
			return new LongConstant(a + b);
		case SUB:
			return new LongConstant(a - b);
		case AND:
			return new LongConstant(a & b);
		case OR:
			return new LongConstant(a | b);
		case XOR:
			return new LongConstant(a ^ b);
		default:
			return compare(op, Long.compare(a, b));
		}
	}

	private static Constant applyFloatBinop(EBinop op, float a, float b) {
		switch (op) {
		case MULT:
			return new FloatConstant(a * b);
		case DIV:
			// Floating division by zero does fold, to an infinity or NaN, because Java does not
			// throw there.
			return new FloatConstant(a / b);
		case MOD:
			return new FloatConstant(a % b);
		case ADD:
			return new FloatConstant(a + b);
		case SUB:
			return new FloatConstant(a - b);
		default:
			// Widening float to double is exact, so comparing as doubles gives the float result;
			// &, | and ^ on floats reach the default and do not fold.
			return compareFloating(op, a, b);
		}
	}

	private static Constant applyDoubleBinop(EBinop op, double a, double b) {
		switch (op) {
		case MULT:
			return new DoubleConstant(a * b);
		case DIV:
			return new DoubleConstant(a / b);
		case MOD:
			return new DoubleConstant(a % b);
		case ADD:
			return new DoubleConstant(a + b);
		case SUB:
			return new DoubleConstant(a - b);
		default:
			return compareFloating(op, a, b);
		}
	}

	/**
	 * Floating comparisons written out, so NaN compares false (and unequal) as in Java.
	 */
	private static Constant compareFloating(EBinop op, double a, double b) {
		switch (op) {
		case LT:
			return new BooleanConstant(a < b);
		case GT:
			return new BooleanConstant(a > b);
		case LT_EQ:
			return new BooleanConstant(a <= b);
		case GT_EQ:
			return new BooleanConstant(a >= b);
		case EQ:
			return new BooleanConstant(a == b);
		case NEQ:
			return new BooleanConstant(a != b);
		default:
			return NonConstant.INSTANCE;
		}
	}

	/**
	 * Integral comparisons from the sign of a comparison result.
	 */
	private static Constant compare(EBinop op, int cmp) {
		switch (op) {
		case LT:
			// cmp is only read for its sign, so Long.compare on ints widened to long works as
			// well.
			return new BooleanConstant(cmp < 0);
		case GT:
			return new BooleanConstant(cmp > 0);
		case LT_EQ:
			return new BooleanConstant(cmp <= 0);
		case GT_EQ:
			return new BooleanConstant(cmp >= 0);
		case EQ:
			return new BooleanConstant(cmp == 0);
		case NEQ:
			return new BooleanConstant(cmp != 0);
		default:
			return NonConstant.INSTANCE;
		}
	}

	/**
	 * Both operands are promoted on their own; the result has the promoted left type and only
	 * the low bits of the distance count, as in Java.
	 */
	private static Constant applyShift(EBinop op, Constant left, Constant right) {
		// A floating distance after promotion does not fold.
		if (!(right instanceof IntegerConstant || right instanceof LongConstant)) {
			return NonConstant.INSTANCE;
		}
		long distance = longValue(right);
		if (left instanceof LongConstant) {
			long a = ((LongConstant) left).longValue();
			switch (op) {
			// A long shift uses only the low six bits of the distance, so 1L << 65 is 2.
			case SHL:
				return new LongConstant(a << distance);
			case SSHR:
				return new LongConstant(a >> distance);
			default:
				// Only USHR reaches this default, because applyBinop calls applyShift just for the
				// three shift operators.
				return new LongConstant(a >>> distance);
			}
		} else if (left instanceof IntegerConstant) {
			int a = ((IntegerConstant) left).intValue();
			// Narrowing the distance to int keeps its low five bits, which is all an int shift
			// uses, so 1 << 33 is 2.
			int d = (int) distance;
			switch (op) {
			case SHL:
				return new IntegerConstant(a << d);
			case SSHR:
				return new IntegerConstant(a >> d);
			default:
				return new IntegerConstant(a >>> d);
			}
		}
		// A float or double left operand does not shift.
		return NonConstant.INSTANCE;
	}

}
