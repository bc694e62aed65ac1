/*
 * Links every type name in the syntax tree to a type declaration or type variable and builds each
 * source type's supertype hierarchy and type environment. On entering the program, every type
 * declaration is recorded as pending under its binary name. A declaration is then handled either
 * when the traversal reaches it or earlier, on demand, when another type needs it as an enclosing
 * type, a supertype or a static-on-demand import source. Handling runs the enclosing type first,
 * then type parameters, superclass, interfaces and member type names, and a second set of
 * in-progress names detects a hierarchy that depends on itself. Each reference type is linked
 * after its children: its first name part is resolved through type-variable scopes, type scopes,
 * imports, the own package and java.lang, and later parts are found as member types.
 */
package dk.brics.java5.compiler.phases;

import dk.brics.java5.compiler.ErrorType;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Finds all TypeDecls. This pass also creates the TypeEnvironment of types.
 * 
 * */
public class TypeLinking extends AbstractPhase {

	/**
	 * Binary names of declarations not yet handled; handleTypeDecl removes an entry when it
	 * finishes, so membership means "still to do".
	 */
	private Map<String, PTypeDecl> pendingTypeDecls = new TreeMap<String, PTypeDecl>();
	/**
	 * Binary names whose handling has started but not finished; meeting one of these again means
	 * the type's hierarchy leads back to itself.
	 */
	private Set<String> calculatingTypeDecls = new TreeSet<String>();

	/**
	 * Set only while a program is being traversed, so the static name lookup can reach this
	 * instance and handle a static-on-demand import's type first; null otherwise.
	 */
	private static TypeLinking currentPhase;

	/**
	 * Registers all type declarations as pending and makes this phase the
	 * current one.
	 * 
	 * */
	@Override
	public void inAProgram(AProgram program) {
		// A separate full traversal that only registers declarations, so every type is pending
		// before any is linked and a reference to a type declared later in the source can be
		// handled on demand.
		program.apply(new DepthFirstAdapter() {
			private Stack<PTypeDecl> typeDeclStack = new Stack<PTypeDecl>();

			@Override
			public void defaultInPTypeDecl(PTypeDecl type) {
				this.typeDeclStack.push(type);
				// The map value is the declaration being entered, so resolving a pending member
				// type runs the handler of that member type itself.
				pendingTypeDecls.put(type.getTypeDeclaration().getBinaryName(), type);
			}

			@Override
			public void defaultOutPTypeDecl(PTypeDecl type) {
				this.typeDeclStack.pop();
			}
		});

		// Set after registration, so an on-demand lookup never sees a half-filled pending map.
		currentPhase = this;
	}

	/**
	 * Unregisters this phase as the current one.
	 * 
	 * */
	@Override
	public void outAProgram(AProgram program) {
		currentPhase = null;
	}

	/**
	 * Makes sure the super type of a class and the super types of the super
	 * types of the class are available.
	 * 
	 * */
	private void ensureTypeEnvironment(String binaryName) {
		// Types that are not pending, because they are already handled or do not come from this
		// program, need nothing.
		if (pendingTypeDecls.containsKey(binaryName)) {

			PTypeDecl typeDecl = pendingTypeDecls.get(binaryName);
			// The search starts at the parent so the declaration does not find itself; the
			// enclosing type is handled first so its names and type variables are in scope for
			// this type's supertypes.
			PTypeDecl enclosingTypeDecl = typeDecl.parent().getAncestor(PTypeDecl.class);
			if (enclosingTypeDecl != null) {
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
				AAnnotationTypeDecl annotationTypeDecl = (AAnnotationTypeDecl) typeDecl;
				// Annotation types take no type parameters and no superclass; their extends list
				// is passed in the interface position.
				handleTypeDecl(annotationTypeDecl, "annotation", null, null, null, null,
						annotationTypeDecl.getExtends(), "extends");
				break;
			default:
				throw new InternalCompilerError("Unexpected type declaration kind "
						+ typeDecl.kindPTypeDecl());
			}
		}
	}

