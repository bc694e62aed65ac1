/*
 * Decides subtyping between a reference type and any type. It returns a Conversion that says how
 * (identity, widening or unchecked), or null when none exists. The public getSubtypeConversion
 * filters out non-reference targets, guards against re-entering the same pair, and then calls the
 * private overload. That overload dispatches first on the supertype's kind and then on the
 * subtype's kind, handing off to per-form helpers that recurse through the types' own
 * getSubtypeConversion methods. All state is static and shared by every caller.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.check.Debug;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.conversion.IdentityConversion;
import dk.brics.java5.compiler.type.conversion.UncheckedConversion;
import dk.brics.java5.compiler.type.conversion.WideningConversion;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.util.collection.Pair;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ReferenceType-related operations.
 *
 */
public class ReferenceTypes {

    /**
     * Replaces the conversion cache; the pending-pair set is left as it is.
     */
    public static void reset() {
        subtypePairMap = new LinkedHashMap<Pair<ReferenceType, Type>, Conversion>();
    }

    /**
     * Pairs whose check is currently on the call stack. A pair found here is assumed to hold,
     * which ends recursion through cyclic types.
     */
    private static Set<Pair<ReferenceType, Type>> pendingSubtypePairs = new LinkedHashSet<Pair<ReferenceType, Type>>();

    private static Map<Pair<ReferenceType, Type>, Conversion> subtypePairMap = new LinkedHashMap<Pair<ReferenceType, Type>, Conversion>();

    /**
     * A conversion reporting hasUncheckedConversion counts as no subtype, e.g. the
     * UncheckedConversion from raw ArrayList to List<String> gives false.
     */
    public static boolean isSubtypeOf(ReferenceType subtype, Type supertype) {
        final Conversion conversion = getSubtypeConversion(subtype, supertype);
        if (conversion != null) {
            return !conversion.hasUncheckedConversion();
        } else {
            return false;
        }
    }

    public static Conversion getSubtypeConversion(ReferenceType subtype,
            Type supertype) {
        // Reaches Debug.BREAKPOINT only when the stack holds more than 100 frames, that is, during
        // deeply nested checks.
        if (Thread.currentThread().getStackTrace().length > 100)
            Debug.BREAKPOINT();
        // A reference type is never accepted here by a non-reference target, so any kind other
        // than REFERENCE yields null.
        if (supertype.kindType() == TypeKind.REFERENCE) {
            ReferenceType referenceSupertype = (ReferenceType) supertype;
            Pair<ReferenceType, Type> pair = new Pair<ReferenceType, Type>(
                    subtype, referenceSupertype);
            subtypePairMap.clear();
            // A pair already being checked further up the stack is answered optimistically with a
            // widening conversion.
            if (pendingSubtypePairs.contains(pair)) {
                return new WideningConversion(subtype, supertype);
            }
            final Conversion conversion;
            if (subtypePairMap.containsKey(pair)) {
                conversion = subtypePairMap.get(pair);
            } else {
                // Registers the pair before dispatching and removes it afterwards. The argument's
                // static type, ReferenceType, selects the private overload rather than this
                // method.
                pendingSubtypePairs.add(pair);
                conversion = getSubtypeConversion(subtype, referenceSupertype);
                pendingSubtypePairs.remove(pair);
            }
            subtypePairMap.put(pair, conversion);
            return conversion;
        } else {
            return null;
        }
    }

