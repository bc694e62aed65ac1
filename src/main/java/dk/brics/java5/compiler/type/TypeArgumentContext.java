package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.MethodOrConstructorInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A substitution of type arguments for type variables, used by getReplacement. The variables are
 * paired with the arguments by position. A variable this context does not bind is looked up in
 * the outer context, if any, and is otherwise left as it is.
 */
public class TypeArgumentContext {

	private final TypeArgumentContext outer;

	private final List<TypeVariable> typeVariables;

	private final List<ReferenceType> typeArguments;

	/**
	 * Holds only the positions that have both a variable and an argument. A null argument can be
	 * stored and is read as unbound.
	 */
	private final Map<TypeVariable, ReferenceType> map = new LinkedHashMap<TypeVariable, ReferenceType>();

	public TypeArgumentContext(List<TypeVariable> typeVariables, List<? extends ReferenceType> typeArguments) {
		this(null, typeVariables, typeArguments);
	}

	/**
	 * For a member of a parameterized type, the type's own context is the outer one, so bounds
	 * such as U extends T in R&lt;String&gt; are read with T as String.
	 */
	public TypeArgumentContext(TypeVariableContext typeVariableContext, List<ReferenceType> typeArguments) {
		// Only a method or constructor instance supplies an outer context; any other type variable
		// context gets none.
		this(typeVariableContext instanceof MethodOrConstructorInstance<?>
				? ((MethodOrConstructorInstance<?>) typeVariableContext).getTypeArgumentContext() : null,
				typeVariableContext.getTypeVariables(), typeArguments);
	}

	/**
	 * The variables of the declaration bound to the arguments, with outer (which may be null)
	 * consulted for any other variable.
	 */
	public TypeArgumentContext(TypeArgumentContext outer, TypeDeclaration typeDeclaration, List<? extends ReferenceType> typeArguments) {
		this(outer, typeDeclaration.getTypeVariables(), typeArguments);
	}

	/**
	 * Only as many variables as there are arguments are bound, so a wrong argument count (already
	 * reported elsewhere) leaves the remaining variables unbound.
	 */
	private TypeArgumentContext(TypeArgumentContext outer, List<TypeVariable> typeVariables, List<? extends ReferenceType> typeArguments) {
		this.outer = outer;
		// Copies are taken, so later changes to the caller's lists do not alter the substitution.
		this.typeVariables = new ArrayList<TypeVariable>(typeVariables);
		// A null argument list counts as empty, which binds no variable.
		this.typeArguments = typeArguments == null ? new ArrayList<ReferenceType>() : new ArrayList<ReferenceType>(typeArguments);
		// For example, 2 variables with 1 argument binds only the first variable.
		int n = Math.min(this.typeVariables.size(), this.typeArguments.size());
		for (int i = 0; i < n; i++) {
			map.put(this.typeVariables.get(i), this.typeArguments.get(i));
		}
	}

	/**
	 * The arguments in the order they were given.
	 */
	public List<ReferenceType> getTypeArguments() {
		return Collections.unmodifiableList(typeArguments);
	}

	/**
	 * The argument bound to tv here or in an outer context; tv itself when it is unbound or bound
	 * to no type.
	 */
	public ReferenceType getContextType(TypeVariable tv) {
		// containsKey is used rather than a null check on get, since a variable can be bound to
		// null.
		if (map.containsKey(tv)) {
			ReferenceType type = map.get(tv);
			return type != null ? type : tv;
		}
		if (outer != null) {
			return outer.getContextType(tv);
		}
		return tv;
	}

	/**
	 * Valid when every variable is bound to a type, and every argument that is not the variable
	 * itself converts to the variable's bound with this substitution applied (JLS 15.12.2.2). An
	 * unchecked conversion is accepted here.
	 */
	public boolean isValid() {
		// Unlike the constructor, isValid rejects a count mismatch.
		if (typeArguments.size() != typeVariables.size()) {
			return false;
		}
		for (int i = 0; i < typeVariables.size(); i++) {
			TypeVariable typeVariable = typeVariables.get(i);
			ReferenceType typeArgument = typeArguments.get(i);
			if (typeArgument == null) {
				return false;
			}
			// A self type variable is bound to its own type (Extensions.createTypeArgumentContext),
			// whose bound names type variables that an inner context binds, not this one.
			if (typeArgument == typeVariable || typeArgument instanceof AbstractWildcard || typeVariable.isSelfTypeVariable()) {
				// Wildcard arguments are not checked against the bound here.
				continue;
			}
			// The bound is substituted first. With T extends Comparable<T> and T:=String, String
			// is checked against Comparable<String>.
			ReferenceType bound = typeVariable.getUpperBound().getReplacement(this);
			Conversion conversion = typeArgument.getSubtypeConversion(bound);
			if (conversion == null) {
				return false;
			}
		}
		// Every outer context must be valid as well.
		return outer == null || outer.isValid();
	}

	/**
	 * Whether type mentions a variable that this context or an outer one binds, that is, whether
	 * replacing would change it.
	 */
	public boolean involvesTypeVariables(ReferenceType type) {
		// Only variables that have an argument are keys, so an unbound variable does not count.
		for (TypeVariable tv : map.keySet()) {
			if (type.involvesTypeVariable(tv)) {
				return true;
			}
		}
		return outer != null && outer.involvesTypeVariables(type);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same fields as equals, map and outer, so equal contexts hash alike; the two
		// lists are not used.
		result = prime * result + map.hashCode();
		result = prime * result + ((outer == null) ? 0 : outer.hashCode());
		return result;
	}

	/**
	 * Equal when the same variables are bound to equal arguments and the outer contexts are
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TypeArgumentContext)) {
			return false;
		}
		TypeArgumentContext other = (TypeArgumentContext) obj;
		// Map equality ignores insertion order, so equal bindings given in a different order
		// compare equal.
		if (!map.equals(other.map)) {
			return false;
		}
		if (outer == null) {
			return other.outer == null;
		}
		return outer.equals(other.outer);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		boolean first = true;
		for (Map.Entry<TypeVariable, ReferenceType> entry : map.entrySet()) {
			if (!first) {
				sb.append(", ");
			}
			// Prints as, e.g., [T:=String] in [U:=T] when there is an outer context.
			sb.append(entry.getKey()).append(":=").append(entry.getValue());
			first = false;
		}
		sb.append("]");
		if (outer != null) {
			sb.append(" in ").append(outer);
		}
		return sb.toString();
	}

}
