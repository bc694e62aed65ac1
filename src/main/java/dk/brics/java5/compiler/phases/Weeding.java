package dk.brics.java5.compiler.phases;

import static dk.brics.java5.compiler.node.EModifier.ABSTRACT;
import static dk.brics.java5.compiler.node.EModifier.ANNOTATION;
import static dk.brics.java5.compiler.node.EModifier.FINAL;
import static dk.brics.java5.compiler.node.EModifier.NATIVE;
import static dk.brics.java5.compiler.node.EModifier.PRIVATE;
import static dk.brics.java5.compiler.node.EModifier.PROTECTED;
import static dk.brics.java5.compiler.node.EModifier.PUBLIC;
import static dk.brics.java5.compiler.node.EModifier.STATIC;
import static dk.brics.java5.compiler.node.EModifier.STRICTFP;
import static dk.brics.java5.compiler.node.EModifier.SYNCHRONIZED;
import static dk.brics.java5.compiler.node.EModifier.TRANSIENT;
import static dk.brics.java5.compiler.node.EModifier.VOLATILE;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.node.AAnnotationDecl;
import dk.brics.java5.compiler.node.AAnnotationTypeDecl;
import dk.brics.java5.compiler.node.AAnonymousTypeDecl;
import dk.brics.java5.compiler.node.AArrayType;
import dk.brics.java5.compiler.node.ABlock;
import dk.brics.java5.compiler.node.ABody;
import dk.brics.java5.compiler.node.ABooleanLiteral;
import dk.brics.java5.compiler.node.ACharacterLiteral;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AConstructorDecl;
import dk.brics.java5.compiler.node.AConstructorInvocationStm;
import dk.brics.java5.compiler.node.AEllipsisDim;
import dk.brics.java5.compiler.node.AEnumTypeDecl;
import dk.brics.java5.compiler.node.AFieldDecl;
import dk.brics.java5.compiler.node.AFloatingPointLiteral;
import dk.brics.java5.compiler.node.AInitDecl;
import dk.brics.java5.compiler.node.AIntegerLiteral;
import dk.brics.java5.compiler.node.AInterfaceTypeDecl;
import dk.brics.java5.compiler.node.ALiteralPrimary;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.AMinusUnop;
import dk.brics.java5.compiler.node.ANewArrayPrimary;
import dk.brics.java5.compiler.node.ANullLiteral;
import dk.brics.java5.compiler.node.APackageDecl;
import dk.brics.java5.compiler.node.APrimaryExp;
import dk.brics.java5.compiler.node.AStaticInitDecl;
import dk.brics.java5.compiler.node.AStringLiteral;
import dk.brics.java5.compiler.node.AThisPrimary;
import dk.brics.java5.compiler.node.ATypeDecl;
import dk.brics.java5.compiler.node.ATypeStm;
import dk.brics.java5.compiler.node.AUnaryExp;
import dk.brics.java5.compiler.node.AVoidType;
import dk.brics.java5.compiler.node.EModifier;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.PDecl;
import dk.brics.java5.compiler.node.PDim;
import dk.brics.java5.compiler.node.PModifier;
import dk.brics.java5.compiler.node.PStm;
import dk.brics.java5.compiler.node.PType;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.TFloatingPointLiteral;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.node.TIntegerLiteral;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.constant.BooleanConstant;
import dk.brics.java5.compiler.type.constant.CharConstant;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.DoubleConstant;
import dk.brics.java5.compiler.type.constant.FloatConstant;
import dk.brics.java5.compiler.type.constant.IntegerConstant;
import dk.brics.java5.compiler.type.constant.LongConstant;
import dk.brics.java5.compiler.type.constant.NullConstant;
import dk.brics.java5.compiler.type.constant.StringConstant;
import dk.brics.java5.compiler.type.util.AccessKind;
import dk.brics.java5.compiler.util.ASTCreator;

import java.io.File;
import java.math.BigInteger;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Weeding runs right after parsing. It rejects what the grammar accepts but Java does not, turns
 * the flat modifier lists into modifier sets and access kinds, computes the constants of
 * literals, names anonymous classes, and adds the implicit default constructors and super()
 * calls.
 * <p>
 * Where a class, enum or interface may stand with a given access or static modifier (top level,
 * local, non-static context) is partly checked by Environments, which reports those cases itself.
 */
public class Weeding extends AbstractPhase {