	/**
	 * Handle a class declaration
	 * */
	private void handleClassTypeDecl(AClassTypeDecl decl) {
		// Classes are the only kind here with type parameters, a superclass and interfaces
		// together.
		handleTypeDecl(decl, "class", decl, decl.getTypeParameters(),

		decl.getExtends(), "extends",

		decl.getImplements(), "implements");
	}

	/**
	 * Handle an interface declaration
	 * */
	private void handleInterfaceTypeDecl(AInterfaceTypeDecl decl) {
		// An interface's extends list goes in the interface position, and it has no superclass.
		handleTypeDecl(decl, "interface",

		decl, decl.getTypeParameters(),

		null, null,

		decl.getExtends(), "extends");

	}

	/**
	 * Handle an enum declaration
	 * */
	private void handleEnumTypeDecl(AEnumTypeDecl decl) {
		// Enums take no type parameters; whatever extends and implements nodes the tree holds are
		// linked.
		handleTypeDecl(decl, "enum",

		null, null,

		decl.getExtends(), "extends",

		decl.getImplements(), "implements");
	}

	/**
	 * Handle an anonymous class declaration
	 * */
	private void handleAnonymousTypeDecl(AAnonymousTypeDecl decl) {
		// For anonymous classes the extends and implements nodes are set by caseANewPrimary or
		// caseAEnumConstant before this runs.
		handleTypeDecl(decl, "anonymous class",

		null, null,

		decl.getExtends(), "extends",

		decl.getImplements(), "implements");
	}

	/**
	 * Registers the type parameters in their scope and links their bounds
	 * */
	private void handleTypeParameters(ITypeParamScope typeScope,
			List<ATypeParameter> typeParameters) {
		// Put all type variables into the TypeParamEnv first, then create the
		// bounds, so that a bound may refer to any of the type variables.
		Set<TypeVariable> vars = new HashSet<TypeVariable>();
		// First pass only registers names, so no bound has been linked yet.
		for (ATypeParameter tp : typeParameters) {
			TypeVariable tv = tp.getTypeVariable();
			vars.add(tv);
			typeScope.getTypeParamEnv().put(tv.getName(), tv);
		}
		for (ATypeParameter tp : typeParameters) {
			TypeVariable tv = tp.getTypeVariable();
			// The variable is removed before its own bound is linked. A bound that is a later
			// variable is legal; following bounds through linked variables back to this one is a
			// cycle, seen when its last member is linked.
			vars.remove(tv);
			// Linking the parameter runs outAReferenceType on its bounds and then
			// outATypeParameter, which sets the upper bound.
			tp.apply(this);

			// Test for cyclic bounds
			ReferenceType bound = tv.getUpperBound();
			// Follows the chain of bounds at most typeParameters.size() steps, stopping at a
			// non-variable, at tv itself, or at a variable whose bound is not linked yet. Example
			// <A extends B, B extends A>: for A, B is still in vars, so the walk stops; for B, the
			// chain B to A to B returns to tv and is reported.
			for (int i = 0; i < typeParameters.size() && bound instanceof TypeVariable && bound != tv
					&& !vars.contains(bound); i++) {
				bound = ((TypeVariable) bound).getUpperBound();
			}
			if (bound == tv) {
				Errors.error(ErrorType.TYPE_LINKING, tp.getToken(), "Cyclic bound of type variable "
						+ tv, false);
			}
		}
	}

	/**
	 * Links one supertype reference and accepts it only as a class or interface; anything else,
	 * such as a type variable, is reported and yields null so the caller skips it.
	 */
	private ClassOrInterface handleSuperType(AReferenceType superTypeRT, String superText,
			String declKindText) {
		superTypeRT.apply(this);
		ObjectType superType = superTypeRT.getObjectType();
		if (superType instanceof ClassOrInterface) {
			return (ClassOrInterface) superType;
		}
		Errors.error(ErrorType.HIERARCHY, superTypeRT.getToken(), "Non class-or-interface in "
				+ superText + " of " + declKindText, false);
		return null;
	}

