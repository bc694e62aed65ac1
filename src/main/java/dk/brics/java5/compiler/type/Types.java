package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.conversion.BoxingConversion;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.conversion.ErasureConversion;
import dk.brics.java5.compiler.type.conversion.IdentityConversion;
import dk.brics.java5.compiler.type.conversion.NarrowingConversion;
import dk.brics.java5.compiler.type.conversion.TransitiveConversion;
import dk.brics.java5.compiler.type.conversion.UnboxingConversion;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.Extensions;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Method;
import dk.brics.java5.compiler.type.members.MethodOrConstructor;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Predicates and conversions on types: the primitive and boxed type tests used by the type
 * checker, numeric promotion (JLS 5.6), assignment, method invocation and casting conversion
 * (JLS 5.2, 5.3, 5.5), and method signatures (JLS 8.4.2).
 */
public class Types {

	/**
	 * Wrapper class binary names and the unboxing conversions they take part in.
	 */
	private static final Map<String, UnboxingConversion> unboxingMap = new HashMap<String, UnboxingConversion>();

	static {
		// Keys are binary names with slashes, the same form getBinaryName returns and the type
		// tests compare against.
		unboxingMap.put("java/lang/Boolean", UnboxingConversion.BOOLEAN);
		unboxingMap.put("java/lang/Byte", UnboxingConversion.BYTE);
		unboxingMap.put("java/lang/Short", UnboxingConversion.SHORT);
		unboxingMap.put("java/lang/Character", UnboxingConversion.CHARACTER);
		unboxingMap.put("java/lang/Integer", UnboxingConversion.INTEGER);
		unboxingMap.put("java/lang/Long", UnboxingConversion.LONG);
		unboxingMap.put("java/lang/Float", UnboxingConversion.FLOAT);
		unboxingMap.put("java/lang/Double", UnboxingConversion.DOUBLE);
	}

	/* type tests */

	/**
	 * Whether t is the class or interface with the given binary name, with any type arguments.
	 */
	private static boolean isClassOrInterface(Type t, String binaryName) {
		// Only binary names are compared, so List<String> and raw List both match java/util/List.
		return t instanceof ClassOrInterface && ((ClassOrInterface) t).getBinaryName().equals(binaryName);
	}

	public static boolean isJavaLangObject(Type t) {
		return isClassOrInterface(t, "java/lang/Object");
	}

	public static boolean isJavaLangString(Type t) {
		return isClassOrInterface(t, "java/lang/String");
	}

	public static boolean isJavaLangCloneable(Type t) {
		return isClassOrInterface(t, "java/lang/Cloneable");
	}

	public static boolean isJavaIoSerializable(Type t) {
		return isClassOrInterface(t, "java/io/Serializable");
	}

	/**
	 * The unboxing conversion of a wrapper class; for a type variable or an intersection, that of
	 * a wrapper among its bounds. Null when there is none.
	 */
	private static UnboxingConversion getUnboxingConversion(Type t) {
		if (t instanceof ClassOrInterface) {
			return unboxingMap.get(((ClassOrInterface) t).getBinaryName());
		} else if (t instanceof TypeVariable) {
			// Unboxing goes through the bound, so T extends Integer unboxes like Integer.
			return getUnboxingConversion(((TypeVariable) t).getUpperBound());
		} else if (t instanceof IntersectionType) {
			// Bounds are tried in order, and the first wrapper found decides.
			for (ReferenceType member : ((IntersectionType) t).getTypes()) {
				UnboxingConversion conversion = getUnboxingConversion(member);
				if (conversion != null) {
					return conversion;
				}
			}
		} else if (t instanceof ProxyType) {
			return getUnboxingConversion(((ProxyType) t).getProxy());
		}
		return null;
	}

	/**
	 * A primitive type itself, or the primitive type a wrapper unboxes to; null otherwise.
	 */
	private static PrimitiveType getUnboxedType(Type t) {
		if (t instanceof PrimitiveType) {
			return (PrimitiveType) t;
		}
		UnboxingConversion conversion = getUnboxingConversion(t);
		return conversion != null ? conversion.getTarget() : null;
	}

	/**
	 * boolean or java.lang.Boolean; the other tests below likewise accept the wrapper.
	 */
	public static boolean isBoolean(Type t) {
		return getUnboxedType(t) == PrimitiveType.BOOLEAN;
	}

