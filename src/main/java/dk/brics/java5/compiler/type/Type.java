package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.conversion.Conversion;

/**
 * A Java type: primitive, reference, or one of the special null and void types.
 */
public interface Type {

	/**
	 * Callers test this before casting, e.g. to ReferenceType only when it is REFERENCE.
	 */
	TypeKind kindType();

	/**
	 * Subtyping per JLS 4.10; for primitives this includes widening primitive conversion.
	 */
	boolean isSubtypeOf(Type other);

	/**
	 * The conversion from this type to other, or null when other is not a supertype.
	 */
	Conversion getSubtypeConversion(Type other);

	/**
	 * False for the null, void and related types, so they stay out of the reference-type
	 * machinery.
	 */
	boolean isReferenceType();

	/**
	 * The capture conversion of this type (JLS 5.1.10).
	 */
	Type getCapture();

	/**
	 * The erasure of this type (JLS 4.6).
	 */
	Type getErasure();

	/**
	 * This type with the type variables of context replaced by their arguments.
	 */
	Type getReplacement(TypeArgumentContext context);

	Type getRaw();

	boolean isRaw();

	/**
	 * Whether the type is fully available at run time (JLS 4.7).
	 */
	boolean isReifiable();

	boolean involvesTypeVariables();

	boolean involvesTypeVariable(TypeVariable tv);

	/**
	 * For void this is V; for a related type it is the name of its erasure, Object.
	 */
	String getBinaryName();

}
