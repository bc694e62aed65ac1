package dk.brics.java5.compiler.type.constraint;

import dk.brics.java5.compiler.type.ReferenceType;

/**
 * An initial inference constraint A << F, A = F or A >> F, where A is the type of an actual
 * argument (left) and F the formal parameter type (right) that mentions the type variables to
 * infer.
 */
public class InitialConstraint extends AbstractConstraint {

	/**
	 * The actual type is stored as left and the formal as right, so equality and printing follow
	 * that order.
	 */
	public InitialConstraint(Type type, ReferenceType actual, ReferenceType formal) {
		super(type, actual, formal);
	}

	@Override
	protected String getOperator() {
		switch (getType()) {
		case SUB:
			return "<<";
		case EQ:
			return "=";
		default:
			// SUPER.
			return ">>";
		}
	}

}
