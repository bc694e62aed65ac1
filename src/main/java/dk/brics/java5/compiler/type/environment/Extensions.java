package dk.brics.java5.compiler.type.environment;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.Flags;
import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.Main;
import dk.brics.java5.compiler.check.Debug;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.ParameterizedType;
import dk.brics.java5.compiler.type.RawType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.RelatedType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.Types;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.conversion.RelatedConversion;
import dk.brics.java5.compiler.type.conversion.SelfTypeConversion;
import dk.brics.java5.compiler.type.members.Method;
import dk.brics.java5.compiler.type.members.MethodOrConstructor;
import dk.brics.java5.compiler.type.util.MethodContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Extensions of the type system.
 * Most methods simply perform the default behavior if the extensions are not enabled.
 */
public class Extensions {

    /**
     * These declarations are resolved on first use and cleared by reset(). A null entry means
     * either not yet resolved or not found, so a failed lookup is tried again on every call.
     */
    private static TypeDeclaration javaUtilCollection;
    private static TypeDeclaration javaUtilList;
    private static TypeDeclaration javaUtilSet;
    private static TypeDeclaration javaUtilMap;
    
    /**
     * Returns the java.util.Collection supertype of td, taken from td's self type, or null when
     * Collection itself cannot be resolved.
     */
    private static ClassOrInterface getCollectionSuperType(TypeDeclaration td) {
        if (javaUtilCollection == null)
            javaUtilCollection = ClassEnvironment.lookupBinaryName(new InternalLookup("java/util/Collection"));
        return javaUtilCollection == null ? null : td.getSelfType().getSuperType(javaUtilCollection);
    }
    
    private static ClassOrInterface getListSuperType(TypeDeclaration td) {
        if (javaUtilList == null)
            javaUtilList = ClassEnvironment.lookupBinaryName(new InternalLookup("java/util/List"));
        return javaUtilList == null ? null : td.getSelfType().getSuperType(javaUtilList);
    }
    
    private static ClassOrInterface getSetSuperType(TypeDeclaration td) {
        if (javaUtilSet == null)
            javaUtilSet = ClassEnvironment.lookupBinaryName(new InternalLookup("java/util/Set"));
        return javaUtilSet == null ? null : td.getSelfType().getSuperType(javaUtilSet);
    }

    private static ClassOrInterface getMapSuperType(TypeDeclaration td) {
        if (javaUtilMap == null)
            javaUtilMap = ClassEnvironment.lookupBinaryName(new InternalLookup("java/util/Map"));
        return javaUtilMap == null ? null : td.getSelfType().getSuperType(javaUtilMap);
    }

    /**
     * Clears the cached declarations so that the next call of each getter resolves them again.
     */
    public static void reset() {
        javaUtilCollection = null;
        javaUtilList = null;
        javaUtilSet = null;
        javaUtilMap = null;
    }
    
    /**
     * Called when a new type variable has been created.
     * If SELF_TYPE is enabled the first type variable of {@code java.lang.Class} is marked as immutable.
     */
    public static void addTypeVariable(TypeDeclaration baseType, int typeVariableIndex, TypeVariable typeVariable) {
        // Only the first type variable of java.lang.Class is marked. isContained uses this mark to
        // allow containment by subtyping.
        if (Main.flags.contains(Flags.SELF_TYPE)) {
            if (baseType.getBinaryName().equals("java/lang/Class") && typeVariableIndex == 0)
                typeVariable.setTypeImmutable(true);
        }
    }
    
