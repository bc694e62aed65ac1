package dk.brics.java5.compiler.type.util;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.Main;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AFieldAccessPrimary;
import dk.brics.java5.compiler.node.AMethodInvocationPrimary;
import dk.brics.java5.compiler.node.AQualifiedSuperPrimary;
import dk.brics.java5.compiler.node.ASuperPrimary;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.PPrimary;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.MethodOrConstructor;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Access control of types and members (JLS3 6.6). The place of access is the type declaration
 * and package that enclose the given token.
 */
public class Access {

	/**
	 * Why an access is not allowed.
	 */
	private enum Denial {
		PRIVATE, PACKAGE, PROTECTED_MEMBER, QUALIFIED_PROTECTED_MEMBER, PROTECTED_CONSTRUCTOR
	}

	/**
	 * The place an access happens: the innermost enclosing type declaration (null outside any
	 * type, as in imports) and the canonical package name.
	 */
	private static class Context {
		final TypeDeclaration type;
		final String _package;

		Context(TypeDeclaration type, String _package) {
			this.type = type;
			this._package = _package;
		}
	}

	/**
	 * Returns null when the token is in no compilation unit; access is then not restricted.
	 */
	private static Context getContext(Token token) {
		// A null context means the callers apply no restriction.
		if (token == null) {
			return null;
		}
		PTypeDecl typeDecl = token.getAncestor(PTypeDecl.class);
		// If the declaration node has no TypeDeclaration yet, lookup falls through to the
		// compilation unit, and the context then has no enclosing type.
		if (typeDecl != null && typeDecl.getTypeDeclaration() != null) {
			TypeDeclaration type = typeDecl.getTypeDeclaration();
			return new Context(type, packageName(type.getPackage()));
		}
		ACompilationUnit compilationUnit = token.getAncestor(ACompilationUnit.class);
		if (compilationUnit == null) {
			// A token that hangs under no compilation unit is taken to be in the unit currently
			// being compiled.
			compilationUnit = Main.current_compilation_unit;
		}
		if (compilationUnit == null) {
			return null;
		}
		// Without a package declaration the unit is in the unnamed package, "".
		String _package = "";
		if (compilationUnit.getPackageDecl() != null) {
			_package = Util.getNameText(compilationUnit.getPackageDecl().getName());
		}
		return new Context(null, packageName(_package));
	}

	/**
	 * Package names are compared in canonical form ("a.b").
	 */
	private static String packageName(String _package) {
		// Binary names separate with '/' and source names with '.', so "java/util" becomes
		// "java.util". A null name counts as the unnamed package.
		return _package == null ? "" : _package.replace('/', '.');
	}

	private static boolean samePackage(Context context, TypeDeclaration declarer) {
		// A null declarer counts as being in the same package, so package and protected access
		// pass.
		return declarer == null || context._package.equals(packageName(declarer.getPackage()));
	}

	/**
	 * Whether sub is super, or a class or interface that inherits from it.
	 */
	private static boolean isSubclass(TypeDeclaration sub, TypeDeclaration sup) {
		// Every type inherits from java/lang/Object, so the search is skipped.
		if (sup.getBinaryName().equals("java/lang/Object")) {
			return true;
		}
		Set<TypeDeclaration> visited = new HashSet<TypeDeclaration>();
		LinkedList<TypeDeclaration> worklist = new LinkedList<TypeDeclaration>();
		worklist.add(sub);
		while (!worklist.isEmpty()) {
			TypeDeclaration type = worklist.removeFirst();
			// Declarations are compared by identity.
			if (type == sup) {
				return true;
			}
			// Skips a type already reached through another supertype path, such as the same
			// interface inherited twice. It also stops a cycle in the hierarchy from looping
			// forever.
			if (!visited.add(type)) {
				continue;
			}
			worklist.addAll(type.getSuperTypeDeclarations());
		}
		return false;
	}

	/**
	 * Whether the token is the name in super.name or super.name(...), which may reach protected
	 * instance members of the superclass.
	 */
	private static boolean isSuperAccess(Token token) {
		Node parent = token.parent();
		PPrimary prefix = null;
		if (parent instanceof AFieldAccessPrimary) {
			prefix = ((AFieldAccessPrimary) parent).getPrefix();
		} else if (parent instanceof AMethodInvocationPrimary) {
			prefix = ((AMethodInvocationPrimary) parent).getPrefix();
		}
		// Both super.name and Outer.super.name count as super access.
		return prefix instanceof ASuperPrimary || prefix instanceof AQualifiedSuperPrimary;
	}

