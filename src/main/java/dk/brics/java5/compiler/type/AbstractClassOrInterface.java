/*
 * Base for class and interface types that sit on top of a TypeDeclaration and add a type-argument
 * view of it. The declared supertypes and members are computed lazily. calculateHierarchy rewrites
 * the declared extends and implements types through this type's argument context. calculateMaps
 * wraps every declared field, method and constructor in an instance bound to that same context.
 * The getters trigger these computations on first use, so callers need not order them, while
 * subclasses supply the type arguments, rawness and the conversion of an inherited type into S.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.Extensions;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.members.ConstructorInstance;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.FieldInstance;
import dk.brics.java5.compiler.type.members.Method;
import dk.brics.java5.compiler.type.members.MethodInstance;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class AbstractClassOrInterface<T extends AbstractClassOrInterface<T, S>, S extends ClassOrInterface>
		implements ClassOrInterface {

	/**
	 * Declaration whose names, flags, supertypes and members this type exposes; it is also the
	 * only input to equals and hashCode.
	 */
	private final TypeDeclaration baseType;

	/**
	 * Passed as the last argument when the type-argument context is built; it may differ from
	 * baseType.
	 */
	private final TypeDeclaration selfTypeBase;

	/**
	 * Declared superclass after argument replacement; stays null when the declaration names none.
	 */
	private S _extends_;

	private Set<S> _implements_;

	protected AbstractClassOrInterface(TypeDeclaration baseType, TypeDeclaration selfTypeBase) {
		this.baseType = baseType;
		this.selfTypeBase = selfTypeBase;
	}

	public TypeDeclaration getTypeDeclaration() {
		return baseType;
	}

	protected TypeDeclaration getSelfTypeDeclaration() {
		return selfTypeBase;
	}

	public String getBinaryName() {
		return baseType.getBinaryName();
	}

	public String getName() {
		return baseType.getName();
	}

	public boolean isAbstract() {
		return baseType.isAbstract();
	}

	public boolean isFinal() {
		return baseType.isFinal();
	}

	public boolean isInner() {
		return baseType.isInnerClass();
	}

	public boolean hasNonstaticAccessToEnclosingClass() {
		return baseType.hasNonstaticAccessToEnclosingType();
	}

	public boolean isArray() {
		return false;
	}

	public boolean isWildcard() {
		return false;
	}

	public boolean isClass() {
		return !baseType.isInterface();
	}

	public boolean isInterface() {
		return baseType.isInterface();
	}

	public boolean isTypeVariable() {
		return false;
	}

	public Map<String, TypeDeclaration> getMemberMap() {
		return baseType.getMemberMap();
	}

	public TypeKind kindType() {
		return TypeKind.REFERENCE;
	}

	public boolean isReferenceType() {
		return true;
	}

	public ReferenceType getReferenceType() {
		return this;
	}

	public Set<RawType> getErasureSuperTypes() {
		return baseType.getErasureSuperTypes();
	}

	/**
	 * Both flags guard calculateHierarchy: calculating is true only while it runs, so a re-entry
	 * through a cyclic supertype reaches the self dependency error.
	 */
	private boolean hierarchy_calculated = false;

	private boolean hierarchy_calculating = false;

	public void calculateHierarchy() {
		if (!hierarchy_calculated) {
			if (hierarchy_calculating) {
				Errors.error(ErrorType.HIERARCHY, baseType.getToken(), "Self dependency of " + this, true);
			}
			hierarchy_calculating = true;
			if (baseType.getExtends() != null) {
				// Replacement maps the declaration's type variables to this type's arguments, e.g.
				// a declaration Foo<T> extending Bar<T>, viewed as Foo<String>, gets Bar<String>
				// here, which getInheritedType then converts to S.
				_extends_ = getInheritedType(baseType.getExtends().getReplacement(getTypeArgumentContext()));
			}
			_implements_ = new HashSet<S>();
			for (ClassOrInterface implementedType : baseType.getImplements()) {
				_implements_.add(getInheritedType(implementedType.getReplacement(getTypeArgumentContext())));
			}
			hierarchy_calculating = false;
			hierarchy_calculated = true;
		}
	}

	public S getExtends() {
		calculateHierarchy();
		return _extends_;
	}

	public Set<S> getImplements() {
		calculateHierarchy();
		return Collections.unmodifiableSet(_implements_);
	}

	protected abstract S getInheritedType(ClassOrInterface type);

	/**
	 * Searches depth first, superclass before interfaces, for the view of the given declaration
	 * among this type's supertypes, comparing declarations by identity. Returns null when the
	 * declaration is not a supertype; when several paths reach it, the first one found wins, and
	 * interfaces are visited in set order.
	 */
	public ClassOrInterface getSuperType(TypeDeclaration type) {
		if (getTypeDeclaration() == type) {
			return this;
		}
		// Object is answered directly without walking the hierarchy.
		if (type == ClassEnvironment.getJavaLangObject().getTypeDeclaration()) {
			return ClassEnvironment.getJavaLangObject();
		}
		calculateHierarchy();
		ClassOrInterface superType = null;
		if (_extends_ != null) {
			superType = _extends_.getSuperType(type);
			if (superType != null) {
				return superType;
			}
		}
		for (S _interface_ : _implements_) {
			superType = _interface_.getSuperType(type);
			if (superType != null) {
				return superType;
			}
		}
		return null;
	}

	private Set<Constructor> constructorSet = new HashSet<Constructor>();

	private Map<String, Set<Method>> methodMap = new TreeMap<String, Set<Method>>();

	private Map<String, Set<Field>> fieldMap = new TreeMap<String, Set<Field>>();

	/**
	 * Set only after all three collections are filled; unlike the hierarchy there is no re-entry
	 * guard.
	 */
	private boolean maps_calculated = false;

	public void calculateMaps() {
		if (!maps_calculated) {
			// The declaration's own maps must be built before they are read below.
			baseType.calculateMaps();
			calculateHierarchy();

			Map<String, Collection<Field>> baseFieldMap = baseType.getFieldMap();
			for (String fieldName : baseFieldMap.keySet()) {
				Set<Field> fieldSet = new HashSet<Field>();
				for (Field field : baseFieldMap.get(fieldName)) {
					fieldSet.add(createField(field));
				}
				fieldMap.put(fieldName, fieldSet);
			}

			Map<String, Collection<Method>> baseMethodMap = baseType.getMethodMap();
			for (String methodName : baseMethodMap.keySet()) {
				Set<Method> methodSet = new HashSet<Method>();
				for (Method method : baseMethodMap.get(methodName)) {
					methodSet.add(createMethod(method));
				}
				methodMap.put(methodName, methodSet);
			}

			Collection<Constructor> baseConstructors = baseType.getConstructors();
			for (Constructor constructor : baseConstructors) {
				constructorSet.add(createConstructor(constructor));
			}

			maps_calculated = true;
		}
	}

	/**
	 * Each create method wraps a declared member with this type's argument context and raw flag
	 * and records the declared member it came from; subclasses may override them.
	 */
	protected Field createField(Field field) {
		FieldInstance fieldInstance = new FieldInstance(field, getTypeArgumentContext(), isRaw());
		fieldInstance.setInheritedMember(field);
		return fieldInstance;
	}

	protected Method createMethod(Method method) {
		MethodInstance methodInstance = new MethodInstance(method, getTypeArgumentContext(), isRaw());
		methodInstance.setInheritedMember(method);
		return methodInstance;
	}

	protected Constructor createConstructor(Constructor constructor) {
		ConstructorInstance constructorInstance = new ConstructorInstance(constructor, getTypeArgumentContext(), isRaw());
		constructorInstance.setInheritedMember(constructor);
		return constructorInstance;
	}

	public Collection<Constructor> getConstructors() {
		calculateMaps();
		return Collections.unmodifiableSet(constructorSet);
	}

	public Map<String, Collection<Field>> getFieldMap() {
		calculateMaps();
		return Util.unmodifiableMap(fieldMap);
	}

	public Map<String, Collection<Method>> getMethodMap() {
		calculateMaps();
		return Util.unmodifiableMap(methodMap);
	}

	/**
	 * Nothing in this class fills this in, so it stays null until setEnclosingType is called.
	 */
	private T enclosingType;

	public void setEnclosingType(T enclosingType) {
		this.enclosingType = enclosingType;
	}

	public T getEnclosingType() {
		return enclosingType;
	}

	private TypeArgumentContext context;

	/**
	 * Built once on the first call from the declaration, this type's arguments, this type and
	 * selfTypeBase, then reused by the hierarchy and member wrappers.
	 */
	public TypeArgumentContext getTypeArgumentContext() {
		if (context == null) {
			context = Extensions.createTypeArgumentContext(baseType, getTypeArguments(), this, selfTypeBase);
		}
		return context;
	}

	public boolean isSubtypeOf(Type other) {
		return ReferenceTypes.isSubtypeOf(this, other);
	}

	public Conversion getSubtypeConversion(Type other) {
		return ReferenceTypes.getSubtypeConversion(this, other);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + baseType.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof ClassOrInterface)) {
			return false;
		}
		final ClassOrInterface other = (ClassOrInterface) obj;
		if (!baseType.equals(other.getTypeDeclaration())) {
			return false;
		}
		return true;
	}

	/**
	 * Prints the binary name, then, unless raw, the arguments down to level steps: at level 0 a
	 * type with arguments shows as name<...> and one without as name<>, and above 0 each argument
	 * prints at level minus one. With the default level 2 an argument's own arguments print by
	 * name while theirs collapse to <...> or <>.
	 */
	public String toString(int level) {
		final StringBuffer sb = new StringBuffer();
		sb.append(baseType.getBinaryName());
		if (!isRaw()) {
			if (level <= 0) {
				if (getTypeArguments().size() != 0) {
					sb.append("<...>");
				} else {
					sb.append("<>");
				}
			} else {
				sb.append("<");
				if (getTypeArguments().size() != 0) {
					boolean first = true;
					for (final ReferenceType typeArgument : getTypeArguments()) {
						if (!first)
							sb.append(",");
						sb.append(typeArgument.toString(level - 1));
						first = false;
					}
				}
				sb.append(">");
			}
		}
		return sb.toString();
	}

	public String toString() {
		return toString(2);
	}

}
