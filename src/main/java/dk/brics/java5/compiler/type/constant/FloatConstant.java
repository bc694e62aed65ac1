/*
 * Holds a float that Constant reads through floatValue; non-shift binary arithmetic with it folds
 * in float unless the other operand is a DoubleConstant.
 */
package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

/**
 * A constant of type float.
 */
public class FloatConstant extends Constant {

	private final float value;

	public FloatConstant(float value) {
		this.value = value;
	}

	public float floatValue() {
		return value;
	}

	@Override
	public Type getType() {
		return PrimitiveType.FLOAT;
	}

	@Override
	protected String stringValue() {
		return String.valueOf(value);
	}

}