	/**
	 * These shared sets are never changed. Code that needs a variant takes a copy first.
	 */
	private static final EnumSet<EModifier> CLASS_MODIFIERS = EnumSet.of(PUBLIC, PROTECTED, PRIVATE, ABSTRACT, STATIC, FINAL, STRICTFP);
	private static final EnumSet<EModifier> INTERFACE_MODIFIERS = EnumSet.of(PUBLIC, PROTECTED, PRIVATE, ABSTRACT, STATIC, STRICTFP);
	private static final EnumSet<EModifier> ENUM_MODIFIERS = EnumSet.of(PUBLIC, PROTECTED, PRIVATE, STATIC, STRICTFP);
	private static final EnumSet<EModifier> FIELD_MODIFIERS = EnumSet.of(PUBLIC, PROTECTED, PRIVATE, STATIC, FINAL, TRANSIENT, VOLATILE);
	private static final EnumSet<EModifier> INTERFACE_FIELD_MODIFIERS = EnumSet.of(PUBLIC, STATIC, FINAL);
	private static final EnumSet<EModifier> METHOD_MODIFIERS = EnumSet.of(PUBLIC, PROTECTED, PRIVATE, ABSTRACT, STATIC, FINAL, SYNCHRONIZED, NATIVE, STRICTFP);
	private static final EnumSet<EModifier> INTERFACE_METHOD_MODIFIERS = EnumSet.of(PUBLIC, ABSTRACT);
	private static final EnumSet<EModifier> CONSTRUCTOR_MODIFIERS = EnumSet.of(PUBLIC, PROTECTED, PRIVATE);
	private static final EnumSet<EModifier> LOCAL_MODIFIERS = EnumSet.of(FINAL);
	private static final EnumSet<EModifier> ACCESS_MODIFIERS = EnumSet.of(PUBLIC, PROTECTED, PRIVATE);

	/** Modifiers an abstract method cannot have (JLS3 8.4.3.1). */
	private static final EnumSet<EModifier> NOT_WITH_ABSTRACT = EnumSet.of(PRIVATE, STATIC, FINAL, NATIVE, STRICTFP, SYNCHRONIZED);

	/** Where a named type declaration stands. */
	private enum Context {
		TOP_LEVEL, MEMBER, INTERFACE_MEMBER, LOCAL
	}

	public Weeding() {
	}

	// ---------------------------------------------------------------------------------------
	// Compilation units and packages

	/**
	 * The folders holding the file must end with the package path: package a.b needs .../a/b/.
	 */
	@Override
	public void inACompilationUnit(ACompilationUnit node) {
		super.inACompilationUnit(node);
		APackageDecl packageDecl = node.getPackageDecl();
		File file = node.getFile();
		if (packageDecl == null || file == null) {
			return;
		}
		// The path is made absolute and normalized first, so a relative or ".."-containing path
		// still has real parent folders to compare.
		File folder = file.toPath().toAbsolutePath().normalize().toFile().getParentFile();
		// Identifiers are compared from the last one outward against successive parent folders. A
		// null folder means there are fewer folders than package parts.
		for (Iterator<TIdentifier> ids = packageDecl.getName().getIdentifiers().descendingIterator(); ids.hasNext();) {
			if (folder == null || !folder.getName().equals(ids.next().getText())) {
				Errors.errorInvalidSourceFolderName(packageDecl);
				return;
			}
			folder = folder.getParentFile();
		}
	}

	/**
	 * A package declaration may carry annotations only.
	 */
	@Override
	public void inAPackageDecl(APackageDecl node) {
		// With no allowed kinds, every modifier except annotations is reported.
		weedModifiers(node.getModifier(), EnumSet.noneOf(EModifier.class));
	}

	/**
	 * A public top-level type Foo must stand in a file called Foo.java.
	 */
	private static void checkSourceFileName(PTypeDecl node, EnumSet<EModifier> modifiers, String kind) {
		// Only public top-level types are checked; member and local types may share any file.
		if (!(node.parent() instanceof ACompilationUnit) || !modifiers.contains(PUBLIC)) {
			return;
		}
		File file = ((ACompilationUnit) node.parent()).getFile();
		if (file != null && !file.getName().equals(node.getName().getText() + ".java")) {
			Errors.errorInvalidSourceFileName(node, kind);
		}
	}

	// ---------------------------------------------------------------------------------------
	// Type declarations

	@Override
	public void inAClassTypeDecl(AClassTypeDecl node) {
		Context context = contextOf(node);
		// A copy, because removing from CLASS_MODIFIERS itself would affect every later
		// declaration.
		EnumSet<EModifier> allowed = EnumSet.copyOf(CLASS_MODIFIERS);
		if (context == Context.LOCAL) {
			allowed.remove(STATIC);
		} else if (context == Context.INTERFACE_MEMBER) {
			allowed.removeAll(EnumSet.of(PROTECTED, PRIVATE));
		}
		EnumSet<EModifier> modifiers = weedModifiers(node.getModifiers(), allowed);
		if (modifiers.contains(ABSTRACT) && modifiers.contains(FINAL)) {
			Errors.errorAbstractFinalClass(node);
		}
		checkSourceFileName(node, modifiers, "class");
		// Member types of interfaces are implicitly public and static (JLS3 9.5).
		if (context == Context.INTERFACE_MEMBER) {
			modifiers.add(PUBLIC);
			modifiers.add(STATIC);
		}
		node.setEModifiers(modifiers);
		node.setAccess(ASTCreator.makeAccess(modifiers));
	}

