/*
 * Collects the compiler's error and warning diagnostics in two static lists that the whole process
 * shares. Each entry is tagged with an ErrorType and carries its message text. Positioned reports
 * get a separator line and a source location in front of the message. Depending on Main.flags, a
 * report is also echoed to standard error. Recording an error does not stop compilation. That
 * happens only when check() runs, either called directly or through a fatal report, and it throws
 * SourceError carrying both lists. The many specific error helpers format a message and pass it
 * through error(type, token, message, fatal).
 */
package dk.brics.java5.compiler;

import dk.brics.java5.compiler.node.AArrayAccessPrimary;
import dk.brics.java5.compiler.node.AAssertStm;
import dk.brics.java5.compiler.node.AAssignExp;
import dk.brics.java5.compiler.node.ABinaryExp;
import dk.brics.java5.compiler.node.ACastExp;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AConstructorDecl;
import dk.brics.java5.compiler.node.AConstructorInvocationStm;
import dk.brics.java5.compiler.node.AEnhancedForStm;
import dk.brics.java5.compiler.node.AEnumTypeDecl;
import dk.brics.java5.compiler.node.AFieldAccessPrimary;
import dk.brics.java5.compiler.node.AFieldDecl;
import dk.brics.java5.compiler.node.AInstanceofExp;
import dk.brics.java5.compiler.node.AInterfaceTypeDecl;
import dk.brics.java5.compiler.node.ALocalAccessPrimary;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.AMethodInvocationPrimary;
import dk.brics.java5.compiler.node.AName;
import dk.brics.java5.compiler.node.ANewArrayPrimary;
import dk.brics.java5.compiler.node.APackageDecl;
import dk.brics.java5.compiler.node.AReferenceType;
import dk.brics.java5.compiler.node.AReturnStm;
import dk.brics.java5.compiler.node.ASwitchStm;
import dk.brics.java5.compiler.node.AThisPrimary;
import dk.brics.java5.compiler.node.AUnaryExp;
import dk.brics.java5.compiler.node.EModifier;
import dk.brics.java5.compiler.node.IInvocation;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PModifier;
import dk.brics.java5.compiler.node.PPrimary;
import dk.brics.java5.compiler.node.PSwitchLabel;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.TFloatingPointLiteral;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.node.TIntegerLiteral;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.members.Method;
import dk.brics.java5.compiler.type.util.AccessKind;
import dk.brics.util.file.FileLinePosition;

import java.io.File;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedList;

/**
 * Static sink for diagnostics. It has no instances, so its state lasts across compilations in one
 * process until reset() clears it.
 */
public class Errors {

	/**
	 * Errors in the order they were reported. A non-empty list is what makes check() throw.
	 */
	private static LinkedList<Result> errors = new LinkedList<Result>();
	/**
	 * Warnings in the order they were reported. They never cause a throw on their own and only
	 * travel along inside a SourceError raised for errors.
	 */
	private static LinkedList<Result> warnings = new LinkedList<Result>();
	/**
	 * Printed above every positioned diagnostic so that consecutive reports on standard error are
	 * visibly separated.
	 */
	private final static String ERROR_BREAK = "--------------------------------------------------------------------------------";

	/**
	 * For callers that have a file position but no token. The final text is the separator, the
	 * file/line header, the message and a trailing newline.
	 */
	public static void error(ErrorType type, File file, int line, int pos, String message, boolean fatal) {
		message =  ERROR_BREAK + "\n" + generateSource(file, line, pos) + message + "\n";
		error(type, message, fatal);
	}

	/**
	 * The position comes from the token's compilation unit. A null token falls back to the last
	 * visited token inside generateSource(Token).
	 */
	public static void error(ErrorType type, Token pos, String message, boolean fatal) {
		message = ERROR_BREAK + "\n" + generateSource(pos) + message + "\n";
		error(type, message, fatal);
	}

