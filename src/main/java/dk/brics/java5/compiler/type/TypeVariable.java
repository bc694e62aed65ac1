package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.Method;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A type variable. Type variables are compared by identity: two declarations of T are different
 * variables. Members, supertypes and erasure come from the upper bound, which is
 * java.lang.Object until a bound is set.
 */
public class TypeVariable implements ObjectType, TypeDecl {

	private final String name;

	private final boolean selfType;

	/**
	 * Null until setUpperBound is called; getUpperBound gives java.lang.Object instead, so callers
	 * never see null.
	 */
	private ReferenceType upperBound;

	private boolean typeImmutable = false;

	/**
	 * Set while the erasure is computed, so a cyclic bound (T extends U, U extends T) ends at
	 * Object instead of recursing.
	 */
	private boolean erasing = false;

	public TypeVariable(String name) {
		this(name, false);
	}

	/**
	 * selfType marks the self type variable of a declaration (the SELF_TYPE extension).
	 */
	public TypeVariable(String name, boolean selfType) {
		this.name = name;
		this.selfType = selfType;
	}

	public String getName() {
		return name;
	}

	/**
	 * The bound given in the declaration, possibly an intersection; java.lang.Object when none was
	 * given.
	 */
	public ReferenceType getUpperBound() {
		if (upperBound == null) {
			return ClassEnvironment.getJavaLangObject();
		}
		return upperBound;
	}

	public void setUpperBound(ReferenceType upperBound) {
		this.upperBound = upperBound;
	}

	/**
	 * Only captured "? super" wildcards have a lower bound. Null stands for the null type.
	 */
	public ReferenceType getLowerBound() {
		return null;
	}

	public boolean isSelfTypeVariable() {
		return selfType;
	}

	public boolean isTypeImmutable() {
		return typeImmutable;
	}

	public void setTypeImmutable(boolean typeImmutable) {
		this.typeImmutable = typeImmutable;
	}

	/**
	 * A shallow copy; the wildcards use it to create captures.
	 */
	@Override
	public TypeVariable clone() {
		try {
			// The clone has its own identity, so it never equals this variable. It shares the same
			// upperBound object until it is given a bound of its own.
			return (TypeVariable) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalCompilerError("Type variable " + this + " cannot be cloned");
		}
	}

	public TypeKind kindType() {
		return TypeKind.REFERENCE;
	}

	public ReferenceTypeKind kindReferenceType() {
		return ReferenceTypeKind.TYPE_VARIABLE;
	}

	public boolean isReferenceType() {
		return true;
	}

	public boolean isSubtypeOf(Type other) {
		return ReferenceTypes.isSubtypeOf(this, other);
	}

	/**
	 * A null other (a missing lower bound) gives null.
	 */
	public Conversion getSubtypeConversion(Type other) {
		if (other == null) {
			return null;
		}
		return ReferenceTypes.getSubtypeConversion(this, other);
	}

	public Type getCapture() {
		return Capture.applyCapture(this);
	}

	/**
	 * The erasure of the leftmost bound (JLS 4.6).
	 */
	public ReferenceType getErasure() {
		// Reached again through a cyclic bound, so answer with Object's erasure instead of
		// recursing. E.g. T extends U, U extends T: T asks U, U asks T, and T, already erasing,
		// gives Object.
		if (erasing) {
			return ClassEnvironment.getJavaLangObject().getErasure();
		}
		erasing = true;
		try {
			return getUpperBound().getErasure();
		} finally {
			// Reset in finally so an exception during erasure does not leave this variable erasing
			// to Object on every later call.
			erasing = false;
		}
	}

	/**
	 * The argument the context gives this variable; the variable itself when it has none.
	 */
	public ReferenceType getReplacement(TypeArgumentContext context) {
		return context.getContextType(this);
	}

	public ReferenceType getRaw() {
		return this;
	}

	public boolean isRaw() {
		return false;
	}

	public boolean isReifiable() {
		return false;
	}

	public boolean involvesTypeVariables() {
		return true;
	}

	public boolean involvesTypeVariable(TypeVariable tv) {
		// Compared by identity, not by name, so another declaration named T does not count.
		return this == tv;
	}

	public String getBinaryName() {
		// The binary name of the erasure, e.g. java/lang/Number for T extends Number.
		return getErasure().getBinaryName();
	}

	/**
	 * Members are those of the bound, so T extends Number exposes the methods of Number.
	 */
	public Map<String, Collection<Field>> getFieldMap() {
		return getUpperBound().getFieldMap();
	}

	public Map<String, Collection<Method>> getMethodMap() {
		return getUpperBound().getMethodMap();
	}

	public Map<String, TypeDeclaration> getMemberMap() {
		return getUpperBound().getMemberMap();
	}

	public Set<RawType> getErasureSuperTypes() {
		return getUpperBound().getErasureSuperTypes();
	}

	public ClassOrInterface getSuperType(TypeDeclaration clazz) {
		return getUpperBound().getSuperType(clazz);
	}

	/**
	 * A type variable is neither a class nor an interface, so it cannot be instantiated.
	 */
	public boolean isClass() {
		return false;
	}

	public boolean isInterface() {
		return false;
	}

	public boolean isAbstract() {
		return false;
	}

	public Collection<Constructor> getConstructors() {
		return Collections.emptySet();
	}

	public boolean isTypeVariable() {
		return true;
	}

	public boolean isWildcard() {
		return false;
	}

	public boolean isArray() {
		return false;
	}

	public String toString(int level) {
		return toString();
	}

	public String toString() {
		return getName();
	}

}
