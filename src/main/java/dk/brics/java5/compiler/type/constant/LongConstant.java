/*
 * Holds a long that Constant reads through longValue; non-shift arithmetic folds in long unless a
 * float or double operand is present, and a long shift stays long.
 */
package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

/**
 * A constant of type long.
 */
public class LongConstant extends Constant {

	private final long value;

	public LongConstant(long value) {
		this.value = value;
	}

	public long longValue() {
		return value;
	}

	@Override
	public Type getType() {
		return PrimitiveType.LONG;
	}

	@Override
	protected String stringValue() {
		return String.valueOf(value);
	}

}
