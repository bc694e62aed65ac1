/*
 * Walks the syntax tree of each compilation unit and builds the environments that later phases
 * read. It creates a TypeDeclaration for every class, interface, enum, annotation and anonymous
 * class, registers it under its binary name in the program-wide type map and in ClassEnvironment,
 * and builds type variables for type parameters and tables of local variables per scope. A stack
 * of booleans records whether the current body is static. Compilation units, class bodies, methods
 * and constructors each push on entry and pop on exit, so those calls must stay paired. On exit,
 * declarations get implicit supertypes and enum constants get implicit fields; duplicate names are
 * reported as errors rather than thrown.
 */
package dk.brics.java5.compiler.phases;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.Main;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.check.Debug;
import dk.brics.java5.compiler.node.AAnnotationTypeDecl;
import dk.brics.java5.compiler.node.ABody;
import dk.brics.java5.compiler.node.ACatchClause;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AConstructorDecl;
import dk.brics.java5.compiler.node.AEnumConstant;
import dk.brics.java5.compiler.node.AEnumTypeDecl;
import dk.brics.java5.compiler.node.AFieldDecl;
import dk.brics.java5.compiler.node.AFinalModifier;
import dk.brics.java5.compiler.node.AGenericIdentifier;
import dk.brics.java5.compiler.node.AInterfaceTypeDecl;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.AName;
import dk.brics.java5.compiler.node.APackageDecl;
import dk.brics.java5.compiler.node.APublicModifier;
import dk.brics.java5.compiler.node.AReferenceType;
import dk.brics.java5.compiler.node.AReferenceTypeArgument;
import dk.brics.java5.compiler.node.AStaticModifier;
import dk.brics.java5.compiler.node.ATypeDecl;
import dk.brics.java5.compiler.node.ATypeParameter;
import dk.brics.java5.compiler.node.EModifier;
import dk.brics.java5.compiler.node.ETypeDecl;
import dk.brics.java5.compiler.node.IMethodOrConstructor;
import dk.brics.java5.compiler.node.ITypeParamScope;
import dk.brics.java5.compiler.node.ITypeScope;
import dk.brics.java5.compiler.node.IVarScope;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.PDecl;
import dk.brics.java5.compiler.node.PModifier;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.TFinal;
import dk.brics.java5.compiler.node.TPublic;
import dk.brics.java5.compiler.node.TStatic;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

/**
 * Creates various environments.
 */
public class Environments extends AbstractPhase {

	/**
	 * Maintains static information for the traversal.
	 */
	private Stack<Boolean> staticContext = new Stack<Boolean>();

	/**
	 * Program-wide map from binary name to type declaration; fetched in inACompilationUnit and set
	 * to null in outACompilationUnit, so it is only usable while a unit is being visited.
	 */
	private Map<String, TypeDeclaration> typeEnvironment;

	/**
	 * Dotted package name, e.g. "a.b", or "" for the default package; passed to createGenericType
	 * for every type.
	 */
	private String canonicalPackageName;

	/**
	 * Slash form of the package name, e.g. "a/b" for package a.b, used as the prefix of top-level
	 * binary names.
	 */
	private String binaryPackageName;

	/**
	 * A type declaration counts as local when its parent node is neither the compilation unit nor
	 * a type declaration, for example a class declared inside a block.
	 */
	private static boolean isLocalClass(PTypeDecl node) {
		Node parent = node.parent();
		return !(parent instanceof ACompilationUnit)
				&& !(parent instanceof ATypeDecl);
	}

	/**
	 * Looks at the nearest enclosing declaration: only a static method or static field gives true,
	 * while constructors, initializers and type declarations give false; with no enclosing
	 * declaration at all the result is true.
	 */
	private static boolean inStaticContext(Node node) {
		PDecl decl = node.getAncestor(PDecl.class);
		if (decl != null) {
			switch (decl.kindPDecl()) {
			case CONSTRUCTOR: return false;
			case METHOD: return ((AMethodDecl)decl).getEModifiers().contains(EModifier.STATIC);
			case FIELD: return ((AFieldDecl)decl).getEModifiers().contains(EModifier.STATIC);
			case INIT: return false;
			case TYPE: return false;
			}
		}
		return true;
	}

