package dk.brics.java5.compiler.type.constraint;

import dk.brics.java5.compiler.type.AbstractWildcard;
import dk.brics.java5.compiler.type.ArrayType;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.ParameterizedType;
import dk.brics.java5.compiler.type.ProxyType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.ReferenceTypeKind;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.WildcardExtends;
import dk.brics.java5.compiler.type.WildcardSuper;
import dk.brics.java5.compiler.type.constraint.AbstractConstraint.Type;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reduces the initial constraints A << F, A = F and A >> F of type argument inference into
 * constraints T <: X, T = X and T :> X on the type variables being inferred.
 * See JLS3 15.12.2.7.
 */
public class Reducer {

	private final List<TypeVariable> typeVariables;

	/**
	 * Duplicates, judged by sameType, are dropped. The first-seen order is kept, so the result
	 * does not vary between runs.
	 */
	private final Set<ReducedConstraint> reducedConstraints = new LinkedHashSet<ReducedConstraint>();

	private Reducer(List<TypeVariable> typeVariables) {
		this.typeVariables = typeVariables;
	}

	/**
	 * Reduces every initial constraint. A constraint whose formal does not mention any of the type
	 * variables implies nothing.
	 * 
	 * @param typeVariables the type variables to infer
	 * @param initialConstraints constraints with the actual type on the left and the formal on the right
	 * @return the constraints on the type variables
	 * @throws UnsatisfiableConstraintException if some constraint cannot hold for any choice of type arguments
	 */
	public static Set<ReducedConstraint> reduceConstraints(List<TypeVariable> typeVariables, Set<InitialConstraint> initialConstraints)
			throws UnsatisfiableConstraintException {
		// A fresh reducer for each call, so results of separate calls are never mixed.
		Reducer reducer = new Reducer(typeVariables);
		for (InitialConstraint constraint : initialConstraints) {
			reducer.reduce(constraint.getType(), constraint.getLeft(), constraint.getRight());
		}
		// The reducer's own set is returned; the reducer is not used after this.
		return reducer.reducedConstraints;
	}

	/**
	 * Returns the inferred variable that F is, compared by identity, or null.
	 */
	private TypeVariable inferredVariable(ReferenceType F) {
		for (TypeVariable typeVariable : typeVariables) {
			// Identity only: an equal but distinct type variable object is not treated as one
			// being inferred.
			if (F == typeVariable) {
				return typeVariable;
			}
		}
		return null;
	}

