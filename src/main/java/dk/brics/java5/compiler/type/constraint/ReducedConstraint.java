package dk.brics.java5.compiler.type.constraint;

import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.TypeVariable;

/**
 * A reduced inference constraint T <: X, T = X or T :> X, where T (left) is one of the type
 * variables being inferred.
 */
public class ReducedConstraint extends AbstractConstraint {

	/**
	 * The left side is always a type variable, and the bound is on the right.
	 */
	public ReducedConstraint(Type type, TypeVariable typeVariable, ReferenceType bound) {
		super(type, typeVariable, bound);
	}

	@Override
	protected String getOperator() {
		switch (getType()) {
		case SUB:
			return "<:";
		case EQ:
			return "=";
		default:
			// SUPER.
			return ":>";
		}
	}

}
