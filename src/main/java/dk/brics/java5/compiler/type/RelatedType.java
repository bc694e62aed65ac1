package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.conversion.IdentityConversion;
import dk.brics.java5.compiler.type.conversion.WideningConversion;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;

/**
 * A formal of type Object that the RELATED_TYPING extension relates to another type, such as the
 * argument of Collection.remove related to the element type. Its kind is RELATED, so the
 * reference type machinery does not take it for a reference type; Extensions decides which
 * arguments it accepts. It erases to Object, the formal it replaces.
 */
public class RelatedType implements Type {

	private final ReferenceType relatedType;

	public RelatedType(ReferenceType relatedType) {
		this.relatedType = relatedType;
	}

	public ReferenceType getRelatedType() {
		return relatedType;
	}

	public TypeKind kindType() {
		return TypeKind.RELATED;
	}

	/**
	 * A related type is a subtype of another related type when the types it relates to are.
	 */
	public boolean isSubtypeOf(Type other) {
		if (this == other) {
			return true;
		}
		// Only another related type can be a supertype. A formal relating to List<E> fits one
		// relating to Collection<E>.
		return other instanceof RelatedType && relatedType.isSubtypeOf(((RelatedType) other).relatedType);
	}

	public Conversion getSubtypeConversion(Type other) {
		if (this == other) {
			return new IdentityConversion(this);
		} else if (isSubtypeOf(other)) {
			// Distinct related types get a widening conversion, not identity, even though equals
			// treats them as equal.
			return new WideningConversion(this, other);
		} else {
			return null;
		}
	}

	public boolean isReferenceType() {
		return false;
	}

	public Type getCapture() {
		return this;
	}

	public Type getErasure() {
		return ClassEnvironment.getJavaLangObject().getErasure();
	}

	public Type getReplacement(TypeArgumentContext context) {
		// A new instance is made only when substitution can change the related type.
		if (relatedType.involvesTypeVariables()) {
			return new RelatedType(relatedType.getReplacement(context));
		}
		return this;
	}

	public Type getRaw() {
		// The raw form stays a related type; only the type it relates to is made raw.
		return new RelatedType(relatedType.getRaw());
	}

	public boolean isRaw() {
		return relatedType.isRaw();
	}

	public boolean isReifiable() {
		return false;
	}

	public boolean involvesTypeVariables() {
		return relatedType.involvesTypeVariables();
	}

	public boolean involvesTypeVariable(TypeVariable tv) {
		return relatedType.involvesTypeVariable(tv);
	}

	public String getBinaryName() {
		// The descriptor is that of the erasure, Object.
		return getErasure().getBinaryName();
	}

	public String toString() {
		return "related " + relatedType;
	}

	/**
	 * Two related formals are the same formal type, Object, whatever they relate to, so a method
	 * relating to List&lt;E&gt; can replace one relating to Collection&lt;E&gt; (Methods.isSubOrdered
	 * compares formals with equals). Whether the related types fit is checked by
	 * Extensions.checkMethodReplacement.
	 */
	@Override
	public int hashCode() {
		// A constant hash keeps hashCode in agreement with equals, under which all related types
		// are equal.
		return 31;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof RelatedType;
	}

}
