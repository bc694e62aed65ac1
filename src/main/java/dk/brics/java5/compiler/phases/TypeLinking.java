/*
 * Resolves the names used in type positions to type declarations or type variables, and builds
 * each source type's supertypes and member-type environment. inAProgram first registers every type
 * declaration as pending by binary name and publishes the running phase in a static field, so the
 * static lookups can build a pending type when they first need it. The case methods then walk the
 * declarations: handleTypeDecl links type parameters, the extends type and the implemented types,
 * building each supertype and enclosing type first. outAReferenceType resolves each written type
 * name through type parameters and member types of the enclosing scopes, single imports, the
 * current package, java.lang and on-demand imports, and finally qualified and inner names. The
 * result is a parameterized, unparameterized or raw ClassOrInterface, or a type variable. A second
 * set of names in progress lets the phase report a type whose hierarchy depends on itself.
 */
package dk.brics.java5.compiler.phases;

import static dk.brics.java5.compiler.ErrorType.HIERARCHY;
import static dk.brics.java5.compiler.ErrorType.TYPE_LINKING;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.check.Debug;
import dk.brics.java5.compiler.node.AAnnotation;
import dk.brics.java5.compiler.node.AAnnotationTypeDecl;
import dk.brics.java5.compiler.node.AAnonymousTypeDecl;
import dk.brics.java5.compiler.node.AArrayType;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AEnumConstant;
import dk.brics.java5.compiler.node.AEnumTypeDecl;
import dk.brics.java5.compiler.node.AExtendsWildcard;
import dk.brics.java5.compiler.node.AGenericIdentifier;
import dk.brics.java5.compiler.node.AInterfaceTypeDecl;
import dk.brics.java5.compiler.node.ANewPrimary;
import dk.brics.java5.compiler.node.APackageDecl;
import dk.brics.java5.compiler.node.AProgram;
import dk.brics.java5.compiler.node.AReferenceType;
import dk.brics.java5.compiler.node.AReferenceTypeArgument;
import dk.brics.java5.compiler.node.ASingleStaticImportDecl;
import dk.brics.java5.compiler.node.ASingleTypeImportDecl;
import dk.brics.java5.compiler.node.AStaticOnDemandImportDecl;
import dk.brics.java5.compiler.node.ASuperWildcard;
import dk.brics.java5.compiler.node.ATypeOnDemandImportDecl;
import dk.brics.java5.compiler.node.ATypeParameter;
import dk.brics.java5.compiler.node.AUnboundedWildcard;
import dk.brics.java5.compiler.node.AWildcardTypeArgument;
import dk.brics.java5.compiler.node.EModifier;
import dk.brics.java5.compiler.node.ITypeParamScope;
import dk.brics.java5.compiler.node.ITypeScope;
import dk.brics.java5.compiler.node.PDecl;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PImportDecl;
import dk.brics.java5.compiler.node.PType;
import dk.brics.java5.compiler.node.PTypeArgument;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.IntersectionType;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.TypeDecl;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.Wildcard;
import dk.brics.java5.compiler.type.WildcardExtends;
import dk.brics.java5.compiler.type.WildcardSuper;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.SourceCodeLookup;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.util.Access;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Link type declarations.
 * <p>
 * Replace identifiers with type references.
 */
public class TypeLinking extends AbstractPhase {

	/**
	 * Type declarations whose supertypes and member environment are not yet built, keyed by binary
	 * name. Each value is the declaration itself, also for a nested declaration.
	 * An entry is removed once handleTypeDecl has finished that name, so a second request for it
	 * does nothing.
	 */
	private Map<String, PTypeDecl> pendingTypeDecls = new TreeMap<String, PTypeDecl>();
	/**
	 * Binary names whose hierarchy handleTypeDecl is building right now; a name is added at the
	 * start of that build and removed at its end. Meeting a name that is still here means the
	 * type's supertypes lead back to it. The static-on-demand import lookup also reads this set,
	 * so it does not start a build inside a type that is mid-build.
	 */
	private Set<String> calculatingTypeDecls = new TreeSet<String>();
	/**
	 * The running phase, set at the end of inAProgram and cleared in outAProgram. Static lookups
	 * use it to build pending types on demand; while it is null they read member maps as they
	 * stand.
	 */
	private static TypeLinking currentPhase = null;
	
	/**
	 * Clears the static phase reference so that a later run starts without a stale instance.
	 */
	public static void reset(){
		currentPhase = null;
	}
	
	@Override
	public void inAProgram(AProgram node) {
		// Separate pre-pass over the whole program before the main traversal. Because every
		// declaration is registered here, a reference met later can trigger the build of a type
		// declared further down or in another compilation unit.
		node.apply(new DepthFirstAdapter() {
			private Stack<PTypeDecl> typeDeclStack = new Stack<PTypeDecl>();

			@Override
			public void defaultInPTypeDecl(PTypeDecl typeDecl) {
				typeDeclStack.push(typeDecl);
				// Each type, nested or not, maps to its own declaration. Building on demand
				// still starts from the outside in, as enclosing declarations are built first.
				pendingTypeDecls.put(typeDecl.getTypeDeclaration().getBinaryName(), typeDecl);
			}

			@Override
			public void defaultOutPTypeDecl(PTypeDecl typeDecl) {
				typeDeclStack.pop();
			}
			
			// Overriding the out hook replaces defaultOutPTypeDecl, so it is called explicitly to
			// keep the push and pop balanced. Every annotation type then gets
			// java.lang.annotation.Annotation as a supertype declaration.
			@Override
			public void outAAnnotationTypeDecl(AAnnotationTypeDecl typeDecl) {
				defaultOutPTypeDecl(typeDecl);
				TypeDeclaration type = typeDecl.getTypeDeclaration();
				type.addSuperTypeDeclaration(ClassEnvironment.lookupBinaryName(new SourceCodeLookup("java.lang.annotation.Annotation", typeDecl.getToken())));
			}

		});
		// Set only after the pre-pass, so on-demand builds always see the full pending map.
		currentPhase = this;
	}
	