	/**
	 * A class without constructors gets a default constructor with the access of the class, whose
	 * body is the call super() (JLS3 8.8.9).
	 */
	@Override
	public void outAClassTypeDecl(AClassTypeDecl node) {
		if (!hasConstructor(node.getMembers())) {
			ASTCreator creator = new ASTCreator(node.getName(), true);
			// The default constructor gets its super() statement here, together with the
			// constructor itself.
			List<PStm> statements = Collections.<PStm>singletonList(creator.makeSuperStm());
			node.getMembers().add(creator.makeConstructorDecl(node.getAccess(), node.getName().getText(), statements));
		}
	}

	@Override
	public void inAInterfaceTypeDecl(AInterfaceTypeDecl node) {
		EnumSet<EModifier> modifiers = weedInterfaceModifiers(node, node.getModifiers(), "interface");
		node.setEModifiers(modifiers);
		node.setAccess(ASTCreator.makeAccess(modifiers));
	}

	@Override
	public void inAAnnotationTypeDecl(AAnnotationTypeDecl node) {
		EnumSet<EModifier> modifiers = weedInterfaceModifiers(node, node.getModifiers(), "annotation type");
		node.setEModifiers(modifiers);
		node.setAccess(ASTCreator.makeAccess(modifiers));
	}

	/**
	 * Interfaces and annotation types are implicitly abstract, static as members and also public
	 * as members of interfaces. They cannot be local, and protected and private apply only to
	 * members of classes.
	 */
	private static EnumSet<EModifier> weedInterfaceModifiers(PTypeDecl node, List<PModifier> list, String kind) {
		Context context = contextOf(node);
		if (context == Context.LOCAL) {
			// Weeding goes on after this error, so the node still gets its modifiers and access.
			Errors.errorSyntaxError(node.getName(), "The " + kind + " " + node.getName().getText() + " cannot be local");
		}
		EnumSet<EModifier> allowed = EnumSet.copyOf(INTERFACE_MODIFIERS);
		// Protected and private are allowed only for members of classes; top-level types and
		// interface members lose them.
		if (context != Context.MEMBER) {
			allowed.removeAll(EnumSet.of(PROTECTED, PRIVATE));
		}
		EnumSet<EModifier> modifiers = weedModifiers(list, allowed);
		checkSourceFileName(node, modifiers, kind);
		// Implicit modifiers are added after weeding, so writing them explicitly is accepted and
		// never reported as a duplicate.
		modifiers.add(ABSTRACT);
		if (context == Context.MEMBER || context == Context.INTERFACE_MEMBER) {
			modifiers.add(STATIC);
		}
		if (context == Context.INTERFACE_MEMBER) {
			modifiers.add(PUBLIC);
		}
		return modifiers;
	}

	/**
	 * Enums cannot be abstract, final or local; member enums are implicitly static (JLS3 8.9).
	 */
	@Override
	public void inAEnumTypeDecl(AEnumTypeDecl node) {
		Context context = contextOf(node);
		if (context == Context.LOCAL) {
			Errors.errorSyntaxError(node.getName(), "The enum " + node.getName().getText() + " cannot be local");
		}
		EnumSet<EModifier> allowed = EnumSet.copyOf(ENUM_MODIFIERS);
		if (context == Context.INTERFACE_MEMBER) {
			allowed.removeAll(EnumSet.of(PROTECTED, PRIVATE));
		}
		EnumSet<EModifier> modifiers = weedModifiers(node.getModifiers(), allowed);
		checkSourceFileName(node, modifiers, "enum");
		if (context == Context.MEMBER || context == Context.INTERFACE_MEMBER) {
			modifiers.add(STATIC);
		}
		if (context == Context.INTERFACE_MEMBER) {
			modifiers.add(PUBLIC);
		}
		node.setEModifiers(modifiers);
		node.setAccess(ASTCreator.makeAccess(modifiers));
	}

