package dk.brics.java5.compiler.type.util;

import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Field;

import java.util.Collection;

/**
 * Field lookup by name among the declared and inherited fields of a type.
 */
public class Fields {

	/**
	 * Looks the field up on the self type of the declaration.
	 */
	public static Field lookupField(PTypeDecl typeDecl, TIdentifier name) {
		// The declaration's TypeDeclaration must already be set. A null one fails in the next
		// overload when getSelfType is called on it.
		return lookupField(typeDecl.getTypeDeclaration(), name);
	}

	/**
	 * Looks the field up on the self type of the declaration.
	 */
	public static Field lookupField(TypeDeclaration typeDeclaration, TIdentifier name) {
		return lookupField(typeDeclaration.getSelfType(), name);
	}

	/**
	 * Returns null when the type has no field of that name. When several fields have it, as
	 * fields inherited from two interfaces, one of them is returned; the field access that is
	 * built from it reports the ambiguity when it is type checked.
	 */
	public static Field lookupField(ReferenceType type, TIdentifier name) {
		// A missing map entry and an empty collection both mean there is no field.
		Collection<Field> fields = type.getFieldMap().get(name.getText());
		if (fields == null || fields.isEmpty()) {
			return null;
		}
		// Which field is returned follows the collection's iteration order.
		return fields.iterator().next();
	}

}