	/**
	 * Every positioned error ends here. A null type is treated as a compiler bug and thrown rather
	 * than recorded.
	 */
	private static void error(ErrorType type, String message, boolean fatal) {
		if (type == null) throw new InternalCompilerError("Error type was null for error: " + message);
		// print rather than println, because both callers already end the message with a newline.
		if (Main.flags.contains(Flags.SHOW_ERRORS))
			System.err.print(message);
		// The entry is added before the fatal check, so a fatal report is itself part of the
		// SourceError that check() throws. Non-fatal reports return normally so that more errors
		// can be collected.
		errors.add(new Result(type, message));
		if (fatal) check();
	}

	/**
	 * Same layout as the file-based error overload, but it leads to a warning, which never stops
	 * compilation.
	 */
	public static void warning(ErrorType type, File file, int line, int pos, String message) {
		message =  ERROR_BREAK + "\n" + generateSource(file, line, pos) + message + "\n";
		warning(type, message);
	}

	/**
	 * Token-based counterpart. A null token resolves through the same fallback as for errors.
	 */
	public static void warning(ErrorType type, Token pos, String message) {
		message = ERROR_BREAK + "\n" + generateSource(pos) + message + "\n";
		warning(type, message);
	}

	/**
	 * Records the message exactly as passed. Direct callers get no separator or position, and
	 * println adds one more newline after text that the positioned overloads already end with a
	 * newline.
	 */
	public static void warning(ErrorType type, String message) {
		if (Main.flags.contains(Flags.SHOW_WARNINGS))
			System.err.println(message);
		warnings.add(new Result(type, message));
	}
	
	/**
	 * The header format is entirely defined by FileLinePosition.generateFileLine.
	 */
	private static String generateSource(File file, int line, int pos) {
		return FileLinePosition.generateFileLine(file, line, pos);
	}
	
	/**
	 * Combines the compilation unit's file with the token's line and column.
	 */
	private static String generateSource(ACompilationUnit sf, Token pos) {
		return generateSource(sf.getFile(), pos.getLine(), pos.getPos());
	}
		
	/**
	 * Picks a location in order: the given token, then Main.last_visited_token, then an empty
	 * string when both are null.
	 */
	public static String generateSource(Token pos) {
		if (pos == null)
			// Fall back to the last token the compiler visited
			pos = Main.last_visited_token;
		if (pos == null)
			return "";
		// A token inside a compilation unit gets a full file/line header. Otherwise the nearest
		// enclosing type declaration is used as a coarser label.
		ACompilationUnit sf = pos.getAncestor(ACompilationUnit.class);
		if (sf == null) {
			PTypeDecl typed = pos.getAncestor(PTypeDecl.class);
			if (typed == null)
				return "Error in unknown place:\n";
			// Only interfaces are called "interface"; any other type declaration, enums included,
			// is labelled "class".
			String kind = typed instanceof AInterfaceTypeDecl ? "interface" : "class";
			String name = typed.getTypeDeclaration() != null ? typed.getTypeDeclaration().getBinaryName() : typed.getName().getText();
			return "Error in " + kind + " " + name + ":\n";
		}
		else {
			return generateSource(sf, pos);
		}
	}

	/**
	 * Builds a positioned message for an explicitly given compilation unit without recording it or
	 * adding the separator.
	 */
	public static String generateMessage(ACompilationUnit cu, Token pos, String message) {
		return generateSource(cu, pos) + message + "\n";
	}

	/**
	 * Formatting only. Nothing is recorded or printed, and no trailing newline is added.
	 */
	public static String outputMessage(Token pos, String message) {
		return generateSource(pos) + message;
	}

	/**
	 * Records a message with no separator or position and appends a newline. Unlike error(), a
	 * null type is not rejected here.
	 */
	public static void errorMessage(ErrorType type, String message) {
		message += "\n";
		if (Main.flags.contains(Flags.SHOW_ERRORS))
			System.err.print(message);
		errors.add(new Result(type, message));
	}

	/**
	 * Records first and then checks, so the thrown SourceError includes this message.
	 */
	public static void fatalErrorMessage(ErrorType type, String message) {
		errorMessage(type, message);
		check();
	}

	/**
	 * Internal compiler errors are always fatal, so this call does not return normally.
	 */
	public static void internalCompilerError(Token pos, String message) {
		error(ErrorType.INTERNAL_COMPILER_ERROR, pos, message, true);
	}

