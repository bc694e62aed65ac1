package dk.brics.java5.compiler;

/**
 * Switches set from the command line; Main.flags holds the ones in effect.
 */
public enum Flags {
	/** Print errors on System.err as they are reported (on by default). */
	SHOW_ERRORS,
	/** Print warnings on System.err as they are reported. */
	SHOW_WARNINGS,
	/** Print statistics from the phases on System.out. */
	SHOW_STATS,
	/** Print a line per phase with a dot per compilation unit on System.out. */
	SHOW_PROGRESS,
	/** Type extension: every class has a self type (clone() and getClass() typed by it). */
	SELF_TYPE,
	/** Type extension: Object arguments of collection and map methods relate to their element types. */
	RELATED_TYPING,
	/** Accept the XML extension (XML literals and the plug operator). */
	XACT
}
