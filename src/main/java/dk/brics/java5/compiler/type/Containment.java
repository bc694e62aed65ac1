/*
 * Decides whether argument TA2 is contained in TA1: equal arguments, ? extends S holding a subtype
 * of S or ? extends T with T below S, and ? super S holding a supertype of S or ? super T with S
 * below T. Every other case, including failed checks, goes to Extensions.isContained.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.environment.Extensions;

public class Containment {

	public static boolean isContained(ReferenceType TA1, ReferenceType TA2, TypeVariable tv) {
		if (TA1.equals(TA2)) {
			return true;
		} else if (TA1.kindReferenceType() == ReferenceTypeKind.WILDCARD_EXTENDS) {
			ReferenceType S = ((AbstractWildcard) TA1).getBound();
			if (TA2.kindReferenceType() == ReferenceTypeKind.WILDCARD_EXTENDS) {
				ReferenceType T = ((AbstractWildcard) TA2).getBound();
				if (T.isSubtypeOf(S)) {
					return true;
				}
			} else if (TA2.isSubtypeOf(S)) {
				return true;
			}
		}
		if (TA1.kindReferenceType() == ReferenceTypeKind.WILDCARD_SUPER) {
			ReferenceType S = ((AbstractWildcard) TA1).getBound();
			if (TA2.kindReferenceType() == ReferenceTypeKind.WILDCARD_SUPER) {
				ReferenceType T = ((AbstractWildcard) TA2).getBound();
				if (S.isSubtypeOf(T)) {
					return true;
				}
			} else if (S.isSubtypeOf(TA2)) {
				return true;
			}
		}
		return Extensions.isContained(TA1, TA2, tv);
	}

}
