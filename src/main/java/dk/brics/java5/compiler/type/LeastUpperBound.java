/*
 * Computes the least upper bound of a set of reference types. A member that is a supertype of all
 * the others is returned at once, and arrays of reference types reduce to the bound of their
 * element types. Otherwise the erased supertypes common to all members are found, and only the
 * most specific ones are kept. Each generic one is then parameterized by merging the members' type
 * arguments, which calls leastUpperBound again. The static lubCache remembers results by set and
 * marks sets still in progress, so a set reached again during its own computation gets a ProxyType
 * that is filled in at the end.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Least upper bound of reference types (JLS 15.12.2.7), used for type inference and for the
 * type of conditional expressions.
 */
public class LeastUpperBound {

	public static ReferenceType leastUpperBound(Token token, ReferenceType R1, ReferenceType R2) {
		Set<ReferenceType> R = new HashSet<ReferenceType>();
		R.add(R1);
		R.add(R2);
		return leastUpperBound(token, R);
	}

	/**
	 * Merges the argument lists pairwise from left to right into the first list, which is changed
	 * in place; ss ends up empty. Each later list must have at least as many entries as the first.
	 */
	private static List<ReferenceType> leastContainingInvocation(Token token, LinkedList<List<ReferenceType>> ss) {
		List<ReferenceType> s = ss.removeFirst();
		while (!ss.isEmpty()) {
			List<ReferenceType> s2 = ss.removeFirst();
			for (int i = 0; i < s.size(); i++) s.set(i, leastContainingTypeArgument(token, s.get(i), s2.get(i)));
		}
		return s;
	}

	/**
	 * For example, String and Integer give ? extends lub(String, Integer). An extends and a super
	 * wildcard give their bound only when both hold the same bound object, and otherwise give ?.
	 * Super bounds are joined by intersection.
	 */
	private static ReferenceType leastContainingTypeArgument(Token token, ReferenceType r1, ReferenceType r2) {
		if (r1 instanceof WildcardExtends) {
			ReferenceType tmp = ((WildcardExtends)r1).getBound();
			if (r2 instanceof WildcardExtends) return new WildcardExtends(leastUpperBound(token, tmp,((WildcardExtends)r2).getBound()));
			else if (r2 instanceof WildcardSuper) {
				if (tmp == ((WildcardSuper)r2).getBound()) return tmp;
				else return new Wildcard();
			} else return new WildcardExtends(leastUpperBound(token, tmp, r2));
		}
		if (r1 instanceof WildcardSuper) {
			ReferenceType tmp = ((WildcardSuper)r1).getBound();
			if (r2 instanceof WildcardExtends) {
				if (tmp == ((WildcardExtends)r2).getBound()) return tmp;
				else return new Wildcard();		
			} else if (r2 instanceof WildcardSuper) 
					return new WildcardSuper(IntersectionType.getIntersectionType(token, tmp, ((WildcardSuper)r2).getBound()));
			else return new WildcardSuper(IntersectionType.getIntersectionType(token, tmp, r2));
		}
		if (r2 instanceof WildcardExtends) 
			return new WildcardExtends(leastUpperBound(token, r1, ((WildcardExtends)r2).getBound()));
		if (r2 instanceof WildcardSuper) 
			return new WildcardSuper(IntersectionType.getIntersectionType(token, r1, ((WildcardSuper)r2).getBound()));		
		// Equal arguments are detected here only when they are the same object.
		if (r1 == r2) return r1;
		return new WildcardExtends(leastUpperBound(token, r1, r2));
	}
	