	/**
	 * General handler for different type declarations.
	 * */
	@SuppressWarnings("unchecked")
	private void handleTypeDecl(PTypeDecl decl, String declKindText,

			ITypeParamScope typeParamScope, List<ATypeParameter> typeParameters,

			AReferenceType superTypeRT, String superText,

			List<AReferenceType> interfaceTypesRT, String interfacesText) {

		// Shared by every kind: the kind text and the extends or implements text only shape error
		// messages, and a null type-parameter scope or superclass node means the kind has none.
		TypeDeclaration type = decl.getTypeDeclaration();
		String typeBinaryName = type.getBinaryName();

		// Both the traversal and ensureTypeEnvironment reach this method, so this check makes each
		// declaration be handled once.
		if (!pendingTypeDecls.containsKey(typeBinaryName)) {
			return;
		}

		// Re-entry happens when a supertype chain leads back here, e.g. class A extends B and
		// class B extends A: handling A ensures B, and B then ensures A while A is still in
		// progress.
		if (calculatingTypeDecls.contains(typeBinaryName)) {
			Errors.error(ErrorType.HIERARCHY, decl.getToken(), "Self dependency of " + type, true);
		}
		calculatingTypeDecls.add(typeBinaryName);

		Map<String, TypeDecl> typeEnv = decl.getTypeEnv();
		// The type's own simple name is entered first so it resolves inside its own type
		// parameters and supertype clauses.
		typeEnv.put(decl.getName().getText(), type);

		// Create type variables
		if (typeParamScope != null) {
			handleTypeParameters(typeParamScope, typeParameters);
		}

		// Look up Super Type
		ClassOrInterface superType = null; // be explicit..
		if (superTypeRT != null) {
			superType = handleSuperType(superTypeRT, superText, declKindText);
			if (superType != null) {

				type.setExtends(superType);
				// The supertype's own hierarchy must be complete before ensureHierarchy below
				// combines it into this type's.
				ensureTypeEnvironment(superType.getBinaryName());
			}
		}

		// Look up Interface Types
		Set<ClassOrInterface> interfaceTypes = new HashSet<ClassOrInterface>();
		// Every caller passes a list here, possibly empty; a null list would fail.
		for (AReferenceType it : interfaceTypesRT) {
			ClassOrInterface interfaceType = handleSuperType(it, interfacesText, declKindText);
			if (interfaceType != null) {
				interfaceTypes.add(interfaceType);
				ensureTypeEnvironment(interfaceType.getBinaryName());
			}
		}
		// Set even when empty, so every handled type has an interface set.
		type.setImplements(interfaceTypes);

		// This sets up this types super-type hierarchy.
		type.ensureHierarchy();

		// Add named member types to the type environment.
		for (TypeDeclaration member : type.getMemberMap().values()) {
			// Members with an empty name cannot be named in source, so they are not entered.
			if (!member.getName().isEmpty()) {
				typeEnv.put(member.getName(), member);
			}
		}

		// Leaving the in-progress set before the pending map is cleared; after both, later
		// requests for this name return at once.
		calculatingTypeDecls.remove(typeBinaryName);
		pendingTypeDecls.remove(typeBinaryName);
	}

	/**
	 * Inspect a generic class declaration
	 * */
	@Override
	public void caseAClassTypeDecl(AClassTypeDecl decl) {
		if (decl.toString().contains("ClassA")) {
			Debug.BREAKPOINT();
		}
		// This handler replaces the default child traversal, so the header is linked through
		// handleTypeDecl and only the members are visited here; members are still visited when the
		// header was already handled on demand.
		handleClassTypeDecl(decl);
		for (PDecl member : decl.getMembers()) {
			member.apply(this);
		}
	}

	/**
	 * Inspect a generic interface declaration
	 * */
	@Override
	public void caseAInterfaceTypeDecl(AInterfaceTypeDecl decl) {
		handleInterfaceTypeDecl(decl);
		for (PDecl member : decl.getMembers()) {
			member.apply(this);
		}
	}

	/**
	 * Inspect an enum declaration
	 * */
	@Override
	public void caseAEnumTypeDecl(AEnumTypeDecl decl) {
		handleEnumTypeDecl(decl);
		// Constants are visited before the other members, and each may carry its own class body.
		for (AEnumConstant e : decl.getConstants()) {
			e.apply(this);
		}
		for (PDecl member : decl.getMembers()) {
			member.apply(this);
		}
	}

