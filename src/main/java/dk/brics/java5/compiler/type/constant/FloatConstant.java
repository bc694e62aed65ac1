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

	@Override
	public int hashCode() {
		return Float.valueOf(value).hashCode();
	}

	/**
	 * Compares like Float.equals, so NaN equals NaN and 0.0f differs from -0.0f.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof FloatConstant && Float.valueOf(value).equals(((FloatConstant) obj).value);
	}

}
