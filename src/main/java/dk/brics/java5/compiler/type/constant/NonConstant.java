package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.type.Type;

/**
 * The value of an expression that is not a compile-time constant. Every operation on it gives
 * it back.
 */
public class NonConstant extends Constant {

	/**
	 * The only instance; the private constructor keeps it so, and it can be compared by identity.
	 */
	public static final NonConstant INSTANCE = new NonConstant();

	private NonConstant() {
	}

	@Override
	public boolean isConstant() {
		return false;
	}

	/**
	 * A non-constant has no type of its own; the expression's type is computed elsewhere.
	 */
	@Override
	public Type getType() {
		return null;
	}

	@Override
	protected String stringValue() {
		// Never concatenated, because applyBinop stops on isConstant first.
		return "<non-constant>";
	}

}
