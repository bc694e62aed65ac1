package dk.brics.java5.compiler;

import java.util.LinkedList;
import java.util.List;

/**
 * Thrown by Errors.check() when errors were reported. It carries copies of the errors and warnings
 * recorded so far, so they survive a later Errors.reset().
 */
public class SourceError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final List<Result> errors;
	private final List<Result> warnings;

	public SourceError(LinkedList<Result> errors, LinkedList<Result> warnings) {
		super(errors.size() + (errors.size() == 1 ? " error" : " errors"));
		this.errors = new LinkedList<Result>(errors);
		this.warnings = new LinkedList<Result>(warnings);
	}

	public List<Result> getErrors() {
		return errors;
	}

	public List<Result> getWarnings() {
		return warnings;
	}
}