    private static Conversion getSubtypeConversion(ReferenceType subtype,
            ReferenceType supertype) {
        // Supertype forms that must be handled from the target's side come first. A WILDCARD_SUPER
        // target is met when the subtype converts to its lower bound; otherwise the subtype switch
        // below still gets a try.
        switch (supertype.kindReferenceType()) {
        case INTERSECTION:
            return ((IntersectionType) supertype).getSupertypeConversion(subtype);
        case PROXY: {
            /*
             * Instead of ProxyType A.getSubtypeConversion B we use B.getSuperTypeConversion A.
             */
            return ((ProxyType) supertype).getSupertypeConversion(subtype);
        }
        case WILDCARD_SUPER: {
            // What is below the lower bound L is below "? super L".
            Conversion conversion = subtype.getSubtypeConversion(((WildcardSuper) supertype).getLowerBound());
            if (conversion != null)
                return conversion;
            break;
        }
        default:
            break;
        }
        switch (subtype.kindReferenceType()) {
        case PROXY:
            return ProxyType_getSubtypeConversion((ProxyType) subtype,
                    supertype);
        case INTERSECTION:
            return IntersectionType_getSubtypeConversion(
                    (IntersectionType) subtype, supertype);
        case ARRAY:
            return ArrayType_getSubtypeConversion((ArrayType) subtype,
                    supertype);
        // Type variables and both wildcard forms share one helper, which checks equality, then the
        // upper bound, then a target variable's lower bound.
        case TYPE_VARIABLE:
            //Wildcards and type variables are handled as the upper bound 
            //(implicitly as lower bound if necessary)
        case WILDCARD_EXTENDS:
        case WILDCARD_SUPER:  
            return TypeVariable_getSubtypeConversion((TypeVariable) subtype, supertype);
        case PARAMETERIZED:
            return ParameterizedType_getSubtypeConversion(
                    (ParameterizedType) subtype, supertype);
        case RAW:
            return RawType_getSubtypeConversion((RawType) subtype, supertype);
        default:
            // Any other subtype kind has no helper and is reported as an internal error.
            throw new InternalCompilerError("Unexpected reference type "
                    + subtype.kindReferenceType()
                    + " ReferenceTypes.isSubtypeOf");
        }
    }

    private static Conversion ArrayType_getSubtypeConversion(
            ArrayType arrayType, Type otherType) {
        // Proxy and intersection targets are delegated to their own supertype handling, as in the
        // main dispatcher.
        if (otherType instanceof ProxyType) {
            return ((ProxyType) otherType).getSupertypeConversion(arrayType);
        } else if (otherType instanceof IntersectionType) {
            return ((IntersectionType) otherType).getSupertypeConversion(arrayType);
        }
        if (arrayType.equals(otherType)) {
            return new IdentityConversion(otherType);
        }
        // Arrays with reference elements are covariant: String[] to Object[] returns the
        // conversion from String to Object. Arrays with primitive elements, such as int[], skip
        // this and match only equal arrays or the three supertypes below.
        if (arrayType.getBaseType().isReferenceType()
                && otherType instanceof ArrayType) {
            ArrayType otherArrayType = (ArrayType) otherType;
            if (otherArrayType.getBaseType().isReferenceType()) {
                Conversion conversion = arrayType.getBaseType().getSubtypeConversion(otherArrayType.getBaseType());
                if (conversion != null)
                    return conversion;
            }
        }
        if (Types.isJavaLangCloneable(otherType)) {
            return new WideningConversion(arrayType, otherType);
        }
        if (Types.isJavaIoSerializable(otherType)) {
            return new WideningConversion(arrayType, otherType);
        }
        if (Types.isJavaLangObject(otherType)) {
            return new WideningConversion(arrayType, otherType);
        }

        return null;
    }

    private static Conversion ProxyType_getSubtypeConversion(
            ProxyType proxyType, Type otherType) {
        return proxyType.getProxy().getSubtypeConversion(otherType);
    }

    private static Conversion Wildcard_getSubtypeConversion(
            AbstractWildcard wildcardType, Type otherType) {
        return wildcardType.getUpperBound().getSubtypeConversion(otherType);
    }

    /**
     * Members are tried in getTypes order and the first non-null conversion wins, since one member
     * being a subtype is enough.
     */
    private static Conversion IntersectionType_getSubtypeConversion(
            IntersectionType intersectionType, Type otherType) {
        for (ReferenceType type : intersectionType.getTypes()) {
            Conversion conversion = type.getSubtypeConversion(otherType);
            if (conversion != null)
                return conversion;
        }
        return null;
    }