	/**
	 * Local classes may not be public, protected or private; top-level classes may not be
	 * protected or private. Any other access kind, such as package access, raises nothing.
	 */
	private static void checkClassAccess(PTypeDecl node, TypeDeclaration enclosingType, AccessKind access) {
		switch (access) {
		case PUBLIC:
			if (isLocalClass(node)) {
				Errors.errorModifierOnLocalClass(node);
			}
			break;
		case PROTECTED:
			// fall-through
		case PRIVATE:
			if (isLocalClass(node)){
				Errors.errorModifierOnLocalClass(node);
			}
			if (enclosingType == null) {
				Errors.errorIllegalModifierOnTopLevelClass(node, access);
			}
			break;
		}
	}

	@Override
	public void inACompilationUnit(ACompilationUnit node) {
		super.inACompilationUnit(node);
		// Static by default
		this.staticContext.push(true);
		
		APackageDecl packageDecl = node.getPackageDecl();
		if (packageDecl != null) {
			canonicalPackageName = Util.getNameText(packageDecl.getName());
			// For example, "java.util" becomes "java/util".
			binaryPackageName = canonicalPackageName.replace(".", "/");
		} else {
			canonicalPackageName = "";
			binaryPackageName = "";
		}
		this.typeEnvironment = Main.program.getTypeEnv();
	}

	@Override
	public void outACompilationUnit(ACompilationUnit node) {
		this.typeEnvironment = null;
		this.staticContext.pop();
		super.outACompilationUnit(node);
	}

