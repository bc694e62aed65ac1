/*
 * Resolves which method or constructor an invocation calls, in phases: filter candidates by access
 * and arity, test applicability by subtyping or unchecked conversion, then by method invocation
 * conversion, then as a variable arity call, and finally pick the most specific candidate. For
 * generic candidates without explicit type arguments, the argument types become constraints that
 * are reduced and solved into a TypeArgumentContext, using least upper bounds for supertype
 * constraints. resolveMethod drives the whole path; after choosing, it fixes the return type and
 * infers any remaining type variables from the expected result type. Two static fields carry state
 * across calls: a lub cache and the constraints found unsatisfiable for the current candidate.
 */
package dk.brics.java5.compiler.type.util;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.check.Debug;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.ANewPrimary;
import dk.brics.java5.compiler.node.IInvocation;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ArrayType;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.IntersectionType;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.ParameterizedType;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.ProxyType;
import dk.brics.java5.compiler.type.RawType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.SpecialType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.TypeVariableContext;
import dk.brics.java5.compiler.type.Types;
import dk.brics.java5.compiler.type.Wildcard;
import dk.brics.java5.compiler.type.WildcardExtends;
import dk.brics.java5.compiler.type.WildcardSuper;
import dk.brics.java5.compiler.type.constraint.AbstractConstraint;
import dk.brics.java5.compiler.type.constraint.Constraint;
import dk.brics.java5.compiler.type.constraint.ConstraintType;
import dk.brics.java5.compiler.type.constraint.InitialConstraint;
import dk.brics.java5.compiler.type.constraint.ReducedConstraint;
import dk.brics.java5.compiler.type.constraint.Reducer;
import dk.brics.java5.compiler.type.constraint.UnsatisfiableConstraintException;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.conversion.WideningConversion;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.members.MethodOrConstructor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Methods {
	/**
	 * Collects the static type of each argument expression, in argument order, so index i lines up
	 * with formal parameter i in the applicability checks.
	 */
	private static List<Type> argTypes(List<PExp> exps) {
		List<Type> L = new ArrayList<Type>();
		for (PExp e : exps) L.add(e.getType());
		return L;
	}

	/**
	 * Intersects two throws clauses by subtyping rather than equality: for each pair where one
	 * type is a subtype of the other, the narrower one is kept. For example, {IOException} with
	 * {FileNotFoundException, SQLException} gives {FileNotFoundException}, because SQLException
	 * relates to nothing in the first set.
	 */
	private static Set<ObjectType> throwsIntersect(Set<ObjectType> A, Set<ObjectType> B) {		
		LinkedList<ObjectType> L = new LinkedList<ObjectType>();
		for (ObjectType ot1 : A) for (ObjectType ot2 : B) 					
			if (ot2.isSubtypeOf(ot1)) L.add(ot2);
			else if (ot1.isSubtypeOf(ot2)) L.add(ot1);
		// Pairs can add the same type more than once, so this loop drops later copies that are
		// equal to the head before adding it to the result set.
		HashSet<ObjectType> r = new HashSet<ObjectType>();
		while (L.size() > 0) {
			ObjectType tmp = L.removeFirst();
			for (Iterator<ObjectType> i = L.iterator(); i.hasNext() ; ) 
				if (tmp.equals(i.next())) i.remove();
			r.add(tmp);
		}
		return r;
	}

	/**
	 * Constraints of the candidate being checked that the reducer found unsatisfiable. Callers
	 * reset it to a new empty set before each candidate, because reduceConstraints only adds to it
	 * and never creates it.
	 */
	private static Set<Constraint> notApplicableAccordingToConstraints;
	/**
	 * Converts the method-level constraint kinds into the reducer's SUB, EQ and SUPER kinds,
	 * reduces them over the type variables tv, and converts the result back to SUBTYPE, EQ and
	 * SUPERTYPE constraints. Any other input kind is an internal error.
	 */
	private static Set<Constraint> reduceConstraints(List<TypeVariable> tv, Set<Constraint> constraints) {
		Set<ReducedConstraint> reducedConstraints;
		Set<InitialConstraint> initialConstraints = new HashSet<InitialConstraint>();
		for (Constraint c : constraints) {
			switch (c.getType()) {
				case SUBMETHOD:
					initialConstraints.add(new InitialConstraint(AbstractConstraint.Type.SUB, c.getLeft(), c.getRight()));
					break;
				case EQ:
					initialConstraints.add(new InitialConstraint(AbstractConstraint.Type.EQ, c.getLeft(), c.getRight()));
					break;
				case SUPERMETHOD:
					initialConstraints.add(new InitialConstraint(AbstractConstraint.Type.SUPER, c.getLeft(), c.getRight()));
					break;
				default:
					throw new InternalCompilerError("Unexpected initial constraint type " + c);			
			}
		}

		Set<Constraint> reducedConstraints2 = new HashSet<Constraint>();
		
		// If reduction fails, the input constraints are recorded in the static set and an empty
		// set is returned, so inference then runs with no constraints for this candidate.
		try {
			reducedConstraints = Reducer.reduceConstraints(tv, initialConstraints);
			for (ReducedConstraint rc : reducedConstraints) {
				switch (rc.getType()) {
					case SUB:
						reducedConstraints2.add(new Constraint(ConstraintType.SUBTYPE, rc.getLeft(), rc.getRight()));
						break;
					case EQ:
						reducedConstraints2.add(new Constraint(ConstraintType.EQ, rc.getLeft(), rc.getRight()));
						break;
					case SUPER:
						reducedConstraints2.add(new Constraint(ConstraintType.SUPERTYPE, rc.getLeft(), rc.getRight()));
						break;
					default:
						throw new InternalCompilerError("Unexpected initial constraint type " + rc);			
				}
			}
		} catch (UnsatisfiableConstraintException e) {
			notApplicableAccordingToConstraints.addAll(constraints);
		}
		return reducedConstraints2;
	}

	/**
	 * Two-type form of the lub; when R1 and R2 are the same type the set holds one element and
	 * that type is returned unchanged.
	 */
	public static ReferenceType leastUpperBound(Token token, ReferenceType R1, ReferenceType R2) {
		Set<ReferenceType> R = new HashSet<ReferenceType>();
		R.add(R1);
		R.add(R2);
		return leastUpperBound(token, R);
	}

	/**
	 * Merges the type-argument lists of several parameterizations of one generic type, position by
	 * position, into the least containing argument. The first list is reused as the accumulator,
	 * and every list must have the same length as the first.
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
	 * Finds a type argument that contains both r1 and r2. Two extends-bounds give an extends of
	 * their lub, and two super-bounds give a super of their intersection. An extends and a super
	 * with the identical bound give that bound, otherwise an unbounded wildcard. Two distinct
	 * plain types give ? extends their lub. For example, Integer and Double give ? extends
	 * lub(Integer, Double).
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
		// Bounds and types here are compared by identity, so equal but distinct objects take the ?
		// extends path.
		if (r1 == r2) return r1;
		return new WildcardExtends(leastUpperBound(token, r1, r2));
	}
	
	/**
	 * Maps a set of types to its lub. While a lub is being computed its set maps to null, and on
	 * recursive demand to a ProxyType that is bound once the result is known.
	 */
	private static Map<Set<ReferenceType>, ReferenceType> lubCache = new HashMap<Set<ReferenceType>, ReferenceType>();
	/**
	 * Computes the least upper bound of a non-empty set of reference types. All reference-type
	 * arrays give an array of the lub of their element types. Otherwise it takes the erased
	 * supertypes common to all members, keeps the minimal ones, rebuilds each generic one with
	 * least containing type arguments, and intersects them.
	 */
	private static ReferenceType leastUpperBound(Token token, Set<ReferenceType> R) {
		if (R.size() == 0) throw new InternalCompilerError("leastUpperBound called with empty set");
		if (R.size() == 1) return R.iterator().next();
		if (lubCache.containsKey(R)) {
			// a null entry means this lub is still being computed, so hand out a proxy
			ReferenceType r = lubCache.get(R);
			if (r == null) {
				r = new ProxyType(R);
				lubCache.put(R, r);
			}
			return r;
		}
		
		// The loop stops at the first member that is not an array of reference elements. Proxies
		// are unwrapped here only for this test.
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
		// Marks R as in progress before the recursion below. For Integer and Double the common
		// erasures include Comparable, whose arguments need lub(Integer, Double) again; that inner
		// call finds the null mark and returns a proxy, which makes the result self-referential
		// instead of recursing without end.
		lubCache.put(new HashSet<ReferenceType>(R), null);
		Set<RawType> rawIntersection = null;
		for (ReferenceType t : R) {
			if (rawIntersection == null) rawIntersection = t.getErasureSuperTypes();
			else rawIntersection.retainAll(t.getErasureSuperTypes());
		}
		
		// Drops each common erasure that has another common erasure below it. For Integer and
		// Double, Number and Comparable remain, while Object and Serializable go, because Number
		// is a subtype of both.
		Set<RawType> minimalRawIntersection = new HashSet<RawType>();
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
			// A generic erasure becomes raw if any member's supertype is raw. Otherwise the
			// arguments of all members' parameterizations are merged into one parameterized type.
			if (t1.getTypeDeclaration().isGeneric()) {
				RawType rawS = null;
				LinkedList<List<ReferenceType>> argss = new LinkedList<List<ReferenceType>>();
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
					List<ReferenceType> tmp = leastContainingInvocation(token, argss);					
					lubIntersection.add(ClassEnvironment.makeParameterizedType(token, t1.getTypeDeclaration(), tmp, false));
				} else lubIntersection.add(rawS);
			} else lubIntersection.add(t1.getTypeDeclaration().getUnparameterizedType());
		}
		// When a recursive call replaced the null mark with a proxy, the proxy is bound to the
		// finished result, so types built during the recursion point at it.
		ReferenceType r = IntersectionType.getIntersectionType(token, lubIntersection);
		ProxyType t = (ProxyType)lubCache.get(R);
		if (t != null) t.setProxy(r);
		lubCache.put(R, r);
		return r;
	}
		
	/**
	 * Solves each type variable of tvc from the reduced constraints whose left side is that
	 * variable. The first equality with a concrete type fixes it. An equality with a later
	 * variable j records that i takes j's result. SUPERTYPE bounds are collected and joined by
	 * lub, and SUBTYPE constraints are ignored.
	 */
	private static TypeArgumentContext inferTypeArguments(Token token, TypeVariableContext tvc, Set<Constraint> constraints) {
		List<TypeVariable> tvs = tvc.getTypeVariables();
		LinkedList<int[]> share = new LinkedList<int[]>();
		// One set of supertype bounds per variable; it is set to null once the variable is
		// determined by an equality.
		Set<ReferenceType> uncurated[] = new Set[tvs.size()];
		ReferenceType[] inferredTypes = new ReferenceType[tvs.size()];
		for (int i = 0; i < tvs.size(); i++) {
			uncurated[i] = new HashSet<ReferenceType>();
			boolean determined = false;

			// an equality constraint fixes the variable, supertype constraints are collected for a lub
			for (Constraint c : constraints) {
				if (determined == true) break;
				ReferenceType l = c.getLeft();
				if (l != tvs.get(i)) continue;
				ReferenceType r = c.getRight();
				if (c.getType() == ConstraintType.EQ) {
					boolean shared = false;
					// T = T carries no information: it sets shared so nothing is inferred from it,
					// but leaves the variable undetermined so later constraints are still scanned.
					if (r != l) {
						for (int j = i+1; j < tvs.size(); j++) {
							if (r == tvs.get(j)) {
								// S shared among Ti..Tj
								shared = true;
								determined = true;
								share.addFirst(new int[] { i, j });
							}
						}
					} else {
						shared = true;
					}
					if (!shared) {
						inferredTypes[i] = r;
						determined = true;
					}
				} else if (c.getType() == ConstraintType.SUBTYPE) {
					// continue;
				} else if (c.getType() == ConstraintType.SUPERTYPE) {
					uncurated[i].add(r);	
				} else throw new InternalCompilerError("Unexcepted constraint type " + c);				
			}
			
			if (determined) uncurated[i] = null;
		}
		
		for (int i = 0; i < tvs.size(); i++) {
			if (uncurated[i] != null) {
				// A variable with no bounds is mapped to itself. inferUnresolvedTypeArguments
				// looks for exactly this self-mapping later.
				if (uncurated[i].size() == 0) inferredTypes[i] = tvs.get(i);
				else {
					inferredTypes[i] = leastUpperBound(token, uncurated[i]);
				}
			}
		}
		
		// Shares are copied after all lubs exist, so the source j already has its type. With T0 =
		// T1 and T1 :> String, inferredTypes[1] is String and T0 then becomes String as well.
		for (int[] i : share) {
			inferredTypes[i[0]] = inferredTypes[i[1]];
		}
		
		return new TypeArgumentContext(tvc, Arrays.asList(inferredTypes));		
	}
	
	/**
	 * First filter on candidates: drops members not accessible from the invocation with T as the
	 * qualifying type. With variable arity, at least formals minus one arguments are needed;
	 * otherwise the counts must be equal. When explicit type arguments are given, their count must
	 * match the method's type variables.
	 */
	private static <T extends MethodOrConstructor<T>> List<T> identifyPotentiallyApplicableMethods(IInvocation i, Collection<T> M, ReferenceType T, List<Type> argTypes, List<ReferenceType> inferredTypeArguments) {		
		ArrayList<T> r = new ArrayList<T>();
		in:for (T m : M) {
			if (!Access.accessAllowed(i.getToken(), m, T, i instanceof ANewPrimary)) continue;
			List<Type> formals = m.getFormals();
			
		    //   - the number of parameters in the method's signature is equal to the number of arguments in the invocation

			if (m.hasVariableArity() == true ? argTypes.size() < formals.size() - 1 : formals.size() != argTypes.size()) continue in;

			// if type arguments are given, check that the number is equal to the number of formal type variables
			if (inferredTypeArguments.size() != 0) {
				if (inferredTypeArguments.size() != m.getTypeVariables().size()) continue in;
			}			

			r.add(m);
		}
		return r;
	}
			
	// given the set of potentially applicable methods, identify total parameterization for parameterized methods and return the rest
	private static <T extends MethodOrConstructor<T>> List<MethodContext<T>> identifyApplicableMatchingArityMethods(Token token, List<Type> argTypes, List<ReferenceType> inferredTypeArguments, List<T> M) {		
		if (token.getLine() == 75) Debug.BREAKPOINT();
		ArrayList<MethodContext<T>> r = new ArrayList<MethodContext<T>>();
		ArrayList<MethodContext<T>> rr = new ArrayList<MethodContext<T>>();
		in:for (T m : M) {
			List<Type> formals = m.getFormals();
			if (formals.size() != argTypes.size()) continue in;

			// Reset per candidate so the reports below only show failures of this method's own
			// constraints.
			notApplicableAccordingToConstraints = new HashSet<Constraint>();		
			boolean applicableByInference = false;
			Set<Constraint> reducedConstraints = new HashSet<Constraint>();
			TypeArgumentContext tac = null;
			if (m.getTypeVariables().size() != 0) {
				// method is parameterized, if type args are given, substitute them for each method variable, else infer type arguments
				// if type arguments are not explicitly given, we must infer them
				if (inferredTypeArguments.size() == 0) {
					// 15.12.2.7 Inferring type arguments based on actual argument values
					Set<Constraint> initialConstraints = new HashSet<Constraint>();
					int i = 0;
					// Each reference formal gives the constraint arg << formal, with primitive
					// arguments boxed first, so an int argument for a T formal yields Integer <<
					// T. Primitive formals add no constraint.
					for (Type S : formals) {
						if (S instanceof ReferenceType) {
							ReferenceType R = (ReferenceType)S;
							ReferenceType T = null; 
							Type Ti = argTypes.get(i);
							if (Ti instanceof ReferenceType) T = (ReferenceType)Ti;
							else if (Ti instanceof PrimitiveType) T = Types.getBoxingType((PrimitiveType)Ti);
							if (T != null) initialConstraints.add(new Constraint(ConstraintType.SUBMETHOD, T, R));
						}
						i++;
					}
					reducedConstraints.addAll(reduceConstraints(m.getTypeVariables(), initialConstraints));
					tac = inferTypeArguments(token, m, reducedConstraints);
					// A candidate whose inferred arguments are not valid for its type variables is
					// dropped without trying any conversions.
					if (tac.isValid() == false) {
						continue;
					}
					applicableByInference = true;
				} else {
					tac = new TypeArgumentContext(m, inferredTypeArguments);
				}				
				
				// The conversion checks below run against the formals with the inferred or
				// explicit type arguments substituted.
				formals = m.getParameterized(tac).getFormals();
			}
			
		    //   - the number of parameters in the method's signature is equal to the number of arguments in the invocation
			boolean success = true;
			List<Conversion> conversions = new ArrayList<Conversion>();

			//   - each argument is assignment-convertible to the corresponding parameter after substitution
			
			for (int i = 0; i < formals.size(); i++) {
				Conversion c = null;
				// An argument that is a subtype gets a widening conversion; otherwise an unchecked
				// conversion is tried. No conversion for any argument makes this phase fail for
				// the method.
				if (argTypes.get(i).isSubtypeOf(formals.get(i))) {
					c = new WideningConversion(argTypes.get(i), formals.get(i));
				}
				if (c == null) {
					c = Types.isUncheckedConvertible(formals.get(i), argTypes.get(i));
				}
				if (c == null) { success = false; break; }
				conversions.add(c);
			}
			if (success == true) {
				r.add(new MethodContext<T>(m, tac, reducedConstraints, conversions));
				if (!notApplicableAccordingToConstraints.isEmpty()) {
					System.err.println("Not appplicable according to constraints: " + m);
					for (Constraint c : notApplicableAccordingToConstraints) System.err.println(c);
				}
			}
			boolean assignable = success;
			
			success = true;
			conversions = new ArrayList<Conversion>();
			// Second phase: method invocation conversion per argument. For example, an int
			// argument against an Integer formal is expected to pass here.
			for (int i = 0; i < formals.size(); i++) {
				Conversion c = Types.getMethodInvocationConversion(formals.get(i), argTypes.get(i));
				if (c == null) { success = false; break; }
				conversions.add(c);
			}
			if (success == true) {
				rr.add(new MethodContext<T>(m, tac, reducedConstraints, conversions));
				if (!notApplicableAccordingToConstraints.isEmpty()) {
					System.err.println("Not appplicable according to constraints: " + m);
					for (Constraint c : notApplicableAccordingToConstraints) System.err.println(c);
				}				
			}			

			// Only reports to standard error, and only when inference produced constraints but
			// neither phase accepted the method; the calls inside discard their results.
			if (!reducedConstraints.isEmpty() && applicableByInference && !assignable && success == false) {
				System.err.println("Applicable by inference but not by assignment conversion or method invocation conversion: " + m);
				for (int i = 0; i < formals.size(); i++) {
					argTypes.get(i).isSubtypeOf(formals.get(i));
					Types.isUncheckedConvertible(formals.get(i), argTypes.get(i));					
					Types.getMethodInvocationConversion(formals.get(i), argTypes.get(i));
				}
			}
				
		}
		// The stricter list wins whenever it is non-empty, even if the looser phase accepted more
		// methods.
		if (r.isEmpty()) r = rr;
		return r;
	}

	/**
	 * Tests variable arity candidates whose last formal is an array with element type E. Arguments
	 * before the last formal are matched to their own formals, and all arguments from that
	 * position on to E. For m(String, Object...) with arguments (String, Integer, Integer), the
	 * checks are String to String, then Integer to Object twice.
	 */
	private static <T extends MethodOrConstructor<T>> List<MethodContext<T>> identifyApplicableVariableArityMethods(Token token, List<Type> argTypes, List<ReferenceType> inferredTypeArguments, List<T> M) {		
		if (token.getLine() == 75) Debug.BREAKPOINT();
		ArrayList<MethodContext<T>> r = new ArrayList<MethodContext<T>>();
		in:for (T m : M) {
			List<Type> formals = m.getFormals();
			if (!m.hasVariableArity() || formals.size() == 0 || !(formals.get(formals.size() - 1) instanceof ArrayType)) continue;
			Type E = ((ArrayType)formals.get(formals.size() - 1)).getBaseType();

			notApplicableAccordingToConstraints = new HashSet<Constraint>();		
			boolean applicableByInference = false;			
			Set<Constraint> reducedConstraints = new HashSet<Constraint>();
			TypeArgumentContext tac = null;
			if (m.getTypeVariables().size() != 0) {
				// method is parameterized, if type args are given, substitute them for each method variable, else infer type arguments
				// if type arguments are not explicitly given, we must infer them
				if (inferredTypeArguments.size() == 0) {
					// 15.12.2.7 Inferring type arguments based on actual argument values
					Set<Constraint> initialConstraints = new HashSet<Constraint>();
					// Inference pairs trailing arguments with E instead of the array formal,
					// boxing primitive arguments as in the fixed arity case.
					for (int i = 0; i < argTypes.size(); i++) {
						Type S; 
						if (i < formals.size() - 1) S = formals.get(i);
						else S = E;
						if (S instanceof ReferenceType) {
							ReferenceType R = (ReferenceType)S;
							ReferenceType T = null;
							Type Ti = argTypes.get(i);
							if (Ti instanceof ReferenceType) T = (ReferenceType)Ti;
							else if (Ti instanceof PrimitiveType) T = Types.getBoxingType((PrimitiveType)Ti);
							if (T != null) initialConstraints.add(new Constraint(ConstraintType.SUBMETHOD, T, R));
						}
					}
					reducedConstraints.addAll(reduceConstraints(m.getTypeVariables(), initialConstraints));
					tac = inferTypeArguments(token, m, reducedConstraints);
					if (tac.isValid() == false) {
						continue;
					}
					applicableByInference = true;
				} else {
					tac = new TypeArgumentContext(m, inferredTypeArguments);
				}				
				
				formals = m.getParameterized(tac).getFormals();
				// E is taken again after substitution, so trailing arguments are checked against
				// the substituted element type.
				E = ((ArrayType)formals.get(formals.size() - 1)).getBaseType();		
			}

			
		    //   - every argument is method-invocation convertible to its parameter after substitution,
		    //     the trailing arguments to E

			boolean success = true;
			List<Conversion> conversions = new ArrayList<Conversion>();
			// With no trailing arguments the loop covers only the fixed formals, so a call such as
			// m() on m(Object...) has no conversions and succeeds.
			for (int i = 0; i < argTypes.size(); i++) {
				Type fT;
				if (i < formals.size() - 1) fT = formals.get(i);
				else fT = E;
				Conversion c = Types.getMethodInvocationConversion(fT, argTypes.get(i));
				if (c == null) { success = false; break; }
				conversions.add(c);
			}

			if (success == true) {
				r.add(new MethodContext<T>(m, tac, reducedConstraints, conversions));
				if (!notApplicableAccordingToConstraints.isEmpty()) {
					System.err.println("Not appplicable according to constraints: " + m);
					for (Constraint c : notApplicableAccordingToConstraints) System.err.println(c);
				}
			}
			if (applicableByInference  && success == false) {
				System.err.println("Applicable by inference but not by method invocation conversion: " + m);				
				for (Type t : formals) System.err.println(t);
			}
				
		}
		return r;
	}
	
		
	@SuppressWarnings("unchecked")
	private static <T extends MethodOrConstructor<T>> boolean isMoreSpecific(T m1, T m2) {
		int s1 = m1.getFormals().size(), s2 = m2.getFormals().size();
		int n = s1 <= s2 ? s1 : s2;
		// Lists of different length come from two variable arity methods: from the last formal of
		// the shorter one on, the formals are compared with its element type.
		for (int i = 0; i < (s1 == s2 ? n : n - 1); i++) {
			if (!m1.getFormals().get(i).isSubtypeOf(m2.getFormals().get(i))) return false;	
		}
		if (s1 > n) {
			Type M = getVariableArityFormal(m2, n-1);
			for (int i = n-1; i < s1; i++) {
				if (!getVariableArityFormal(m1, i).isSubtypeOf(M)) return false;	
			}

		} else if (s2 > n) {
			Type M = getVariableArityFormal(m1, n-1);
			for (int i = n-1; i < s2; i++) {
				if (!M.isSubtypeOf(getVariableArityFormal(m2, i))) return false;	
			}
		}
		return true;
	}

	/**
	 * The formal at index i of a variable arity method, with the element type in place of its
	 * last formal, the array.
	 */
	private static <T extends MethodOrConstructor<T>> Type getVariableArityFormal(T m, int i) {
		Type formal = m.getFormals().get(i);
		return (i == m.getFormals().size() - 1) ? ((ArrayType) formal).getBaseType() : formal;
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends MethodOrConstructor<T>> MethodContext<T> getMostSpecificMethod(IInvocation i, List<MethodContext<T>> A) {
		if (A.size() == 1) return A.get(0);
		
		List<MethodContext<T>> B = new ArrayList<MethodContext<T>>();
		for (MethodContext<T> m : A) {
			boolean uniqueMore = true;
			for (MethodContext<T> n : B) {
				if (isMoreSpecific(n.getContextMethod(), m.getContextMethod()) && !isMoreSpecific(m.getContextMethod(), n.getContextMethod())) uniqueMore = false;
			}
			if (uniqueMore) {
				for (Iterator<MethodContext<T>> it = B.iterator(); it.hasNext(); ) {
					MethodContext<T> n = it.next();
					if (isMoreSpecific(m.getContextMethod(), n.getContextMethod()) && !isMoreSpecific(n.getContextMethod(), m.getContextMethod())) it.remove();
				}
				B.add(m);
			}
		}
		if (B.isEmpty()) return null;
		if (B.size() == 1) return B.get(0);
		
		boolean allSame = true;
		List<MethodContext<T>> C = new ArrayList<MethodContext<T>>();
		List<MethodContext<T>> D = new ArrayList<MethodContext<T>>();
		for (MethodContext<T> m : B) {
			// Every survivor must be override-equivalent to every other, whichever of C (concrete)
			// or D (abstract) that other one was put in.
			for (MethodContext<T> n : C) allSame &= Types.overrideEquivalent(m.getContextMethod(), n.getContextMethod());
			for (MethodContext<T> n : D) allSame &= Types.overrideEquivalent(m.getContextMethod(), n.getContextMethod());
			if (m.getContextMethod().isAbstract()) D.add(m);
			else C.add(m);
		}
		if (allSame) {
			if (C.size() == 1) return C.get(0);
			else if (C.isEmpty()) {
				// pick the most specific according to return type
				allSame = true;
				MethodOrConstructor prevSig = null;
				MethodContext<T> r = null;
				Set<ObjectType> throwsIntersect = null;
				// Among abstract methods, a later one replaces the choice when its return type is
				// a subtype of the current return type. The throws clauses of all of them are
				// intersected, so the result declares only exceptions every candidate allows.
				for (MethodContext<T> m : D) {
					T tm = m.getContextMethod();
					if (prevSig != null) {
						allSame &= Types.sameSignature(prevSig, tm.getErasure());
						if (tm.getReturnType().isSubtypeOf(r.getReturnType())) r = m;
						throwsIntersect = throwsIntersect(throwsIntersect, tm.getThrows());
					} else {
						r = m;
						prevSig = tm.getErasure();
						throwsIntersect = tm.getThrows();
					}
				}
				if (allSame) return new MethodContext<T>(r, throwsIntersect);
			}
		}
		Errors.errorAmbiguousOverloading(i);	
		return null;
	}
	
	/**
	 * Completes the chosen method's type arguments: variables still mapped to themselves are
	 * inferred again from the expected result type, and any still unresolved become
	 * java.lang.Object. A null tac, meaning a non-generic method or none recorded, skips this
	 * step.
	 */
	private static <T extends MethodOrConstructor<T>> MethodContext<T> inferUnresolvedTypeArguments(Token token, MethodContext<T> m, Type resultType) {
		T t = m.getMethod();
		TypeArgumentContext tac = m.getTypeArgumentContext();
		Set<Constraint> reducedConstraints = m.getReducedConstraints();
		List<TypeVariable> tvs = new LinkedList<TypeVariable>();
		if (tac != null) {
			for (TypeVariable tv : t.getTypeVariables()) {
				ReferenceType rt = tac.getContextType(tv);
				if (rt == tv) tvs.add(tv);
			}
		}
		if (!tvs.isEmpty()) {
			// new inference in case we have a more specific return type given
			if (resultType != null) {
				ReferenceType S = null;
				if (resultType instanceof ReferenceType) S = (ReferenceType)resultType;
				else if (resultType instanceof PrimitiveType) S = Types.getBoxingType((PrimitiveType)resultType);
				ReferenceType R = null;
				if (m.getReturnType() instanceof ReferenceType) R = (ReferenceType)m.getReturnType();
				else if (m.getReturnType() instanceof PrimitiveType) R = Types.getBoxingType((PrimitiveType)m.getReturnType());
				if (S != null && R != null) {
					Set<Constraint> initialResultConstraints = new HashSet<Constraint>();
					initialResultConstraints.add(new Constraint(ConstraintType.SUPERMETHOD, S, R));
					reducedConstraints = reduceConstraints(t.getTypeVariables(), initialResultConstraints);
					reducedConstraints.addAll(m.getReducedConstraints());
					TypeArgumentContext tac2 = inferTypeArguments(token, t, reducedConstraints);
					tac = tac2;					
				} else throw new InternalCompilerError("Unexpected types S = " + resultType + ", R = " + m.getReturnType() + " in inferUnresolvedTypeArguments");
			}
			List<ReferenceType> typeArguments = new ArrayList<ReferenceType>();
			for (TypeVariable tv : t.getTypeVariables()) {
				ReferenceType rt = tac.getContextType(tv);
				if (rt == tv) rt = ClassEnvironment.getJavaLangObject();
				typeArguments.add(rt);
			}
			tac = new TypeArgumentContext(t, typeArguments);
		}
		return new MethodContext<T>(m, tac, reducedConstraints);
	}
	
	/**
	 * Entry point for resolving a method call. It returns null when M is null, nothing is
	 * potentially applicable, or no phase finds an applicable method. An ambiguous choice also
	 * returns null, after getMostSpecificMethod has reported the error. Matching arity phases are
	 * tried before the variable arity phase.
	 */
	public static <T extends MethodOrConstructor<T>> MethodContext<T> resolveMethod(IInvocation i, Collection<T> M, ReferenceType T, Type resultType) {
		if (M == null) return null;		
		Token token = i.getToken();
		if (token.getLine() == 19 && i.getName().toString().contains("m2")) Debug.BREAKPOINT();
		List<Type> argTypes = argTypes(i.getArguments());
		List<ReferenceType> inferredTypeArguments = ClassEnvironment.resolveTypeArguments(new ArrayList<ReferenceType>(), i.getTypeArguments());
		List<T> potential = identifyPotentiallyApplicableMethods(i, M, T, argTypes, inferredTypeArguments);		
		if (potential.isEmpty()) return null;
		List<MethodContext<T>> applicable = identifyApplicableMatchingArityMethods(token, argTypes, inferredTypeArguments, potential);
		if (applicable.isEmpty()) applicable = identifyApplicableVariableArityMethods(token, argTypes, inferredTypeArguments, potential);
		if (applicable.isEmpty()) return null;

		// now determine the most specific member
		// if there is no most specific return null
		MethodContext<T> appl = getMostSpecificMethod(i, applicable);
		if (appl == null) return null;		
		Type rt = appl.getReturnType();

		// If any argument needed an unchecked conversion the return type is erased; otherwise it
		// is captured, so wildcards become fresh type variables.
		if (rt != SpecialType.VOID) {
			// a void return type needs no conversion
			boolean unchecked = false;
			for (Conversion c : appl.getArgumentConversions()) {
				if (c.hasUncheckedConversion()) {
					unchecked = true;
					break;
				}
			}
			if (unchecked) rt = rt.getErasure();
			else {
				rt = rt.getCapture();
			}
		}
			
		appl.setReturnType(rt);
		return inferUnresolvedTypeArguments(token, appl, resultType);
	}
	
	/**
	 * Resolves a constructor call among T's constructors, passing resultType as the qualifying
	 * type for access checks and SpecialType.VOID as the expected result. When nothing matches,
	 * resolution is run again and a no-matching-constructor error is reported; null is returned.
	 */
	public static MethodContext<Constructor> resolveConstructor(IInvocation i, ObjectType T, ReferenceType resultType) {
		if (i.toString().contains("DirectoryMap")) Debug.BREAKPOINT();
		MethodContext<Constructor> r = Methods.resolveMethod(i, T.getConstructors(), resultType, SpecialType.VOID); 

		if (r == null) {
			Methods.resolveMethod(i, T.getConstructors(), resultType, SpecialType.VOID); 
			Errors.errorNoMatchingConstructorFound(i, T, true);
		}
		return r; 
	}

	/**
	 * For a variable arity method, decides whether the arguments are not already in array form:
	 * their count differs from the formals, or the last argument is not assignable to the array
	 * formal.
	 */
	public static <T extends MethodOrConstructor<T>> void evaluateArguments(MethodContext<T> m, LinkedList<ALocalDecl> args) {
		if (m.getMethod().hasVariableArity()) {
			// single variable argument
			boolean singleVar = false;
			List<Type> formals = m.getFormals();
			if (formals.size() != args.size()) singleVar = true; 
			else if (!Types.isAssignable(formals.get(formals.size() - 1), args.get(args.size() - 1).getType(), null)) singleVar = true;
		}
	}

	/**
	 * A nested class whose variable arity constructor and private method are each called with zero
	 * arguments, which is the case where only the empty trailing array matches.
	 */
	public static class Foo {
		public Foo(Object... o) {
			
		}
		
		public void o() {
			Foo foo;
			foo = new Foo();
		}
		
		private void m(Object... o) {
			
		}
		
		public void n() {
			m();
		}
		
	}
	
	
}
