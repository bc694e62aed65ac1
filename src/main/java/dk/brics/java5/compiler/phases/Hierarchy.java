package dk.brics.java5.compiler.phases;

import static dk.brics.java5.compiler.ErrorType.HIERARCHY;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.node.AAnnotationDecl;
import dk.brics.java5.compiler.node.AAnonymousTypeDecl;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.AConstructorDecl;
import dk.brics.java5.compiler.node.AEllipsisDim;
import dk.brics.java5.compiler.node.AEnumConstant;
import dk.brics.java5.compiler.node.AEnumTypeDecl;
import dk.brics.java5.compiler.node.AFieldDecl;
import dk.brics.java5.compiler.node.AInterfaceTypeDecl;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.AProgram;
import dk.brics.java5.compiler.node.AReferenceType;
import dk.brics.java5.compiler.node.ATypeParameter;
import dk.brics.java5.compiler.node.EModifier;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.PDecl;
import dk.brics.java5.compiler.node.PDim;
import dk.brics.java5.compiler.node.PType;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ArrayType;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.Types;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.Extensions;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.members.ConstructorImpl;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.FieldImpl;
import dk.brics.java5.compiler.type.members.Method;
import dk.brics.java5.compiler.type.members.MethodImpl;
import dk.brics.java5.compiler.type.util.Access;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Builds the class hierarchy of the source types.
 * <p>
 * Gives every field, method and constructor declaration its member object and adds it to its
 * type declaration, and types the local variables and parameters. Once all members are in
 * place, it checks the supertypes and computes the member maps of every source type; computing
 * the maps reports invalid overrides (return type, access, throws, final, static against
 * instance) and self dependencies (see TypeDeclaration). This phase adds the checks nothing
 * else makes.
 */
public class Hierarchy extends AbstractPhase {

	/**
	 * Source type declarations in the order they were reached, outer before inner.
	 */
	private List<PTypeDecl> typeDecls = new LinkedList<PTypeDecl>();

	/**
	 * Fields declared so far, by declaring type and name, to find duplicates.
	 */
	private Map<TypeDeclaration, Map<String, Field>> declaredFields = new HashMap<TypeDeclaration, Map<String, Field>>();

	/**
	 * Methods declared so far, by declaring type, to find duplicates.
	 */
	private Map<TypeDeclaration, List<Method>> declaredMethods = new HashMap<TypeDeclaration, List<Method>>();

	public Hierarchy() {
	}

	@Override
	public void defaultInPTypeDecl(PTypeDecl node) {
		// Every type declaration passes this hook before its members, including anonymous classes
		// and enum constant bodies, so outAProgram sees each source type.
		typeDecls.add(node);
	}

	/* members */

	@Override
	public void inAFieldDecl(AFieldDecl node) {
		// The declarer is the nearest enclosing type declaration, so a field of an anonymous or
		// local class belongs to that class.
		TypeDeclaration declarer = getDeclarer(node);
		String name = node.getName().getText();
		EnumSet<EModifier> modifiers = node.getEModifiers();

		Type type = addDims(getType(node.getFieldType()), node.getDims().size());
		node.setType(type);

		FieldImpl field = new FieldImpl(declarer, name);
		field.setAccess(node.getAccess());
		field.setStatic(modifiers.contains(EModifier.STATIC));
		field.setFinal(modifiers.contains(EModifier.FINAL));
		// The node keeps the declared type, while the field stores the type Extensions returns for
		// it.
		field.setType(Extensions.getFieldType(declarer, name, type));
		field.setToken(node.getToken());
		// The node gets its field even when it turns out to be a duplicate, so later phases can
		// still read it; only the declaration leaves it out.
		node.setField(field);

		// TypeDeclaration.addField lets a later field silently replace an earlier one, so the
		// duplicate is reported here and the first field is kept.
		Map<String, Field> fields = declaredFields.get(declarer);
		if (fields == null) {
			fields = new HashMap<String, Field>();
			declaredFields.put(declarer, fields);
		}
		if (fields.containsKey(name)) {
			Errors.error(HIERARCHY, node.getToken(), "Duplicate field " + field + " in " + declarer, false);
		} else {
			fields.put(name, field);
			declarer.addField(field);
		}
	}