	/**
	 * Computes the binary name of a type declaration, builds its TypeDeclaration according to the
	 * kind of node, checks its modifiers, registers it globally and in its enclosing type, and
	 * then creates its type variables. inAClassTypeDecl also calls it directly.
	 */
	@Override
	public void defaultInPTypeDecl(PTypeDecl node) {
		String typeName = node.getName().getText();
		String localTypeName = typeName;
		if (node.getToken().getLine()==188) {
			Debug.BREAKPOINT();
		}
		
		TypeDeclaration type = null;
		TypeDeclaration enclosingType = null;

		// enclosingTypeDecl is the nearest type declaration above the node, and enclosingScope is
		// the nearest type scope. When they differ, the node sits in some other type scope, such
		// as a method body, and is treated as local.
		PTypeDecl enclosingTypeDecl = node.parent().getAncestor(PTypeDecl.class);
		ITypeScope enclosingScope = node.parent().getAncestor(ITypeScope.class);

		String binaryName;
		String prefix = "";
		if (enclosingTypeDecl != null) {
			enclosingType = enclosingTypeDecl.getTypeDeclaration();
			if ((enclosingTypeDecl != enclosingScope) ||
					node.kindPTypeDecl() == ETypeDecl.ANONYMOUS) {
				// Local and anonymous types share one counter on the enclosing type. If a local
				// class Foo is the second such type inside Outer, the counter goes from 1 to 2,
				// giving localTypeName "2Foo" and the binary name "Outer$2Foo".
				int counter = enclosingTypeDecl.getAnonymousClassCounter();
				prefix = "" + (++counter);
				enclosingTypeDecl.setAnonymousClassCounter(counter);
				localTypeName = prefix + typeName;
			}
			// A member type Inner of a/b/Outer gets the binary name "a/b/Outer$Inner".
			binaryName = enclosingType.getBinaryName() + "$" + localTypeName;
		} else {
			// For the default package binaryPackageName is "", so a top-level Foo gets the binary
			// name "Foo".
			binaryName = binaryPackageName.isEmpty() ? typeName : binaryPackageName + "/" + typeName;
		}

		ITypeParamScope typeParamScope = null;

		switch (node.kindPTypeDecl()) {
		case CLASS:
			AClassTypeDecl classTypeDecl = (AClassTypeDecl) node;
			EnumSet<EModifier> modifiers = classTypeDecl.getEModifiers();
			typeParamScope = classTypeDecl;
			type = ClassEnvironment.createGenericType(classTypeDecl,
					enclosingType,
					canonicalPackageName, typeName, binaryName);

			// 8.1.2: Inner class can be declared static
			if (modifiers.contains(EModifier.STATIC)) {
				if (enclosingType == null) {
					Errors.errorStaticTopLevelClass(classTypeDecl);
				}
				// The top of the stack is the state of the enclosing body, so a static class is
				// rejected inside a method, a constructor or an inner class body.
				if (!staticContext.peek()) {
					Errors.errorStaticClassInNonstaticContext(classTypeDecl);
				}
			} else if (enclosingType != null) {
				// Non-static nested classes are recorded as inner classes of the enclosing type;
				// the second flag is whether the declaration lies outside a static context
				// according to inStaticContext.
				enclosingType.addInnerClass(binaryName);
				type.setInnerClass(true, !inStaticContext(node));
			}

			checkClassAccess(node, enclosingType, classTypeDecl.getAccess());

			type.setAccess(classTypeDecl.getAccess());
			type.setAbstract(modifiers.contains(EModifier.ABSTRACT));
			type.setFinal(modifiers.contains(EModifier.FINAL));
			break;

		case INTERFACE:
			AInterfaceTypeDecl interfaceTypeDecl = (AInterfaceTypeDecl) node;
			typeParamScope = interfaceTypeDecl;
			type = ClassEnvironment.createGenericType(interfaceTypeDecl,
					enclosingType,
					canonicalPackageName, typeName, binaryName);

			// Unlike classes and enums, interfaces skip checkClassAccess.
			if (interfaceTypeDecl.getEModifiers().contains(EModifier.STATIC)) {
				if (enclosingType == null) {
					Errors.errorStaticTopLevelInterface(interfaceTypeDecl);
				}
				if (!staticContext.peek()) {
					Errors.errorStaticInterfaceInNonstaticContext(interfaceTypeDecl);
				}
			}

			type.setAccess(interfaceTypeDecl.getAccess());
			type.setAbstract(true); // Interface, always abstract
			type.setInterface(true);
			break;

		case ENUM:
			AEnumTypeDecl enumTypeDecl = (AEnumTypeDecl) node;

			// typeParamScope stays null for enums, so no type variables are created for them here.
			type = ClassEnvironment.createGenericType(enumTypeDecl,
					enclosingType,
					canonicalPackageName, typeName, binaryName);

			if (enumTypeDecl.getEModifiers().contains(EModifier.STATIC) &&
					enclosingType == null) {
				Errors.errorStaticTopLevelEnum(enumTypeDecl);
			}
			
			checkClassAccess(node, enclosingType, enumTypeDecl.getAccess());

			type.setAccess(enumTypeDecl.getAccess());
			type.setAbstract(enumTypeDecl.getEModifiers().contains(EModifier.ABSTRACT));
			type.setFinal(true); // Enums are always final
			break;

		case ANONYMOUS:
			// Anonymous classes are named by their counter prefix instead of typeName.
			type = ClassEnvironment.createGenericType(node,
					enclosingType,
					canonicalPackageName, prefix, binaryName);
			if (enclosingType != null) {
				enclosingType.addInnerClass(binaryName);
				type.setInnerClass(true, !inStaticContext(node));
			}
			// Anonymous classes get package access
			type.setAccess(AccessKind.PACKAGE);
			// Anonymous classes are always final
			type.setFinal(true);
			break;

		case ANNOTATION:
			AAnnotationTypeDecl annotationTypeDecl = (AAnnotationTypeDecl) node;
			type = ClassEnvironment.createGenericType(annotationTypeDecl, 
					enclosingType,
					canonicalPackageName, typeName, binaryName); 

			if (annotationTypeDecl.getEModifiers().contains(EModifier.STATIC)) {
				if (enclosingType == null) {
					Errors.errorStaticTopLevelInterface(annotationTypeDecl);
				}
				if (!staticContext.peek()) {
					Errors.errorStaticInterfaceInNonstaticContext(annotationTypeDecl);
				}
			}

			type.setAccess(annotationTypeDecl.getAccess());
			type.setAbstract(true); // Annotations always abstract
			type.setInterface(true); // Annotations always interfaces
			type.setAnnotation(true);
			break;

		default:
			throw new InternalCompilerError("Unsupported PTypeDecl type " + node.kindPTypeDecl());
		}

		// Set type declaration
		node.setTypeDeclaration(type);

		// Register type in global environment
		if (this.typeEnvironment.containsKey(binaryName)) {
			// On a duplicate the first entry stays in the map, while the new declaration is still
			// attached to the node and registered in ClassEnvironment below.
			Errors.error(ErrorType.ENVIRONMENTS, node.getToken(), "Duplicate type " + binaryName, false);
		} else {
			this.typeEnvironment.put(binaryName, type);
		}

		// Register in class environment
		ClassEnvironment.registerType(binaryName, type);

		if (enclosingType != null) {
			enclosingType.addMember(type);
		}

		// Process type params
		if (typeParamScope != null) {
			// Type variables are added after registration, in declaration order.
			for (ATypeParameter typeParam: typeParamScope.getTypeParameters()) {
				type.addTypeVariable(createTypeVariable(typeParam, typeParamScope));
			}
		}
	}