	/**
	 * Decides access to a member declared in declarer with the given access.
	 * 
	 * @param base the type of the qualifying expression or type, or null for none
	 * @param isNew whether a constructor is invoked by a class instance creation
	 * @return null when access is allowed
	 */
	private static Denial check(Token token, AccessKind access, TypeDeclaration declarer, boolean isStatic, boolean isConstructor,
			ReferenceType base, boolean isNew) {
		// Members of interfaces are implicitly public (JLS3 9.1.4).
		if (access == null || access == AccessKind.PUBLIC || (declarer != null && declarer.isInterface())) {
			// A null access kind is treated the same as public.
			return null;
		}
		Context context = getContext(token);
		if (context == null) {
			return null;
		}
		switch (access) {
		case PRIVATE:
			// Allowed anywhere within the top level type that encloses the declaration.
			if (declarer == null || (context.type != null && context.type.getTopLevelDeclaration() == declarer.getTopLevelDeclaration())) {
				return null;
			}
			// Outside every type declaration, as in an import, a private member is always denied.
			return Denial.PRIVATE;
		case PACKAGE:
			return samePackage(context, declarer) ? null : Denial.PACKAGE;
		default: // PROTECTED
			// Protected includes package access, so the same package always allows it.
			if (samePackage(context, declarer)) {
				return null;
			}
			if (isConstructor && isNew) {
				// Outside the package only super(...) and anonymous classes may use it.
				return Denial.PROTECTED_CONSTRUCTOR;
			}
			boolean inSubclass = false;
			// The search walks outward through enclosing types. Code in a nested class of a
			// subclass therefore gets the subclass' protected access.
			for (TypeDeclaration type = context.type; type != null; type = type.getEnclosingType()) {
				if (isSubclass(type, declarer)) {
					inSubclass = true;
					// An instance member reached through a qualifier needs a qualifier of the
					// subclass' type (JLS3 6.6.2.1).
					if (isStatic || isConstructor || base == null || isSuperAccess(token) || base.getSuperType(type) != null) {
						// A non-null getSuperType(type) is taken to mean that the qualifier's type
						// has type among its supertypes.
						return null;
					}
				}
			}
			// Being in a subclass with an unsuitable qualifier gets the qualified denial.
			// Otherwise no enclosing type was a subclass at all.
			return inSubclass ? Denial.QUALIFIED_PROTECTED_MEMBER : Denial.PROTECTED_MEMBER;
		}
	}

	/**
	 * Reports a denied access at the token.
	 */
	private static void report(Token token, Denial denial, Object member, TypeDeclaration declarer) {
		switch (denial) {
		case PRIVATE:
			Errors.error(ErrorType.TYPE_CHECKING, token, member + " is private in " + declarer + " and not accessible here", false);
			break;
		case PACKAGE:
			Errors.error(ErrorType.TYPE_CHECKING, token, member + " has package access in " + declarer
					+ " and is not accessible from another package", false);
			break;
		case PROTECTED_CONSTRUCTOR:
			Errors.errorProtectedConstructorInvocation(token);
			break;
		case PROTECTED_MEMBER:
			Errors.errorProtectedMemberAccess(token);
			break;
		case QUALIFIED_PROTECTED_MEMBER:
			Errors.errorQualifiedProtectedMemberAccess(token);
			break;
		}
	}

	/**
	 * Whether the type can be named at the token: it and every type enclosing it must be
	 * accessible. A top level type is accessible when it is public or in the same package.
	 */
	public static boolean isAccessible(Token from, TypeDeclaration type) {
		// Starts at the type itself and walks outward. The first level that is not accessible
		// makes the whole name inaccessible.
		for (TypeDeclaration t = type; t != null; t = t.getEnclosingType()) {
			TypeDeclaration enclosing = t.getEnclosingType();
			AccessKind access = t.getAccess();
			// A top level type has only public or package access. A member type is checked like a
			// static member of its enclosing type, with no qualifier.
			if (enclosing == null) {
				if (access != AccessKind.PUBLIC) {
					Context context = getContext(from);
					if (context != null && !samePackage(context, t)) {
						return false;
					}
				}
			} else if (check(from, access, enclosing, true, false, null, false) != null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether the method or constructor may be invoked at the token, without reporting.
	 * 
	 * @param base the receiver type, or null for an unqualified invocation or a constructor
	 * @param isNew whether the invocation is a class instance creation
	 */
	public static boolean accessAllowed(Token token, MethodOrConstructor<?> member, ReferenceType base, boolean isNew) {
		// Same decision as checkAccess, but without a report. Candidate selection uses this to
		// drop methods silently.
		return check(token, member.getAccess(), member.getDeclarer(), member.isStatic(), member instanceof Constructor, base, isNew) == null;
	}

	/**
	 * Reports an error if the field may not be accessed at the token.
	 * 
	 * @param base the type of the qualifying expression or type, or null for none
	 */
	public static void checkAccess(Token token, Field field, ReferenceType base, boolean isNew) {
		// A field is never a constructor, so the protected constructor rule cannot apply here.
		Denial denial = check(token, field.getAccess(), field.getDeclarer(), field.isStatic(), false, base, isNew);
		if (denial != null) {
			report(token, denial, "The field " + field.getName(), field.getDeclarer());
		}
	}

	/**
	 * Reports an error if the method or constructor may not be invoked at the token.
	 * 
	 * @param base the receiver type, or null for an unqualified invocation or a constructor
	 * @param isNew whether the invocation is a class instance creation
	 */
	public static void checkAccess(Token token, MethodOrConstructor<?> member, ReferenceType base, boolean isNew) {
		Denial denial = check(token, member.getAccess(), member.getDeclarer(), member.isStatic(), member instanceof Constructor, base, isNew);
		if (denial != null) {
			String what = (member instanceof Constructor ? "The constructor " : "The method ") + member;
			report(token, denial, what, member.getDeclarer());
		}
	}

}