	/**
	 * Inspect an anonymous type declaration
	 * */
	@Override
	public void caseAAnonymousTypeDecl(AAnonymousTypeDecl decl) {
		// The anonymous declaration's supertypes were set by the handler that visited its creating
		// expression or enum constant.
		handleAnonymousTypeDecl(decl);
		for (PDecl member : decl.getMembers()) {
			member.apply(this);
		}
	}

	/**
	 * Link import declarations
	 * */
	@Override
	public void inASingleStaticImportDecl(ASingleStaticImportDecl decl) {
		// Look up the type that declares the statically imported member

		LinkedList<TIdentifier> ccids = new LinkedList<TIdentifier>(decl.getName()
				.getIdentifiers());
		// The last identifier is the imported member's name; the rest names the type that declares
		// it.
		ccids.removeLast();
		SourceCodeLookup canonicalLookup = new SourceCodeLookup(Util.getIdsText(ccids),
				decl.getToken());

		TypeDeclaration td = ClassEnvironment.lookupCanonicalName(canonicalLookup);
		if (td == null) {
			Errors.error(ErrorType.TYPE_LINKING, decl.getToken(),
					"Unresolved type in single static import declaration: "
							+ Util.getNameText(decl.getName()), false);
		}
		// Stored even when null, after the error is reported.
		decl.setTypeDeclaration(td);
	}

	@Override
	public void inAStaticOnDemandImportDecl(AStaticOnDemandImportDecl decl) {
		// Here the whole name is the type whose static members are imported.
		SourceCodeLookup canonicalLookup = new SourceCodeLookup(Util.getNameText(decl.getName()),
				decl.getToken());

		TypeDeclaration td = ClassEnvironment.lookupCanonicalName(canonicalLookup);
		if (td == null) {
			Errors.error(ErrorType.TYPE_LINKING, decl.getToken(),
					"Unresolved type in static-import-on-demand declaration: "
							+ Util.getNameText(decl.getName()), false);
		}
		decl.setTypeDeclaration(td);
	}

	@Override
	public void caseANewPrimary(ANewPrimary node) {
		// Children are visited in source order, and the class type is linked before the body so
		// its object type is known below.
		if (node.getPrefix() != null) {
			node.getPrefix().apply(this);
		}

		for (PTypeArgument typeArgument : node.getTypeArguments()) {
			typeArgument.apply(this);
		}
		node.getClassType().apply(this);

		for (PExp exp : node.getArguments()) {
			exp.apply(this);
		}
		if (node.getTypeDecl() != null) {

			/*
			 * The anonymous class extends the instantiated class, or extends
			 * Object and implements the instantiated interface.
			 */

			AAnonymousTypeDecl decl = node.getTypeDecl();
			AReferenceType superType = node.getClassType();
			ObjectType superProxy = superType.getObjectType();

			// A null object type means linking the class type failed and was already reported.
			if (superProxy == null) {
				// The unresolved type has already been reported while linking it.
			} else if (superProxy.isInterface()) {
				// A clone is attached because the class type node stays in the creation
				// expression.
				decl.setExtends(ClassEnvironment.makeType("java/lang/Object", true, node.getToken()));
				decl.getImplements().add(superType.clone());
			} else if (superProxy.isClass()) {
				decl.setExtends(superType.clone());
			} else {
				Errors.error(ErrorType.TYPE_LINKING, node.getToken(),
						"Invalid super type of anonymous class : "
								+ Util.getTypeName(superType), false);
			}
			// Visiting the body only after its supertypes are set lets handleAnonymousTypeDecl
			// link them.
			decl.apply(this);
		}
	}