	/**
	 * Compilation phases can call this between stages. With only warnings recorded it returns
	 * quietly.
	 */
	public static void check() {
		if (!errors.isEmpty())
			throw new SourceError(errors, warnings);
	}

	/**
	 * The number of errors recorded so far.
	 */
	public static int count() {
		return errors.size();
	}

	/**
	 * Clears both lists. Because they are static, leftovers from a previous compilation would
	 * otherwise make check() throw at once.
	 */
	public static void reset() {
		warnings.clear();
		errors.clear();
	}

	/**
	 * Weeding errors: structural rules checked on the syntax tree. Each is reported non-fatally at
	 * the declaration's name token.
	 */
	public static void errorAbstractFinalClass(AClassTypeDecl node) {
		error(ErrorType.WEEDING, node.getName(), "The abstract class " + node.getName().getText() + " cannot be final.",	false);
	}

	public static void errorAbstractMethodBody(AMethodDecl node) {
		// The signature text comes from Util.getMethodSignature, so its format is defined there.
		error(ErrorType.WEEDING, node.getName(), "The abstract method " + Util.getMethodSignature(node) + " must not have a body.", false);
	}

	public static void errorIllegalAbstractMethodModifiers(AMethodDecl node, EnumSet<EModifier> modifiers) {
		// The modifiers set is printed through EnumSet.toString, i.e. as a bracketed,
		// comma-separated list of constant names.
		error(ErrorType.WEEDING, node.getName(), "The abstract method " + Util.getMethodSignature(node) + " cannot use modifiers " + modifiers, false);
	}

	public static void errorNativeStrictfpMethod(AMethodDecl node) {
		error(ErrorType.WEEDING, node.getName(), "The native method " + Util.getMethodSignature(node) + " cannot be declared strictfp", false);
	}

	public static void errorFormalInitializer(ALocalDecl node) {
		error(ErrorType.WEEDING, node.getName(), "A formal parameter must not have an initializer.", false);
	}

	public static void errorInvalidInteger(TIntegerLiteral node, String message) {
		// The reason text is supplied by the literal checker. The literal is quoted as written in
		// the source.
		error(ErrorType.WEEDING, node, "Integer value " + node.getText() + " is out of range: " + message, false);
	}

	public static void errorInvalidFloatingPoint(TFloatingPointLiteral node, String message) {
		error(ErrorType.WEEDING, node, "Floating-point value " + node.getText() + " is out of range: " + message, false);
	}

	public static void errorInvalidSourceFileName(PTypeDecl node, String kind) {
		// The expected file name is the declared identifier plus ".java", e.g. a public class Foo
		// must live in Foo.java.
		String expected_name = node.getName().getText() + ".java";
		error(ErrorType.WEEDING, node.getName(), "The public " + kind + " " + node.getName().getText() + " " +
				"must be declared in a file called " + expected_name, false);
	}

	public static void errorInvalidSourceFolderName(APackageDecl node) {
		// The folder hint swaps dots for the platform separator, e.g. package a.b becomes a/b on
		// Unix and a\b on Windows.
		String name = Util.getNameText(node.getName());
		error(ErrorType.WEEDING, node.getToken(), "The package " + name + " must " +
				"be reside in folders " + name.replace('.', File.separatorChar), false);
	}

	public static void errorNonAbstractMethodBody(AMethodDecl node) {
		error(ErrorType.WEEDING, node.getName(), "A non-abstract method must have a body.", false);
	}

	public static void errorSuperCallNotFirstStatement(AConstructorInvocationStm node) {
		error(ErrorType.WEEDING, node.getToken(), "Super constructor call must be the first statement in a constructor body",	false);
	}

	public static void errorSyntaxError(Token pos, String message) {
		// Syntax errors reported through here are recorded under the WEEDING type, not a separate
		// parsing type.
		error(ErrorType.WEEDING, pos, message, false);
	}

	public static void errorThisCallNotFirstStatement(AConstructorInvocationStm node) {
		error(ErrorType.WEEDING, node.getToken(), "Constructor call must be the first statement in a constructor body", false);
	}

	public static void errorConstructorName(AConstructorDecl constructor) {
		error(ErrorType.WEEDING, constructor.getName(), "Constructor must have the same name as its enclosing class", false);
	}
	