	@Override
	public void outAProgram(AProgram node) {
		currentPhase = null;
	}

	/**
	 * Builds the hierarchy of the given type if it is still pending; otherwise does nothing.
	 * Enclosing declarations are built first. An unknown declaration kind throws
	 * InternalCompilerError.
	 */
	private void ensureTypeEnvironment(String binaryName) {
		if (pendingTypeDecls.containsKey(binaryName)) {
			PTypeDecl typeDecl = pendingTypeDecls.get(binaryName);
			// Starting from the parent skips the declaration itself, so this finds the nearest
			// enclosing declaration, or null for a top-level type.
			PTypeDecl enclosingTypeDecl = typeDecl.parent().getAncestor(PTypeDecl.class);
			if (enclosingTypeDecl != null) {
				// The recursion climbs to the outermost pending declaration, so an enclosing
				// type's member names are in place before a nested one is linked.
				ensureTypeEnvironment(enclosingTypeDecl.getTypeDeclaration().getBinaryName());
			}
			switch (typeDecl.kindPTypeDecl()) {
			case CLASS:
				handleClassTypeDecl((AClassTypeDecl) typeDecl);
				break;
			case INTERFACE:
				handleInterfaceTypeDecl((AInterfaceTypeDecl) typeDecl);
				break;
			case ENUM:
				handleEnumTypeDecl((AEnumTypeDecl) typeDecl);
				break;
			case ANONYMOUS:
				handleAnonymousTypeDecl((AAnonymousTypeDecl) typeDecl);
				break;
			case ANNOTATION:
				handleAnnotationTypeDecl((AAnnotationTypeDecl) typeDecl);
				break;
			default: throw new InternalCompilerError("Unexpected type declaration kind " + typeDecl.kindPTypeDecl());
			}
		}
	}

	/**
	 * A class is its own type-parameter scope. The interface and annotation variants below pass
	 * null for extends and put their extends list in the implements slot. Enums and anonymous
	 * classes pass a null scope, which skips handleTypeParameters.
	 */
	private void handleClassTypeDecl(final AClassTypeDecl classTypeDecl) {
		handleTypeDecl(classTypeDecl, "class", classTypeDecl, classTypeDecl.getTypeParameters(),
				classTypeDecl.getExtends(), "extends",
				classTypeDecl.getImplements(), "implements");
	}

	private void handleInterfaceTypeDecl(AInterfaceTypeDecl node) {
		handleTypeDecl(node, "interface", node, node.getTypeParameters(),
				null, null,
				node.getExtends(), "extends");
	}

	private void handleEnumTypeDecl(AEnumTypeDecl node) {
		handleTypeDecl(node, "enum", null, null,
				node.getExtends(), "extends",
				node.getImplements(), "implements");
	}

	private void handleAnonymousTypeDecl(AAnonymousTypeDecl node) {
		handleTypeDecl(node, "anonymous class", null, null,
				node.getExtends(), "extends",
				node.getImplements(), "implements");
	}

	private void handleAnnotationTypeDecl(AAnnotationTypeDecl node) {
		handleTypeDecl(node, "annotation", null, null,
				null, null,
				node.getExtends(), "extends");
	}

	/**
	 * Links the bounds of a parameter list in two passes. The first pass registers every variable
	 * in the scope, so a bound may name a later parameter, as in <A extends B, B>. The second pass
	 * links each bound and then looks for a cycle.
	 */
	private void handleTypeParameters(ITypeParamScope typeParamScope, List<ATypeParameter> typeParameters) {
		Set<TypeVariable> unknownTypeVariables = new HashSet<TypeVariable>();
		
		/*
		 * Make a registry of the type variables, so they can been resolved out-of-order.
		 */
		for(ATypeParameter typeParameter : typeParameters){
			TypeVariable typeVariable = typeParameter.getTypeVariable();
			unknownTypeVariables.add(typeVariable);
			typeParamScope.getTypeParamEnv().put(typeVariable.getName(), typeVariable);
		}

		for(ATypeParameter typeParameter : typeParameters){
			TypeVariable typeVariable = typeParameter.getTypeVariable();
			// A variable is removed from the unknown set just before its own bounds are linked. A
			// bound that is a later parameter is legal; but following bounds through linked
			// parameters back to this one is a cycle, seen when its last member is linked.
			unknownTypeVariables.remove(typeVariable);
			typeParameter.apply(this);
			
			ReferenceType bound = typeVariable.getUpperBound();
			// Example <A extends B, B extends A>. For A the unknown set is {B}, and A's bound B is
			// unknown, so the loop stops with bound B and no error. For B the unknown set is
			// empty, so bound A is followed to B, and bound == B reports the cycle on B. The size
			// limit stops a cycle that does not contain this variable from looping forever.
			for (int i = 0; i < typeParameters.size() && bound instanceof TypeVariable && bound != typeVariable
					&& !unknownTypeVariables.contains(bound); i++) {
				bound = ((TypeVariable) bound).getUpperBound();
			}
			if(bound == typeVariable){
				Errors.error(TYPE_LINKING,
						typeParameter.getToken(),
						"Cyclic bound of type variable " + typeVariable, false);
			}
		}
	}