	@Override
	public void inAMethodDecl(AMethodDecl node) {
		TypeDeclaration declarer = getDeclarer(node);
		String name = node.getName().getText();
		EnumSet<EModifier> modifiers = node.getEModifiers();

		MethodImpl method = new MethodImpl(declarer, name);
		method.setAccess(node.getAccess());
		method.setStatic(modifiers.contains(EModifier.STATIC));
		method.setFinal(modifiers.contains(EModifier.FINAL));
		method.setAbstract(modifiers.contains(EModifier.ABSTRACT));
		method.setTypeVariables(getTypeVariables(node.getTypeParameters()));
		// getFormals also types each parameter node, so outALocalDecl later finds their types set
		// and skips them.
		List<Type> arguments = Extensions.getMethodArguments(declarer, name, getFormals(node.getParameters()));
		method.setArguments(arguments);
		// Only an ellipsis on the last parameter makes the method variable arity.
		method.setVariableArity(hasVariableArity(node.getParameters()));
		Type returnType = addDims(getType(node.getReturnType()), node.getDims().size());
		method.setReturnType(Extensions.getMethodReturnType(declarer, name, arguments, returnType));
		method.setThrows(getThrows(node.getThrows()));
		method.setToken(node.getToken());

		node.setMethod(method);

		// Methods of one type with the same erased signature would be grouped together when the
		// maps are built, where a pair that is not override-equivalent cannot be compared. So
		// both kinds are reported here, and only the first method joins the declaration.
		List<Method> methods = declaredMethods.get(declarer);
		if (methods == null) {
			methods = new ArrayList<Method>();
			declaredMethods.put(declarer, methods);
		}
		for (Method other : methods) {
			if (other.getName().equals(name) && sameErasedFormals(arguments, other.getFormals())) {
				if (Types.hasSameSignature(method, other)) {
					Errors.error(HIERARCHY, node.getToken(), "Duplicate method " + method + " in " + declarer, false);
				} else {
					Errors.error(HIERARCHY, node.getToken(), "Name clash: the method\n  " + method + "\nhas the same erasure as\n  " + other
							+ "\nin " + declarer, false);
				}
				// The rejected method stays on its node but joins neither the declaration nor the
				// list, so a third method of that signature is compared only against the first.
				return;
			}
		}
		methods.add(method);
		declarer.addMethod(method);
	}

	/**
	 * An element of an annotation type is a public abstract method without formals.
	 */
	@Override
	public void inAAnnotationDecl(AAnnotationDecl node) {
		TypeDeclaration declarer = getDeclarer(node);
		MethodImpl method = new MethodImpl(declarer, node.getName().getText());
		method.setAccess(AccessKind.PUBLIC);
		method.setAbstract(true);
		method.setArguments(Collections.<Type> emptyList());
		method.setReturnType(getType(node.getType()));
		method.setToken(node.getName());
		declarer.addMethod(method);
	}

	@Override
	public void inAConstructorDecl(AConstructorDecl node) {
		TypeDeclaration declarer = getDeclarer(node);

		ConstructorImpl constructor = new ConstructorImpl(declarer);
		constructor.setAccess(node.getAccess());
		constructor.setTypeVariables(getTypeVariables(node.getTypeParameters()));
		// As for methods, the parameter nodes are typed here as a side effect of getFormals.
		constructor.setArguments(Extensions.getConstructorArguments(declarer, getFormals(node.getParameters())));
		constructor.setVariableArity(hasVariableArity(node.getParameters()));
		constructor.setThrows(getThrows(node.getThrows()));
		constructor.setToken(node.getToken());
		node.setConstructor(constructor);

		// Nothing else compares constructors, so a duplicate is reported here and left out of
		// the declaration.
		for (Constructor other : declarer.getConstructors()) {
			if (sameErasedFormals(constructor.getFormals(), other.getFormals())) {
				Errors.error(HIERARCHY, node.getToken(), "Duplicate constructor " + constructor + " in " + declarer, false);
				return;
			}
		}
		declarer.addConstructor(constructor);
	}

	/**
	 * Types every local variable, catch parameter and for-each variable; the formals of methods
	 * and constructors are typed when their member is built.
	 */
	@Override
	public void outALocalDecl(ALocalDecl node) {
		if (node.getType() == null) {
			getLocalType(node);
		}
	}

