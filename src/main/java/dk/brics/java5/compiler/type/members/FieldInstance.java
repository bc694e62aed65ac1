package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.util.AccessKind;

/**
 * A field seen through a type argument context: its type is the wrapped field's type with the
 * context's type variables replaced. Through a raw type (JLS3 4.8) the type of a non-static field
 * is erased instead. The constant value is shared with the wrapped field.
 */
public class FieldInstance implements Field {

	private final Field field;

	private final TypeArgumentContext context;

	private final boolean raw;

	/**
	 * Not part of equals or hashCode, so two instances of the same field are equal whatever their
	 * inherited members.
	 */
	private Field inheritedMember;

	/**
	 * Computed on the first getType call and kept, so a later change to the wrapped field's type
	 * is not seen here.
	 */
	private Type type;

	public FieldInstance(Field field, TypeArgumentContext context, boolean raw) {
		this.field = field;
		this.context = context;
		this.raw = raw;
	}

	/**
	 * The field this instance was created from when the type it belongs to was built.
	 */
	public Field getInheritedMember() {
		return inheritedMember;
	}

	public void setInheritedMember(Field inheritedMember) {
		this.inheritedMember = inheritedMember;
	}

	public String getName() {
		return field.getName();
	}

	public Type getType() {
		if (type == null) {
			Type fieldType = field.getType();
			// The raw test comes first: a non-static field seen through a raw type is erased even
			// when a context is also present. Static fields keep their declared type or take the
			// context's replacement.
			if (raw && !field.isStatic()) {
				type = fieldType.getErasure();
			} else if (context != null) {
				type = fieldType.getReplacement(context);
			} else {
				type = fieldType;
			}
		}
		return type;
	}

	public TypeDeclaration getDeclarer() {
		return field.getDeclarer();
	}

	public Token getToken() {
		return field.getToken();
	}

	public AccessKind getAccess() {
		return field.getAccess();
	}

	public boolean isStatic() {
		return field.isStatic();
	}

	public boolean isFinal() {
		return field.isFinal();
	}

	public Constant getValue() {
		return field.getValue();
	}

	public void setValue(Constant value) {
		field.setValue(value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FieldInstance)) {
			return false;
		}
		FieldInstance other = (FieldInstance) obj;
		if (raw != other.raw || !field.equals(other.field)) {
			return false;
		}
		// The context is compared here but left out of hashCode; equal instances still hash alike
		// because field and raw match.
		return context == null ? other.context == null : context.equals(other.context);
	}

	@Override
	public int hashCode() {
		return 31 * field.hashCode() + (raw ? 1 : 0);
	}

	@Override
	public String toString() {
		return FieldImpl.describe(this);
	}

}