	/**
	 * Links the reference by visiting it and returns the class or interface it names. It returns
	 * null when the reference is unresolved or names any other object type; only the second case
	 * is reported here.
	 */
	private ClassOrInterface handleSuperType(AReferenceType node, String placeText, String typeText) {
		node.apply(this);
		ObjectType type = node.getObjectType();
		if (type instanceof ClassOrInterface)
			return (ClassOrInterface)type;
		else if (type != null) // an unresolved type is reported already
			Errors.error(HIERARCHY,node.getToken(),
					"Non class-or-interface in " + placeText + " of " + typeText, false);
		return null;
	}

	/**
	 * Does work only while the binary name is pending. Both ensureTypeEnvironment and the case
	 * methods call it, so whichever comes second does nothing. The order is: mark the type as
	 * being built, add its own name, link type parameters, extends and implements (building each
	 * supertype first), run ensureHierarchy, copy member type names, then unmark it and drop it
	 * from pending.
	 */
	private void handleTypeDecl(PTypeDecl node, String typeText, ITypeParamScope typeParamScope,
			List<ATypeParameter> typeParameters, AReferenceType extendsRef, String extendsText,
			List<AReferenceType> implementsRefs, String implementsText) {
		TypeDeclaration typeDeclaration = node.getTypeDeclaration();

		String binaryName = typeDeclaration.getBinaryName();
		if (pendingTypeDecls.containsKey(binaryName)) {
			// Check for self dependency.
			if (calculatingTypeDecls.contains(binaryName)) {
				// Example: class A extends B and class B extends A. Building A ensures B, B's
				// extends resolves to A, and ensureTypeEnvironment(A) finds A still pending, so
				// handleTypeDecl(A) runs again while A is in the calculating set.
				Errors.error(HIERARCHY, node.getToken(),
						"Self dependency of " + typeDeclaration, true);
			}
			
			calculatingTypeDecls.add(binaryName);

			Map<String,TypeDeclaration> typeEnv = node.getTypeEnv();
			// The type's own simple name goes in first, so its bounds and supertypes can name it,
			// as in class Node implements Comparable<Node>.
			typeEnv.put(node.getName().getText(), typeDeclaration);
			
			if (typeParamScope != null) {
				handleTypeParameters(typeParamScope, typeParameters);
			}

			if (extendsRef != null) {
				ClassOrInterface type = handleSuperType(extendsRef, extendsText, typeText);
				if (type != null){
					typeDeclaration.setExtends(type);
					
					/*
					 * Ensure, that the type environment of the super type has been
					 * constructed
					 */
					ensureTypeEnvironment(type.getBinaryName());
				}
			}
			
			/*
			 * Handle implemented interfaces
			 */
			Set<ClassOrInterface> implementSet = new HashSet<ClassOrInterface>();
			for (AReferenceType implement : implementsRefs) {
				ClassOrInterface type = handleSuperType(implement, implementsText, typeText);
				if (type != null) {
					implementSet.add(type);

					/*
					 * Ensure, that the type environment of the implemented interface has been constructed.
					 */
					ensureTypeEnvironment(type.getBinaryName());
				}
			}

			typeDeclaration.setImplements(implementSet);

			// Member types are copied into the environment only after the supertypes are set and
			// ensureHierarchy has run. Member types without a name are not added.
			typeDeclaration.ensureHierarchy();
			for (TypeDeclaration typeDecl : typeDeclaration.getMemberMap().values()) {
				if(!typeDecl.getName().isEmpty()){
					typeEnv.put(typeDecl.getName(), typeDecl);
				}
			}

			// Removing the name from pending last means a lookup made during the build still sees
			// the type as pending.
			calculatingTypeDecls.remove(binaryName);
			pendingTypeDecls.remove(binaryName);
		}
	}

	/**
	 * Replaces the default traversal. The header is linked through handleClassTypeDecl, and only
	 * the members are visited here. If an earlier lookup already built the type, the handle call
	 * does nothing, but the members are still visited.
	 */
	@Override
	public void caseAClassTypeDecl(AClassTypeDecl node) {
		handleClassTypeDecl(node);
		
		/*
		 * Handle members
		 */
		for (PDecl decl : node.getMembers()) {
			decl.apply(this);
		}
	}

	@Override
	public void caseAInterfaceTypeDecl(AInterfaceTypeDecl node) {
		handleInterfaceTypeDecl(node);

		/*
		 * Handle members
		 */
		for (PDecl decl : node.getMembers()) {
			decl.apply(this);
		}
	}

	@Override
	public void caseAEnumTypeDecl(AEnumTypeDecl node) {
		handleEnumTypeDecl(node);
		
		/*
		 * Handle constants
		 */
		for (AEnumConstant constant : node.getConstants()) {
			constant.apply(this);
		}
		
		/*
		 * Handle members
		 */
		for (PDecl decl : node.getMembers()) {
			decl.apply(this);
		}
	}

	@Override
	public void caseAAnonymousTypeDecl(AAnonymousTypeDecl node) {
		handleAnonymousTypeDecl(node);
		/*
		 * Handle members
		 */
		for (PDecl decl : node.getMembers()) {
			decl.apply(this);
		}
	}

	@Override
	public void caseAAnnotationTypeDecl(AAnnotationTypeDecl node) {
		handleAnnotationTypeDecl(node);
		
		/*
		 * Handle members
		 */
		for (PDecl decl : node.getMembers()) {
			decl.apply(this);
		}
	}

