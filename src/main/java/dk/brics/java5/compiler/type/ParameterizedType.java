package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A class or interface type with its type arguments; a non-generic type has none. For an inner
 * class the arguments of the enclosing types come first, as in TypeDeclaration.getTypeVariables.
 * Instances are made through TypeDeclaration, which keeps one per declaration and argument list.
 */
public class ParameterizedType extends AbstractClassOrInterface<ParameterizedType, ClassOrInterface> {

	private final List<ReferenceType> typeArguments;

	public ParameterizedType(TypeDeclaration baseType, TypeDeclaration selfTypeBase, List<ReferenceType> typeArguments) {
		super(baseType, selfTypeBase);
		// Copied before wrapping, so later changes to the caller's list do not show here. A null
		// list gives no arguments.
		this.typeArguments = typeArguments == null ? Collections.<ReferenceType> emptyList() : Collections
				.unmodifiableList(new ArrayList<ReferenceType>(typeArguments));
	}

	public List<ReferenceType> getTypeArguments() {
		return typeArguments;
	}

	/**
	 * Whether some argument is a wildcard not yet captured.
	 */
	public boolean hasWildcard() {
		for (ReferenceType typeArgument : typeArguments) {
			if (typeArgument instanceof AbstractWildcard && !((AbstractWildcard) typeArgument).isCaptured()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Supertypes arrive already rewritten through this type's context, so they are kept as they
	 * are.
	 */
	@Override
	protected ClassOrInterface getInheritedType(ClassOrInterface type) {
		return type;
	}

	/**
	 * Replaces the type variables in the arguments; this type is returned when no argument
	 * changes.
	 */
	public ClassOrInterface getReplacement(TypeArgumentContext context) {
		if (!involvesTypeVariables()) {
			return this;
		}
		boolean changed = false;
		List<ReferenceType> replacedArguments = new ArrayList<ReferenceType>();
		for (ReferenceType typeArgument : typeArguments) {
			ReferenceType replacedArgument = typeArgument.getReplacement(context);
			// Compared by identity, so any new object counts as a change, even one equal to the
			// old argument.
			if (replacedArgument != typeArgument) {
				changed = true;
			}
			replacedArguments.add(replacedArgument);
		}
		if (!changed) {
			return this;
		}
		// Keeps the same declaration and self declaration; only the arguments change.
		return ClassEnvironment.makeParameterizedType(getTypeDeclaration(), getSelfTypeDeclaration(), replacedArguments);
	}

	public ParameterizedType getCapture() {
		return Capture.applyCapture(this);
	}

	public RawType getErasure() {
		return getTypeDeclaration().getErasure();
	}

	public boolean isRaw() {
		return false;
	}

	/**
	 * The unparameterized form of the declaration; for a non-generic declaration that is the
	 * type without arguments.
	 */
	public ReferenceType getRaw() {
		return getTypeDeclaration().getUnparameterizedType(getSelfTypeDeclaration());
	}

	/**
	 * Reifiable when every argument is an unbounded, uncaptured wildcard (JLS 4.7); this holds
	 * for a non-generic type.
	 */
	public boolean isReifiable() {
		for (ReferenceType typeArgument : typeArguments) {
			// A captured wildcard is not reifiable, even when it is unbounded.
			if (!(typeArgument instanceof Wildcard) || ((Wildcard) typeArgument).isCaptured()) {
				return false;
			}
		}
		return true;
	}

	public boolean involvesTypeVariables() {
		for (ReferenceType typeArgument : typeArguments) {
			if (typeArgument.involvesTypeVariables()) {
				return true;
			}
		}
		return false;
	}

	public boolean involvesTypeVariable(TypeVariable tv) {
		for (ReferenceType typeArgument : typeArguments) {
			if (typeArgument.involvesTypeVariable(tv)) {
				return true;
			}
		}
		return false;
	}

	public ReferenceTypeKind kindReferenceType() {
		return ReferenceTypeKind.PARAMETERIZED;
	}

	/**
	 * Besides the declaration, the arguments must be equal. A raw type is equal only when the
	 * declaration is not generic, as in RawType.equals. hashCode stays that of the declaration.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The cast below relies on super.equals having accepted obj.
		if (!super.equals(obj)) {
			return false;
		}
		ClassOrInterface other = (ClassOrInterface) obj;
		if (other.isRaw()) {
			// A raw type has no arguments to compare.
			return !getTypeDeclaration().isGeneric();
		}
		return typeArguments.equals(other.getTypeArguments());
	}

	@Override
	public int hashCode() {
		// Arguments are left out, so equal types always hash equal, and types that differ only in
		// their arguments share a hash.
		return super.hashCode();
	}

}
