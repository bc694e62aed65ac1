/*
 * Capture conversion for parameterized types: each wildcard argument is replaced by a numbered
 * clone, which reports itself as a type variable, and each clone then receives an upper bound. The
 * counter is shared across calls until reset, so each capture gets a distinct number and name. The
 * generic overload returns its input unchanged; only arguments statically typed as
 * ParameterizedType reach the conversion.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.ArrayList;
import java.util.List;

public class Capture {

	private static int CAPTURE_COUNTER = 0;

	public static void reset() {
		CAPTURE_COUNTER = 0;
	}

	public static <T extends Type> T applyCapture(T type) {
		return type;
	}

	public static ParameterizedType applyCapture(ParameterizedType type) {
		if (type.hasWildcard()) {
			TypeDeclaration baseType = type.getTypeDeclaration();
			List<ReferenceType> typeArguments = type.getTypeArguments();
			// Indexed by argument position; entries for non-wildcard arguments stay null and are
			// never read.
			AbstractWildcard[] captureWildcards = new AbstractWildcard[typeArguments.size()];
			List<ReferenceType> captureTypeArguments = new ArrayList<ReferenceType>();
			int i = 0;
			for (ReferenceType typeArgument : typeArguments) {
				if (typeArgument instanceof AbstractWildcard) {
					// Post-increment, so the first capture after reset is named capture#0-of.
					AbstractWildcard wildcard = ((AbstractWildcard) typeArgument).createCapture(CAPTURE_COUNTER++);
					captureTypeArguments.add(wildcard);
					captureWildcards[i] = wildcard;
				} else {
					captureTypeArguments.add(typeArgument);
				}
				i++;
			}
			// Bounds are set in a second pass, after every capture exists. Type variables are
			// matched to arguments by position, so both lists must have the same length. A declared
			// bound that names the type variables is read with the captured arguments in their place.
			List<TypeVariable> typeVariables = baseType.getTypeVariables();
			TypeArgumentContext captureContext = new TypeArgumentContext(typeVariables, captureTypeArguments);
			i = 0;
			for (ReferenceType typeArgument : typeArguments) {
				if (typeArgument instanceof AbstractWildcard) {
					ReferenceType declaredBound = typeVariables.get(i).getUpperBound().getReplacement(captureContext);
					if (typeArgument instanceof Wildcard) {
						captureWildcards[i].setUpperBound(declaredBound);
					} else if (typeArgument instanceof WildcardExtends) {
						// For ? extends B the bound is the declared bound intersected with B, e.g.
						// Box<T extends Number> with ? extends Integer gives Number and Integer;
						// the unbounded and super forms take only the declared bound.
						captureWildcards[i].setUpperBound(IntersectionType.getIntersectionType(null, declaredBound,
								((WildcardExtends) typeArgument).getUpperBound()));
					} else if (typeArgument instanceof WildcardSuper) {
						captureWildcards[i].setUpperBound(declaredBound);
					} else {
						throw new InternalCompilerError("Unknown AbstractWildcard type " + typeArgument.getClass());
					}
				} else {
					captureTypeArguments.set(i, typeArgument);
				}
				i++;
			}
			return ClassEnvironment.makeParameterizedType(baseType, captureTypeArguments);
		} else {
			return type;
		}
	}

}
