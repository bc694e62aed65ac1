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
import dk.brics.java5.compiler.type.IntersectionType;
import dk.brics.java5.compiler.type.LeastUpperBound;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.SpecialType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.TypeVariableContext;
import dk.brics.java5.compiler.type.Types;
import dk.brics.java5.compiler.type.constraint.AbstractConstraint;
import dk.brics.java5.compiler.type.constraint.Constraint;
import dk.brics.java5.compiler.type.constraint.ConstraintType;
import dk.brics.java5.compiler.type.constraint.InitialConstraint;
import dk.brics.java5.compiler.type.constraint.ReducedConstraint;
import dk.brics.java5.compiler.type.constraint.Reducer;
import dk.brics.java5.compiler.type.constraint.UnsatisfiableConstraintException;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.Extensions;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.members.Method;
import dk.brics.java5.compiler.type.members.MethodOrConstructor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Method applicability and subtyping test methods.
 * See JLS (3edition) sec. 15.12.2
 */
public class Methods {

	/**
	 * Capture conversion is applied to each argument type before it is used for applicability
	 * tests.
	 */
	private static List<Type> argTypes(List<PExp> args) {
		List<Type> types = new ArrayList<Type>();
		for (PExp arg : args) {
			types.add(arg.getType().getCapture());
		}
		return types;
	}

	/**
	 * Computes the intersection of two sets of thrown exceptions.  
	 * Specifically, if a type t_1 is a subtype of t_2 
	 * and the intersection contain t_2, then the intersection will 
	 * be replaced with t_1.
	 * 
	 * @param set1 a set of thrown object types
	 * @param set2 another set of thrown object types
	 * @return an intersection of set1 and set2
	 */
	private static Set<ObjectType> throwsIntersect(Set<ObjectType> set1, Set<ObjectType> set2) {
	  // Every related pair (t1, t2) contributes the narrower of the two, and unrelated pairs
	  // contribute nothing. For {IOException} and {FileNotFoundException} the result is
	  // {FileNotFoundException}. If either set is empty, the result is empty.
	  LinkedList<ObjectType> list  = new LinkedList<ObjectType>();
	  
	  for (ObjectType type1 : set1) {
	    for (ObjectType type2 : set2) {
	      if (type2.isSubtypeOf(type1)) {
	        list.add(type2);  
	      } else if (type1.isSubtypeOf(type2)) {
	        list.add(type1);
	      }
	    }
	  }
	  
    Set<ObjectType> result = new HashSet<ObjectType>();
    
    // This removes every equal duplicate of each element before adding it. The same narrower type
    // can be collected from several pairs.
    while (list.size() > 0) {
      ObjectType t = list.removeFirst();
      Iterator<ObjectType> li = list.iterator();
      
      while (li.hasNext()) {
        ObjectType lt = li.next();
        if (t.equals(lt)) {
          li.remove();
        }
      }
      result.add(t);
    }
	      
	  return result;
	}
    
	/**
	 * This maps the SUBMETHOD/EQ/SUPERMETHOD constraints into the reducer's vocabulary and maps
	 * the reduced result back to SUBTYPE/EQ/SUPERTYPE.
	 */
	private static Set<Constraint> reduceConstraints(List<TypeVariable> T, Set<Constraint> constraintSet) {
	  Set<InitialConstraint> initialConstraints = new HashSet<InitialConstraint>();
	  
	  for (Constraint constraint : constraintSet) {
	    switch (constraint.getType()) {
	      case SUBMETHOD:
	        initialConstraints.add(new InitialConstraint(AbstractConstraint.Type.SUB, constraint.getLeft(), constraint.getRight()));
	        break;
	      case EQ:
	        initialConstraints.add(new InitialConstraint(AbstractConstraint.Type.EQ, constraint.getLeft(), constraint.getRight()));
	        break;
	      case SUPERMETHOD:
	        initialConstraints.add(new InitialConstraint(AbstractConstraint.Type.SUPER, constraint.getLeft(), constraint.getRight()));
	        break;
	      default:
	        throw new InternalCompilerError("Unexpected initial constraint type " + constraint);
	    }
	  }
	  
	  Set<Constraint> resultSet = new HashSet<Constraint>();
	  
	  try {
	    for (ReducedConstraint constraint : Reducer.reduceConstraints(T, initialConstraints)) {
	      switch (constraint.getType()) {
	        case SUB:
	          resultSet.add(new Constraint(ConstraintType.SUBTYPE, constraint.getLeft(), constraint.getRight()));
	          break;
	        case EQ:
	          resultSet.add(new Constraint(ConstraintType.EQ, constraint.getLeft(), constraint.getRight()));
	          break;
	        case SUPER:
	          resultSet.add(new Constraint(ConstraintType.SUPERTYPE, constraint.getLeft(), constraint.getRight()));  
	          break;
	        default:
	          throw new InternalCompilerError("Unexpected initial constraint type " + constraint);
	      }
	    }
	  } catch (UnsatisfiableConstraintException e) {
	    // On an unsatisfiable set, the input constraints are recorded in the shared static field,
	    // and whatever was converted before the exception is returned. This means a partial or
	    // empty set may come back instead of an error.
	    notApplicableAccordingToConstraints.addAll(constraintSet);
	  }
	  
	  return resultSet;
	}