	public static boolean isByte(Type t) {
		return getUnboxedType(t) == PrimitiveType.BYTE;
	}

	public static boolean isShort(Type t) {
		return getUnboxedType(t) == PrimitiveType.SHORT;
	}

	public static boolean isCharacter(Type t) {
		return getUnboxedType(t) == PrimitiveType.CHAR;
	}

	public static boolean isInteger(Type t) {
		return getUnboxedType(t) == PrimitiveType.INT;
	}

	private static boolean isNumericPrimitive(PrimitiveType t) {
		// Every primitive but boolean is numeric. Null, meaning no unboxed type, is not.
		return t != null && t != PrimitiveType.BOOLEAN;
	}

	private static boolean isIntegralPrimitive(PrimitiveType t) {
		return t == PrimitiveType.BYTE || t == PrimitiveType.SHORT || t == PrimitiveType.CHAR || t == PrimitiveType.INT
				|| t == PrimitiveType.LONG;
	}

	/**
	 * A primitive numeric type; wrappers do not count.
	 */
	public static boolean isNumeric(Type t) {
		// int is numeric here, Integer is not; isNumericConvertible accepts both.
		return t instanceof PrimitiveType && isNumericPrimitive((PrimitiveType) t);
	}

	/**
	 * A numeric type after unboxing.
	 */
	public static boolean isNumericConvertible(Type t) {
		return isNumericPrimitive(getUnboxedType(t));
	}

	/**
	 * An integral type after unboxing.
	 */
	public static boolean isIntegralConvertible(Type t) {
		return isIntegralPrimitive(getUnboxedType(t));
	}

	public static boolean isReference(Type t) {
		return t.kindType() == TypeKind.REFERENCE;
	}

	/**
	 * A class type whose superclass chain reaches java.lang.Enum.
	 */
	public static boolean isEnumType(Type t) {
		// Only supertypes are checked, so java.lang.Enum itself is not an enum type here.
		if (!(t instanceof ClassOrInterface)) {
			return false;
		}
		ClassOrInterface superType = ((ClassOrInterface) t).getTypeDeclaration().getExtends();
		// The walk ends when getExtends gives null, at the top of the superclass chain.
		while (superType != null) {
			if (superType.getBinaryName().equals("java/lang/Enum")) {
				return true;
			}
			superType = superType.getTypeDeclaration().getExtends();
		}
		return false;
	}

	/**
	 * Whether an int constant (null for none) fits in byte.
	 */
	public static boolean isByteConstant(Integer constant) {
		// E.g. 127 fits and 128 does not. Null, meaning not a constant, never fits.
		return constant != null && constant >= Byte.MIN_VALUE && constant <= Byte.MAX_VALUE;
	}

	public static boolean isShortConstant(Integer constant) {
		return constant != null && constant >= Short.MIN_VALUE && constant <= Short.MAX_VALUE;
	}

	public static boolean isCharConstant(Integer constant) {
		// The char range is 0 to 65535, so a negative constant never fits char.
		return constant != null && constant >= Character.MIN_VALUE && constant <= Character.MAX_VALUE;
	}

	/* numeric promotion */

	/**
	 * JLS 5.6.1: after unboxing, byte, short and char become int; other numeric types stay. Null
	 * for a non-numeric type.
	 */
	public static Type getUnaryNumericPromotion(Type t) {
		PrimitiveType p = getUnboxedType(t);
		if (!isNumericPrimitive(p)) {
			return null;
		}
		// E.g. Character unboxes to char and promotes to int; Long stays long.
		switch (p) {
		case BYTE:
		case SHORT:
		case CHAR:
			return PrimitiveType.INT;
		default:
			return p;
		}
	}

	/**
	 * JLS 5.6.2: after unboxing, double, float, long or int, whichever operand is widest. Null
	 * when either type is not numeric.
	 */
	public static Type getBinaryNumericPromotion(Type t1, Type t2) {
		PrimitiveType p1 = getUnboxedType(t1);
		PrimitiveType p2 = getUnboxedType(t2);
		if (!isNumericPrimitive(p1) || !isNumericPrimitive(p2)) {
			return null;
		}
		// The order matters, since double outranks float and float outranks long. E.g. int and
		// Float give float; long and short give long.
		if (p1 == PrimitiveType.DOUBLE || p2 == PrimitiveType.DOUBLE) {
			return PrimitiveType.DOUBLE;
		} else if (p1 == PrimitiveType.FLOAT || p2 == PrimitiveType.FLOAT) {
			return PrimitiveType.FLOAT;
		} else if (p1 == PrimitiveType.LONG || p2 == PrimitiveType.LONG) {
			return PrimitiveType.LONG;
		} else {
			return PrimitiveType.INT;
		}
	}