	private boolean involvesInferredVariable(dk.brics.java5.compiler.type.Type F) {
		for (TypeVariable typeVariable : typeVariables) {
			if (F.involvesTypeVariable(typeVariable)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A wildcard type argument; a captured wildcard is a fresh type variable and counts as a type.
	 */
	private static boolean isWildcard(ReferenceType type) {
		// A captured wildcard is matched as a type, never as a wildcard.
		return type instanceof AbstractWildcard && !((AbstractWildcard) type).isCaptured();
	}

	/**
	 * Looks through completed proxies for the type they stand for.
	 */
	private static ReferenceType unproxy(ReferenceType type) {
		// Follows chains of proxies; null passes through unchanged.
		while (type != null && type.kindReferenceType() == ReferenceTypeKind.PROXY) {
			type = ((ProxyType) type).getProxy();
		}
		return type;
	}

	/**
	 * The element type of an array type, or of the array upper bound of a type variable; null
	 * otherwise.
	 */
	private static dk.brics.java5.compiler.type.Type arrayElement(ReferenceType A) {
		if (A instanceof ArrayType) {
			return ((ArrayType) A).getBaseType();
		}
		// A type variable with an array bound, such as T extends String[], can still satisfy A <<
		// U[].
		if (A instanceof TypeVariable && !isWildcard(A)) {
			ReferenceType bound = unproxy(((TypeVariable) A).getUpperBound());
			if (bound instanceof ArrayType) {
				return ((ArrayType) bound).getBaseType();
			}
		}
		return null;
	}

	private void add(Type type, TypeVariable typeVariable, ReferenceType bound) {
		reducedConstraints.add(new ReducedConstraint(type, typeVariable, bound));
	}

	/**
	 * Reduces one constraint between the actual type A and the formal type F.
	 */
	private void reduce(Type type, ReferenceType A, ReferenceType F) throws UnsatisfiableConstraintException {
		// Proxies are removed before the instanceof tests below, or a proxied array or
		// parameterized type would not be recognised.
		A = unproxy(A);
		F = unproxy(F);
		if (A == null || F == null || !involvesInferredVariable(F)) {
			return;
		}

		TypeVariable T = inferredVariable(F);
		if (T != null) {
			switch (type) {
			case SUB: // A << T gives T :> A
				add(Type.SUPER, T, A);
				break;
			case EQ:
				// A = T gives T = A.
				add(Type.EQ, T, A);
				break;
			case SUPER: // A >> T gives T <: A
				add(Type.SUB, T, A);
				break;
			}
			return;
		}

		if (F instanceof ArrayType) {
			reduceArray(type, A, (ArrayType) F);
		} else if (F instanceof ParameterizedType) {
			switch (type) {
			case SUB:
				reduceSubParameterized(A, (ParameterizedType) F);
				break;
			case EQ:
				reduceEqParameterized(A, (ParameterizedType) F);
				break;
			case SUPER:
				reduceSuperParameterized(A, (ParameterizedType) F);
				break;
			}
		}
		// Any other formal (another type variable, a raw type) implies nothing.
	}

	/**
	 * F = U[]: the element types are related the same way when both are reference types.
	 */
	private void reduceArray(Type type, ReferenceType A, ArrayType F) throws UnsatisfiableConstraintException {
		dk.brics.java5.compiler.type.Type U = F.getBaseType();
		dk.brics.java5.compiler.type.Type V;
		// Only A << U[] looks through a type variable's bound. For = and >>, A must itself be an
		// array.
		if (type == Type.SUB) {
			V = arrayElement(A);
		} else {
			V = (A instanceof ArrayType) ? ((ArrayType) A).getBaseType() : null;
		}
		if (V == null) {
			// A class type is never an array, nor equal to one.
			if (type != Type.SUPER && A instanceof ClassOrInterface) {
				throw new UnsatisfiableConstraintException(A + (type == Type.SUB ? " << " : " = ") + F);
			}
			// Any other A implies nothing. For >>, a class such as Object can be a supertype of an
			// array.
			return;
		}
		// Primitive elements give nothing: int[] << T[] does not reach T.
		if (V instanceof ReferenceType && U instanceof ReferenceType) {
			reduce(type, (ReferenceType) V, (ReferenceType) U);
		}
	}

	/**
	 * A << G<..., U_k, ...>: the supertype G<..., X_k, ...> of A gives X_k = U_k for a type U_k,
	 * X_k << U for U_k = ? extends U and X_k >> U for U_k = ? super U.
	 */
	private void reduceSubParameterized(ReferenceType A, ParameterizedType F) throws UnsatisfiableConstraintException {
		// For A = ArrayList<String> and F = List<T>, the supertype List<String> gives T = String.
		ClassOrInterface superType = A.getSuperType(F.getTypeDeclaration());
		if (superType == null) {
			// A class or array type without G among its supertypes cannot be converted to F.
			if (A instanceof ClassOrInterface || A instanceof ArrayType) {
				throw new UnsatisfiableConstraintException(A + " << " + F);
			}
			// A type variable or other type without G among its supertypes implies nothing here.
			return;
		}
		superType = (ClassOrInterface) unproxy(superType);
		if (!(superType instanceof ParameterizedType)) {
			// A raw supertype only converts unchecked and implies nothing.
			return;
		}
		reduceArguments(Type.SUB, F.getTypeArguments(), ((ParameterizedType) superType).getTypeArguments());
	}

	/**
	 * A = G<..., U_k, ...>: A must be G<..., X_k, ...>, and the arguments are equal pairwise; for
	 * wildcards of the same kind the bounds are equal.
	 */
	private void reduceEqParameterized(ReferenceType A, ParameterizedType F) throws UnsatisfiableConstraintException {
		// An array or type variable on the left implies nothing.
		if (!(A instanceof ClassOrInterface)) {
			return;
		}
		ClassOrInterface actual = (ClassOrInterface) A;
		if (actual.getTypeDeclaration() != F.getTypeDeclaration()) {
			throw new UnsatisfiableConstraintException(A + " = " + F);
		}
		// Same declaration but raw: no arguments to relate.
		if (!(actual instanceof ParameterizedType)) {
			return;
		}
		reduceArguments(Type.EQ, F.getTypeArguments(), actual.getTypeArguments());
	}

	/**
	 * A >> G<..., U_k, ...>: when A is H<...> for a proper supertype H of G, the supertype of F
	 * that is an H is used instead of F. When A is G<..., X_k, ...>, a type U_k gives X_k = U_k,
	 * W >> U_k or W << U_k for X_k a type, ? extends W or ? super W; U_k = ? extends U gives
	 * W >> U for X_k = ? extends W, and U_k = ? super U gives W << U for X_k = ? super W.
	 */
	private void reduceSuperParameterized(ReferenceType A, ParameterizedType F) throws UnsatisfiableConstraintException {
		if (!(A instanceof ParameterizedType)) {
			// Non-generic, raw and non-class types imply nothing.
			return;
		}
		ParameterizedType actual = (ParameterizedType) A;
		if (actual.getTypeDeclaration() != F.getTypeDeclaration()) {
			// For A = Collection<String> and F = List<T>, F's supertype Collection<T> is reduced
			// in place of F.
			ClassOrInterface superType = F.getSuperType(actual.getTypeDeclaration());
			if (superType != null) {
				superType = (ClassOrInterface) unproxy(superType);
				// The declaration check makes the recursive call take the same-declaration path,
				// so it cannot recurse again through this branch.
				if (superType instanceof ParameterizedType && superType.getTypeDeclaration() == actual.getTypeDeclaration()) {
					reduce(Type.SUPER, A, superType);
				}
			}
			return;
		}
		reduceArguments(Type.SUPER, F.getTypeArguments(), actual.getTypeArguments());
	}

	/**
	 * Relates the type arguments X_k of the actual type to the arguments U_k of the formal type, for
	 * A << F, A = F or A >> F with A and F of the same generic class. Types give X_k = U_k. With
	 * U_k = ? extends U and X_k = ? extends W, W is related to U as A is to F; with ? super, the
	 * other way round (W >> U for A << F). For A << F a type X_k stands for W. For A >> F and a type
	 * U_k, X_k = ? extends W gives W >> U_k and X_k = ? super W gives W << U_k.
	 */
	private void reduceArguments(Type type, List<ReferenceType> formalArguments, List<ReferenceType> actualArguments)
			throws UnsatisfiableConstraintException {
		// The relation for ? super bounds, where the direction flips.
		Type reversed = type == Type.SUB ? Type.SUPER : type == Type.SUPER ? Type.SUB : Type.EQ;
		// Arguments past the shorter list are ignored.
		for (int k = 0; k < formalArguments.size() && k < actualArguments.size(); k++) {
			ReferenceType U = formalArguments.get(k);
			ReferenceType X = unproxy(actualArguments.get(k));
			// Arguments without inferred variables imply nothing.
			if (!involvesInferredVariable(U)) {
				continue;
			}
			if (!isWildcard(U)) {
				if (!isWildcard(X)) {
					// List<String> << List<T> gives T = String.
					reduce(Type.EQ, X, U);
				} else if (type == Type.SUPER && X instanceof WildcardExtends) {
					reduce(Type.SUPER, ((WildcardExtends) X).getBound(), U);
				} else if (type == Type.SUPER && X instanceof WildcardSuper) {
					reduce(Type.SUB, ((WildcardSuper) X).getBound(), U);
				}
			} else if (U instanceof WildcardExtends || U instanceof WildcardSuper) {
				boolean extendsBound = U instanceof WildcardExtends;
				ReferenceType W = null;
				if (!isWildcard(X)) {
					// For <<, a type actual acts as W: ArrayList<String> << List<? extends T>
					// gives T :> String. For = and >>, it implies nothing.
					W = type == Type.SUB ? X : null;
				} else if (extendsBound ? X instanceof WildcardExtends : X instanceof WildcardSuper) {
					W = ((AbstractWildcard) X).getBound();
				}
				if (W != null) {
					// For << with ? super, List<? super Integer> << List<? super T> gives Integer
					// >> T, so T <: Integer.
					reduce(extendsBound ? type : reversed, W, ((AbstractWildcard) U).getBound());
				}
			}
		}
	}

}