	public static ReferenceType leastUpperBound(Token token, ReferenceType R1, ReferenceType R2) {
		return LeastUpperBound.leastUpperBound(token, R1, R2);
	}

	/**
	 * Infers the type arguments of m from the reduced constraints.
	 * See JLS2 15.12.2.7
	 */
	private static TypeArgumentContext inferTypeArguments(Token token, TypeVariableContext m, Set<Constraint> reducedConstraints) {
		List<TypeVariable> typeVariables = m.getTypeVariables();
		
		// Each entry is a pair {j, k} with k > j, meaning T_j was constrained equal to the later
		// variable T_k. Entries are inserted at the front, so they are applied in reverse order of
		// discovery.
		List<int[]> identicalArguments = new LinkedList<int[]>();
		
		@SuppressWarnings("unchecked")
    Set<ReferenceType>[] subtypeConstraints = new Set[typeVariables.size()];
    
		@SuppressWarnings("unchecked")
    Set<ReferenceType>[] supertypeConstraints = new Set[typeVariables.size()];
    
		ReferenceType[] arguments = new ReferenceType[typeVariables.size()]; 
		
		for (int j=0; j < typeVariables.size(); j++) {
		  subtypeConstraints[j] = new HashSet<ReferenceType>();
      supertypeConstraints[j] = new HashSet<ReferenceType>();
		  
	    boolean found=false;
			for (Constraint constraint : reducedConstraints) {
				if (found) break;
				
        ReferenceType Tj = constraint.getLeft();
				// Constraints are matched by identity, so only constraints whose left side is this
				// exact TypeVariable object count toward T_j.
				if (Tj == typeVariables.get(j)) {
				  ReferenceType U = constraint.getRight();
					if (constraint.getType() == ConstraintType.EQ) {
					  // Check if U corresponds to another of the
					  // type variables to be inferred. If so, then we may run in 
					  // problems with recursive bounds.
					  boolean isTypeVariable = false;

					  // A constraint T_j = T_j tells nothing. It is marked as a type variable so
					  // it does not become the inferred argument.
					  if (U != Tj) {
  					  // Only later variables (k > j) are considered. An equality to an earlier
  					  // variable falls through to phase 1 and binds T_j directly to that variable.
  					  for (int k=j+1; k < typeVariables.size(); k++) {
  					    if (U == typeVariables.get(k)) {
  					      isTypeVariable = true;
  					      found = true;
  					      identicalArguments.add(0, new int[] { j, k });
  					    }
  					  }
					  } else {
					    isTypeVariable = true;
					  }
					  
					  if (!isTypeVariable) {
  						// JLS spec. phase 1.
  						arguments[j] = U;
  						found = true;
					  }
					} else if (constraint.getType() == ConstraintType.SUBTYPE) {
					  // A constraint T_j <: U makes U an upper bound, so it goes into the
					  // supertype set. The naming is from T_j's point of view.
					  supertypeConstraints[j].add(U);
					} else if (constraint.getType() == ConstraintType.SUPERTYPE) {
					  subtypeConstraints[j].add(U);
					} else {
					  throw new InternalCompilerError("Unexcepted constraint type " + constraint);
					}
				}
			}
			
			// Once T_j is fixed by equality, both sets are nulled so that phase II/III below skips
			// j.
			if (found) {
			  // Clear set of subtypes.
		    subtypeConstraints[j] = null;
        supertypeConstraints[j] = null;
			}
		}

		// Phase II/III
		for (int j=0; j < typeVariables.size(); j++) {
		  // A variable with no constraint at all maps to itself. inferUnresolvedTypeArguments
		  // later treats a self-mapped variable without constraints as still unresolved.
		  if (subtypeConstraints[j] != null) {
        // Step 2)
        if (!subtypeConstraints[j].isEmpty()) {
          // Compute least upper bound of T_j given the should
          // be subtypes of T_j
          arguments[j] = LeastUpperBound.leastUpperBound(token, subtypeConstraints[j]);
        } else if (supertypeConstraints[j] != null) {
          // Compute intersection of T_j given the T_j 
          // should be supertypes of T_j
          if (!supertypeConstraints[j].isEmpty()) {
            arguments[j] = IntersectionType.getIntersectionType(token, supertypeConstraints[j]);
          } else {
            arguments[j] = typeVariables.get(j);
          }
        } else {
          arguments[j] = typeVariables.get(j);
        }
		  }
		}
		
		// fix identical arguments
		for (int[] identicalArgument : identicalArguments) {
			// This runs after phase II/III so T_j copies T_k's final inferred value. With pairs
			// {0,1} and {1,2}, the list order puts {1,2} first, so T_1 takes T_2 and then T_0
			// takes the updated T_1.
			arguments[identicalArgument[0]] = arguments[identicalArgument[1]];
		}
		
		return new TypeArgumentContext(m, Arrays.asList(arguments));
	}

