package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

/**
 * A constant of type int. CharConstant extends it, so a char constant also yields its int value,
 * which is what constant narrowing to byte, short and char needs.
 */
public class IntegerConstant extends Constant {

	private final int value;

	public IntegerConstant(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}

	@Override
	public Type getType() {
		// Values narrowed to byte or short by applyCast are IntegerConstant too and report INT
		// here.
		return PrimitiveType.INT;
	}

	@Override
	protected String stringValue() {
		return String.valueOf(value);
	}

}
