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

	@Override
	public int hashCode() {
		return Double.valueOf(value).hashCode();
	}

	/**
	 * Compares like Double.equals, so NaN equals NaN and 0.0 differs from -0.0.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof DoubleConstant && Double.valueOf(value).equals(((DoubleConstant) obj).value);
	}

}