	/**
	 * See JLS2 15.12.2.1
	 */
	private static <T extends MethodOrConstructor<T>> List<T> identifyPotentiallyApplicableMethods(IInvocation invocation, Collection<T> methods,
			ReferenceType base_type, List<Type> arguments, List<ReferenceType> typeArguments) {
		ArrayList<T> potentiallyApplicableMethods = new ArrayList<T>();

		for (T method : methods) {

			if (!Access.accessAllowed(invocation.getToken(), method, base_type, invocation instanceof ANewPrimary))	continue;

			List<? extends Type> formals = method.getFormals();
			// A variable arity method with n formals accepts n-1 or more arguments. A fixed arity
			// method needs exactly n.
			if (method.hasVariableArity() ?
					arguments.size() < formals.size()-1 // A variable arity method needs at least n-1 arguments
					:
          formals.size() != arguments.size())	{

				continue;
			}
			// Explicit type arguments, when given, must match the method's type variable count
			// exactly. An empty list means "infer".
			if (typeArguments.size() != 0 && typeArguments.size() != method.getTypeVariables().size()) continue;

			potentiallyApplicableMethods.add(method);
		}

		return potentiallyApplicableMethods;
	}
	
	/**
	 * This is shared static state. It is reset to an empty set for each candidate method before
	 * inference and only read within that same candidate's iteration, so calls must not
	 * interleave.
	 */
	private static Set<Constraint> notApplicableAccordingToConstraints;
	
	private static <T extends MethodOrConstructor<T>> List<MethodContext<T>> identifyApplicableMatchingArityMethods(Token token, List<Type> arguments, List<ReferenceType> typeArguments,
			List<T> potentiallyApplicableMethods) {

	  if (token.getLine() == 75) {
	    Debug.BREAKPOINT();
	  }
	  
		ArrayList<MethodContext<T>> applicableMethods = new ArrayList<MethodContext<T>>();
		// Methods applicable only by method invocation conversion (boxing and the like) are kept
		// apart. They are used only when no method is applicable by subtyping alone.
		ArrayList<MethodContext<T>> applicableMethodsPhase2 = new ArrayList<MethodContext<T>>();
		for (T m : potentiallyApplicableMethods) {

			List<? extends Type> formals = m.getFormals();
			
			// The potentially applicable list can contain variable arity methods with a different
			// argument count. Only exact arity matches are considered in this phase.
			if (formals.size() != arguments.size())	continue;

			notApplicableAccordingToConstraints = new HashSet<Constraint>();
			
			TypeArgumentContext context = null;
			boolean applicableByInference = false;
  
			      
      Set<Constraint> reducedConstraints = new HashSet<Constraint>();
      
			if (m.getTypeVariables().size() != 0) {
				// Instantiate given type arguments
				if (typeArguments.size() == 0) {
					// Infer type arguments.

				  Set<Constraint> constraintSet = new HashSet<Constraint>();
				  
					for (int i=0; i < arguments.size(); i++) {
					  Type formalType = formals.get(i);
						// Only reference-typed formals produce inference constraints. Primitive
						// formals cannot mention a type variable.
						if (formalType instanceof ReferenceType) {
							ReferenceType Fi = (ReferenceType) formalType;

							ReferenceType Ai = null;
						  Type argumentType = arguments.get(i);
							if (argumentType instanceof ReferenceType) {
								Ai = (ReferenceType) argumentType;
							} else if (argumentType instanceof PrimitiveType) {
								// Derive boxing type from primitive type.
								Ai = Types.getBoxingType((PrimitiveType) argumentType);
							}
							// Otherwise, non-object types such as the null 
							// type or void are ignored.
							
							// TODO: decide if the AST node is arguments[i] is of
							// type ANewPrimary, then discard all wildcards on the inferred type 
							// argument TAi. Otherwise, apply capture conversion to TAi (5.1.10)

							if (Ai != null) {
							   // The argument type must be compatible with the formal, A << F.
							   // Null and void arguments add no constraint.
							   constraintSet.add(new Constraint(ConstraintType.SUBMETHOD, Ai, Fi));
							}
						}
					}
					
					// Run initial reductions.
					reducedConstraints.addAll(reduceConstraints(m.getTypeVariables(), constraintSet));

					// Perform JLS rule 2.7 to resolve type variables.
					context = inferTypeArguments(token, m, reducedConstraints);
					// Inference that yields an invalid context rules the candidate out entirely.
					if (!context.isValid()) {
						context.isValid();
						continue;
					}
					
					applicableByInference = true;
				} else {
					context = new TypeArgumentContext(m, typeArguments);
				}

				// Applicability below is checked against the formals after substituting the
				// inferred or explicit type arguments.
				T contextMethod = m.getParameterized(context);
				formals = contextMethod.getFormals();	
			}

			boolean applicableBySubtyping = true;

			List<Conversion> subtypingConversions = new ArrayList<Conversion>();
			for (int i = 0; i < formals.size(); i++) {
				Conversion conversion = Types.getApplicableBySubtypingConversion(arguments.get(i), formals.get(i));
				if (conversion ==  null) {
					applicableBySubtyping = false;
					break;
				}
				subtypingConversions.add(conversion);
			}

			if (applicableBySubtyping) {
				applicableMethods.add(new MethodContext<T>(m, context, reducedConstraints, subtypingConversions));
				if (!notApplicableAccordingToConstraints.isEmpty()) {
				  System.err.println(
				      "Not appplicable according to constraints: " + m);
				  for (Constraint constraint : notApplicableAccordingToConstraints) {
				    System.err.println(constraint);
				  }
				}
			}

			boolean applicableByMethodInvocationConversion = true;
			List<Conversion> methodInvocationConversions = new ArrayList<Conversion>();
			for (int i = 0; i < formals.size(); i++) {
				Conversion conversion = Types.getMethodInvocationConversion(formals.get(i), arguments.get(i));
				if (conversion ==  null) {
					applicableByMethodInvocationConversion = false;
					break;
				}
				methodInvocationConversions.add(conversion);
			}
			
			if (applicableByMethodInvocationConversion) {
			  applicableMethodsPhase2.add(new MethodContext<T>(m, context, reducedConstraints, methodInvocationConversions));
			}
		}

		// The subtyping phase wins whenever it found at least one method. Phase 2 results are
		// discarded in that case.
		if (applicableMethods.isEmpty()) {
			applicableMethods = applicableMethodsPhase2;
		}
		

		return applicableMethods;
	}

