/*
 * Holds an immutable double that Constant reads through doubleValue; any non-shift binary
 * arithmetic or comparison with a DoubleConstant operand folds in double.
 */
package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

/**
 * A constant of type double.
 */
public class DoubleConstant extends Constant {

	private final double value;

	public DoubleConstant(double value) {
		this.value = value;
	}

	public double doubleValue() {
		return value;
	}

	@Override
	public Type getType() {
		return PrimitiveType.DOUBLE;
	}

	@Override
	protected String stringValue() {
		return String.valueOf(value);
	}

}