	@Override
	public void caseAEnumConstant(AEnumConstant node) {
		for (AAnnotation annotation : node.getAnnotation()) {
			annotation.apply(this);
		}
		for (PExp exp : node.getArguments()) {
			exp.apply(this);
		}
		if (node.getTypeDecl() != null) {
			// A constant class body must sit inside an enum declaration; without one, the body is
			// still visited but gets no superclass.
			AEnumTypeDecl enumTypeDecl = node.getAncestor(AEnumTypeDecl.class);
			if (enumTypeDecl == null) {
				Errors.error(ErrorType.TYPE_LINKING, node.getToken(),
						"Anonymous enum constant class without AEnumTypeDecl", false);
			} else {
				AAnonymousTypeDecl decl = node.getTypeDecl();

				// The class body of the constant extends the enum type.
				ClassOrInterface enumType = enumTypeDecl.getTypeDeclaration()
						.getUnparameterizedType();
				AReferenceType superType = ClassEnvironment.makeType(enumType.getBinaryName(),
						false, node.getToken());
				// The object type is set directly, so this made-up reference needs no name lookup.
				superType.setObjectType(enumType);

				decl.setExtends(superType);
			}
			node.getTypeDecl().apply(this);
		}
	}

	@Override
	public void outATypeParameter(ATypeParameter node) {
		// Without bounds the variable's upper bound is left as it is; with several bounds, e.g. T
		// extends A & B, they form one intersection type.
		if (!node.getBounds().isEmpty()) {
			// Set Upper Bound
			TypeVariable tv = node.getTypeVariable();
			List<ReferenceType> tmp = new LinkedList<ReferenceType>();
			for (PType rt : node.getBounds()) {
				tmp.add((ReferenceType) rt.getType());
			}
			tv.setUpperBound(IntersectionType.getIntersectionType(node.getToken(), tmp));
		}
	}

