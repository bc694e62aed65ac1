package dk.brics.java5.compiler.type;

/**
 * Kind of a reference type. The unbounded wildcard reports WILDCARD_EXTENDS, as "?" means
 * "? extends Object".
 */
public enum ReferenceTypeKind {
	/**
	 * PROXY, INTERSECTION and WILDCARD_SUPER supertypes are dispatched before the subtype's kind.
	 */
	ARRAY, PROXY, RAW, PARAMETERIZED, TYPE_VARIABLE, WILDCARD_EXTENDS, WILDCARD_SUPER, INTERSECTION
}
