package dk.brics.java5.compiler.type;

/**
 * Kind of a type: one constant per primitive type, REFERENCE for all reference types, and the
 * special null and void types. RELATED marks the related-type wrapper of the related typing
 * extension, which is neither primitive nor reference.
 */
public enum TypeKind {
	/**
	 * Types.isReference tests only REFERENCE, so NULL, VOID and RELATED types count as
	 * non-reference there.
	 */
	BOOLEAN, BYTE, SHORT, CHAR, INT, LONG, FLOAT, DOUBLE, REFERENCE, NULL, VOID, RELATED
}
