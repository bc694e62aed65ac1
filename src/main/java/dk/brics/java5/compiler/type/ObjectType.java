package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.members.Constructor;

import java.util.Collection;

/**
 * A reference type that can be named as a class, interface or type variable.
 */
public interface ObjectType extends ReferenceType {

	/**
	 * Whether the type is declared abstract and so cannot be created directly.
	 */
	boolean isAbstract();

	Collection<Constructor> getConstructors();

}
