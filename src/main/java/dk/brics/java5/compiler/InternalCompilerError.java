package dk.brics.java5.compiler;

/**
 * Signals a broken invariant inside the compiler, not an error in the compiled source.
 */
public class InternalCompilerError extends RuntimeException {

	/**
	 * RuntimeException is Serializable, so a fixed version id keeps the serial form stable.
	 */
	private static final long serialVersionUID = 1L;

	public InternalCompilerError(String message) {
		super(message);
	}
}