	/**
	 * Link a type
	 * 
	 * */
	@Override
	public void outAReferenceType(AReferenceType type) {

		if (type.getToken().getLine() == 8 && type.toString().contains("InnerB")) {
			Debug.BREAKPOINT();
		}

		// Runs after the children, so type arguments are already linked; each element is one
		// generic identifier, a dotted name with its own type arguments, e.g. Outer<X>.Inner has
		// two.
		List<?> identifiers = type.getIdentifiers();
		Iterator<?> itId = identifiers.iterator();
		AGenericIdentifier prefix = (AGenericIdentifier) itId.next();
		@SuppressWarnings("unchecked")
		List<TIdentifier> prefixIdentifiers = prefix.getName().getIdentifiers();
		int prefixLength = 1;
		// Only the first identifier goes through scope and import lookup; the rest are found as
		// packages or member types.
		TypeDecl td = linkTypeFromIdentifier(prefixIdentifiers.get(0));

		if (td instanceof TypeVariable) {
			// prefixLength is still 1 here, so this rejects a dotted name that starts with a type
			// variable, such as T.X.
			if (prefixLength < prefixIdentifiers.size()) {
				Errors.error(ErrorType.TYPE_LINKING, type.getToken(), "Prefix "
						+ Util.getIdsText(prefixIdentifiers.subList(0, prefixLength))
						+ " of "+Util.getTypeName(type)+" resolved to a type variable"
								+" and can thus not be suffixed.", false);
				return;
			}
			// A type variable may only appear alone and without type arguments.
			if (identifiers.size() != 1 || prefix.getTypeArguments().size() != 0) {
				Errors.error(ErrorType.TYPE_LINKING, type.getToken(), "Type variable "
						+ Util.getIdsText(prefixIdentifiers)+" of "+Util.getTypeName(type)
						+ " can not have type arguments.", false);
			} else {
				type.setObjectType((TypeVariable) td);
			}
			return;
		}

		// td is not a type variable here, so it is null or a type declaration.
		TypeDeclaration typeDecl = (TypeDeclaration) td;

		// Look up growing prefixes of the qualified name as binary names
		String source = prefixIdentifiers.get(0).getText();

		// test if source has following identifiers and
		// if name resolution is not found yet.
		if (typeDecl == null) {
			// Only when the first identifier is not a known type, treat growing prefixes as
			// package paths: for a.b.C.D it tries a/b, then a/b/C, stopping at the first hit;
			// prefixLength counts the identifiers used.
			while (prefixLength < prefixIdentifiers.size()) {
				source += "/" + prefixIdentifiers.get(prefixLength++).getText();

				typeDecl = ClassEnvironment.lookupBinaryName(new SourceCodeLookup(source,
						prefixIdentifiers.get(prefixLength - 1)));

				if (typeDecl != null) {
					break;
				}
			}
		}

		if (typeDecl == null) {
			Errors.error(ErrorType.TYPE_LINKING, type.getToken(), "Unresolved type "
					+ Util.getTypeName(type), false);
			return;
		}

		// Restart from the found type's binary name so member parts can be appended with "$".
		source = typeDecl.getBinaryName();

		if ((prefixLength < prefixIdentifiers.size())) {
			// The remaining identifiers name member types
			for (int i = prefixLength; i < prefixIdentifiers.size(); i++) {
				source += "$" + prefixIdentifiers.get(i).getText();
			}

			typeDecl = ClassEnvironment.lookupBinaryName(new SourceCodeLookup(source,
					prefixIdentifiers.get(prefixLength)));
			if (typeDecl == null) {
				Errors.error(ErrorType.TYPE_LINKING, type.getToken(), "Unresolved type "
						+ Util.getTypeName(type), false);
				return;
			}
		}

		List<ReferenceType> inheritedScope = new ArrayList<ReferenceType>();

		// An inner type carries the enclosing type's arguments, unless it is generic and written
		// without arguments, in which case it is raw and inherits none.
		if (typeDecl.isInner() && (!typeDecl.isGeneric() || prefix.getTypeArguments().size() != 0)) {
			inheritedScope.addAll(typeDecl.getEnclosingType().getSelfType().getTypeArguments());
		}
		// resolveTypeArguments combines the inherited and written arguments; an empty result gives
		// an unparameterized type in makeType.
		ClassOrInterface superType = makeType(type.getToken(), typeDecl, ClassEnvironment
				.resolveTypeArguments(inheritedScope, prefix.getTypeArguments()));
		// Once the enclosing part is raw, every following inner part is erased as well.
		boolean isEnclosingRaw = superType.isRaw();

		// Each later generic identifier adds its parts as member types, e.g.
		// Outer<String>.Inner<Integer> looks up Outer$Inner.
		while (itId.hasNext()) {
			// next generic identifier of the qualified type
			prefix = (AGenericIdentifier) itId.next();
			Iterator<TIdentifier> itId2 = prefix.getName().getIdentifiers().iterator();

			while (itId2.hasNext()) {
				TIdentifier currentType = itId2.next();
				source += "$" + currentType.getText();
				typeDecl = ClassEnvironment.lookupBinaryName(new SourceCodeLookup(source,
						currentType));

				if (typeDecl == null) {
					Errors.error(ErrorType.TYPE_LINKING, type.getToken(), "Unresolved type  "
							+ source, false);
					return;
				}

				if (typeDecl.isInner()) {
					if (isEnclosingRaw) {
						if (prefix.getTypeArguments().size() != 0) {
							Errors.errorParameterizedInnerWithinRaw(type);
						}
						// Inside a raw enclosing type the inner type is used erased, and written
						// arguments are reported.
						superType = typeDecl.getErasure();
					} else {
						if (typeDecl.isGeneric() && prefix.getTypeArguments().size() == 0) {
							Errors.errorRawInnerWithinParameterized(type);
						}
						// Type arguments belong only to the last name of a generic identifier, so
						// earlier names get null and become unparameterized.
						superType = makeType(type.getToken(), typeDecl, itId2.hasNext() ? null
								: ClassEnvironment.resolveTypeArguments(inheritedScope, prefix
										.getTypeArguments()));
					}
				} else {
					// A static member reached through a parameterized prefix is reported, but
					// still linked.
					if (!inheritedScope.isEmpty()) {
						Errors.errorQualifiedPrefixOfStaticType(type);
					}
					superType = makeType(type.getToken(), typeDecl, itId2.hasNext() ? null
							: ClassEnvironment.resolveTypeArguments(inheritedScope, prefix
									.getTypeArguments()));
				}

			}
		}
		// The last linked part is the object type of the whole reference.
		type.setObjectType(superType);
	}

