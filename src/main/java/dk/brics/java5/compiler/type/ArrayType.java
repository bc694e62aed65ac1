/*
 * Array types, interned per element type so makeArrayType hands out one shared instance per
 * element type. Members come from one synthetic generic declaration, built on first need, with a
 * public final int field length and a public clone method returning its type variable E. Each
 * array type parameterizes that declaration with itself, so clone on int[] returns int[].
 * Supertypes are fixed to Object, Cloneable and Serializable, and reset drops the declaration, the
 * cache and the counter so they are rebuilt afterwards.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.FieldImpl;
import dk.brics.java5.compiler.type.members.Method;
import dk.brics.java5.compiler.type.members.MethodImpl;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ArrayType implements ReferenceType {

	public static final String NAME = "#Array";

	public static final String BINARY_NAME = "java/lang/" + NAME;

	/**
	 * Counts constructor calls, including instances made outside makeArrayType.
	 */
	protected static int CLASS_COUNT = 0;

	private static TypeDeclaration arrayTypeDeclaration;

	private static boolean staticMapsCalculated = false;

	private static void calculateStaticMaps() {
		if (!staticMapsCalculated) {
			arrayTypeDeclaration = ClassEnvironment.createGenericType(null, "java.lang", NAME, BINARY_NAME);
			TypeVariable elementTypeVariable = new TypeVariable("E");
			arrayTypeDeclaration.addTypeVariable(elementTypeVariable);
			arrayTypeDeclaration.setInterface(true);
			arrayTypeDeclaration.setAbstract(true);

			FieldImpl field = new FieldImpl(arrayTypeDeclaration, "length");
			field.setAccess(AccessKind.PUBLIC);
			field.setFinal(true);
			field.setType(PrimitiveType.INT);
			Set<Field> fieldSet = new HashSet<Field>();
			fieldSet.add(field);
			arrayTypeDeclaration.addField(field);

			MethodImpl method = new MethodImpl(arrayTypeDeclaration, "clone");
			method.setAccess(AccessKind.PUBLIC);
			method.setArguments(Collections.<Type> emptyList());
			method.setReturnType(elementTypeVariable);
			arrayTypeDeclaration.addMethod(method);

			staticMapsCalculated = true;
		}
	}

	/**
	 * Cache keyed by element type; lookups rely on the element type's equals and hashCode.
	 */
	private static final Map<Type, ArrayType> arrayTypeMap = new HashMap<Type, ArrayType>();

	public static ArrayType makeArrayType(Type baseType) {
		ArrayType arrayType = arrayTypeMap.get(baseType);
		if (arrayType == null) {
			arrayType = new ArrayType(baseType);
			arrayTypeMap.put(baseType, arrayType);
		}
		return arrayType;
	}

	/**
	 * Wraps dims levels, e.g. int with dims 3 gives int[] and then wraps it twice more into
	 * int[][][]; dims of 1 or below still yields a single level.
	 */
	public static ArrayType makeArrayType(Type baseType, int dims) {
		ArrayType arrayType = makeArrayType(baseType);
		for (int dim = 1; dim < dims; dim++) {
			arrayType = makeArrayType(arrayType);
		}
		return arrayType;
	}

	public static void reset() {
		CLASS_COUNT = 0;
		staticMapsCalculated = false;
		arrayTypeDeclaration = null;
		arrayTypeMap.clear();
	}

	private Type baseType;

	private ArrayType(Type baseType) {
		this.baseType = baseType;
		CLASS_COUNT++;
	}

	public Type getBaseType() {
		return baseType;
	}

	public ArrayType getErasure() {
		// Builds a fresh instance instead of using the cache; since equals compares element types,
		// it still equals the cached array of the erased element.
		return new ArrayType(baseType.getErasure());
	}

	public String getBinaryName() {
		// One [ per dimension, e.g. int[][] gives [[ followed by int's binary name.
		return "[" + baseType.getBinaryName();
	}

	public boolean isInterface() {
		return false;
	}

	public boolean isArray() {
		return true;
	}

	public boolean isClass() {
		return false;
	}

	public boolean isWildcard() {
		return false;
	}

	public boolean isTypeVariable() {
		return false;
	}

	public ReferenceType getReferenceType() {
		return this;
	}

	public String toString(int level) {
		return toString();
	}

	public String toString() {
		// Appends [] per level; getName and toString(level) return this same text, ignoring level.
		return baseType.toString() + "[]";
	}

	public String getName() {
		return toString();
	}

	public Set<RawType> getErasureSuperTypes() {
		Set<RawType> erasureSuperTypes = new HashSet<RawType>();
		erasureSuperTypes.addAll(ClassEnvironment.getJavaLangObject().getErasureSuperTypes());
		erasureSuperTypes.addAll(ClassEnvironment.getJavaLangCloneable().getErasureSuperTypes());
		erasureSuperTypes.addAll(ClassEnvironment.getJavaIoSerializable().getErasureSuperTypes());
		return erasureSuperTypes;
	}

	public ClassOrInterface getSuperType(TypeDeclaration clazz) {
		// Matches by binary name string; any other declaration, including the synthetic array
		// declaration, gives null.
		if (clazz.getBinaryName().equals("java/lang/Object")) {
			return ClassEnvironment.getJavaLangObject();
		} else if (clazz.getBinaryName().equals("java/lang/Cloneable")) {
			return ClassEnvironment.getJavaLangCloneable();
		} else if (clazz.getBinaryName().equals("java/io/Serializable")) {
			return ClassEnvironment.getJavaIoSerializable();
		} else {
			return null;
		}
	}

	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((baseType == null) ? 0 : baseType.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so an instance of a subclass never equals a plain ArrayType.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ArrayType other = (ArrayType) obj;
		if (baseType == null) {
			if (other.baseType != null) {
				return false;
			}
		} else if (!baseType.equals(other.baseType)) {
			return false;
		}
		return true;
	}

	public TypeKind kindType() {
		return TypeKind.REFERENCE;
	}

	public ReferenceTypeKind kindReferenceType() {
		return ReferenceTypeKind.ARRAY;
	}

	public boolean isReferenceType() {
		return true;
	}

	private boolean mapsCalculated = false;

	/**
	 * Parameterization of the synthetic declaration by this array type itself; the field and
	 * method maps are read from it.
	 */
	private ParameterizedType thisType;

	private void calculateMaps() {
		if (!mapsCalculated) {
			calculateStaticMaps();
			thisType = ClassEnvironment.makeParameterizedType(arrayTypeDeclaration, Collections.<ReferenceType> singletonList(this));
			mapsCalculated = true;
		}
	}

	public Map<String, Collection<Field>> getFieldMap() {
		calculateMaps();
		return thisType.getFieldMap();
	}

	public Map<String, Collection<Method>> getMethodMap() {
		calculateMaps();
		return thisType.getMethodMap();
	}

	public Map<String, TypeDeclaration> getMemberMap() {
		return Collections.emptyMap();
	}

	public boolean isSubtypeOf(Type other) {
		return ReferenceTypes.isSubtypeOf(this, other);
	}

	public Conversion getSubtypeConversion(Type other) {
		return ReferenceTypes.getSubtypeConversion(this, other);
	}

	public Type getCapture() {
		return Capture.applyCapture(this);
	}

	public ArrayType getReplacement(TypeArgumentContext context) {
		// Only types that mention type variables are rebuilt, and the result is a new instance
		// rather than a cached one.
		if (involvesTypeVariables()) {
			return new ArrayType(baseType.getReplacement(context));
		} else {
			return this;
		}
	}

	public boolean involvesTypeVariables() {
		return baseType.involvesTypeVariables();
	}

	public boolean involvesTypeVariable(TypeVariable tv) {
		return baseType.involvesTypeVariable(tv);
	}

	public boolean isReifiable() {
		return baseType.isReifiable();
	}

	public boolean isRaw() {
		return baseType.isRaw();
	}

	public ReferenceType getRaw() {
		// A non-raw array takes the raw form of its element, e.g. List<String>[] becomes the array
		// of raw List, fetched through the cache.
		if (isRaw()) {
			return this;
		} else {
			return ArrayType.makeArrayType(baseType.getRaw());
		}
	}

}