   /**
     * Returns the argument types (if the flag is enabled).
     * {@code Object} argument types of methods such as {@code Collection.remove} and {@code Collection.contains}
     * may be replaced by related types.
     * @param typeDeclaration the type declaring the method
     * @param methodName the name of the method
     * @param argTypes the argument types
     * @return the related types
     */
    public static List<Type> getMethodArguments(TypeDeclaration typeDeclaration, String methodName, List<Type> argTypes) {
        boolean test_collection = false;
        boolean test_map = false;
        boolean test_dictionary = false;
        if (Main.flags.contains(Flags.RELATED_TYPING)) {
            // equals(Object) relates its argument to the first of Map, List, Set or Collection
            // that the declaring type has as a supertype, checked in that order. Otherwise it
            // falls back to the type's own self type variable. The early return keeps the
            // contains/remove rules below from applying.
            if (Main.flags.contains(Flags.SELF_TYPE) && methodName.equals("equals") && argTypes.size() == 1 && Types.isJavaLangObject(argTypes.get(0))) {
                if (typeDeclaration.getBinaryName().equals("java/util/Collection"))
                    Debug.BREAKPOINT();
                ReferenceType sup = null;
                sup = getMapSuperType(typeDeclaration);
                if (sup == null)
                    sup = getListSuperType(typeDeclaration);
                if (sup == null)
                    sup = getSetSuperType(typeDeclaration);
                if (sup == null)
                    sup = getCollectionSuperType(typeDeclaration);
                if (sup == null)
                    sup = typeDeclaration.getSelfTypeVariable();
                // The caller's list is changed in place and also returned.
                argTypes.set(0, new RelatedType(sup));
                return argTypes;                        
            }
            // These flags choose which rewrite blocks below may apply. remove sets all three
            // because Collection, Map and Dictionary each declare a one-argument remove. Each rule
            // requires exactly one argument, so index 0 below is always present.
            if (methodName.equals("contains") && argTypes.size() == 1)
                test_collection = true;
            if (methodName.equals("remove") && argTypes.size() == 1) {
                test_collection = true;
                test_map = true;
                test_dictionary = true;
            }
            if (methodName.equals("containsKey") && argTypes.size() == 1)
                test_map = true;
            if (methodName.equals("containsValue") && argTypes.size() == 1)
                test_map = true;
            if (methodName.equals("get") && argTypes.size() == 1) {
                test_map = true;
                test_dictionary = true;
            }
        }
        // Each block rewrites only an Object formal. Once an earlier block has replaced it with a
        // related type, the later blocks leave it alone, so for remove the Collection rule wins
        // over Map and Dictionary. A Collection supertype without type arguments is an internal
        // error.
        if (test_collection && Types.isJavaLangObject(argTypes.get(0))) {
            ClassOrInterface sup = getCollectionSuperType(typeDeclaration);
            if (sup != null) {
                List<ReferenceType> type_args = sup.getTypeArguments();
                if (type_args.size() > 0) {
                    if (methodName.equals("remove") || methodName.equals("contains")) {
                        ReferenceType type_arg = type_args.get(0);
                        argTypes.set(0, new RelatedType(type_arg));
                    }
                } else
                    throw new InternalCompilerError("Unexpected Collection super type "+sup+" of "+typeDeclaration);
            }
        }
        // get, remove and containsKey are related to the key type (index 0), and containsValue to
        // the value type (index 1). For example, with Map<String,Integer>, get(Object) takes a
        // type related to String and containsValue(Object) one related to Integer.
        if (test_map && Types.isJavaLangObject(argTypes.get(0))) {
            ClassOrInterface sup = getMapSuperType(typeDeclaration);
            if (sup != null) {
                List<ReferenceType> type_args = sup.getTypeArguments();
                if (type_args.size() > 0) {
                    if (methodName.equals("get") || methodName.equals("remove") || methodName.equals("containsKey")) {
                        ReferenceType type_arg = type_args.get(0);
                        argTypes.set(0, new RelatedType(type_arg));
                    } else if (methodName.equals("containsValue")) {
                        ReferenceType type_arg = type_args.get(1);
                        argTypes.set(0, new RelatedType(type_arg));
                    }
                } else
                    throw new InternalCompilerError("Unexpected Map super type "+sup+" of "+typeDeclaration);
            }
        }
        // Dictionary is matched by its exact binary name, not through a supertype, and its own
        // first type variable is used as the key type.
        if (test_dictionary && Types.isJavaLangObject(argTypes.get(0))) {
            if (typeDeclaration.getBinaryName().equals("java/util/Dictionary")) {
                List<TypeVariable> type_args = typeDeclaration.getTypeVariables();
                if (type_args.size() > 0) {
                    if (methodName.equals("get") || methodName.equals("remove")) {
                        ReferenceType type_arg = type_args.get(0);
                        argTypes.set(0, new RelatedType(type_arg));
                    }
                } else
                    throw new InternalCompilerError("Unexpected java.util.Dictionary type "+typeDeclaration);
            }
        }       
        return argTypes;
    }