	private ClassOrInterface makeType(Token errorToken, TypeDeclaration typeDecl,
			List<ReferenceType> typeArguments) {
		// null stands for a name part that carries no type arguments
		if (typeArguments == null || typeArguments.size() == 0) {
			// Both null, for a name part without arguments, and an empty list give the plain
			// unparameterized type.
			return ClassEnvironment.makeUnparameterizedType(typeDecl);
		}
		return ClassEnvironment.makeParameterizedType(errorToken, typeDecl, typeArguments, true);
	}

	@Override
	public void outAReferenceTypeArgument(AReferenceTypeArgument node) {
		// Type arguments, bounds and wildcards all go through resolveReferenceType, which accepts
		// only array and reference types.
		node.setType(resolveReferenceType(node.getReferenceType()));
	}

	@Override
	public void outAUnboundedWildcard(AUnboundedWildcard node) {
		// An unbounded wildcard has no bound to link.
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
		// The wildcard child was handled first, so its type is already set and only copied here.
		node.setType(node.getWildcard().getType());
	}

	private ReferenceType resolveReferenceType(PType typeArgument) {
		switch (typeArgument.kindPType()) {
		case ARRAY:
			return ((AArrayType) typeArgument).getReferenceType();
		case REFERENCE:
			return ((AReferenceType) typeArgument).getReferenceType();
		// Any other type kind, e.g. a primitive, is reported and yields null.
		default:
			Errors.error(ErrorType.TYPE_LINKING, typeArgument.getToken(),
					"Only reference type can be used as type arguments", false);
		}
		return null;
	}

	/**
	 * Links a type from a identifier
	 * 
	 * @param identifier
	 *            to link
	 * @return a type or type variable; null if not found
	 * */
	public static TypeDecl linkTypeFromIdentifier(TIdentifier identifier) {

		String name = identifier.getText();

		if (name.equals("TypeVariableDecl")) {
			Debug.BREAKPOINT();
		}

		// If the identifier has no type-parameter scope ancestor at all, the scope search below is
		// skipped and only imports and packages are tried.
		ITypeParamScope typeParamScope = identifier.getAncestor(ITypeParamScope.class);
		ITypeScope typeScope = identifier.getAncestor(ITypeScope.class, ITypeParamScope.class);

		// Scopes are searched from the innermost outward. Within each type
		// parameter scope, its type variables take precedence over the member
		// types found in the type scopes up to that scope.
		while (typeParamScope != null) {
			// test for type parameter in current scope
			if (typeParamScope.getTypeParamEnv().containsKey(name)) {
				return (TypeDecl) typeParamScope.getTypeParamEnv().get(name);
			}

			// test for types in the type scopes up to the current type
			// parameter scope
			while (typeScope != null) {

				// Test for type Type @ current scope
				if (typeScope.getTypeEnv().containsKey(name)) {
					// A member type or the type's own name in an inner type scope wins over type
					// variables of outer scopes.
					return (TypeDecl) typeScope.getTypeEnv().get(name);
				}

				// stop at the current type parameter scope
				if (typeScope == typeParamScope) {
					break;
				}
				// Move outward to the next type scope, but never past the current type-parameter
				// scope.
				typeScope = typeScope.parent().getAncestor(ITypeScope.class, ITypeParamScope.class);
			}

			// continue in the enclosing scopes
			typeScope = typeParamScope.parent().getAncestor(ITypeScope.class,
					ITypeParamScope.class);
			// Both searches restart from the parent of the scope just finished, so each scope is
			// checked once.
			typeParamScope = typeParamScope.parent().getAncestor(ITypeParamScope.class);
		}

		// Neither a type variable nor a member type was found, so search the
		// imports and packages.
		return _linkGenericTypeFromIdentifier(identifier);
	}

