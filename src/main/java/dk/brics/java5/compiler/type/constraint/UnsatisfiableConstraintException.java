package dk.brics.java5.compiler.type.constraint;

/**
 * Thrown by the reducer when a constraint can never hold, whatever the type arguments.
 */
public class UnsatisfiableConstraintException extends Exception {

	/**
	 * Exception is Serializable, so a fixed serialVersionUID is declared.
	 */
	private static final long serialVersionUID = 1L;

	public UnsatisfiableConstraintException(String message) {
		super(message);
	}

}