	/* after all members are built */

	/**
	 * The implicit members come first, since the anonymous constructors read the constructors of
	 * the supertype and the maps read everything. The maps of every source type are then built,
	 * which runs TypeDeclaration's checks, and the remaining checks follow.
	 */
	@Override
	public void outAProgram(AProgram node) {
		for (PTypeDecl typeDecl : typeDecls) {
			if (typeDecl instanceof AEnumTypeDecl) {
				addEnumMethods((AEnumTypeDecl) typeDecl);
			}
		}
		for (PTypeDecl typeDecl : typeDecls) {
			if (typeDecl instanceof AAnonymousTypeDecl) {
				addAnonymousConstructors((AAnonymousTypeDecl) typeDecl);
			}
		}
		for (PTypeDecl typeDecl : typeDecls) {
			checkSuperTypes(typeDecl);
		}
		for (PTypeDecl typeDecl : typeDecls) {
			typeDecl.getTypeDeclaration().calculateMaps();
		}
		// checkImplemented reads the method maps, so it runs only after every map is built.
		for (PTypeDecl typeDecl : typeDecls) {
			checkImplemented(typeDecl);
		}
	}

	/**
	 * Adds the implicit public static methods values() and valueOf(String) of an enum (JLS3
	 * 8.9), unless they are already given as synthetic declarations.
	 */
	private void addEnumMethods(AEnumTypeDecl node) {
		TypeDeclaration declarer = node.getTypeDeclaration();
		ClassOrInterface enumType = declarer.getUnparameterizedType();

		// A synthetic values or valueOf has already become a member through inAMethodDecl, so
		// adding another here would duplicate it.
		if (!declaresSynthetic(node, "values")) {
			MethodImpl values = new MethodImpl(declarer, "values");
			values.setAccess(AccessKind.PUBLIC);
			values.setStatic(true);
			values.setArguments(Collections.<Type> emptyList());
			// For an enum E, values() returns E[] and valueOf(String) returns E.
			values.setReturnType(ArrayType.makeArrayType(enumType));
			values.setToken(node.getName());
			declarer.addMethod(values);
		}

		if (!declaresSynthetic(node, "valueOf")) {
			MethodImpl valueOf = new MethodImpl(declarer, "valueOf");
			valueOf.setAccess(AccessKind.PUBLIC);
			valueOf.setStatic(true);
			valueOf.setArguments(Collections.<Type> singletonList(ClassEnvironment.getJavaLangString()));
			valueOf.setReturnType(enumType);
			valueOf.setToken(node.getName());
			declarer.addMethod(valueOf);
		}
	}