	/**
	 * An enum declaring an abstract method is abstract (its constants supply the bodies). An enum
	 * without constructors gets a private default constructor with an empty body: enum
	 * constructors do not call super().
	 */
	@Override
	public void outAEnumTypeDecl(AEnumTypeDecl node) {
		// This runs in the out-visit, after inAMethodDecl has set the members' EModifiers that are
		// read here.
		for (PDecl member : node.getMembers()) {
			if (member instanceof AMethodDecl && ((AMethodDecl) member).getEModifiers().contains(ABSTRACT)) {
				node.getEModifiers().add(ABSTRACT);
			}
		}
		if (!hasConstructor(node.getMembers())) {
			ASTCreator creator = new ASTCreator(node.getName(), true);
			// Enum constructors are private and have no super() call, so the body is empty.
			node.getMembers().add(creator.makeConstructorDecl(AccessKind.PRIVATE, node.getName().getText(), Collections.<PStm>emptyList()));
		}
	}

	/**
	 * An anonymous class is named by an empty identifier; Environments gives it its binary name.
	 */
	@Override
	public void inAAnonymousTypeDecl(AAnonymousTypeDecl node) {
		if (node.getName() == null) {
			Token token = node.getToken();
			node.setName(new TIdentifier("", token.getLine(), token.getPos(), true));
		}
	}

	private static Context contextOf(PTypeDecl node) {
		Node parent = node.parent();
		if (parent instanceof ATypeDecl) {
			// A member type sits in an ATypeDecl, so the kind of the enclosing type is read from
			// the grandparent.
			return isInterface(parent.parent()) ? Context.INTERFACE_MEMBER : Context.MEMBER;
		} else if (parent instanceof ATypeStm) {
			return Context.LOCAL;
		}
		return Context.TOP_LEVEL;
	}

	private static boolean isInterface(Node node) {
		return node instanceof AInterfaceTypeDecl || node instanceof AAnnotationTypeDecl;
	}