	/**
	 * The resolved declaration, or null when the name is unresolved, is stored on the import node
	 * for later lookups.
	 */
	@Override
	public void inASingleTypeImportDecl(ASingleTypeImportDecl node) {
		TypeDeclaration type = ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(
				Util.getNameText(node.getName()), node.getToken()));

		if (type == null) {
			ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(
					Util.getNameText(node.getName()), node.getToken()));
			
			Errors.error(TYPE_LINKING, node.getToken(),
					"Unresolved type in single import declaration: " + Util.getNameText(node.getName()), false);
		}
		node.setTypeDeclaration(type);
	}

	@Override
	public void inASingleStaticImportDecl(ASingleStaticImportDecl node) {
		// The last identifier names the imported member. Dropping it leaves the type: import
		// static java.lang.Math.max looks up java.lang.Math.
		LinkedList<TIdentifier> ids = new LinkedList<TIdentifier>(node.getName().getIdentifiers());
		ids.removeLast();
		TypeDeclaration type = ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(
				Util.getIdsText(ids), node.getToken()));

		if (type == null) {
			Errors.error(TYPE_LINKING, node.getToken(),
					"Unresolved type in single static import declaration: " + Util.getNameText(node.getName()), false);
		}
		node.setTypeDeclaration(type);
	}

	@Override
	public void inAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node) {
		// In a static-import-on-demand the whole name is the type whose static members are
		// imported.
		TypeDeclaration type = ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(
				Util.getNameText(node.getName()), node.getToken()));

		if (type == null) {
			Errors.error(TYPE_LINKING,
					node.getToken(),
					"Unresolved type in static-import-on-demand declaration: "
							+ Util.getNameText(node.getName()), false);
		}
		node.setTypeDeclaration(type);
	}

	/**
	 * Type arguments, constructor arguments and the prefix come first. The class type must be
	 * linked before createAnonymousTypeDecl reads its object type, and the anonymous body is
	 * visited last, once its supertypes are set.
	 */
	@Override
	public void caseANewPrimary(ANewPrimary node) {
		for (PTypeArgument typeArgument : node.getTypeArguments()) {
			typeArgument.apply(this);
		}

		/*
		 * Evaluate arguments
		 */
		for (PExp argument : node.getArguments()) {
			argument.apply(this);
		}

		if (node.getPrefix() != null) {
			node.getPrefix().apply(this);
		}
		// With a prefix, the class type is still linked by its simple name in this scope.
		node.getClassType().apply(this);
		AAnonymousTypeDecl typeDecl = node.getTypeDecl();
		if (typeDecl != null) {
			createAnonymousTypeDecl(node);
			typeDecl.apply(this);
		}
	}

	/**
	 * Gives an anonymous class its supertypes from the instantiated type. For an interface, the
	 * class extends java.lang.Object and implements a clone of the type; for a class, it extends
	 * the clone. Copies are added, so the new expression keeps its own class type node. If the
	 * class type did not resolve, nothing is set, since that error was reported when it was
	 * linked.
	 */
	public static void createAnonymousTypeDecl(ANewPrimary node) {
		AAnonymousTypeDecl typeDecl = node.getTypeDecl();
		if (typeDecl != null) {
			AReferenceType type = node.getClassType();
			ObjectType objectType = type.getObjectType();
			if (objectType != null) {
				if (objectType.isInterface()) {
					typeDecl.setExtends(ClassEnvironment.makeType("java/lang/Object", true, node.getToken()));
					typeDecl.getImplements().add(type.clone());
				} else if (objectType.isClass()) {
					typeDecl.setExtends(type.clone());
				} else {
					Errors.error(TYPE_LINKING,
							node.getToken(),
							"Invalid super type of anonymous class : "
							+ Util.getTypeName(type), false);
				}
			}
		}
	}

	@Override
	public void caseAEnumConstant(AEnumConstant node) {
		/*
		 * Handle annotations
		 */
		for (AAnnotation annotation : node.getAnnotation()) {
			annotation.apply(this);
		}

		/*
		 * Handle arguments
		 */
		for (PExp argument : node.getArguments()) {
			argument.apply(this);
		}

		/*
		 * Handle anonymous type declaration
		 */
		AAnonymousTypeDecl typeDecl = node.getTypeDecl();
		if (typeDecl != null) {
			// A constant with a body is an anonymous subclass of its enum. Its extends reference
			// is made from the enum's binary name and given its object type directly, so it needs
			// no name lookup.
			AEnumTypeDecl enumTypeDecl = node.getAncestor(AEnumTypeDecl.class);
			if (enumTypeDecl != null) {
				ClassOrInterface enumType = enumTypeDecl.getTypeDeclaration()
						.getUnparameterizedType();
				AReferenceType type = ClassEnvironment.makeType(enumType.getBinaryName(), false, node.getToken());
				type.setObjectType(enumType);
				typeDecl.setExtends(type);
			} else
				Errors.error(TYPE_LINKING, node.getToken(),
						"Anonymous enum constant class without AEnumTypeDecl", false);
			typeDecl.apply(this);
		}
	}

	/**
	 * Runs after the bounds are linked. Several bounds join into one intersection type, as in <T
	 * extends Number & Comparable<T>>. A parameter without bounds keeps the upper bound its
	 * variable already has.
	 */
	@Override
	public void outATypeParameter(final ATypeParameter node) {
		if (!node.getBounds().isEmpty()) {
			TypeVariable typeVariable = node.getTypeVariable();

			LinkedList<ReferenceType> boundList = new LinkedList<ReferenceType>();
			for (PType type : node.getBounds()) {
				boundList.add((ReferenceType) type.getType());
			}

			typeVariable.setUpperBound(IntersectionType.getIntersectionType(
					node.getToken(), boundList));
		}
	}

	@Override
	public void outAReferenceType(AReferenceType type) {
		if(type.getToken().getLine() == 487){
			Debug.BREAKPOINT();
		}
		
		List<AGenericIdentifier> genericIdentifiers = type.getIdentifiers();
		
		/*
		 * Handle prefix
		 */
		Iterator<AGenericIdentifier> it = genericIdentifiers.iterator();
		AGenericIdentifier genericIdentifier = it.next();
		
		List<TIdentifier> identifiers = genericIdentifier.getName().getIdentifiers();
		// prefix counts how many identifiers of the first name segment have been used; the first
		// one is linked through scope and imports.
		int prefix = 1;
		// The error count is saved so that the final unresolved report is skipped when a lookup
		// has already reported something, such as an inaccessible type.
		int errors = Errors.count();
		TypeDecl typeDecl = linkTypeFromIdentifier(identifiers.get(0));
		if(typeDecl instanceof TypeVariable){
			// For example T.Inner, where T is a type variable.
			if(prefix < identifiers.size()){
				Errors.error(TYPE_LINKING,
						type.getToken(),
						"Prefix "
								+ Util.getIdsText(identifiers.subList(0, prefix))
								+ " of " + Util.getTypeName(type)
								+ " resolved to a type variable"
								+ " and can thus not be suffixed.", false);
				return;
			}
			
			// A type variable takes neither type arguments, as in T<X>, nor further name parts.
			if(genericIdentifiers.size() != 1 || genericIdentifier.getTypeArguments().size() != 0){
				Errors.error(TYPE_LINKING,
						type.getToken(),
						"Type variable " + Util.getIdsText(identifiers) +
								" of " + Util.getTypeName(type) + 
								" can not have type arguments.", false);
				return;
			}
			
			type.setObjectType((TypeVariable) typeDecl);
			return;
		}else{
			TypeDeclaration genericType = (TypeDeclaration) typeDecl;
			if (genericType == null) {
				/*
				 * Try successively longer prefixes of the name as binary names;
				 * the identifiers after the resolved prefix are looked up as inner types.
				 */
				String qname = identifiers.get(0).getText();
				// Example: java.util.Map.Entry with nothing called java in scope. java/util is
				// tried and misses, java/util/Map is found and prefix becomes 3, and Entry is then
				// looked up as an inner type of Map. The names are joined with slashes as binary
				// names.
				for(; prefix < identifiers.size();) {
					qname = qname + "/" + identifiers.get(prefix++).getText();
					genericType = ClassEnvironment.lookupBinaryName(new SourceCodeLookup(
							qname, identifiers.get(prefix - 1)));
					if (genericType != null)
						break;
				}
			}
			
			if (genericType == null) {
				/*
				 * No type declaration matching the name could be found. An inaccessible one
				 * was reported by the lookup already.
				 */
				if (Errors.count() == errors)
					Errors.error(TYPE_LINKING, type.getToken(),
							"Unresolved type " + Util.getTypeName(type), false);
				return;
			}
			
			if(prefix < identifiers.size()){
				for(int i = prefix; i < identifiers.size(); i++){
					// lookupInnerType has already reported a missing member, so a null result just
					// stops linking.
					TypeLookup lookup = lookupInnerType(genericType, identifiers.get(i));
					if(lookup == null){
						return;
					}else{
						genericType = lookup.typeDecl;
					}
				}
			}

			if (genericType == null) {
				/*
				 * No type declaration matching the name could be found.
				 */
				Errors.error(TYPE_LINKING, type.getToken(),
						"Unresolved type " + Util.getTypeName(type), false);
				return;
			}
			ClassOrInterface parameterizedType;
			List<ReferenceType> typeArguments = new ArrayList<ReferenceType>();
			ClassOrInterface enclosingType = null;
			// An inner (non-static) class inherits its enclosing type's arguments, which are
			// placed before its own in the same list. A simple name takes them from the enclosing
			// type as seen from the class in scope (Outer<String>.Inner in a subclass).
			if (genericType.isInnerClass() && 
					(genericType.getTypeVariables().size() == genericType.getEnclosingType().getTypeVariables().size() || 
							genericIdentifier.getTypeArguments().size() != 0)) {
				// Only a simple name passes the reference, so the enclosing view is taken from the
				// class in scope. A qualified name passes null.
				enclosingType = ClassEnvironment.getEnclosingTypeView(
						identifiers.size() == 1 ? type : null, genericType);
				typeArguments.addAll(enclosingType.getTypeArguments());
			}

			// A member type reached through a raw enclosing type is taken as its erasure.
			// Otherwise the inherited arguments and the name's own arguments are combined, and an
			// empty result gives the unparameterized type.
			parameterizedType = enclosingType != null && enclosingType.isRaw() ? genericType.getErasure() : makeType(type.getToken(), genericType, 
					ClassEnvironment.resolveTypeArguments(typeArguments, 
							genericIdentifier.getTypeArguments()));
			boolean isRaw = parameterizedType.isRaw();
			// The remaining segments, as in Outer<String>.Inner<Integer>. Each identifier names a
			// member type of the one before it.
			while(it.hasNext()){
				genericIdentifier = it.next();

				Iterator<TIdentifier> idIterator = genericIdentifier.getName().getIdentifiers().iterator();
				while(idIterator.hasNext()){
					TIdentifier id = idIterator.next();
					TypeLookup lookup = lookupInnerType(genericType, id);
					if(lookup == null){
						return;
					}else{
						genericType = lookup.typeDecl;
						if(genericType.isInnerClass()){
							// Once the chain is raw it stays raw, and type arguments written on an
							// inner type inside it are reported.
							if(isRaw){
								if(genericIdentifier.getTypeArguments().size() != 0){
									Errors.errorParameterizedInnerWithinRaw(type);
								}
								parameterizedType = genericType.getErasure();
							}else{
								// The arguments built so far are carried into the inner type. Only
								// the last identifier of a segment receives the segment's written
								// arguments; the identifiers before it add none.
								parameterizedType = makeType(type.getToken(), genericType, 
										ClassEnvironment.resolveTypeArguments(parameterizedType.getTypeArguments(), 
												(idIterator.hasNext()) ? new ArrayList<PTypeArgument>() : genericIdentifier.getTypeArguments()));
							}
						}else{
							// A static member type takes no arguments from its qualifier, so
							// arguments collected from the enclosing view of the first segment are
							// reported.
							if(typeArguments.size() != 0){
								Errors.errorQualifiedPrefixOfStaticType(type);
							}
							parameterizedType = makeType(type.getToken(), genericType, 
									(idIterator.hasNext()) ? null : ClassEnvironment.resolveTypeArguments(typeArguments, 
											genericIdentifier.getTypeArguments()));
						}
					}
				}
			}

			type.setObjectType(parameterizedType);
		}
	}
	
	/**
	 * An empty argument list gives the unparameterized type; any arguments give a parameterized
	 * one.
	 */
	private ClassOrInterface makeType(Token token, TypeDeclaration type,
			List<ReferenceType> typeArguments) {

		if (typeArguments.size() == 0)
			return ClassEnvironment.makeUnparameterizedType(type);

		return ClassEnvironment.makeParameterizedType(token, type, typeArguments, true);
	}

	/**
	 * Out hooks run after the children, so the referenced type is already linked. Each
	 * type-argument form stores its resolved type on its node.
	 */
	@Override
	public void outAReferenceTypeArgument(AReferenceTypeArgument node) {
		node.setType(resolveReferenceType(node.getReferenceType()));
	}

	@Override
	public void outAUnboundedWildcard(AUnboundedWildcard node) {
		node.setType(new Wildcard());
	}

	@Override
	public void outAExtendsWildcard(AExtendsWildcard node) {
		node.setType(new WildcardExtends(resolveReferenceType(node.getReferenceType())));
	}

	@Override
	public void outASuperWildcard(ASuperWildcard node) {
		node.setType(new WildcardSuper(resolveReferenceType(node.getReferenceType())));
	}

	@Override
	public void outAWildcardTypeArgument(AWildcardTypeArgument node) {
		node.setType(node.getWildcard().getType());
	}

	/**
	 * Arrays and class or interface types are allowed as type arguments. Any other kind, such as a
	 * primitive type, is reported and yields null.
	 */
	private ReferenceType resolveReferenceType(PType type) {
		switch (type.kindPType()){
		case ARRAY:
			return ((AArrayType)type).getReferenceType();
		case REFERENCE:
			return ((AReferenceType)type).getReferenceType();
		default:
			Errors.error(TYPE_LINKING, type.getToken(),
					"Only reference type can be used as type arguments", false);
			return null;
		}
	}
	
	/**
	 * The result of one lookup together with whether it is accessible from the place of use.
	 * Equality and hashing use only typeDecl, so in a set the same declaration found twice counts
	 * once, and the entry added first is kept.
	 */
	public static class TypeLookup{
		public final TypeDeclaration typeDecl;
		public final boolean visible;
		
		public TypeLookup(TypeDeclaration typeDecl, boolean visible) {
			this.typeDecl = typeDecl;
			this.visible = visible;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((typeDecl == null) ? 0 : typeDecl.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			TypeLookup other = (TypeLookup) obj;
			if (typeDecl == null) {
				if (other.typeDecl != null)
					return false;
			} else if (!typeDecl.equals(other.typeDecl))
				return false;
			return true;
		}

		@Override
		public String toString() {
			return typeDecl + " (" + (visible ? "visible" : "invisible") + ")";
		}		
	}
	
	/**
	 * source is the place of use for the access check; token is the place the lookup is reported
	 * from. Returns null when no type has that canonical name.
	 */
	private static TypeLookup lookupCanonicalName(Token source, String canonicalName, Token token){
		TypeDeclaration typeDecl = ClassEnvironment.lookupCanonicalName(
				new SourceCodeLookup(canonicalName, token));
		if(typeDecl != null){
			return new TypeLookup(typeDecl, Access.isAccessible(source, typeDecl));
		}else{
			return null;
		}
	}
	
	/**
	 * When the phase is running, the outer type is built first so its member map is complete. A
	 * missing member is reported and gives null; an inaccessible one is still returned, marked not
	 * visible.
	 */
	public static TypeLookup lookupInnerType(TypeDeclaration genericType,
			TIdentifier id) {
		String binaryName = genericType.getBinaryName();
		if(currentPhase != null){
			currentPhase.ensureTypeEnvironment(binaryName);
		}
		
		String innerTypeName = id.getText();
		TypeDeclaration innerType = genericType.getMemberMap().get(innerTypeName);
		if(innerType == null){
			Errors.error(TYPE_LINKING, id, "Unresolved inner type "
					+ innerTypeName + " on " + binaryName, false);
			return null;
		}else{
			return new TypeLookup(innerType, Access.isAccessible(id, innerType));
		}
	}
	
	/**
	 * Sees only the names that handleTypeDecl put in the scope's environment: the type's own name
	 * and its member types.
	 */
	private static TypeLookup lookupTypeDecl(ITypeScope typeScope, TIdentifier id) {
		/*
		 * Look for inner type declarations from type scope.
		 */
		TypeDeclaration typeDecl = typeScope.getTypeEnv().get(id.getText());
		if (typeDecl != null) {
			return new TypeLookup(typeDecl, Access.isAccessible(id, typeDecl));
		}else{
			return null;
		}
	}
	
	/**
	 * Resolves a simple name. If nothing visible is found but some inaccessible candidates were
	 * met, one error lists them all, using the plural when there are two or more. When nothing at
	 * all is found, no error is reported here.
	 */
	public static TypeDecl linkTypeFromIdentifier(TIdentifier id){
		Set<TypeLookup> typeLookups = new LinkedHashSet<TypeLookup>();
		TypeDecl typeDecl = linkTypeFromIdentifier(id, typeLookups);
		if(typeDecl == null && !typeLookups.isEmpty()){
			StringBuilder sb = new StringBuilder();
			sb.append("Inaccessible type");
			if(typeLookups.size() > 1){
				sb.append("s");
			}
			sb.append(":\n");

			for(TypeLookup lookup : typeLookups){
				sb.append("  ");
				sb.append(lookup.typeDecl);
				sb.append("\n");
			}
			Errors.error(TYPE_LINKING, id, sb.toString(), false);
		}
		
		return typeDecl;
	}
	
	public static TypeDecl linkTypeFromIdentifier(TIdentifier id, Set<TypeLookup> typeLookups){
		String name = id.getText();

		if (id.getLine() == 0 && name.equals("CertStatus")) {
			Debug.BREAKPOINT();
		}
		
		boolean outOfScope = false;
		// The loop climbs from the innermost scope outward. At each type-parameter scope it checks
		// the declared parameters, and it checks the type scopes up to that point with
		// lookupTypeDecl.
		ITypeParamScope typeParamScope = id.getAncestor(ITypeParamScope.class);
		ITypeScope typeScope = id.getAncestor(ITypeScope.class, ITypeParamScope.class);
		while(true){
			if(typeParamScope != null || typeScope != null){
				/*
				 * An identifier can only be a reference
				 * to a in-scope type parameter.
				 */
				if(typeParamScope != null && typeParamScope.getTypeParamEnv().containsKey(name)){
					if(outOfScope){
						Errors.error(TYPE_LINKING, id,
								"Cannot make a static reference to the non-static type "
										+ id + "", false);
					}
					return typeParamScope.getTypeParamEnv().get(name);
				}else{
					while(typeScope != null){
						TypeLookup lookup = lookupTypeDecl(typeScope, id);
						if(lookup != null){
							if(lookup.visible){
								return lookup.typeDecl;
							}else{
								typeLookups.add(lookup);
							}
						}
						
						/*
						 * Maintain typeParamScope in case of nested classes and type parameter declarations from type scope.
						 */
						if(typeScope == typeParamScope){
							break;
						}
						
						typeScope = typeScope.parent().getAncestor(ITypeScope.class,
								ITypeParamScope.class);
					}
					if(typeParamScope == null){
						break;
					}
					// Passing a static type-parameter scope puts the outer scopes' parameters out
					// of reach. For example, in class Box<T> a static method naming T reports the
					// static-reference error, yet T is still returned.
					if(typeParamScope.getEModifiers().contains(EModifier.STATIC)){
						outOfScope = true;
					}
					typeScope = typeParamScope.parent().getAncestor(ITypeScope.class, ITypeParamScope.class);
					typeParamScope = typeParamScope.parent().getAncestor(ITypeParamScope.class);
				}
				continue;
			}
			break;
		}
		// Nothing in the lexical scopes matched, so imports and packages are searched next.
		return _linkGenericTypeFromIdentifier(id, typeLookups);
	}

	/**
	 * The order of precedence is: a single import with a matching last name, then the current
	 * package, then java.lang and the on-demand imports together. More than one distinct visible
	 * match among the last group is reported as ambiguous and yields null.
	 */
	private static TypeDeclaration _linkGenericTypeFromIdentifier(TIdentifier id, Set<TypeLookup> typeLookups) {
		TypeDeclaration decl = null;
		String name = id.getText();

		/*
		 * Next preference is type import with matching name.
		 */
		ACompilationUnit sf = id.getAncestor(ACompilationUnit.class);
		// The loop stops at the first single import whose last identifier matches, whether it
		// resolves or not; other import kinds are skipped by continue.
		for (PImportDecl importDecl : sf.getImports()) {
			if(importDecl instanceof ASingleTypeImportDecl){
				ASingleTypeImportDecl singleTypeImportDecl = (ASingleTypeImportDecl) importDecl;
				if(!id.getText().equals(singleTypeImportDecl.getName().getIdentifiers().getLast().getText())){
					continue;
				}
				String singleTypeImportName = Util
				.getNameText(singleTypeImportDecl.getName());
				TypeLookup lookup = lookupCanonicalName(id, singleTypeImportName, importDecl.getToken());
				if (lookup == null) {
					Errors.error(TYPE_LINKING, id, "Single-type-import "
							+ singleTypeImportName + " unresolved", false);
				}else{
					if(lookup.visible){
						decl = lookup.typeDecl;
					}else{
						typeLookups.add(lookup);
					}
				}
			}else if(importDecl instanceof ASingleStaticImportDecl){
				ASingleStaticImportDecl singleStaticImportDecl = (ASingleStaticImportDecl) importDecl;
				if(!id.getText().equals(singleStaticImportDecl.getName().getIdentifiers().getLast().getText())){
					continue;
				}
				String singleStaticImportName = Util
				.getNameText(singleStaticImportDecl.getName());
				TypeLookup lookup = lookupCanonicalName(id, singleStaticImportName, importDecl.getToken());
				if (lookup == null) {
					Errors.error(TYPE_LINKING, id, "Static-static-import "
							+ singleStaticImportName + " unresolved", false);
				}else{
					if(lookup.visible){
						decl = lookup.typeDecl;
					}else{
						typeLookups.add(lookup);
					}
				}
			}else{
				continue;
			}
			break;
		}
		
		if(decl != null){
			return decl;
		}
		
		APackageDecl current_package = sf.getPackageDecl();
		
		/*
		 * Check for qualified name in current package.
		 */
		String qname;
		// Example: in package a.b the name Foo is looked up as a.b.Foo; in the default package it
		// is looked up as Foo.
		if(current_package!=null){
			qname = Util.getNameText(current_package.getName()) + "." + name;
		} else {
			qname = name;
		}

		decl = ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(qname, id));
		if (decl != null){
			return decl;
		}

		/*
		 * Keep track of multiple references to the same declaration to avoid
		 * false positives for ambiguous type errors.
		 */
		Set<TypeLookup> ambiguousTypeLookups = new LinkedHashSet<TypeLookup>();
		
		/*
		 * Check type import on demand.
		 */
		Set<String> seen_packages = new HashSet<String>();
		
		/*
		 * We give java.lang the lowest precedent
		 */
		TypeLookup javaLangLookup = lookupCanonicalName(id, "java.lang." + name, id);
		if(javaLangLookup != null){
			if(javaLangLookup.visible){
				ambiguousTypeLookups.add(javaLangLookup);
				decl = javaLangLookup.typeDecl;
			}
		}
		// Marking java.lang as seen means an explicit import java.lang.* is not looked up a second
		// time.
		seen_packages.add("java.lang");

		boolean circular = false;
		for (PImportDecl importd : sf.getImports())
		{
			if (importd instanceof ATypeOnDemandImportDecl) {
				ATypeOnDemandImportDecl odimportd = (ATypeOnDemandImportDecl) importd;
				StringBuilder qualifiedName = new StringBuilder();
				qualifiedName.append(Util.getNameText(odimportd.getName()));
				if (!seen_packages.contains(qualifiedName.toString())) {
					qualifiedName.append(".");
					qualifiedName.append(name);
					TypeLookup lookup = lookupCanonicalName(id, qualifiedName.toString(), importd.getToken());
					if (lookup != null) {
						if(lookup.visible){
							ambiguousTypeLookups.add(lookup);
							// decl keeps the last visible match found. It is kept only if the set
							// ends up with a single distinct declaration.
							decl = lookup.typeDecl;
						}else{
							typeLookups.add(lookup);
						}
					}
					seen_packages.add(qualifiedName.toString());
				}
			} else if (importd instanceof AStaticOnDemandImportDecl) {
				// For import static p.C.*, the member types of C are candidates.
				AStaticOnDemandImportDecl odimportd = (AStaticOnDemandImportDecl) importd;
				TypeLookup lookup = lookupCanonicalName(id, Util.getNameText(odimportd.getName()), importd.getToken());
				if(lookup != null){
					if(lookup.visible && lookup.visible){
						TypeDeclaration innerType;
						
						String importBinaryName = lookup.typeDecl.getBinaryName();
						// If C is still pending and C or one of its enclosing types is being
						// built, its partly filled environment is read instead of starting a
						// build, which would report a self dependency. Otherwise C is built first
						// and its member map is read.
						if (currentPhase != null && currentPhase.pendingTypeDecls.containsKey(importBinaryName)) {
							boolean calculatingSuperType = false;
							PTypeDecl typeDecl = currentPhase.pendingTypeDecls.get(importBinaryName);
							for (PTypeDecl parentTypeDecl = typeDecl; parentTypeDecl != null; parentTypeDecl = parentTypeDecl.parent().getAncestor(PTypeDecl.class)) {
								String parentBinaryName = parentTypeDecl.getTypeDeclaration().getBinaryName();
								if (currentPhase.calculatingTypeDecls.contains(parentBinaryName)) {
									calculatingSuperType = true;
									break;
								}
							}
							if (calculatingSuperType) {
								innerType = typeDecl.getTypeEnv().get(name);
							} else {
								currentPhase.ensureTypeEnvironment(importBinaryName);
								innerType = lookup.typeDecl.getMemberMap().get(name);
							}
						} else {
							innerType = lookup.typeDecl.getMemberMap().get(name);
						}
						
						if(innerType != null){
							TypeLookup innerLookup = new TypeLookup(innerType, Access.isAccessible(id, innerType));
							if(innerLookup.visible){
								ambiguousTypeLookups.add(innerLookup);
								decl = innerLookup.typeDecl;
							}else{
								typeLookups.add(innerLookup);
							}
						}
					}
				}
			}
		}
		
		// Example: with import java.util.* and import java.awt.*, the name List finds two distinct
		// declarations, so it is reported and resolves to null.
		if(ambiguousTypeLookups.size() > 1){
			StringBuilder sb = new StringBuilder();
			sb.append("Ambiguous type name ");
			sb.append(id.getText());
			sb.append(":\n");
			
			for(TypeLookup lookup : ambiguousTypeLookups){
				sb.append("  ");
				sb.append(lookup.typeDecl);
				sb.append("\n");
			}

			Errors.error(TYPE_LINKING, id, sb.toString(), false);
			decl = null;
		}

		return decl;
	}
}