    /**
     * Returns the return type (if the flag is enabled).
     * Occurrences of {@code Object.getClass()} and {@code Object.clone()} may be replaced by {@code T.getClass()} and {@code T}, respectively, if T is the self type.
     * @param typeDeclaration the type declaring the method
     * @param methodName the name of the method
     * @param argTypes the argument types
     * @param returnType the return type
     * @return the related return type
     */
    public static Type getMethodReturnType(TypeDeclaration typeDeclaration, String methodName, List<? extends Type> argTypes, Type returnType) {
        // In Object itself, clone() returns the self type variable and getClass() returns Class of
        // it. In other classes only a clone() declared to return Object is rewritten.
        if (Main.flags.contains(Flags.SELF_TYPE)) {
            String name = typeDeclaration.getBinaryName();
            if (name.equals("java/lang/Object")) {
                if (methodName.equals("clone") && argTypes.isEmpty())
                    returnType = typeDeclaration.getSelfTypeVariable();
                else if (methodName.equals("getClass") && argTypes.isEmpty())
                    returnType = ClassEnvironment.getJavaLangClass(typeDeclaration.getSelfTypeVariable(), false);
            } else if ((methodName.equals("clone") && argTypes.isEmpty()) && Types.isJavaLangObject(returnType)) {
                returnType = typeDeclaration.getSelfTypeVariable();
            }
        }
        return returnType;
    }
    
    /**
     * Returns the return type of a method call on the given receiver type.
     * Calls of {@code getClass()} may get a {@code Class} type built from the receiver type.
     * @param receiverType the receiver type
     * @param mc the method context
     * @return the related return type
     */
    public static <T extends MethodOrConstructor<T>> Type getReturnType(ReferenceType receiverType, MethodContext<T> mc) {
        // With SELF_TYPE, only getClass() on an array receiver is special-cased. Without it, every
        // getClass() call gets a Class type built from the receiver, with the last argument set to
        // true instead of false.
        if (Main.flags.contains(Flags.SELF_TYPE)) {
            if (receiverType.isArray()) {
                T m = mc.getMethod();
                String name = m.getName();
                if (name.equals("getClass") && m.getFormals().isEmpty())
                    return ClassEnvironment.getJavaLangClass(receiverType, false);
            }            
        } else {
            T m = mc.getMethod();
            String name = m.getName();
            if (name.equals("getClass") && m.getFormals().isEmpty())
                return ClassEnvironment.getJavaLangClass(receiverType, true);
        }
        return mc.getReturnType();
    }
    
    /**
     * Returns the constructor argument types unchanged.
     * @param typeDeclaration the type declaring the constructor
     * @param argTypes the argument types
     * @return the argument types
     */
    public static List<Type> getConstructorArguments(TypeDeclaration typeDeclaration, List<Type> argTypes) {
        return argTypes;
    }

    /**
     * Returns the field type unchanged.
     * @param typeDeclaration the type declaring the field
     * @param fieldName the name of the field
     * @param fieldType the field type
     * @return the field type
     */
    public static Type getFieldType(TypeDeclaration typeDeclaration, String fieldName, Type fieldType) {
        return fieldType;
    }
    
