package dk.brics.java5.compiler.type.util;

/**
 * Access levels, declared in increasing visibility so that compareTo orders them: a negative
 * comparison means less access.
 */
public enum AccessKind {
	PRIVATE, PACKAGE, PROTECTED, PUBLIC;

	/**
	 * The modifier as written in source; "package" for package access, which has none.
	 */
	@Override
	public String toString() {
		// PROTECTED gives "protected" and PACKAGE gives "package".
		return name().toLowerCase();
	}
}
