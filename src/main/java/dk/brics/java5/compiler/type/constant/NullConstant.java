package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.type.SpecialType;
import dk.brics.java5.compiler.type.Type;

/**
 * The value of the null literal. It has the null type, but null is not a constant expression
 * (JLS 15.28), so it does not fold.
 */
public class NullConstant extends Constant {

	/**
	 * The only instance; the private constructor keeps it so.
	 */
	public static final NullConstant INSTANCE = new NullConstant();

	private NullConstant() {
	}

	@Override
	public boolean isConstant() {
		// With false, "s" + null does not fold: applyBinop returns NonConstant before it
		// concatenates.
		return false;
	}

	@Override
	public Type getType() {
		return SpecialType.NULL;
	}

	@Override
	protected String stringValue() {
		return "null";
	}

}