	private static boolean declaresSynthetic(PTypeDecl node, String methodName) {
		for (PDecl decl : node.getMembers()) {
			if (decl instanceof AMethodDecl && decl.getSynthetic() && ((AMethodDecl) decl).getName().getText().equals(methodName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An anonymous class has one constructor for each constructor of its superclass, with the
	 * same formals and throws clause (JLS3 15.9.5.1). For an anonymous class of an interface the
	 * superclass is java.lang.Object. Its constructor calls the superclass constructor as
	 * super(...) would, so superclass constructors the anonymous class may not call (private
	 * ones of another top level type, package ones of another package) give none.
	 */
	private void addAnonymousConstructors(AAnonymousTypeDecl node) {
		TypeDeclaration declarer = node.getTypeDeclaration();
		ClassOrInterface superType = declarer.getExtends();
		// A declaration without a superclass gets no constructors here.
		if (superType == null) {
			return;
		}
		for (Constructor superConstructor : superType.getConstructors()) {
			// Access is judged from the position of the anonymous class.
			if (!Access.accessAllowed(node.getToken(), superConstructor, null, false)) {
				continue;
			}
			ConstructorImpl constructor = new ConstructorImpl(declarer);
			// Each copy keeps the access, type variables, formals, arity and throws of its
			// superclass constructor, so resolution against the anonymous class gives the same
			// choices as against the superclass.
			constructor.setAccess(superConstructor.getAccess());
			constructor.setTypeVariables(superConstructor.getTypeVariables());
			constructor.setArguments(superConstructor.getFormals());
			constructor.setVariableArity(superConstructor.hasVariableArity());
			constructor.setThrows(superConstructor.getThrows());
			// Errors about a copied constructor point at the anonymous class.
			constructor.setToken(node.getToken());
			declarer.addConstructor(constructor);
		}
	}

	/* checks */

	/**
	 * TypeLinking has already rejected supertypes that are not classes or interfaces, and
	 * self dependencies. Here a class must extend a non-final class and implement interfaces,
	 * and an interface must extend interfaces. The body of an enum constant extends its (final)
	 * enum type.
	 */
	private void checkSuperTypes(PTypeDecl node) {
		TypeDeclaration type = node.getTypeDeclaration();
		if (node instanceof AClassTypeDecl) {
			AClassTypeDecl classTypeDecl = (AClassTypeDecl) node;
			checkSuperClass(type, classTypeDecl.getExtends());
			checkSuperInterfaces(type, classTypeDecl.getImplements(), "implement");
		} else if (node instanceof AEnumTypeDecl) {
			checkSuperInterfaces(type, ((AEnumTypeDecl) node).getImplements(), "implement");
		} else if (node instanceof AInterfaceTypeDecl) {
			checkSuperInterfaces(type, ((AInterfaceTypeDecl) node).getExtends(), "extend");
		} else if (node instanceof AAnonymousTypeDecl) {
			AAnonymousTypeDecl anonymousTypeDecl = (AAnonymousTypeDecl) node;
			// An enum constant body is skipped, since its superclass is the final enum type and
			// would be reported as such.
			if (!(anonymousTypeDecl.parent() instanceof AEnumConstant)) {
				checkSuperClass(type, anonymousTypeDecl.getExtends());
			}
			checkSuperInterfaces(type, anonymousTypeDecl.getImplements(), "implement");
		}
	}

	private void checkSuperClass(TypeDeclaration type, AReferenceType superRef) {
		// A supertype that did not link to a class or interface was reported by TypeLinking and is
		// skipped here.
		if (superRef == null || !(superRef.getObjectType() instanceof ClassOrInterface)) {
			return;
		}
		ClassOrInterface superType = (ClassOrInterface) superRef.getObjectType();
		// The interface test comes first, so an interface gets that message and not the final one.
		if (superType.isInterface()) {
			Errors.error(HIERARCHY, superRef.getToken(), "The class " + type + " cannot extend the interface " + superType, false);
		} else if (superType.getTypeDeclaration().isFinal()) {
			Errors.error(HIERARCHY, superRef.getToken(), "The class " + type + " cannot extend the final class " + superType, false);
		}
	}

	private void checkSuperInterfaces(TypeDeclaration type, List<AReferenceType> superRefs, String verb) {
		for (AReferenceType superRef : superRefs) {
			if (superRef.getObjectType() instanceof ClassOrInterface) {
				ClassOrInterface superType = (ClassOrInterface) superRef.getObjectType();
				if (!superType.isInterface()) {
					// The wording follows the subtype, so an interface extending a class reads
					// "The interface ... cannot extend the class ...".
					String kind = type.isInterface() ? "interface " : "class ";
					Errors.error(HIERARCHY, superRef.getToken(), "The " + kind + type + " cannot " + verb + " the class " + superType, false);
				}
			}
		}
	}

	/**
	 * A class that is not abstract must not have an abstract method, declared or inherited,
	 * among its members. An enum whose constants all have class bodies leaves the implementation
	 * to them, and each body is checked as an anonymous class. Methods that require an override
	 * are reported by TypeDeclaration and skipped here.
	 */
	private void checkImplemented(PTypeDecl node) {
		TypeDeclaration type = node.getTypeDeclaration();
		if (type.isInterface()) {
			return;
		}
		if (node instanceof AEnumTypeDecl) {
			// An enum is checked as a concrete class unless every constant has a body; it never
			// returns through the isAbstract test below.
			if (allConstantsHaveBodies((AEnumTypeDecl) node)) {
				return;
			}
		} else if (type.isAbstract()) {
			return;
		}

		Set<Method> unimplemented = new LinkedHashSet<Method>();
		// The TreeMap orders the report by method name, and the LinkedHashSet keeps that order
		// while dropping a method reached twice.
		for (Collection<Method> methods : new TreeMap<String, Collection<Method>>(type.getMethodMap()).values()) {
			for (Method method : methods) {
				if (method.isAbstract() && !method.requiresOverride()) {
					unimplemented.add(method);
				}
			}
		}
		if (!unimplemented.isEmpty()) {
			Token token = node.getToken();
			StringBuilder sb = new StringBuilder();
			sb.append(type).append(" is not abstract and does not implement");
			if (unimplemented.size() == 1) {
				Method method = unimplemented.iterator().next();
				// A method declared in this type is the better position.
				if (method.getDeclarer() == type && method.getToken() != null) {
					token = method.getToken();
				}
				sb.append(" the abstract method:");
			} else {
				sb.append(" the abstract methods:");
			}
			for (Method method : unimplemented) {
				sb.append("\n  ").append(method);
			}
			Errors.error(HIERARCHY, token, sb.toString(), false);
		}
	}

	private static boolean allConstantsHaveBodies(AEnumTypeDecl node) {
		// An enum without constants has no bodies to implement its abstract methods, so the enum
		// itself is checked.
		if (node.getConstants().isEmpty()) {
			return false;
		}
		for (AEnumConstant constant : node.getConstants()) {
			if (constant.getTypeDecl() == null) {
				return false;
			}
		}
		return true;
	}

	/* helpers */

	private static TypeDeclaration getDeclarer(Node member) {
		return member.getAncestor(PTypeDecl.class).getTypeDeclaration();
	}

	private static Type getType(PType type) {
		return type != null ? type.getType() : null;
	}

	/**
	 * Array dimensions written after a name, as in "int x[]" or "int m()[]", add to the type.
	 */
	private static Type addDims(Type type, int dims) {
		if (type == null || dims == 0) {
			return type;
		}
		// For example, int with 2 dimensions gives int[][].
		return ArrayType.makeArrayType(type, dims);
	}

	/**
	 * Computes and sets the type of a local variable or formal: its declared type with an array
	 * level for each dimension after the name, where a variable arity "T... x" is T[].
	 */
	private static Type getLocalType(ALocalDecl local) {
		Type type = addDims(getType(local.getLocalType()), local.getDims().size());
		local.setType(type);
		return type;
	}

	private static List<Type> getFormals(List<ALocalDecl> parameters) {
		List<Type> formals = new ArrayList<Type>();
		for (ALocalDecl parameter : parameters) {
			formals.add(getLocalType(parameter));
		}
		return formals;
	}

	private static boolean hasVariableArity(LinkedList<ALocalDecl> parameters) {
		if (parameters.isEmpty()) {
			return false;
		}
		// Only the last parameter is inspected, since Java allows an ellipsis nowhere else.
		for (PDim dim : parameters.getLast().getDims()) {
			if (dim instanceof AEllipsisDim) {
				return true;
			}
		}
		return false;
	}

	private static List<TypeVariable> getTypeVariables(List<ATypeParameter> typeParameters) {
		List<TypeVariable> typeVariables = new ArrayList<TypeVariable>();
		for (ATypeParameter typeParameter : typeParameters) {
			typeVariables.add(typeParameter.getTypeVariable());
		}
		return typeVariables;
	}

	/**
	 * Thrown types that did not link are left out; TypeLinking has reported them.
	 */
	private static Set<ObjectType> getThrows(List<AReferenceType> throwsRefs) {
		// The LinkedHashSet keeps the written order and drops a type listed twice.
		Set<ObjectType> thrown = new LinkedHashSet<ObjectType>();
		for (AReferenceType throwsRef : throwsRefs) {
			if (throwsRef.getObjectType() != null) {
				thrown.add(throwsRef.getObjectType());
			}
		}
		return thrown;
	}

	/**
	 * Formals match when they have the same number and pairwise equal erasures.
	 */
	private static boolean sameErasedFormals(List<? extends Type> formals1, List<? extends Type> formals2) {
		if (formals1.size() != formals2.size()) {
			return false;
		}
		for (int i = 0; i < formals1.size(); i++) {
			Type formal1 = formals1.get(i);
			Type formal2 = formals2.get(i);
			// A formal whose type did not resolve never matches, so members with such formals are
			// never reported as duplicates.
			if (formal1 == null || formal2 == null || !formal1.getErasure().equals(formal2.getErasure())) {
				return false;
			}
		}
		return true;
	}

}