	private static <T extends MethodOrConstructor<T>> List<MethodContext<T>> identifyApplicableVariableArityMethods(Token token, List<Type> arguments, List<ReferenceType> typeArguments,
			List<T> potentiallyApplicableMethods) {

	  if (token.getLine() == 75) {
	    Debug.BREAKPOINT();
	  }
	  
		ArrayList<MethodContext<T>> applicableMethods = new ArrayList<MethodContext<T>>();
		for (T m : potentiallyApplicableMethods) {

			List<? extends Type> formals = m.getFormals();
			
			// Only a method of variable arity, whose last formal is an array type, takes the variable
			// arity form.
			if (!m.hasVariableArity() || formals.size() == 0 || !(formals.get(formals.size()-1) instanceof ArrayType)) continue; 

			// This is the element type of the trailing array. Every argument at index n-1 or later
			// is matched against it.
			Type T = ((ArrayType)formals.get(formals.size()-1)).getBaseType();

			notApplicableAccordingToConstraints = new HashSet<Constraint>();
			
			TypeArgumentContext context = null;
			boolean applicableByInference = false;
			
			Set<Constraint> reducedConstraints = new HashSet<Constraint>();
			
			if (m.getTypeVariables().size() != 0) {
				// Instantiate given type arguments
				if (typeArguments.size() == 0) {
					// Infer type arguments.

          Set<Constraint> constraintSet = new HashSet<Constraint>();

          for (int i=0; i < arguments.size(); i++) {
						// Arguments past the fixed formals are checked against the element type T.
						// For formals (String, int...) and 4 arguments, indices 1 to 3 all use
						// int.
						Type formalType = T;
						if (i < formals.size() - 1)
							formalType = formals.get(i);

						if (formalType instanceof ReferenceType) {
							ReferenceType Fi = (ReferenceType) formalType;

							ReferenceType Ai = null;
							Type argumentType = arguments.get(i);
							if (argumentType instanceof ReferenceType) {
								Ai = (ReferenceType) argumentType;
							} else if (argumentType instanceof PrimitiveType) {
								// Derive boxing type from primitive type.
								Ai = Types.getBoxingType((PrimitiveType) argumentType);
							}
							
		         	// Otherwise, non-object types such as the null 
              // type or void are ignored.
              
              // TODO: decide if the AST node is arguments[i] is of
              // type ANewPrimary, then discard all wildcards on the inferred type
              // argument TAi. Otherwise, apply capture conversion to TAi (5.1.10)

              if (Ai != null) {
                constraintSet.add(new Constraint(ConstraintType.SUBMETHOD, Ai, Fi));
              }
						}
					}

					// Run initial reductions.
					reducedConstraints.addAll(reduceConstraints(m.getTypeVariables(), constraintSet));

					// Perform JLS rule 2.7 to resolve type variables.
					context = inferTypeArguments(token, m, reducedConstraints);
					if (!context.isValid()) {

						continue;
					}
					
					applicableByInference = true;
				} else {
					context = new TypeArgumentContext(m, typeArguments);
				}
				
				// Instantiate type arguments.
				T contextMethod = m.getParameterized(context);
				formals = contextMethod.getFormals();	
				// The element type is recomputed after parameterization so that it reflects the
				// substituted type arguments.
				T = ((ArrayType)formals.get(formals.size()-1)).getBaseType();
			}
			
			boolean applicableByMethodInvocationConversion = true;

			List<Conversion> methodInvocationConversions = new ArrayList<Conversion>();
			for (int i = 0; i < arguments.size(); i++) {
				Type Si = T;
				if (i < formals.size() - 1) {
					Si = formals.get(i);
				}

				Conversion conversion = Types.getMethodInvocationConversion(Si, arguments.get(i));
				if (conversion ==  null) {
					applicableByMethodInvocationConversion = false;
					break;
				}
				methodInvocationConversions.add(conversion);
			}
			
			if (applicableByMethodInvocationConversion) {
				applicableMethods.add(new MethodContext<T>(m, context, reducedConstraints, methodInvocationConversions));
			}
		}
		
		return applicableMethods;
	}

