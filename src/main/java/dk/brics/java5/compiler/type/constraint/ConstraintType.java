package dk.brics.java5.compiler.type.constraint;

/**
 * Kinds of constraints handled by method resolution. SUBMETHOD, EQ and SUPERMETHOD are the
 * initial constraints A << F, A = F and A >> F; SUBTYPE, EQ and SUPERTYPE are the reduced
 * constraints T <: X, T = X and T :> X.
 */
public enum ConstraintType {
	/**
	 * EQ serves both the initial and the reduced kind.
	 */
	SUBTYPE, EQ, SUPERTYPE, SUBMETHOD, SUPERMETHOD
}
