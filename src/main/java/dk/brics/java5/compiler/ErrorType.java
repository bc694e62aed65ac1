package dk.brics.java5.compiler;

/**
 * The phase an error or warning belongs to, in the order the phases run.
 */
public enum ErrorType {
	WEEDING,
	ENVIRONMENTS,
	TYPE_LINKING,
	HIERARCHY,
	DISAMBIGUATION,
	TYPE_CHECKING,
	DEFINITE_ASSIGNMENT,
	INTERNAL_COMPILER_ERROR
}