	private static <T extends MethodOrConstructor<T>> boolean isMoreSpecific(T m1, T m2) {
		// if T1..Tn are the arguments to m1
		// and S1..Sk are the arguments to m2
		// then m1 is more specific than m2 if n >= k 
		// and
		// for all j from 1..k, either Tj <: Sj or Tj is callable as Sj
		// A generic m2 is compared by its erasure, which stands for inferring its type arguments.
		if (!m2.getTypeVariables().isEmpty()) m2 = m2.getErasure();

		int n1 = m1.getFormals().size();
		int n2 = m2.getFormals().size();
		// Only the common prefix of min(n1, n2) formals is compared pairwise. Lists of different
		// length come from two variable arity methods: the last formal of the shorter one is its
		// array, and the branches below compare the formals from there on with its element type.
		int k = (n1 <= n2) ? n1  : n2; 
		int common = (n1 == n2) ? k : k - 1;

		for (int j=0; j < common;  j++) {
			Type Tj = m1.getFormals().get(j);
			Type Sj = m2.getFormals().get(j);
			if (!(Tj.isSubtypeOf(Sj) || Extensions.isCallable(Tj, Sj)))	{
				return false;
			}
		}

		// m1 has more formals than m2
		if (n1 > k) {
			Type Uk = getVariableArityFormal(m2, k-1);
			for (int j=k-1; j < n1; j++) {
				Type Tj = getVariableArityFormal(m1, j);
				if (!Tj.isSubtypeOf(Uk))	{
					return false;
				}
			}
		}
		// m2 has more formals than m1
		else if (n2 > k) {
			Type Uk = getVariableArityFormal(m1, k-1);
			for (int j=k-1; j < n2; j++) {
				Type Sj = getVariableArityFormal(m2, j);

				if (!Uk.isSubtypeOf(Sj))	{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The formal at index j of a variable arity method, with the element type in place of its
	 * last formal, the array.
	 */
	private static <T extends MethodOrConstructor<T>> Type getVariableArityFormal(T m, int j) {
		Type formal = m.getFormals().get(j);
		return (j == m.getFormals().size() - 1) ? ((ArrayType) formal).getBaseType() : formal;
	}

	/**
	 * JLS section 15.12.2.5. Choosing the most specific method.
	 * 
	 * @param invocation the invocation, used for reporting ambiguity
	 * @param applicableMethods the applicable methods
	 * @return the most specific method, or null if there is none
	 */
	private static <T extends MethodOrConstructor<T>> MethodContext<T> getMostSpecificMethod(IInvocation invocation, List<MethodContext<T>> applicableMethods) {
		// 1.
		// Let m_1 denote the applicable method.

		if (applicableMethods.size() == 1) {
			return applicableMethods.get(0);
		}

		// 2.
		List<MethodContext<T>> maximallySpecificMethods = new ArrayList<MethodContext<T>>();

		// A candidate is maximal when no other candidate is strictly more specific than it. The
		// methods are compared as declared, before their own type arguments are inferred.
		for (MethodContext<T> mc1 : applicableMethods) {
			boolean isMaximal = true;

			for (MethodContext<T> mc2 : applicableMethods) {
				isMaximal &= mc1 == mc2 || !isMoreSpecific(mc2.getMethod(), mc1.getMethod())
						|| isMoreSpecific(mc1.getMethod(), mc2.getMethod());
			}
			
			if (isMaximal) {
				maximallySpecificMethods.add(mc1);
			} 
		}
		
		if (maximallySpecificMethods.isEmpty()) {
			return null;
		}
		
		if (maximallySpecificMethods.size() == 1) {
			return maximallySpecificMethods.get(0);
		}

		// 3.
		boolean overrideEquivalent = true;		
		// Separate abstract from non-abstract methods.
	  List<MethodContext<T>> nonAbstractMethods = new ArrayList<MethodContext<T>>();
	  List<MethodContext<T>> abstractMethods = new ArrayList<MethodContext<T>>();
	  for (MethodContext<T> mc1 : maximallySpecificMethods) {
	    for (MethodContext<T> mc2 : nonAbstractMethods) {
	      overrideEquivalent &= Types.overrideEquivalent(mc1.getContextMethod(), mc2.getContextMethod());
	    }
      for (MethodContext<T> mc2 : abstractMethods) {
        overrideEquivalent &= Types.overrideEquivalent(mc1.getContextMethod(), mc2.getContextMethod());
      }
	    if (mc1.getContextMethod().isAbstract()) {
	      abstractMethods.add(mc1);
	    } else {
	      nonAbstractMethods.add(mc1);
	    }
		}

		if (overrideEquivalent) {
		  // Exactly one concrete method among override-equivalent ones is chosen. Two or more
		  // concrete ones stay ambiguous.
		  if (nonAbstractMethods.size() == 1) {
        return nonAbstractMethods.get(0);
		  } else if (nonAbstractMethods.isEmpty()) {
		    // Find intersection of return types and thrown expressions for abstract methods.
		    boolean sameErasure = true;
        T erasureMethod = null;
        MethodContext<T> returnTypeMethodContext = null;
        Set<ObjectType> exceptions = null;
        for (MethodContext<T> methodContext : abstractMethods) {
          T method = methodContext.getContextMethod();          
          if (erasureMethod != null) {
            sameErasure &= Types.hasSameSignature(erasureMethod, method.getErasure());
            // This keeps the candidate whose return type is a subtype of the best seen so far.
            // Each method's throws set is narrowed into the running intersection.
            if (method.getReturnType().isSubtypeOf(returnTypeMethodContext.getReturnType())) {
              returnTypeMethodContext = methodContext;
            }
            exceptions = throwsIntersect(exceptions, method.getThrows());
          } else {
            returnTypeMethodContext = methodContext;
            erasureMethod = method.getErasure();
            exceptions = method.getThrows();
          }
        }
        
        if (sameErasure) {
          // When all abstract candidates share an erasure, a combined context is returned. It
          // carries the narrowest return type found and only the exceptions every candidate
          // allows.
          return new MethodContext<T>(returnTypeMethodContext, exceptions);
        }
		  }
		}
		    
		// Reached when the maximal methods are not override-equivalent, or when they have several
		// concrete methods or differing erasures.
		Errors.errorAmbiguousOverloading(invocation);

		return null;
	}
	
	/**
	 * Infers and updates the provided method context with type inference using the 
	 * provided assignment type, in addition to the previously computed method context.
	 * 
	 * See JLS2 15.12.2.8
	 * 
	 * @param mc a previously resolved method context
	 * @param assignType the return type that should be assigned to mc.
	 * @return the updated method context
	 */
  private static <T extends MethodOrConstructor<T>> MethodContext<T> inferUnresolvedTypeArguments(Token token, MethodContext<T> mc, Type assignType) {
	  if (token.getLine() == 210 && mc.getMethod().getName().equals("doPrivileged")) {
	    Debug.BREAKPOINT();
	  }
	  
    // 1.
    T m = mc.getMethod();
    TypeArgumentContext context = mc.getTypeArgumentContext();
    Set<Constraint> constraints = mc.getReducedConstraints();
    // Collect type variables that are still unresolved
    List<TypeVariable> unresolved = new LinkedList<TypeVariable>();
    if (context != null) {
      for (TypeVariable typeVariable : m.getTypeVariables()) {
        // A type variable mapped to itself without constraints has no inferred argument yet (a
        // recursive call may infer a variable as itself).
        if (context.getContextType(typeVariable) == typeVariable && !isConstrained(typeVariable, constraints)) {
          unresolved.add(typeVariable);
        }
      }
    }
    
    if (!unresolved.isEmpty())	{
      // 2.
      if (assignType != null) {
        ReferenceType S = null;

        // A primitive assignment type is boxed so it can take part in reference-type constraints.
        if (assignType instanceof ReferenceType) {
          S = (ReferenceType) assignType;
        } else if (assignType instanceof PrimitiveType) {
          S = Types.getBoxingType((PrimitiveType) assignType);
        }

        ReferenceType R_ = null;

        // TODO: Should be inference variable according to JLS 3
        if (mc.getDeclaredReturnType() instanceof ReferenceType) {
          R_ = (ReferenceType) mc.getDeclaredReturnType();
        }

        if ((S == null) || (R_ == null)) {
          throw new InternalCompilerError("Unexpected types S = " + assignType + ", R = " + mc.getReturnType() + " in inferUnresolvedTypeArguments");
        }
        
        constraints = new HashSet<Constraint>();
        // The declared return type must be assignable to the assignment target, S >> R'.
        constraints.add(new Constraint(ConstraintType.SUPERMETHOD, S, R_));
        
        // Add b to C, Reduce (phase III, JLS2 15.12.2.7).
        constraints = reduceConstraints(m.getTypeVariables(), constraints);
        
        // Add all previous constraints as well.
        constraints.addAll(mc.getReducedConstraints());
        
        context = inferTypeArguments(token, m, constraints);
      }
      
      List<ReferenceType> typeArguments = new ArrayList<ReferenceType>();
      for (TypeVariable typeVariable : m.getTypeVariables()) {
        ReferenceType typeArgument = context.getContextType(typeVariable);
        if (typeArgument == typeVariable && !isConstrained(typeVariable, constraints)) {
          // Any variable still unresolved after all inference falls back to its upper bound.
          typeArgument = typeVariable.getUpperBound();
        }
        typeArguments.add(typeArgument);
      }
      context = new TypeArgumentContext(m, typeArguments);
    }
    return new MethodContext<T>(mc, context, constraints);
  }

  private static boolean isConstrained(TypeVariable typeVariable, Set<Constraint> constraints) {
    for (Constraint constraint : constraints) if (constraint.getLeft() == typeVariable) return true;
    return false;
  }

  /**
	 * Resolves a method, based on the assignType if no exact match is found, otherwise give an error (Ambigious method invocation).
	 * 
	 * @param methods a set of methods
	 * @param invocation an invocation syntax node that lists the name and arguments of the method
	 * @param base_type the receiver type of the invocation
	 * @param assignType a return type of the invocation which is used as a hint when the actual method must be overloaded.
   */
	public static <T extends MethodOrConstructor<T>> MethodContext<T> resolveMethod(IInvocation invocation, Collection<T> methods, ReferenceType base_type, Type assignType) {

		// A null method collection means there is nothing to resolve. The caller receives null,
		// just as it does when no method matches.
		if (methods == null) return null;

		Token token = invocation.getToken();

		if (token.getLine() == 13 && invocation.getName().toString().contains("valueOf")) {
      Debug.BREAKPOINT();
    }
		
		// Phase I: Build method context of applicable methods
		// Resolve partial type arguments, i.e,
		// type argument T is resolved if invocation statement is
		// a <T> ANonWildcardTypeArguments
		// otherwise T contains maybe bound type variables

		List<Type> arguments = argTypes(invocation.getArguments());
		List<ReferenceType> typeArguments = ClassEnvironment.resolveTypeArguments(invocation.getTypeArguments());

		List<T> potentiallyApplicableMethods = identifyPotentiallyApplicableMethods(invocation, methods, base_type, arguments, typeArguments);
		if (potentiallyApplicableMethods.isEmpty()) {
			return null;
		}
		
		// Phase 2) Identify all of the applicable methods
		// (i.e., those that match the invocation)
		List<MethodContext<T>> applicableMethods = identifyApplicableMatchingArityMethods(token, arguments, typeArguments, potentiallyApplicableMethods);
		// Variable arity forms are tried only when no fixed arity method is applicable at all.
		if (applicableMethods.isEmpty()) {
			// Try again, this time incuding variable arity methods
			applicableMethods = identifyApplicableVariableArityMethods(token, arguments, typeArguments, potentiallyApplicableMethods);
		}

		if (applicableMethods.isEmpty())
			return null;
		// Phase III 15.12.2.5. Choosing the most specific method.
		MethodContext<T> methodContext = getMostSpecificMethod(invocation, applicableMethods);

		if (methodContext == null)
			return null;

		// We have resolved the most specific method.

		// Infer unresolved type variables (JLS 2 15.12.2.8)
		methodContext = inferUnresolvedTypeArguments(token, methodContext, assignType);
		
		// The return type is adjusted after inference so that it reflects the final type
		// arguments.
		Type returnType = methodContext.getReturnType();
		
		// Apply capture conversion if necessary (13.2 & 15.12)
		if (returnType != SpecialType.VOID) {	
			boolean uncheckedConversion = false;
			for (Conversion conversion : methodContext.getArgumentConversions()) {
				if (conversion.hasUncheckedConversion()) {
					uncheckedConversion = true;
					break;
				}
			}

			// When any argument needed an unchecked conversion, the return type is erased.
			if (uncheckedConversion) {
				returnType = returnType.getErasure();
			} else {
				// TODO: Apply capture conversion. A wildcard may not yet have beed bound to a capture variable.
				returnType = returnType.getCapture();
			}
		} 

		methodContext.setReturnType(returnType);

		return methodContext;
	}

	/**
	 * Resolves a constructor method 
	 * @param invocation a <tt>new <T><C><TA>(args)</tt> invocation 
	 * @param host the host of the constructor
	 * @param base_type the type of the expression on which the returned constructor will be invoked.
	 * @return a resolved method context of the resolved constructor 
	 */
  public static MethodContext<Constructor> resolveConstructor(IInvocation invocation, ObjectType host, ReferenceType base_type) {
		if (host.toString().contains("AccessibleAWTComponent")) {
      Debug.BREAKPOINT();
    }

		Collection<Constructor> constructors = host.getConstructors();
		// Constructors have no result to infer from, so VOID is passed as the assignment type.
		MethodContext<Constructor> constructorContext = Methods.resolveMethod(invocation, constructors, base_type, SpecialType.VOID);
		if (constructorContext == null) {
			// A missing constructor is reported here. Null is still returned to the caller.
			Errors.errorNoMatchingConstructorFound(invocation, host, constructors, true);
		}

		return constructorContext;
	}

  public static <T extends MethodOrConstructor<T>> void evaluateArguments(MethodContext<T> methodContext, LinkedList<ALocalDecl> arguments) {
    if (methodContext.getMethod().hasVariableArity()) {
      boolean wrapArguments = false;
      
      List<? extends Type> formals = methodContext.getFormals();
      if (formals.size() != arguments.size()) {
        wrapArguments = true;  
      } else if (!Types.isAssignable(formals.get(formals.size()-1), arguments.get(arguments.size()-1).getType(), null)) {
        wrapArguments = true;
      }
    }
  }

	/**
	 * This checks whether subMethod may stand in for superMethod. Type variables and formals are
	 * compared pairwise only up to the shorter list.
	 */
	public static boolean isSubOrdered(Method subMethod, Method superMethod) {
		// 1) the formal type parameter bounds of subMethod must be subtypes of those of superMethod.
		// 2) The return type of subMethod must be return-type-substitutable for that of superMethod.
		// 3) The formal parameter types must be replaceable.
		// 4) The checked throws types of subMethod must be subtypes of the throws types of superMethod.
		// 5) subMethod must not have weaker access than superMethod.

		Iterator<? extends TypeVariable> subTypeVariables = subMethod.getTypeVariables().iterator();
		Iterator<? extends TypeVariable> superTypeVariables = superMethod.getTypeVariables().iterator();
		while (subTypeVariables.hasNext() && superTypeVariables.hasNext()) {
			TypeVariable subTypeVariable = subTypeVariables.next();
			TypeVariable superTypeVariable = superTypeVariables.next();
			
			Conversion boundConversion = subTypeVariable.getUpperBound().getSubtypeConversion(superTypeVariable.getUpperBound());
			if (boundConversion == null) {
				subTypeVariable.getUpperBound().getSubtypeConversion(superTypeVariable.getUpperBound());

				return false;
			}
		}

		Conversion returnTypeConversion = Types.getReturnTypeSubstitution(subMethod.getReturnType(), superMethod.getReturnType());
		if (returnTypeConversion == null) { 
			return false;
		}

		Iterator<? extends Type> subFormals = subMethod.getFormals().iterator();
		Iterator<? extends Type> superFormals = superMethod.getFormals().iterator();

		// Check that formal parameter classes can be substituted.
		while (subFormals.hasNext() && superFormals.hasNext()) {

			if (!Extensions.isReplaceable(subFormals.next(), superFormals.next())) {

				return false;
			}
		}
		
		// Subtypes of Error and RuntimeException are unchecked and never restrict overriding.
		for (ObjectType subException : subMethod.getThrows()) {
			// Unchecked exceptions need not be caught.
			if (subException.isSubtypeOf(ClassEnvironment.getJavaLangError()) || subException.isSubtypeOf(ClassEnvironment.getJavaLangRuntimeException()))
				continue;

			// Find a matching (lesser or equal of sort) checked exception.
			boolean found = false;
			for (ObjectType superException : superMethod.getThrows())	{
				// Each checked exception of subMethod must convert to some exception declared by
				// superMethod.
				Conversion exceptionConversion = subException.getSubtypeConversion(superException);
				if (exceptionConversion != null) {
					found = true;
				}
			}

			if (!found) return false;
		}

		// A negative comparison means subMethod has weaker access than superMethod, which is not
		// allowed.
		if (subMethod.getAccess().compareTo(superMethod.getAccess()) < 0) {
			return false;
		}
			
		return true;
	}
	
}