	private static boolean hasConstructor(List<PDecl> members) {
		for (PDecl member : members) {
			if (member instanceof AConstructorDecl) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------------------------------
	// Members

	/**
	 * Interface fields are implicitly public static final and must be initialized.
	 */
	@Override
	public void inAFieldDecl(AFieldDecl node) {
		EnumSet<EModifier> modifiers;
		if (isInterface(node.parent())) {
			modifiers = weedModifiers(node.getModifiers(), INTERFACE_FIELD_MODIFIERS);
			// Any subset may be written; all three are then added as implicit.
			modifiers.addAll(INTERFACE_FIELD_MODIFIERS);
			if (node.getInit() == null) {
				Errors.errorSyntaxError(node.getName(), "The interface field " + node.getName().getText() + " must have an initializer");
			}
		} else {
			modifiers = weedModifiers(node.getModifiers(), FIELD_MODIFIERS);
			if (modifiers.contains(FINAL) && modifiers.contains(VOLATILE)) {
				// findModifier only locates the token for the error; volatile is in the list
				// because it is in the set.
				Errors.errorIllegalModifier(findModifier(node.getModifiers(), VOLATILE));
			}
		}
		checkNotVoid(node.getFieldType());
		node.setEModifiers(modifiers);
		node.setAccess(ASTCreator.makeAccess(modifiers));
	}

	/**
	 * Interface methods are implicitly public abstract. An abstract or native method has no body,
	 * any other method has one.
	 */
	@Override
	public void inAMethodDecl(AMethodDecl node) {
		EnumSet<EModifier> modifiers;
		if (isInterface(node.parent())) {
			modifiers = weedModifiers(node.getModifiers(), INTERFACE_METHOD_MODIFIERS);
			modifiers.addAll(INTERFACE_METHOD_MODIFIERS);
		} else {
			modifiers = weedModifiers(node.getModifiers(), METHOD_MODIFIERS);
			if (modifiers.contains(ABSTRACT)) {
				// A copy, because retainAll would otherwise strip the method's own modifier set.
				EnumSet<EModifier> conflicts = EnumSet.copyOf(modifiers);
				conflicts.retainAll(NOT_WITH_ABSTRACT);
				if (!conflicts.isEmpty()) {
					Errors.errorIllegalAbstractMethodModifiers(node, conflicts);
				}
			}
			if (modifiers.contains(NATIVE) && modifiers.contains(STRICTFP)) {
				Errors.errorNativeStrictfpMethod(node);
			}
		}
		// Abstract is tested before native, so an abstract native method (already reported as a
		// conflict in classes) is held to the abstract rule.
		if (modifiers.contains(ABSTRACT)) {
			if (node.getBody() != null) {
				Errors.errorAbstractMethodBody(node);
			}
		} else if (modifiers.contains(NATIVE)) {
			if (node.getBody() != null) {
				Errors.errorSyntaxError(node.getName(), "A native method must not have a body.");
			}
		} else if (node.getBody() == null) {
			Errors.errorNonAbstractMethodBody(node);
		}
		// These dims follow the parameter list, as in void m()[].
		if (node.getReturnType() instanceof AVoidType && !node.getDims().isEmpty()) {
			Errors.errorSyntaxError(node.getDims().getFirst().getToken(), "A void method cannot return an array");
		}
		node.setEModifiers(modifiers);
		node.setAccess(ASTCreator.makeAccess(modifiers));
	}

	/**
	 * Annotation type elements may only be public and abstract.
	 */
	@Override
	public void inAAnnotationDecl(AAnnotationDecl node) {
		// Only the errors matter; the resulting set is not stored.
		weedModifiers(node.getModifiers(), INTERFACE_METHOD_MODIFIERS);
	}

	/**
	 * A constructor is named after its class and cannot stand in an interface. Enum constructors
	 * are private (JLS3 8.9) and never call super(); every other constructor not starting with
	 * this(...) or super(...) gets the implicit super() call as its first statement.
	 */
	@Override
	public void inAConstructorDecl(AConstructorDecl node) {
		Node owner = node.parent();
		EnumSet<EModifier> modifiers = weedModifiers(node.getModifiers(), CONSTRUCTOR_MODIFIERS);
		if (isInterface(owner)) {
			Errors.errorSyntaxError(node.getName(), "An interface cannot declare a constructor");
		} else if (!(owner instanceof PTypeDecl) || !node.getName().getText().equals(((PTypeDecl) owner).getName().getText())) {
			Errors.errorConstructorName(node);
		}
		if (owner instanceof AEnumTypeDecl) {
			// An enum constructor without public or protected, including package access, becomes
			// private.
			if (modifiers.contains(PUBLIC) || modifiers.contains(PROTECTED)) {
				Errors.errorEnumAccessNotPrivate((AEnumTypeDecl) owner);
			} else {
				modifiers.add(PRIVATE);
			}
		}
		node.setEModifiers(modifiers);
		node.setAccess(ASTCreator.makeAccess(modifiers));

		if (node.getBody() == null) {
			Errors.errorSyntaxError(node.getName(), "A constructor must have a body");
			return;
		}
		LinkedList<PStm> statements = node.getBody().getBlock().getStatements();
		// For an empty body first is null, which is not a constructor invocation, so the body
		// receives super().
		PStm first = statements.isEmpty() ? null : statements.getFirst();
		if (owner instanceof AEnumTypeDecl) {
			// this(...) stays allowed in enums; only a super(...) call is an error.
			if (first instanceof AConstructorInvocationStm && !(((AConstructorInvocationStm) first).getTarget() instanceof AThisPrimary)) {
				Errors.errorSyntaxError(first.getToken(), "An enum constructor cannot call a super constructor");
			}
		} else if (owner instanceof AClassTypeDecl && !(first instanceof AConstructorInvocationStm)) {
			statements.add(0, new ASTCreator(node.getName(), true).makeSuperStm());
		}
	}

	@Override
	public void inAInitDecl(AInitDecl node) {
		if (isInterface(node.parent())) {
			Errors.errorSyntaxError(node.getToken(), "An interface cannot have initializers");
		}
	}

	@Override
	public void inAStaticInitDecl(AStaticInitDecl node) {
		if (isInterface(node.parent())) {
			Errors.errorSyntaxError(node.getToken(), "An interface cannot have initializers");
		}
	}

	// ---------------------------------------------------------------------------------------
	// Locals, parameters and statements

	/**
	 * Locals and formal parameters may only be final. The ellipsis of a variable arity parameter
	 * may only appear once, on the last parameter of a method or constructor.
	 */
	@Override
	public void inALocalDecl(ALocalDecl node) {
		node.setEModifiers(weedModifiers(node.getModifiers(), LOCAL_MODIFIERS));
		checkNotVoid(node.getLocalType());
		boolean seen = false;
		for (PDim dim : node.getDims()) {
			if (dim instanceof AEllipsisDim) {
				// The seen flag reports every ellipsis after the first, even on the last formal.
				if (seen || !isLastFormal(node)) {
					Errors.errorSyntaxError(dim.getToken(), "Only the last formal parameter can have variable arity");
				}
				seen = true;
			}
		}
	}

	private static boolean isLastFormal(ALocalDecl node) {
		Node parent = node.parent();
		LinkedList<ALocalDecl> formals;
		if (parent instanceof AMethodDecl) {
			formals = ((AMethodDecl) parent).getParameters();
		} else if (parent instanceof AConstructorDecl) {
			formals = ((AConstructorDecl) parent).getParameters();
		} else {
			// A local variable that is not a formal parameter may never have an ellipsis.
			return false;
		}
		// Identity comparison, since a parameter list may hold equal-looking declarations.
		return formals.getLast() == node;
	}

	/**
	 * this(...) and super(...) may only be the first statement of a constructor body, and
	 * this(...) cannot be qualified.
	 */
	@Override
	public void inAConstructorInvocationStm(AConstructorInvocationStm node) {
		boolean isThis = node.getTarget() instanceof AThisPrimary;
		// A prefix here is the qualifying expression, as in outer.super(), which only super(...)
		// may have.
		if (isThis && node.getPrefix() != null) {
			Errors.errorSyntaxError(node.getToken(), "A this(...) call cannot be qualified");
		}
		if (!isFirstInConstructor(node)) {
			if (isThis) {
				Errors.errorThisCallNotFirstStatement(node);
			} else {
				Errors.errorSuperCallNotFirstStatement(node);
			}
		}
	}

	private static boolean isFirstInConstructor(AConstructorInvocationStm node) {
		Node block = node.parent();
		if (!(block instanceof ABlock)) {
			return false;
		}
		Node body = block.parent();
		if (!(body instanceof ABody) || !(body.parent() instanceof AConstructorDecl)) {
			return false;
		}
		// The block cannot be empty here, because it contains node.
		return ((ABlock) block).getStatements().getFirst() == node;
	}

	/**
	 * An array creation has either dimension expressions or an initializer, not both.
	 */
	@Override
	public void inANewArrayPrimary(ANewArrayPrimary node) {
		if (node.getInitializer() != null && !node.getDefinedDim().isEmpty()) {
			Errors.errorSyntaxError(node.getToken(), "An array creation with an initializer cannot give dimension sizes");
		} else if (node.getInitializer() == null && node.getDefinedDim().isEmpty()) {
			Errors.errorSyntaxError(node.getToken(), "Array dimension missing");
		}
		checkNotVoid(node.getBaseType());
	}

	@Override
	public void inAArrayType(AArrayType node) {
		checkNotVoid(node.getBaseType());
	}

	private static void checkNotVoid(PType type) {
		if (type instanceof AVoidType) {
			Errors.errorSyntaxError(type.getToken(), "Illegal use of type void");
		}
	}

	// ---------------------------------------------------------------------------------------
	// Modifiers

	/**
	 * Returns the set of the modifiers in the list that are allowed, reporting repeated,
	 * disallowed and conflicting access modifiers. Annotations are allowed everywhere and are not
	 * part of the set.
	 */
	private static EnumSet<EModifier> weedModifiers(List<PModifier> list, EnumSet<EModifier> allowed) {
		EnumSet<EModifier> seen = EnumSet.noneOf(EModifier.class);
		EnumSet<EModifier> modifiers = EnumSet.noneOf(EModifier.class);
		EModifier access = null;
		for (PModifier modifier : list) {
			EModifier kind = modifier.kindPModifier();
			// Annotations are skipped before the seen check, so any number of them is accepted and
			// none enters the set.
			if (kind == ANNOTATION) {
				continue;
			}
			// Every kind is recorded in seen, even when it is disallowed. A second occurrence is
			// therefore reported as a duplicate, not again as illegal.
			if (!seen.add(kind)) {
				Errors.errorDuplicateModifier(modifier);
			} else if (!allowed.contains(kind)) {
				Errors.errorIllegalModifier(modifier);
			} else if (ACCESS_MODIFIERS.contains(kind) && access != null) {
				Errors.errorDuplicateAccessModifier(modifier.getToken(), access, kind);
			} else {
				if (ACCESS_MODIFIERS.contains(kind)) {
					access = kind;
				}
				modifiers.add(kind);
			}
		}
		return modifiers;
	}

	private static PModifier findModifier(List<PModifier> list, EModifier kind) {
		for (PModifier modifier : list) {
			if (modifier.kindPModifier() == kind) {
				return modifier;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------------------------------
	// Literals

	@Override
	public void inAIntegerLiteral(AIntegerLiteral node) {
		node.setConstant(integerConstant(node));
	}

	@Override
	public void inAFloatingPointLiteral(AFloatingPointLiteral node) {
		node.setConstant(floatingPointConstant(node.getFloatingPointLiteral()));
	}

	@Override
	public void inABooleanLiteral(ABooleanLiteral node) {
		// The token can only be true or false, so a text compare is enough.
		node.setConstant(new BooleanConstant("true".equals(node.getBooleanLiteral().getText())));
	}

	@Override
	public void inANullLiteral(ANullLiteral node) {
		node.setConstant(NullConstant.INSTANCE);
	}

	@Override
	public void inAStringLiteral(AStringLiteral node) {
		Token token = node.getStringLiteral();
		node.setConstant(new StringConstant(unescape(token, unquote(token.getText(), '"'))));
	}

	@Override
	public void inACharacterLiteral(ACharacterLiteral node) {
		Token token = node.getCharacterLiteral();
		String value = unescape(token, unquote(token.getText(), '\''));
		if (value.length() != 1) {
			Errors.errorSyntaxError(token, "Invalid character literal " + token.getText());
		}
		// After an error for an empty literal '' the constant is '\0', so a constant is always
		// set. For 'ab' the first character is used.
		node.setConstant(new CharConstant(value.isEmpty() ? '\0' : value.charAt(0)));
	}

	/**
	 * Decimal, hexadecimal (0x) or octal (leading 0) literal, long with an l or L suffix. Hex and
	 * octal literals may use all 32 (64) bits. The decimal 2147483648 (9223372036854775808L) is
	 * only allowed as the operand of unary minus; its constant is then MIN_VALUE, which negation
	 * leaves unchanged.
	 */
	private static Constant integerConstant(AIntegerLiteral node) {
		TIntegerLiteral token = node.getIntegerLiteral();
		String text = token.getText();
		boolean isLong = text.endsWith("l") || text.endsWith("L");
		String digits = isLong ? text.substring(0, text.length() - 1) : text;
		int radix = 10;
		if (digits.startsWith("0x") || digits.startsWith("0X")) {
			radix = 16;
			digits = digits.substring(2);
		} else if (digits.length() > 1 && digits.charAt(0) == '0') {
			radix = 8;
			digits = digits.substring(1);
		}
		int bits = isLong ? 64 : 32;
		String type = isLong ? "long" : "int";
		BigInteger value = BigInteger.ZERO;
		// BigInteger would take a sign, so "0x-1" would yield -1; the first character must be a
		// letter or digit. The empty case covers "0x" and "0xL".
		if (digits.isEmpty() || !Character.isLetterOrDigit(digits.charAt(0))) {
			Errors.errorSyntaxError(token, "Malformed integer literal " + text);
		} else {
			try {
				value = new BigInteger(digits, radix);
				if (radix == 10) {
					// The limit is 2^(bits-1): 2147483648 for int, 9223372036854775808 for long.
					// Anything above it is an error in every position; the limit itself is
					// accepted only under unary minus.
					BigInteger limit = BigInteger.ONE.shiftLeft(bits - 1);
					int cmp = value.compareTo(limit);
					if (cmp > 0) {
						Errors.errorInvalidInteger(token, "too large for " + type);
					} else if (cmp == 0 && !isNegated(node)) {
						Errors.errorInvalidInteger(token, "only allowed as the operand of unary minus");
					}
				} else if (value.bitLength() > bits) {
					Errors.errorInvalidInteger(token, "too large for " + type);
				}
			} catch (NumberFormatException e) {
				Errors.errorSyntaxError(token, "Malformed " + (radix == 8 ? "octal" : radix == 16 ? "hexadecimal" : "decimal") + " literal " + text);
			}
		}
		// Narrowing keeps the low bits, so 2147483648 becomes Integer.MIN_VALUE and 0xFFFFFFFF
		// becomes -1. After an error the value is zero or the out-of-range value, so a constant is
		// always set.
		return isLong ? new LongConstant(value.longValue()) : new IntegerConstant(value.intValue());
	}

	/**
	 * Whether the literal is directly the operand of a unary minus, as in -2147483648.
	 */
	private static boolean isNegated(AIntegerLiteral node) {
		Node primary = node.parent();
		Node exp = primary == null ? null : primary.parent();
		Node unary = exp == null ? null : exp.parent();
		// Only the exact chain literal, ALiteralPrimary, APrimaryExp, AUnaryExp counts. getExp()
		// == exp makes sure the literal is the operand of the minus, not some other child.
		return primary instanceof ALiteralPrimary && exp instanceof APrimaryExp && unary instanceof AUnaryExp
				&& ((AUnaryExp) unary).getOp() instanceof AMinusUnop && ((AUnaryExp) unary).getExp() == exp;
	}

	/**
	 * Decimal or hexadecimal floating-point literal, float with an f or F suffix, otherwise double.
	 * A non-zero literal must not round to infinity or to zero.
	 */
	private static Constant floatingPointConstant(TFloatingPointLiteral token) {
		String text = token.getText();
		char last = Character.toLowerCase(text.charAt(text.length() - 1));
		boolean isFloat = last == 'f';
		// A d or D suffix is dropped too, but only f or F makes the literal a float.
		String body = (last == 'f' || last == 'd') ? text.substring(0, text.length() - 1) : text;
		String type = isFloat ? "float" : "double";
		double value = 0;
		try {
			value = isFloat ? Float.parseFloat(body) : Double.parseDouble(body);
		} catch (NumberFormatException e) {
			Errors.errorSyntaxError(token, "Malformed floating-point literal " + text);
			// A malformed literal still gets a zero constant of its type, so later phases never
			// see a missing constant.
			return isFloat ? new FloatConstant(0f) : new DoubleConstant(0d);
		}
		// A float literal is parsed as float and widened, so a float overflow such as 1e39f also
		// shows up here as infinity.
		if (Double.isInfinite(value)) {
			Errors.errorInvalidFloatingPoint(token, "too large for " + type);
		} else if (value == 0 && hasNonZeroDigit(body)) {
			Errors.errorInvalidFloatingPoint(token, "too small for " + type);
		}
		return isFloat ? new FloatConstant((float) value) : new DoubleConstant(value);
	}

	/**
	 * Whether the significand (the part before the exponent) of a floating-point literal has a
	 * non-zero digit.
	 */
	private static boolean hasNonZeroDigit(String body) {
		boolean hex = body.startsWith("0x") || body.startsWith("0X");
		int radix = hex ? 16 : 10;
		for (int i = hex ? 2 : 0; i < body.length(); i++) {
			char c = body.charAt(i);
			if (hex ? (c == 'p' || c == 'P') : (c == 'e' || c == 'E')) {
				break;
			}
			// Character.digit gives 0 for '0' and -1 for '.', so only digits 1-9 (or 1-f in hex)
			// count. The scan stops at the exponent marker, so 0e5 has no non-zero digit.
			if (Character.digit(c, radix) > 0) {
				return true;
			}
		}
		return false;
	}

	private static String unquote(String text, char quote) {
		// Quotes are removed only when both ends match and there are at least two characters.
		if (text.length() >= 2 && text.charAt(0) == quote && text.charAt(text.length() - 1) == quote) {
			return text.substring(1, text.length() - 1);
		}
		return text;
	}

	/**
	 * Replaces the escape sequences \b \t \n \f \r \" \' \\, octal escapes and any unicode
	 * escapes the lexer left in place. An illegal escape is reported.
	 */
	private static String unescape(Token token, String text) {
		StringBuilder result = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i++);
			if (c != '\\') {
				result.append(c);
				continue;
			}
			if (i >= text.length()) {
				Errors.errorSyntaxError(token, "Illegal escape sequence at the end of " + token.getText());
				// A backslash as the last character has nothing to escape; it is dropped.
				break;
			}
			c = text.charAt(i++);
			switch (c) {
			case 'b': result.append('\b'); break;
			case 't': result.append('\t'); break;
			case 'n': result.append('\n'); break;
			case 'f': result.append('\f'); break;
			case 'r': result.append('\r'); break;
			case '"': result.append('"'); break;
			case '\'': result.append('\''); break;
			case '\\': result.append('\\'); break;
			case 'u': {
				while (i < text.length() && text.charAt(i) == 'u') {
					i++;
				}
				int code = -1;
				if (i + 4 <= text.length()) {
					try {
						code = Integer.parseInt(text.substring(i, i + 4), 16);
					} catch (NumberFormatException e) {
						code = -1;
					}
				}
				// parseInt also takes a leading sign, so "+041" would parse; the letter-or-digit
				// test on the first of the four characters rejects it.
				if (code < 0 || !Character.isLetterOrDigit(text.charAt(i))) {
					Errors.errorSyntaxError(token, "Illegal unicode escape in " + token.getText());
				} else {
					result.append((char) code);
					// The index moves past the four digits only on success; after an error they
					// are copied as plain characters.
					i += 4;
				}
				break;
			}
			default:
				if (c >= '0' && c <= '7') {
					// Up to three octal digits when the first is 0-3, up to two otherwise.
					int code = c - '0';
					// The first digit caps the value at \377 (255). In "\400" only one more digit
					// is taken, giving 4*8 = 32 (a space), and the final '0' is kept as an
					// ordinary character.
					int more = c <= '3' ? 2 : 1;
					while (more-- > 0 && i < text.length() && text.charAt(i) >= '0' && text.charAt(i) <= '7') {
						code = code * 8 + (text.charAt(i++) - '0');
					}
					result.append((char) code);
				} else {
					Errors.errorSyntaxError(token, "Illegal escape character \\" + c + " in " + token.getText());
					// After an illegal escape the character itself is kept, so decoding goes on
					// and the rest of the literal is still checked.
					result.append(c);
				}
			}
		}
		return result.toString();
	}
}