	public static void errorEnumAccessNotPrivate(AEnumTypeDecl node) {
		error(ErrorType.WEEDING, node.getName(), "Only private allowed for enum constructor access", false);		
	}

	public static void errorDuplicateAccessModifier(Token token, EModifier access1, EModifier access2) {
		// The first modifier is lower-cased while the second is printed with its plain toString.
		error(ErrorType.WEEDING, token, "Duplicate access modifier " + access1.toString().toLowerCase() + " and " + access2, false);
	}

	public static void errorDuplicateModifier(PModifier modifier) {
		// Positioned at the repeated modifier's own token, and it quotes that token's text.
		error(ErrorType.WEEDING, modifier.getToken(), "Duplicate modifier " + modifier.getToken().getText(), false);
	}

	public static void errorIllegalModifier(PModifier modifier) {
		error(ErrorType.WEEDING, modifier.getToken(), "Illegal modifier " + modifier.getToken().getText(), false);
	}
	
	public static void errorStaticTopLevelClass(AClassTypeDecl typeDecl) {
		// Environment-building errors about where type declarations and their modifiers may
		// appear. All are non-fatal and positioned at the declaration's token.
		error(ErrorType.ENVIRONMENTS, typeDecl.getToken(), "Modifier static only pertains to member classes", false);
	}

	public static void errorStaticClassInNonstaticContext(AClassTypeDecl typeDecl) {
		error(ErrorType.ENVIRONMENTS, typeDecl.getToken(), "Static class in nonstatic context", false);
	}

	public static void errorStaticTopLevelInterface(PTypeDecl typeDecl) {
		error(ErrorType.ENVIRONMENTS, typeDecl.getToken(), "Modifier static only pertains to member interfaces", false);
	}

	public static void errorStaticInterfaceInNonstaticContext(PTypeDecl typeDecl) {
		error(ErrorType.ENVIRONMENTS, typeDecl.getToken(), "Interface in nonstatic context", false);
	}

	public static void errorStaticTopLevelEnum(AEnumTypeDecl typeDecl) {
		error(ErrorType.ENVIRONMENTS, typeDecl.getToken(), "Modifier static only pertains to member enums", false);
	}	

	public static void errorModifierOnLocalClass(PTypeDecl typeDecl) {
		error(ErrorType.ENVIRONMENTS, typeDecl.getToken(), "Only modifier abstract and final pertain to local classes", false);
	}

	public static void errorIllegalModifierOnTopLevelClass(PTypeDecl typeDecl, AccessKind access) {
		// The access kind is printed with its own toString.
		error(ErrorType.ENVIRONMENTS, typeDecl.getToken(), "Illegal modifier " + access + " on top level class", false);
	}

	public static void errorParameterizedInnerWithinRaw(AReferenceType type) {
		// Type-linking errors about mixing raw and parameterized forms of inner and enclosing
		// types, reported at the reference type's token.
		error(ErrorType.TYPE_LINKING, type.getToken(), "Inner classes of raw types most themselves be raw", false);
	}

	public static void errorRawInnerWithinParameterized(AReferenceType type) {
		error(ErrorType.TYPE_LINKING, type.getToken(), "Inner classes of parameterized types most themselves be parameterized", false);
	}

	public static void errorQualifiedPrefixOfStaticType(AReferenceType type) {
		error(ErrorType.TYPE_LINKING, type.getToken(), "Enclosing classes of static types most be unparameterized", false);
	}

	public static void errorIllegalForwardFieldReference(AFieldDecl field) {
		// Disambiguation errors. Forward-reference errors point at the field declaration's token
		// and quote its name.
		error(ErrorType.DISAMBIGUATION, field.getToken(), "Illegal forward reference of instance field " + field.getName().getText(), false);
	}

	public static void errorIllegalForwardStaticFieldReference(AFieldDecl field) {
		error(ErrorType.DISAMBIGUATION, field.getToken(), "Illegal forward reference of static field " + field.getName().getText(), false);
	}

	public static void errorVariableOrTypeNotFound(AName name) {
		// The name is rebuilt as text by Util.getNameText, so qualified names appear in dotted
		// form.
		error(ErrorType.DISAMBIGUATION, name.getToken(), "Could not find variable or type " + Util.getNameText(name), false);
	}