    /**
     * Enables SELF_TYPE on all parameterized and raw types (if the SELF_TYPE is not enabled this is an identity function).
     */
    public static ClassOrInterface getInheritedType(TypeDeclaration baseType, ClassOrInterface st) {
        // Parameterized and raw supertypes are rebuilt with baseType passed in, and their type
        // arguments are kept. Any other kind of type is returned unchanged.
        if (Main.flags.contains(Flags.SELF_TYPE)) {
            if (st instanceof ParameterizedType)
                st = ClassEnvironment.makeParameterizedType(st.getTypeDeclaration(), baseType, ((ParameterizedType) st).getTypeArguments());
            else if (st instanceof RawType)
                st = ClassEnvironment.makeUnparameterizedType(st.getTypeDeclaration(), baseType);
        }
        return st;
    }
    
    /**
     * Creates the type argument context, including the self type context if SELF_TYPE is enabled.
     */
    public static TypeArgumentContext createTypeArgumentContext(TypeDeclaration baseType, List<? extends ReferenceType> typeArguments, ClassOrInterface thisType, TypeDeclaration enclosingClass) {
        TypeArgumentContext selfTypeContext = null;
        // The self type variable of baseType is bound to thisType when baseType is the enclosing
        // class. Otherwise it is bound to the enclosing class's self type variable. Without
        // SELF_TYPE the outer context passed on is null.
        if (Main.flags.contains(Flags.SELF_TYPE))
            selfTypeContext = new TypeArgumentContext(Arrays.<TypeVariable>asList(baseType.getSelfTypeVariable()), Collections.<ReferenceType>singletonList(baseType == enclosingClass ? thisType : enclosingClass.getSelfTypeVariable()));
        return new TypeArgumentContext(selfTypeContext, baseType, typeArguments);
    }
    
    /**
     * Returns an assignment conversion (if the flag is enabled).
     * Conversions to a self type variable may be allowed by the compiler extensions. 
     * @param argType the argument type
     * @param formalType the formal type
     * @return the conversion
     */
    public static Conversion getAssignmentConversion(Type argType, Type formalType) {
        // This is allowed when the formal is a self type variable that is a subtype of the
        // argument type. Otherwise the related-type rule decides, which yields null unless
        // RELATED_TYPING is on.
        if (Main.flags.contains(Flags.SELF_TYPE))
            if (formalType instanceof TypeVariable) {
                TypeVariable tv = (TypeVariable) formalType;
                if (tv.isSelfTypeVariable() && tv.isSubtypeOf(argType))
                    return new SelfTypeConversion(argType, tv);
            }
        return getRelatedConversion(argType, formalType);
    }
    
    /**
     * Returns a conversion (if the flag is enabled).
     * Conversions involving a related type may be allowed by the compiler extensions. 
     * @param argType the argument type
     * @param formalType the formal type
     * @return the conversion
     */
    public static Conversion getRelatedConversion(Type argType, Type formalType) {
        // A related argument is unwrapped first. The conversion holds when the formal's related
        // type is casting-convertible to that type, and the result is null otherwise.
        if (Main.flags.contains(Flags.RELATED_TYPING)) {
            if (formalType instanceof RelatedType) {
                ReferenceType rf = ((RelatedType) formalType).getRelatedType();
                Type ra = argType;
                if (argType instanceof RelatedType)
                    ra = ((RelatedType) argType).getRelatedType();
                if (Types.isCastingConvertible(rf, ra))
                    return new RelatedConversion(argType, formalType);
            }
        }
        return null;
    }
    
    /**
     * Whether the argument type is callable with a value of the formal type (if the flag is enabled).
     * Stricter subtyping involving related types may be allowed by the compiler extensions. 
     * @param argType the argument type
     * @param formalType the formal type
     */
    public static boolean isCallable(Type argType, Type formalType) {
        // This is true only when a related conversion exists, so it is always false while
        // RELATED_TYPING is off.
        return getRelatedConversion(argType, formalType) != null;
    }
    