	/* conversions */

	/**
	 * The wrapper class of a primitive type (JLS 5.1.7).
	 */
	public static ClassOrInterface getBoxingType(PrimitiveType t) {
		// Looks up the boxing conversion by the primitive's constant name, e.g. INT, so every
		// PrimitiveType needs a boxing conversion of the same name.
		return BoxingConversion.valueOf(t.name()).getTarget();
	}

	/**
	 * Identity or widening between primitives; the identity gets its own conversion.
	 */
	private static Conversion getPrimitiveWidening(PrimitiveType from, Type to) {
		// Identity is not left to the subtype conversion. int to int gives an identity conversion,
		// int to long a widening one.
		if (from == to) {
			return new IdentityConversion(from);
		}
		return from.getSubtypeConversion(to);
	}

	/**
	 * The conversions of method invocation context (JLS 5.3): identity, widening primitive or
	 * reference (possibly unchecked), boxing followed by widening reference, unboxing followed by
	 * widening primitive. A null argument converts to any reference type.
	 */
	private static Conversion getInvocationConversion(Type to, Type from) {
		// void converts to nothing, and nothing converts to void.
		if (from == SpecialType.VOID || to == SpecialType.VOID) {
			return null;
		}
		if (from == SpecialType.NULL) {
			// The null type's own subtype conversion decides.
			return from.getSubtypeConversion(to);
		}
		if (from instanceof PrimitiveType) {
			PrimitiveType p = (PrimitiveType) from;
			if (to instanceof PrimitiveType) {
				return getPrimitiveWidening(p, to);
			} else if (isReference(to)) {
				// Boxing, then widening reference. int to Number goes int, Integer, Number; int to
				// Long has no conversion, since Integer is not a subtype of Long.
				BoxingConversion boxing = BoxingConversion.valueOf(p.name());
				Conversion widening = boxing.getTarget().getSubtypeConversion(to);
				if (widening != null) {
					return new TransitiveConversion(boxing, widening);
				}
			}
			// A primitive to any other target, e.g. the null type, has no conversion.
			return null;
		}
		if (isReference(from)) {
			if (to instanceof PrimitiveType) {
				// Unboxing, then widening primitive. Integer to long goes Integer, int, long;
				// Integer to short has no conversion.
				UnboxingConversion unboxing = getUnboxingConversion(from);
				if (unboxing != null) {
					Conversion widening = getPrimitiveWidening(unboxing.getTarget(), to);
					if (widening != null) {
						return new TransitiveConversion(unboxing, widening);
					}
				}
				return null;
			} else if (isReference(to)) {
				return from.getSubtypeConversion(to);
			}
		}
		return null;
	}

	/**
	 * Assignment conversion (JLS 5.2): the method invocation conversions, and for a constant of
	 * type byte, short, char or int that fits, narrowing to byte, short or char, possibly followed
	 * by boxing. The extensions may allow further conversions.
	 */
	private static Conversion getAssignmentConversion(Type to, Type from, Integer constant) {
		Conversion conversion = getInvocationConversion(to, from);
		// Constant narrowing is tried only when the invocation conversions give nothing and the
		// value is a known int constant.
		if (conversion == null && constant != null && from instanceof PrimitiveType) {
			PrimitiveType p = (PrimitiveType) from;
			if (p == PrimitiveType.BYTE || p == PrimitiveType.SHORT || p == PrimitiveType.CHAR || p == PrimitiveType.INT) {
				// For a reference target, the primitive it unboxes to. It is null when the target
				// is not a wrapper, and then nothing fits.
				PrimitiveType narrowed = to instanceof PrimitiveType ? (PrimitiveType) to : getUnboxedType(to);
				// E.g. an int constant 100 fits byte, short and char; -1 fits byte and short but
				// not char.
				boolean fits = (narrowed == PrimitiveType.BYTE && isByteConstant(constant))
						|| (narrowed == PrimitiveType.SHORT && isShortConstant(constant))
						|| (narrowed == PrimitiveType.CHAR && isCharConstant(constant));
				if (fits) {
					Conversion narrowing = new NarrowingConversion(from, narrowed);
					if (to instanceof PrimitiveType) {
						conversion = narrowing;
					} else if (isClassOrInterface(to, getBoxingType(narrowed).getBinaryName())) {
						conversion = new TransitiveConversion(narrowing, BoxingConversion.valueOf(narrowed.name()));
					}
				}
			}
		}
		if (conversion == null) {
			// The extensions are asked last, so a standard conversion found above always wins.
			conversion = Extensions.getAssignmentConversion(from, to);
		}
		return conversion;
	}

