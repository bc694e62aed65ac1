/*
 * Holds a fixed boolean that Constant's folding reads through booleanValue for !, &, |, ^, ==, !=
 * and the short-circuit operators; its type is primitive boolean.
 */
package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

/**
 * A constant of type boolean.
 */
public class BooleanConstant extends Constant {

	private final boolean value;

	public BooleanConstant(boolean value) {
		this.value = value;
	}

	public boolean booleanValue() {
		return value;
	}

	@Override
	public Type getType() {
		return PrimitiveType.BOOLEAN;
	}

	@Override
	protected String stringValue() {
		return String.valueOf(value);
	}

}
