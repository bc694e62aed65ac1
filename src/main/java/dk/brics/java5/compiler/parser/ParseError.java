package dk.brics.java5.compiler.parser;

/**
 * A lexical or syntax error at a 1-based line and column. The parser also throws it while it tries
 * an alternative and backs up, so it carries no stack trace.
 */
final class ParseError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	final int line;

	final int pos;

	ParseError(int line, int pos, String message) {
		// The false flags turn off suppression and stack trace capture; the cause stays null.
		super(message, null, false, false);
		this.line = line;
		this.pos = pos;
	}
}