	@Override
	public void inAClassTypeDecl(AClassTypeDecl node) {
		// defaultInPTypeDecl must run before the push, because the pushed value reads the
		// inner-class flag it sets. Inner classes push false, so their bodies count as non-static;
		// other classes push true.
		defaultInPTypeDecl(node);
		// Inner non-static classes may access non-static members in context
		this.staticContext.push(!node.getTypeDeclaration().isInnerClass());
	}

	@Override
	public void outAClassTypeDecl(AClassTypeDecl node) {
		// Every class except java/lang/Object that has no extends clause gets Object as its
		// superclass; the pop matches the push in inAClassTypeDecl.
		TypeDeclaration type = node.getTypeDeclaration();
		// Set default super
		if (!type.getBinaryName().equals("java/lang/Object") &&
				node.getExtends() == null) {
			node.setExtends(ClassEnvironment.makeType("java/lang/Object", false, node.getToken()));
		}
		this.staticContext.pop();
	}

	@Override
	public void outAEnumTypeDecl(AEnumTypeDecl node) {
		// Create implicit super "extends java/lang/Enum<BINARY>"
		AReferenceType type = ClassEnvironment.makeType("java/lang/Enum", false, node.getToken());
		// The last identifier of the Enum reference receives the enum's own binary name as a type
		// argument, giving for example Enum<a/b/Color>.
		type.getIdentifiers().getLast().getTypeArguments().add(
				new AReferenceTypeArgument(
						ClassEnvironment.makeType(node.getTypeDeclaration().getBinaryName(), false, node.getToken())));
		type.setSynthetic(true);
		node.setExtends(type);

		// Add implicit field declarations
		int line = node.getToken().getLine();
		// Every implicit node reuses the position of the enum's token.
		int pos = node.getToken().getPos();

		// Create EnumName type
		AReferenceType enumType = new AReferenceType(Collections.singletonList(
				new AGenericIdentifier(
						new AName(Collections.singletonList(
								node.getName().clone())), new LinkedList<>())));

		LinkedList<AFieldDecl> fields = new LinkedList<AFieldDecl>();
		// Each constant C of enum Color becomes a field "public static final Color C" with no
		// initializer; each field gets its own clone of the type and the name.
		for (AEnumConstant constant : node.getConstants()) {

			// Create implicit field declaration
			AFieldDecl field = new AFieldDecl(Arrays.<PModifier>asList(
					new APublicModifier(new TPublic(line, pos)),
					new AStaticModifier(new TStatic(line, pos)),
					new AFinalModifier(new TFinal(line, pos))),
					enumType.clone(),
					constant.getName().clone(), Collections.emptyList(), null);

			// Access and modifiers are set directly on the field, as well as through the modifier
			// nodes.
			field.setAccess(AccessKind.PUBLIC);
			field.setEModifiers(EnumSet.of(EModifier.STATIC, EModifier.FINAL));

			fields.add(field);
		}
		// The fields go at the front of the member list in constant order, ahead of all declared
		// members.
		node.getMembers().addAll(0, fields);
	}

	@Override
	public void outAAnnotationTypeDecl(AAnnotationTypeDecl node) {
		// Annotation types get java/lang/annotation/Annotation as their only supertype, and this
		// replaces any extends list.
		node.setExtends(Collections.<AReferenceType>singletonList(ClassEnvironment.makeType("java/lang/annotation/Annotation", false, node.getToken())));
	}