    /**
     * Whether the two given formals are override-equivalent (if the flag is enabled).
     * Related types may be allowed by the compiler extensions.
     * @param f1 formal 1
     * @param f2 formal 2
     */
    public static boolean isOverrideEqual(Type f1, Type f2) {
        // Any two related formals count as equal here, whatever they relate to. The subtype
        // requirement between them is checked in checkMethodReplacement.
        if (Main.flags.contains(Flags.RELATED_TYPING))
            if (f1 instanceof RelatedType && f2 instanceof RelatedType)
                return true;
        return false;
    }
    
    /**
     * Check the validity of a method replacement (if the flag is enabled).
     * The subtyping rules for related types are checked here.
     * @param td the sub type
     * @param overriding the overriding method
     * @param overridden the overridden method
     */
    public static void checkMethodReplacement(TypeDeclaration td, Method overriding, Method overridden) {
        if (Main.flags.contains(Flags.RELATED_TYPING)) {
            // Walks both formal lists together and stops at the shorter one. At each position
            // where both are related types, the overriding type must be a subtype of the
            // overridden one. Every failing position reports an error.
            for (Iterator<? extends Type> it1 = overriding.getFormals().iterator(), it2 = overridden.getFormals().iterator(); it1.hasNext() && it2.hasNext(); ) {
                Type t1 = it1.next();
                Type t2 = it2.next();
                if (t1 instanceof RelatedType && t2 instanceof RelatedType) {
                    Type ra1 = ((RelatedType)t1).getRelatedType();
                    Type ra2 = ((RelatedType)t2).getRelatedType();
                    if (!ra1.isSubtypeOf(ra2)) {
                        Errors.error(ErrorType.HIERARCHY, overriding.getToken(), "The method\n  " + overriding + "\ncan not replace\n  " + overridden + "\nin " + td, false);
                    }
                }
            }
        }
    }
    
    /**
     * Check formal parameter types for replaceability.
     * @param t1 formal of the sub class
     * @param t2 formal of the super class
     */
    public static boolean isReplaceable(Type t1, Type t2) {
        // This depends entirely on Type.equals, so formals must be equal, not merely related.
        return t1.equals(t2);
    }
    
    /**
     * Whether TA2 is contained in TA1 for the given type variable (if the flag is enabled).
     * Containment may hold between different types if the type variable is immutable. 
     * @param primeTA1 a prime type argument from the declaring class
     * @param primeTA2 a prime type argument from the sub class
     */
    public static boolean isContained(ReferenceType primeTA1, ReferenceType primeTA2, TypeVariable tv) {
        // Only immutable type variables accept a subtype as contained. Every other case returns
        // false.
        if (Main.flags.contains(Flags.SELF_TYPE)) {
            if (tv.isTypeImmutable())
                return primeTA2.isSubtypeOf(primeTA1);
        }
        return false;
    }

    /**
     * Check return types for replaceability (if the flag is enabled).
     * Self type substitutions may be allowed by the compiler extensions.
     * @param ra1 return type of the sub class
     * @param ra2 return type of the super class
     */
    public static Conversion getReturnTypeSubstitution(Type ra1, Type ra2) {
        if (Main.flags.contains(Flags.SELF_TYPE)) {
            if (ra2 instanceof TypeVariable) {
                TypeVariable tv = (TypeVariable) ra2;
                // A return type is accepted in place of a self type variable when it is a subtype
                // of that variable's upper bound.
                if (tv.isSelfTypeVariable() && ra1.isSubtypeOf(tv.getUpperBound()))
                    return new SelfTypeConversion(ra2, ra1);
            }
        }
        return null;
    }
    
    /**
     * Update method based on return type conversion.
     * A self type substitution marks the method as requiring an override.
     * @param overriding the overriding method
     * @param returnTypeConversion the return type conversion
     */
    public static void updateMethod(Method overriding, Conversion returnTypeConversion) {
        // Only a self type substitution marks the overriding method; other conversions leave it
        // unchanged.
        if (returnTypeConversion.kindConversion() == Conversion.Kind.SELF_TYPE_SUBSTITUTION)
            overriding.setRequiresOverride(true);
    }
    
}