	public static void errorAmbiguousOverloading(IInvocation invocation) {
		// Type-checking errors. Several helpers take a fatal flag so that callers can stop when a
		// missing type would break later checks.
		error(ErrorType.TYPE_CHECKING, invocation.getToken(), "Ambiguous overloading", false);
	}

	public static void errorAssignToArrayLength(AFieldAccessPrimary lvalue, boolean fatal) {
		error(ErrorType.TYPE_CHECKING, lvalue.getToken(), "Array length cannot be assigned to", fatal);
	}

	public static void errorAssignToFinalLocal(ALocalAccessPrimary localAccess) {
		error(ErrorType.TYPE_CHECKING, localAccess.getToken(), "Final local " + localAccess.getName().getText() + " cannot be assigned to", false);
	}

	public static void errorAssignToFinalField(AFieldAccessPrimary fieldAccess) {
		error(ErrorType.TYPE_CHECKING, fieldAccess.getToken(), "Final field " + fieldAccess.getName().getText() + " cannot be assigned to", false);
	}
	
	public static void errorAssignType(Token pos, Type to, Type from) {
		error(ErrorType.TYPE_CHECKING, pos, "The type " + from + " cannot be assigned to the type " + to, false);
	}
	
	public static void errorAssignOpType(AAssignExp exp) {
		// Positioned at the operator token. The operand types come from getType(), so the sides
		// must already have been typed.
		error(ErrorType.TYPE_CHECKING, exp.getOp().getToken(), "The operator " + exp.getOp().getToken().getText() + " cannot be used with the types " + exp.getLhs().getType() + " and " + exp.getRhs().getType(), false);
	}	
	
	public static void errorBinopType(ABinaryExp exp) {
		// Same layout as the compound-assignment message, using the two binary operands A and B.
		error(ErrorType.TYPE_CHECKING, exp.getOp().getToken(), "The operator " + exp.getOp().getToken().getText() + " cannot be used with the types " + exp.getA().getType() + " and " + exp.getB().getType(), false);
	}	

	public static void errorCircularConstructorInvocation(AConstructorDecl decl, boolean fatal) {
		// Positioned at the constructor's name. Whether it stops compilation is left to the
		// caller.
		error(ErrorType.TYPE_CHECKING, decl.getName(), "Circular constructor invocation", fatal);
	}

	public static void errorFieldNotFound(ReferenceType host, TIdentifier field_id, boolean fatal) {
		// The host type is printed with its toString, after the field identifier.
		error(ErrorType.TYPE_CHECKING, field_id, "Could not find field " + field_id.getText() + " on type " + host, fatal);
	}

	public static void errorFieldOnArray(AFieldAccessPrimary lvalue, boolean fatal) {
		error(ErrorType.TYPE_CHECKING, lvalue.getToken(), "Cannot access field on array", fatal);
	}

	public static void errorFieldOnNonReference(AFieldAccessPrimary lvalue, boolean fatal) {
		// Names the prefix's computed type, so the prefix must already be type-checked.
		error(ErrorType.TYPE_CHECKING, lvalue.getToken(), "Cannot access field on " + lvalue.getPrefix().getType(), fatal);
	}

	public static void errorIllegalLeftHandSide(PExp exp, PExp lhs) {
		// The left-hand side is described by its node kind, not its source text. The overload
		// below does the same for primaries.
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Illegal left hand side " + lhs.kindPExp(), false);
	}

	public static void errorIllegalLeftHandSide(PExp exp, PPrimary lhs) {
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Illegal left hand side " + lhs.kindPPrimary(), false);
	}

	public static void errorIllegalThrows(Token pos, ObjectType throw_type) {
		error(ErrorType.TYPE_CHECKING, pos, "The type " + throw_type + " cannot be thrown by the current context", false);
	}

	public static void errorInstantiateAbstractClass(AReferenceType class_type) {
		error(ErrorType.TYPE_CHECKING, class_type.getToken(), "Abstract class " + class_type.getObjectType() + " cannot be instantiated", false);
	}