	private static Map<Set<ReferenceType>, ReferenceType> lubCache = new HashMap<Set<ReferenceType>, ReferenceType>();
	public static ReferenceType leastUpperBound(Token token, Set<ReferenceType> R) {
		if (R.size() == 0) throw new InternalCompilerError("leastUpperBound called with empty set");
		if (R.size() == 1) return R.iterator().next();
		// A member that all the others are subtypes of is the lub. The erased supertypes below
		// cannot name a type variable, so this is what makes T the lub of T and a capture of
		// ? extends T. Proxies are left to the steps below.
		boolean proxies = false;
		for (ReferenceType t : R) proxies |= t instanceof ProxyType;
		if (!proxies) {
			for (ReferenceType t : R) {
				boolean top = true;
				// For {Integer, Number}, Number passes because both members are subtypes of it, so
				// Number is returned.
				for (ReferenceType u : R) top &= u.isSubtypeOf(t);
				if (top) return t;
			}
		}
		// Only a null marker becomes a proxy here; a finished result is returned directly.
		if (lubCache.containsKey(R)) {
			// a null entry means this lub is still being computed, so hand out a proxy
			ReferenceType r = lubCache.get(R);
			if (r == null) {
				r = new ProxyType(R);
				lubCache.put(R, r);
			}
			return r;
		}
		
		// Holds only while every member, proxies unwrapped, is an array with a reference element
		// type. For example, {String[], Integer[]} becomes lub(String, Integer)[].
		boolean arrays = true;
		Set<ReferenceType> arrayBases = new HashSet<ReferenceType>();
		for (ReferenceType t : R) {
			boolean array = false;
			if (t instanceof ProxyType) t = ((ProxyType)t).getProxy();
			if (t instanceof ArrayType) {
				if (((ArrayType)t).getBaseType() instanceof ReferenceType) {
					arrayBases.add((ReferenceType)((ArrayType)t).getBaseType());
					array = true;
				}
			}
			arrays &= array;
			if (arrays == false) break;
		}
		
		if (arrays == true) {
			ArrayType lub = ArrayType.makeArrayType(leastUpperBound(token, arrayBases));
			lubCache.put(new HashSet<ReferenceType>(R), lub);
			return lub;
		}
		// The null marker must be in place before the argument merge below recurses, so that a
		// cycle back to R stops at the cache check.
		lubCache.put(new HashSet<ReferenceType>(R), null);
		Set<RawType> rawIntersection = null;
		for (ReferenceType t : R) {
			if (rawIntersection == null) rawIntersection = t.getErasureSuperTypes();
			else rawIntersection.retainAll(t.getErasureSuperTypes());
		}
		
		Set<RawType> minimalRawIntersection = new HashSet<RawType>();
		// A candidate is dropped when another candidate is a subtype of it, so Object drops out
		// whenever Number remains.
		for (RawType t1 : rawIntersection) {
			boolean isMinimal = true;
			for (RawType t2 : rawIntersection) {
				if (t1 == t2) continue;
				if (t2.isSubtypeOf(t1)) {
					isMinimal = false;
					break;
				}
			}
			if (isMinimal) {
				minimalRawIntersection.add(t1);
			}
		}
		
		List<ReferenceType> lubIntersection = new LinkedList<ReferenceType>();
		for (RawType t1 : minimalRawIntersection) {
			if (t1.getTypeDeclaration().isGeneric()) {
				RawType rawS = null;
				LinkedList<List<ReferenceType>> argss = new LinkedList<List<ReferenceType>>();
				// If any member sees t1 only as a raw type, that raw type is used instead of
				// merged arguments.
				for (ReferenceType t2 : R) {
					ClassOrInterface t2super = t2.getSuperType(t1.getTypeDeclaration());
					if (t2super instanceof ParameterizedType) {
						argss.add(new ArrayList<ReferenceType>(((ParameterizedType)t2super).getTypeArguments()));
					} else if (t2super instanceof RawType) {
						rawS = (RawType)t2super;
						break;
					} else throw new InternalCompilerError("Unexpected class in supertype : " + t2super.getClass());					
				}
				if (rawS == null) {
					lubIntersection.add(ClassEnvironment.makeParameterizedType(token, t1.getTypeDeclaration(), leastContainingInvocation(token, argss), false));
				} else lubIntersection.add(rawS);
			} else lubIntersection.add(t1.getTypeDeclaration().getUnparameterizedType());
		}
		ReferenceType r = IntersectionType.getIntersectionType(token, lubIntersection);
		// A proxy handed out during the computation now points to the result.
		ProxyType t = (ProxyType)lubCache.get(R);
		if (t != null) t.setProxy(r);
		lubCache.put(R, r);
		return r;
	}

}