	/**
	 * Whether a value of type from with the given int constant value (null when it is not an int
	 * constant) can be assigned to type to.
	 */
	public static boolean isAssignable(Type to, Type from, Integer constant) {
		return getAssignmentConversion(to, from, constant) != null;
	}

	/**
	 * The conversion of an argument to a formal in method invocation context (JLS 5.3), or null.
	 */
	public static Conversion getMethodInvocationConversion(Type formal, Type arg) {
		// There is no constant narrowing here, unlike assignment: passing the constant 100 to a
		// byte formal has no standard conversion.
		Conversion conversion = getInvocationConversion(formal, arg);
		if (conversion == null) {
			conversion = Extensions.getAssignmentConversion(arg, formal);
		}
		return conversion;
	}

	/**
	 * The conversion that makes a method applicable by subtyping (JLS 15.12.2.2): subtyping,
	 * including an unchecked conversion from a raw type, without boxing. Null otherwise.
	 */
	public static Conversion getApplicableBySubtypingConversion(Type arg, Type formal) {
		Conversion conversion = null;
		if (arg != SpecialType.VOID && formal != SpecialType.VOID) {
			// No boxing or unboxing is tried here, so int against an Integer formal has no
			// conversion unless an extension allows it.
			conversion = arg.getSubtypeConversion(formal);
		}
		if (conversion == null) {
			conversion = Extensions.getAssignmentConversion(arg, formal);
		}
		return conversion;
	}

	/**
	 * Whether an expression of type src can be cast to target (JLS 5.5).
	 */
	public static boolean isCastingConvertible(Type target, Type src) {
		// A related type is cast as the type it wraps.
		if (target instanceof RelatedType) {
			target = ((RelatedType) target).getRelatedType();
		}
		if (src instanceof RelatedType) {
			src = ((RelatedType) src).getRelatedType();
		}
		if (target == SpecialType.VOID || src == SpecialType.VOID) {
			return false;
		}
		// null casts to any reference type or to the null type, never to a primitive.
		if (src == SpecialType.NULL) {
			return target == SpecialType.NULL || isReference(target);
		}
		if (target == SpecialType.NULL) {
			return false;
		}
		if (src instanceof PrimitiveType) {
			PrimitiveType p = (PrimitiveType) src;
			if (target instanceof PrimitiveType) {
				// boolean only to boolean; numeric to any numeric, widening or narrowing
				return (p == PrimitiveType.BOOLEAN) == (target == PrimitiveType.BOOLEAN);
			}
			// boxing, then widening reference
			return getBoxingType(p).getSubtypeConversion(target) != null;
		}
		if (target instanceof PrimitiveType) {
			// unboxing, then widening primitive
			PrimitiveType unboxed = getUnboxedType(src);
			return unboxed != null && getPrimitiveWidening(unboxed, target) != null;
		}
		// Every type left at this point must be a ReferenceType, or these casts throw
		// ClassCastException.
		return isReferenceCastable((ReferenceType) target, (ReferenceType) src);
	}