	public static void errorInstantiateInterface(AReferenceType interface_type) {
		error(ErrorType.TYPE_CHECKING, interface_type.getToken(), "Interface " + interface_type.getObjectType() + " cannot be instantiated", false);
	}

	public static void errorInvalidCast(ACastExp exp) {
		// lt is the operand's type and rt is the target type, giving e.g. "Cannot cast int to
		// String".
		Type lt = exp.getExp().getType();
		Type rt = exp.getCastType().getType();
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Cannot cast " + lt + " to " + rt, false);
	}

	public static void errorInvalidInstanceof(AInstanceofExp exp) {
		// rt is the tested expression's type and lt is the reference type after instanceof.
		Type rt = exp.getInstance().getType();
		Type lt = exp.getReferenceType().getType();
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Cannot check if "
				+ rt + " is an instance of the unrelated type " + lt, false);
	}

	public static void errorNoMatchingConstructorFound(IInvocation invocation,
			ObjectType typeDecl, Collection<Constructor> constructors, boolean fatal) {
		// Builds a multi-line message: the call signature on its own indented line, the target
		// type, and then each candidate constructor indented on its own line.
		StringBuilder sb = new StringBuilder();
		sb.append("Could not find a matching constructor for \n");
		sb.append("  " + Util.getInvocationSignature(invocation));
		sb.append("\n");
		sb.append("on " + typeDecl);
		// A null or empty collection gives ". No available constructors." instead of a list, so
		// callers may pass null when nothing was found.
		if (constructors != null && !constructors.isEmpty()) {
			sb.append(". Available constructors:\n");
			for (Constructor constructor : constructors) {
				sb.append("  " + constructor);
				sb.append("\n");
			}
		}
		else
			sb.append(". No available constructors.");
		error(ErrorType.TYPE_CHECKING, invocation.getToken(), sb.toString(), fatal);
	} 

	public static void errorNoMatchingMethodFound(IInvocation invocation,
			ReferenceType typeDecl, Collection<Method> methods, boolean fatal) {
		// Same layout as the constructor message, listing candidate methods on the receiver type.
		StringBuilder sb = new StringBuilder();
		sb.append("Could not find a matching method for \n");
		sb.append("  " + Util.getInvocationSignature(invocation));
		sb.append("\n");
		sb.append("on " + typeDecl);
		// As above, null and empty both produce the ". No available methods." ending.
		if (methods != null && !methods.isEmpty()) {
			sb.append(". Available methods:\n");
			for (Method method : methods) {
				sb.append("  " + method);
				sb.append("\n");
			}
		}
		else
			sb.append(". No available methods.");
		error(ErrorType.TYPE_CHECKING, invocation.getToken(), sb.toString(), fatal);
	}

	public static void errorNonArrayTypeArrayBase(AArrayAccessPrimary exp, boolean fatal) {
		// Fatal is chosen by the caller, since later checks on the access need an element type.
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Array base must have array type", fatal);
	}

	public static void errorNonBooleanCondition(Token pos) {
		error(ErrorType.TYPE_CHECKING, pos, "Condition must have type boolean", false);
	}

	public static void errorVoidAssertExpression(AAssertStm stm) {
		error(ErrorType.TYPE_CHECKING, stm.getToken(), "The second expression of an assert statements must not have type void", false);
	}

	public static void errorNonNumericArrayIndex(AArrayAccessPrimary lvalue) {
		error(ErrorType.TYPE_CHECKING, lvalue.getToken(), "Array index must have numeric type", false);
	}

	public static void errorNonNumericArraySize(ANewArrayPrimary exp) {
		// The dimension expression must promote to int, so for example a long size is rejected.
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Array dimension type must be numerically promotable to int", false);
	}
	
	public static void errorNonReifiableArrayType(ANewArrayPrimary exp) {
		// Rejects element types that are not reifiable, such as a parameterized type like
		// List<String>.
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Array type must be reifiable", false);
	}

	public static void errorNonNumericIncDec(PExp exp) {
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Inc/dec needs a numeric type", false);
	}

	public static void errorNonReferenceReceiver(AMethodInvocationPrimary exp, boolean fatal) {
		// Positioned at the method name rather than at the whole invocation.
		error(ErrorType.TYPE_CHECKING, exp.getName(), "Only class types can be method invocation receivers", fatal);
	}

	public static void errorNonstaticFieldLinkedAsStatic(AFieldAccessPrimary lvalue) {
		// Static/non-static mismatches in this group all point at the member's name and quote it.
		error(ErrorType.TYPE_CHECKING, lvalue.getName(), "The field " + lvalue.getName().getText() + " is not static", false);
	}

	public static void errorNonstaticMethodLinkedAsStatic(AMethodInvocationPrimary exp) {
		error(ErrorType.TYPE_CHECKING, exp.getName(), "The method " + exp.getName().getText() + " is not static", false);
	}

	public static void errorProtectedConstructorInvocation(Token pos) {
		// The message is split across two literals with a space on each side of the join.
		error(ErrorType.TYPE_CHECKING, pos, "Invocation of protected constructors using new is "+
				" only allowed from the same package", false);
	}

	public static void errorProtectedMemberAccess(Token pos) {
		error(ErrorType.TYPE_CHECKING, pos, "Protected members can only be accessed from the same package or from a subclass", false);
	}

	public static void errorQualifiedProtectedMemberAccess(Token pos) {
		error(ErrorType.TYPE_CHECKING, pos, "Qualified access to protected members must be on a subtype of the current class", false);
	}

	public static void errorStaticFieldLinkedAsNonstatic(AFieldAccessPrimary lvalue) {
		error(ErrorType.TYPE_CHECKING, lvalue.getName(), "The field " + lvalue.getName().getText() + " is static", false); 
	}

	public static void errorStaticMethodLinkedAsNonstatic(AMethodInvocationPrimary exp) {
		error(ErrorType.TYPE_CHECKING, exp.getName(), "The method " + exp.getName().getText() + " is static", false);
	}

	public static void errorThisBeforeSuperCall(AThisPrimary exp) {
		// Reported for uses of this that come before the super constructor call in a constructor.
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Cannot refer to this before super constructor call", false);
	}

	public static void errorThisInStaticContext(PPrimary exp) {
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Cannot refer to this in a static context", false);
	}
	
	public static void errorNonThrowableInThrows(Token pos, Type thrown_type) {
		// The offending type comes from a throws clause or throw site, as given by the caller.
		error(ErrorType.TYPE_CHECKING, pos, "Thrown class " + thrown_type + " must be throwable", false);
	}

	public static void errorUnopType(AUnaryExp exp) {
		// Positioned at the whole unary expression's token, unlike the binary messages, which use
		// the operator token.
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "The operator " + exp.getOp().getToken().getText() + " cannot be used with the type " + exp.getExp().getType(), false);
	}

	public static void errorVoidReturnInNonVoidMethod(AReturnStm stm) {
		error(ErrorType.TYPE_CHECKING, stm.getToken(), "A non-void method must return a value", false);
	}

	public static void errorInvalidSwitchExpression(ASwitchStm stm, Type type) {
		// Names the type that was found, not the types a switch allows.
		error(ErrorType.TYPE_CHECKING, stm.getToken(), "Invalid switch expression type " + type, false);
	}

	public static void errorInvalidEnhancedForExpType(AEnhancedForStm stm, Type type) {
		error(ErrorType.TYPE_CHECKING, stm.getToken(), "Invalid enhanced for expression type " + type, false);
	}

	public static void errorNonConstantSwitchCaseLabel(PExp exp) {
		// Positioned at the case expression rather than the switch statement.
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Non-constant switch case label", false);
	}

	public static void errorNonVariableIncDec(PExp exp) {
		error(ErrorType.TYPE_CHECKING, exp.getToken(), "Non-variable expression in inc/dec", false);
	}

	public static void errorDuplicateDefaultLabel(PSwitchLabel switchLabel) {
		// Positioned at the second default label, whose token is passed in by the caller.
		error(ErrorType.TYPE_CHECKING, switchLabel.getToken(), "Duplicate default label in switch statement", false);
	}		
	
	public static void errorXmlNotSupportedAtThisLanguageLevel(Token t) {
		// The message points the user at the -xact option, which enables XML support.
		error(ErrorType.TYPE_CHECKING, t, "XML is not supported at this language level, use -xact to use XML", false);
	}	
}
