package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.conversion.IdentityConversion;
import dk.brics.java5.compiler.type.conversion.WideningConversion;

/**
 * The null type and the void type. Neither counts as a reference type; the null type is a subtype
 * of every reference type (JLS 4.1), void only of itself.
 */
public enum SpecialType implements Type {
	NULL("null") {
		@Override
		public TypeKind kindType() {
			return TypeKind.NULL;
		}

		@Override
		public boolean isSubtypeOf(Type other) {
			// Null converts to itself and to every REFERENCE kind. A related type has kind
			// RELATED, so null does not convert to it.
			return other == NULL || other.kindType() == TypeKind.REFERENCE;
		}
	},
	VOID("void") {
		@Override
		public TypeKind kindType() {
			return TypeKind.VOID;
		}

		@Override
		public boolean isSubtypeOf(Type other) {
			return other == VOID;
		}

		@Override
		public String getBinaryName() {
			// V is the JVM descriptor for void.
			return "V";
		}
	};

	private final String name;

	private SpecialType(String name) {
		this.name = name;
	}

	public abstract TypeKind kindType();

	public abstract boolean isSubtypeOf(Type other);

	/**
	 * Identity on itself, widening from null to a reference type, otherwise null.
	 */
	public Conversion getSubtypeConversion(Type other) {
		if (other == this) {
			return new IdentityConversion(this);
		} else if (isSubtypeOf(other)) {
			return new WideningConversion(this, other);
		} else {
			return null;
		}
	}

	public boolean isReferenceType() {
		return false;
	}

	/**
	 * Neither type contains type variables, so capture, erasure, substitution and the raw form
	 * all return the same constant.
	 */
	public SpecialType getCapture() {
		return this;
	}

	public SpecialType getErasure() {
		return this;
	}

	public SpecialType getReplacement(TypeArgumentContext context) {
		return this;
	}

	public SpecialType getRaw() {
		return this;
	}

	public boolean isRaw() {
		return true;
	}

	public boolean isReifiable() {
		return true;
	}

	public boolean involvesTypeVariables() {
		return false;
	}

	public boolean involvesTypeVariable(TypeVariable tv) {
		return false;
	}

	/**
	 * The null type has no descriptor; its print name is used.
	 */
	public String getBinaryName() {
		return name;
	}

	public String toString() {
		return name;
	}

}