    private static Conversion TypeVariable_getSubtypeConversion(
            TypeVariable typeVariable, Type otherType) {
        // For T extends Number against Number, equality fails, the upper bound Number then
        // matches, and its conversion is returned.
        if (typeVariable.equals(otherType))
            return new IdentityConversion(otherType);
        Conversion conversion;
        ReferenceType upperBound = typeVariable.getUpperBound();
        conversion = upperBound.getSubtypeConversion(otherType);
        if (conversion != null)
            return conversion;
        //Consider T <: S when S has a lower bound
        if (otherType instanceof TypeVariable) {
            TypeVariable tv = (TypeVariable) otherType;
            conversion = typeVariable.getSubtypeConversion(tv.getLowerBound());
            if (conversion != null)
                return conversion;
        }
        return null;
    }

    private static Conversion ParameterizedType_getSubtypeConversion(
            ParameterizedType parameterizedType, Type other) {
        return ClassOrInterface_getSubtypeConversion(parameterizedType, other);
    }

    private static Conversion RawType_getSubtypeConversion(RawType rawType,
            Type otherType) {
        return ClassOrInterface_getSubtypeConversion(rawType, otherType);
    }

    private static Conversion ClassOrInterface_getSubtypeConversion(
            ClassOrInterface classOrInterface, Type otherType) {
        // Equality and java.lang.Object are checked on the uncaptured type, and both give an
        // identity conversion.
        if (classOrInterface.equals(otherType)) {
            return new IdentityConversion(otherType);
        } else if (Types.isJavaLangObject(otherType)) {
            return new IdentityConversion(otherType);
        }
        // Supertype lookup uses the captured form, while the conversions built below still name
        // the original type.
        ClassOrInterface captureType = classOrInterface.getCapture();
        if (otherType instanceof ClassOrInterface) {
            ClassOrInterface otherClassOrInterface = (ClassOrInterface) otherType;
            final TypeDeclaration commonSuperTypeDeclaration = otherClassOrInterface
                    .getTypeDeclaration();
            // Finds the source's supertype at the target's declaration; null means the declaration
            // is not among its supertypes, and the result is then null.
            ClassOrInterface thisSuper = captureType
                    .getSuperType(commonSuperTypeDeclaration);
            if (thisSuper != null) {
                // A raw target accepts any parameterization of that supertype with a widening
                // conversion.
                if (otherClassOrInterface.isRaw()) {
                    return new WideningConversion(classOrInterface, otherType);
                } else if (thisSuper.isRaw()) {
                    // A raw source supertype reaching a parameterized target needs an unchecked
                    // conversion when the declaration is generic, e.g. raw ArrayList to
                    // List<String>.
                    if (commonSuperTypeDeclaration.isGeneric()) {
                            return new UncheckedConversion(classOrInterface,
                                    otherType);
                    } else {
                        return new WideningConversion(classOrInterface,
                                otherType);
                    }
                } else {
                    ParameterizedType paramType = (ParameterizedType) otherType;
                    ParameterizedType superType = (ParameterizedType) thisSuper;
                    final List<ReferenceType> otherTypeArguments = paramType
                            .getTypeArguments();
                    final List<ReferenceType> superTypeArguments = superType
                            .getTypeArguments();
                    final List<TypeVariable> commonSuperTypeVariables = commonSuperTypeDeclaration
                            .getTypeVariables();
                    // Each target argument must pass Containment.isContained against the source
                    // supertype's argument at the same position and the declaration's type
                    // variable there. A size mismatch falls through to null.
                    if (superTypeArguments.size() == otherTypeArguments.size()) {
                        boolean contained = true;
                        int i = 0;
                        for (ReferenceType otherTypeArgument : otherTypeArguments) {
                            if (!Containment.isContained(otherTypeArgument,
                                    superTypeArguments.get(i),
                                    commonSuperTypeVariables.get(i))) {
                                contained = false;
                                break;
                            }
                            ++i;
                        }
                        if (contained) {
                            return new WideningConversion(classOrInterface,
                                    otherType);
                        } else {
                            return null;
                        }
                    }
                }
            }
        }
        return null;
    }

}
