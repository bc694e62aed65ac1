package dk.brics.java5.compiler.type;

import java.util.List;

/**
 * Something that declares type variables: a generic type or a generic method or constructor.
 */
public interface TypeVariableContext {

	/**
	 * The declared type variables, in declaration order.
	 */
	List<TypeVariable> getTypeVariables();

	/**
	 * The type variable with the given name, or null. By default the declared variables are
	 * searched by name.
	 */
	default TypeVariable lookupTypeVariable(String name) {
		// A linear scan in declaration order. With duplicate names the first declared variable
		// wins.
		for (TypeVariable typeVariable : getTypeVariables()) {
			if (typeVariable.getName().equals(name)) {
				return typeVariable;
			}
		}
		return null;
	}

}