	private static TypeDeclaration _linkGenericTypeFromIdentifier(TIdentifier identifier) {

		TypeDeclaration td = null;
		String name = identifier.getText();
		ACompilationUnit cu = (ACompilationUnit) identifier.getAncestor(ACompilationUnit.class);
		// Single-type and single-static imports are checked in order; the first whose last
		// identifier matches the name ends the loop, even if its lookup fails.
		for (PImportDecl decl : cu.getImports()) {
			if (decl instanceof ASingleTypeImportDecl) {
				ASingleTypeImportDecl singleTypeImport = (ASingleTypeImportDecl) decl;

				if (identifier.getText().equals(
						((TIdentifier) singleTypeImport.getName().getIdentifiers().getLast()).getText())) {
					String sourceName = Util.getNameText(singleTypeImport.getName());
					td = ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(sourceName,
							decl.getToken()));
					if (td == null) {
						Errors.error(ErrorType.TYPE_LINKING, identifier, "Single-type-import "
								+ sourceName + " unresolved", false);
					}
				} else {
					continue;
				}
			} else if (decl instanceof ASingleStaticImportDecl) {
				ASingleStaticImportDecl singleTypeImport = (ASingleStaticImportDecl) decl;

				if (identifier.getText().equals(
						((TIdentifier) singleTypeImport.getName().getIdentifiers().getLast()).getText())) {
					String sourceName = Util.getNameText(singleTypeImport.getName());
					td = ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(sourceName,
							decl.getToken()));
					if (td == null) {
						Errors.error(ErrorType.TYPE_LINKING, identifier, "Single-static-import "
								+ sourceName + " unresolved", false);
					}
				} else {
					continue;
				}
			} else {
				continue;
			}
			break;
		}
		if (td != null) {
			return td;
		}
		// test package name prefix
		String sourceName;
		// A type in the same package comes next, e.g. package p.q with name C looks up p.q.C;
		// without a package declaration the bare name is used.
		APackageDecl packageDecl = cu.getPackageDecl();
		if (packageDecl != null) {
			sourceName = Util.getNameText(packageDecl.getName()) + "." + name;
		} else {
			sourceName = name;
		}
		td = ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(sourceName, identifier));
		if (td != null) {
			return td;
		}
		Set<String> imported = new HashSet<String>();

		// test java.lang prefix
		TypeDeclaration javaLangClassTd;
		javaLangClassTd = ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(
				"java.lang." + name, identifier));
		td = javaLangClassTd;
		// java.lang is marked as imported so an explicit import of java.lang.* is not counted a
		// second time and reported as ambiguous.
		imported.add("java.lang");

		// check import-on-demand
		for (PImportDecl decl : cu.getImports()) {
			if (decl instanceof ATypeOnDemandImportDecl) {
				ATypeOnDemandImportDecl importDecl = (ATypeOnDemandImportDecl) decl;
				String importName = Util.getNameText(importDecl.getName());
				// Repeated on-demand imports of the same package are checked once.
				if (imported.contains(importName)) {
					// skip already imported
					continue;
				}
				String typeName = importName + "." + name;
				TypeDeclaration typeDecl = ClassEnvironment.lookupCanonicalName(new SourceCodeLookup(
						typeName, decl.getToken()));
				if (typeDecl != null) {
					// A second hit reports an ambiguity, but the later import still replaces the
					// earlier result.
					if (td != null) {
						Errors.error(ErrorType.TYPE_LINKING, identifier, "Ambiguous type name "
								+ identifier, false);
					}
					// accept
					td = typeDecl;
				}
				imported.add(importName);
			} else if (decl instanceof AStaticOnDemandImportDecl) {
				AStaticOnDemandImportDecl staticDecl = (AStaticOnDemandImportDecl) decl;
				TypeDeclaration enclosingType = ClassEnvironment
						.lookupCanonicalName(new SourceCodeLookup(
								Util.getNameText(staticDecl.getName()), decl.getToken()));
				if (currentPhase != null) {
					if (enclosingType != null) {
						// The imported type is handled first, so its member types are set up
						// before its member map is read.
						currentPhase.ensureTypeEnvironment(enclosingType.getBinaryName());
					}
				}
				if (enclosingType != null) {
					TypeDeclaration typeDecl = (TypeDeclaration) enclosingType.getMemberMap().get(name);
					if (typeDecl != null) {
						if (td != null) {
							Errors.error(ErrorType.TYPE_LINKING, identifier,
									"Ambiguous type name " + identifier, false);
						}
						// accept
						td = typeDecl;
					}
				}
			}
		}

		// Null if no import, the own package or java.lang supplied the name.
		return td;
	}

}
