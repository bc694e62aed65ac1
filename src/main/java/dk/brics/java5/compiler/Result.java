package dk.brics.java5.compiler;

/**
 * One reported error or warning: its category and the full message text.
 */
public class Result {

	/**
	 * Both fields are final, so a Result never changes after construction.
	 */
	private final ErrorType type;
	private final String message;

	public Result(ErrorType type, String message) {
		this.type = type;
		this.message = message;
	}

	@Override
	public String toString() {
		return type + ": " + message;
	}
}