	/**
	 * Casting between reference types. Widening and narrowing are allowed; beyond that, classes
	 * and interfaces are compared by their erased declarations, type variables and intersections
	 * by their bounds, arrays by their element types.
	 */
	private static boolean isReferenceCastable(ReferenceType target, ReferenceType src) {
		// An upcast or downcast along the subtype relation is always allowed.
		if (src.getSubtypeConversion(target) != null || target.getSubtypeConversion(src) != null) {
			return true;
		}
		// Proxies are unwrapped before the structural cases below are tried.
		if (src instanceof ProxyType) {
			return isReferenceCastable(target, ((ProxyType) src).getProxy());
		}
		if (target instanceof ProxyType) {
			return isReferenceCastable(((ProxyType) target).getProxy(), src);
		}
		if (src instanceof TypeVariable) {
			// A type variable is cast as its bound, e.g. T extends Number to Integer is allowed
			// through Number.
			return isReferenceCastable(target, ((TypeVariable) src).getUpperBound());
		}
		if (target instanceof TypeVariable) {
			return isReferenceCastable(((TypeVariable) target).getUpperBound(), src);
		}
		if (src instanceof IntersectionType) {
			for (ReferenceType member : ((IntersectionType) src).getTypes()) {
				// An intersection source must be castable to the target through every member, not
				// just one.
				if (!isReferenceCastable(target, member)) {
					return false;
				}
			}
			return true;
		}
		if (target instanceof IntersectionType) {
			for (ReferenceType member : ((IntersectionType) target).getTypes()) {
				if (!isReferenceCastable(member, src)) {
					return false;
				}
			}
			return true;
		}
		if (src instanceof ArrayType && target instanceof ArrayType) {
			Type srcBase = ((ArrayType) src).getBaseType();
			Type targetBase = ((ArrayType) target).getBaseType();
			if (srcBase instanceof ReferenceType && targetBase instanceof ReferenceType) {
				return isReferenceCastable((ReferenceType) targetBase, (ReferenceType) srcBase);
			}
			// Primitive element types must match exactly, so int[] to long[] is not castable.
			return srcBase.equals(targetBase);
		}
		if (src instanceof ClassOrInterface && target instanceof ClassOrInterface) {
			ClassOrInterface s = (ClassOrInterface) src;
			ClassOrInterface t = (ClassOrInterface) target;
			// Type arguments are ignored here, so List<String> to ArrayList<Integer> passes this
			// test.
			if (isErasedSubclass(s, t) || isErasedSubclass(t, s)) {
				return true;
			}
			if (s.isInterface() && t.isInterface()) {
				// Two interfaces are always castable to each other.
				return true;
			}
			// a final class must itself implement the interface, which was tested above
			if (s.isInterface()) {
				return !t.getTypeDeclaration().isFinal();
			}
			if (t.isInterface()) {
				return !s.getTypeDeclaration().isFinal();
			}
		}
		return false;
	}

	/**
	 * Whether the declaration of sub has that of sup as a supertype, ignoring type arguments.
	 */
	private static boolean isErasedSubclass(ClassOrInterface sub, ClassOrInterface sup) {
		// Object is a supertype of every declaration, so it is matched by name rather than looked
		// up.
		return isJavaLangObject(sup) || sub.getErasure().getSuperType(sup.getTypeDeclaration()) != null;
	}

	/**
	 * Return-type-substitutability of sub for sup (JLS 8.4.5): identical primitive or void types;
	 * for reference types, a subtype (possibly by unchecked conversion) or the erasure of sup.
	 * The extensions may allow further substitutions. Null when sub cannot replace sup.
	 */
	public static Conversion getReturnTypeSubstitution(Type sub, Type sup) {
		Conversion conversion = null;
		// For a primitive or void sup, only the identical type substitutes, so int for long does
		// not.
		if (!isReference(sup)) {
			if (sub == sup) {
				conversion = new IdentityConversion(sub);
			}
		} else if (isReference(sub)) {
			conversion = sub.getSubtypeConversion(sup);
		}
		if (conversion == null) {
			conversion = Extensions.getReturnTypeSubstitution(sub, sup);
		}
		// Tried last: sub equal to the erasure of sup, e.g. List for List<T>, whose erasure is
		// List.
		if (conversion == null && isReference(sup) && isReference(sub) && sub.equals(sup.getErasure())) {
			conversion = new ErasureConversion(sub, sup);
		}
		return conversion;
	}

	/* signatures */

