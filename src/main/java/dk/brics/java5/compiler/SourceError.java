package dk.brics.java5.compiler;

import java.util.LinkedList;

/**
 * Thrown by Errors.check() when errors were reported; its message gives the number of errors.
 */
public class SourceError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SourceError(LinkedList<Result> errors, LinkedList<Result> warnings) {
		// Only a count of exactly one takes the singular: 1 gives "1 error", and 0 gives "0
		// errors".
		super(errors.size() + (errors.size() == 1 ? " error" : " errors"));
	}
}