	@Override
	public void inAConstructorDecl(AConstructorDecl node) {
		// Instance methods (and constructors) can always access static members
		this.staticContext.push(false);
		// Type parameters of the method go into its own type parameter environment; the returned
		// TypeVariable is not kept here.
		LinkedList<ATypeParameter> typeParams = node.getTypeParameters();
		for (ATypeParameter typeParam : typeParams) {
			createTypeVariable(typeParam, node);
		}
	}

	@Override
	public void outAConstructorDecl(AConstructorDecl node) {
		this.staticContext.pop();
	}

	@Override
	public void inAMethodDecl(AMethodDecl node) {
		// Instance methods (and constructors) can always access static members
		this.staticContext.push(false);
		LinkedList<ATypeParameter> typeParams = node.getTypeParameters();
		// Same handling as for constructors: each type parameter goes into the method's own
		// environment.
		for (ATypeParameter typeParam : typeParams) {
			createTypeVariable(typeParam, node);
		}
	}

	@Override
	public void outAMethodDecl(AMethodDecl node) {
		this.staticContext.pop();
	}

	@Override
	public void inALocalDecl(ALocalDecl localDecl) {
		// Chooses the scope of a declaration. Parameters go into the body block of their method or
		// constructor, catch parameters into the catch block, and other locals into the nearest
		// variable scope, searching no farther than the enclosing method or constructor.
		String localName = localDecl.getName().getText();
		Node parent = localDecl.parent();
		IVarScope varScope = null;
		
		if (parent instanceof IMethodOrConstructor) { // Parameter
			ABody body = ((IMethodOrConstructor) parent).getBody();
			if (body != null) {
				varScope = body.getBlock();
			}
		} else if (parent instanceof ACatchClause) { // Exception type and parameter
			varScope = ((ACatchClause) parent).getBlock();
		} else { 
			// Ordinary local variable, possibly in additional block 
			varScope = localDecl.getAncestor(IVarScope.class, IMethodOrConstructor.class);
		}
		if (varScope != null) {
			IVarScope outerScope = varScope;
			// Walks outward through the enclosing variable scopes up to the method or constructor
			// boundary. So "int x" in a method body and then "int x" again in a nested block
			// reports "Duplicate local var x", and the variable is still added afterwards.
			do {
				if (outerScope.getLocalEnv().containsKey(localName)) {
					Errors.error(ErrorType.ENVIRONMENTS, localDecl.getToken(), "Duplicate local var " + localName, false);
				}
			} while ((outerScope = outerScope.parent().getAncestor(IVarScope.class, IMethodOrConstructor.class)) != null);
			// A duplicate in the same scope overwrites the earlier entry.
			varScope.getLocalEnv().put(localName, localDecl);
		} else {
			// null block
			if (parent == null) {
				// A missing scope is accepted only for parameters of abstract or native methods,
				// which have no body; every other case is an internal compiler error.
				Errors.internalCompilerError(localDecl.getToken(), "Null block without parent.");
			} else if (parent instanceof AMethodDecl) {
				AMethodDecl method = (AMethodDecl) parent;
				if (!(method.getEModifiers().contains(EModifier.ABSTRACT) ||
						method.getEModifiers().contains(EModifier.NATIVE))) {
					Errors.internalCompilerError(localDecl.getToken(), "Null block without abstract/native method.");
				}
			} else {
				Errors.internalCompilerError(localDecl.getToken(), "Null block without abstract/native method.");
			}
		}
	}

	/**
	 * Attaches a new type variable to the parameter node and stores it in the scope's environment;
	 * a duplicate name is reported, then the new variable replaces the earlier one.
	 */
	private TypeVariable createTypeVariable(ATypeParameter param, ITypeParamScope scope) {
		String paramName = param.getName().getText();
		if (scope.getTypeParamEnv().containsKey(paramName)) {
			Errors.error(ErrorType.ENVIRONMENTS, param.getToken(), "Duplicate type param " + paramName, false);
		}
		TypeVariable typeVariable = new TypeVariable(paramName);
		param.setTypeVariable(typeVariable);
		scope.getTypeParamEnv().put(paramName, typeVariable);
		return typeVariable;
	}
}