	/**
	 * Whether the formals are equal pairwise (the extensions may treat related formals as
	 * equal).
	 */
	private static boolean sameFormals(List<? extends Type> formals1, List<? extends Type> formals2) {
		// Lists of different lengths never match, and the iterator below relies on equal sizes.
		if (formals1.size() != formals2.size()) {
			return false;
		}
		Iterator<? extends Type> it2 = formals2.iterator();
		for (Type formal1 : formals1) {
			Type formal2 = it2.next();
			if (!formal1.equals(formal2) && !Extensions.isOverrideEqual(formal1, formal2)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * m2 with its type variables renamed to those of m1 (JLS 8.4.4), or null when the numbers of
	 * type variables differ.
	 */
	private static <T extends MethodOrConstructor<T>> T adaptTypeVariables(T m1, T m2) {
		List<TypeVariable> typeVariables1 = m1.getTypeVariables();
		List<TypeVariable> typeVariables2 = m2.getTypeVariables();
		// Methods with different numbers of type variables never match through renaming.
		if (typeVariables1.size() != typeVariables2.size()) {
			return null;
		}
		// With no type variables there is nothing to rename, so m2 is returned as it is.
		if (typeVariables2.isEmpty()) {
			return m2;
		}
		// Each variable of m2 is replaced by the variable of m1 at the same position. <A> f(A)
		// against <B> f(B) turns the second into f(A).
		return m2.getParameterized(new TypeArgumentContext(typeVariables2, new ArrayList<ReferenceType>(typeVariables1)));
	}

	/**
	 * Same name, same number of type variables and the same formals once the type variables are
	 * renamed (JLS 8.4.2).
	 */
	public static <T extends MethodOrConstructor<T>> boolean hasSameSignature(T m1, T m2) {
		if (!m1.getName().equals(m2.getName()) || m1.getFormals().size() != m2.getFormals().size()) {
			return false;
		}
		T adapted = adaptTypeVariables(m1, m2);
		return adapted != null && sameFormals(m1.getFormals(), adapted.getFormals());
	}

	/**
	 * If m1 is a subsignature of m2 (JLS 8.4.2), the form of m2 it matches and so overrides: m2
	 * with the type variables of m1, or the erasure of m2. Null otherwise.
	 */
	public static <T extends MethodOrConstructor<T>> T subSignature(T m1, T m2) {
		if (!m1.getName().equals(m2.getName()) || m1.getFormals().size() != m2.getFormals().size()) {
			return null;
		}
		T adapted = adaptTypeVariables(m1, m2);
		if (adapted != null && sameFormals(m1.getFormals(), adapted.getFormals())) {
			return adapted;
		}
		// The erasure rule applies only when m1 is not generic. f(List) is then a subsignature of
		// <T> f(List<T>), whose erasure is f(List).
		if (m1.getTypeVariables().isEmpty()) {
			T erased = m2.getErasure();
			if (sameFormals(m1.getFormals(), erased.getFormals())) {
				return erased;
			}
		}
		return null;
	}

	/**
	 * Whether either method is a subsignature of the other (JLS 8.4.2).
	 */
	public static <T extends MethodOrConstructor<T>> boolean overrideEquivalent(T m1, T m2) {
		// Both directions are checked because the subsignature relation is not symmetric.
		return subSignature(m1, m2) != null || subSignature(m2, m1) != null;
	}

	/**
	 * The methods an interface without superinterfaces has from java.lang.Object (JLS 9.2): the
	 * public instance methods of Object. They are taken from Object as the interface inherits it, so
	 * with self types they are typed by the interface's self type (getClass() gives Class of it);
	 * otherwise they are Object's own, the same methods a class meets through its superclass.
	 */
	public static Map<String, Collection<Method>> getAbstractJavaLangObjectMethods(TypeDeclaration typeDeclaration) {
		// A TreeMap keeps method names sorted, so iteration order is stable.
		Map<String, Collection<Method>> methodMap = new TreeMap<String, Collection<Method>>();
		// Object is taken as inherited by this declaration, so self-typed signatures refer to the
		// interface.
		ClassOrInterface object = Extensions.getInheritedType(typeDeclaration, ClassEnvironment.getJavaLangObject());
		for (Map.Entry<String, Collection<Method>> entry : object.getMethodMap().entrySet()) {
			Set<Method> methods = new LinkedHashSet<Method>();
			for (Method method : entry.getValue()) {
				// Only public instance methods are kept; Object's protected clone and finalize are
				// left out.
				if (method.getAccess() == AccessKind.PUBLIC && !method.isStatic()) {
					methods.add(method);
				}
			}
			// A name with no public instance method gets no entry.
			if (!methods.isEmpty()) {
				methodMap.put(entry.getKey(), methods);
			}
		}
		return methodMap;
	}

}
