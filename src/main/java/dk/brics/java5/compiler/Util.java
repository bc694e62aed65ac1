package dk.brics.java5.compiler;

import dk.brics.java5.compiler.node.AArrayAccessPrimary;
import dk.brics.java5.compiler.node.AArrayType;
import dk.brics.java5.compiler.node.AAssignExp;
import dk.brics.java5.compiler.node.AEllipsisDim;
import dk.brics.java5.compiler.node.AExtendsWildcard;
import dk.brics.java5.compiler.node.AFieldAccessPrimary;
import dk.brics.java5.compiler.node.AGenericIdentifier;
import dk.brics.java5.compiler.node.ALocalAccessPrimary;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.AName;
import dk.brics.java5.compiler.node.AParenthesePrimary;
import dk.brics.java5.compiler.node.APostExp;
import dk.brics.java5.compiler.node.APreExp;
import dk.brics.java5.compiler.node.APrimaryExp;
import dk.brics.java5.compiler.node.AReferenceType;
import dk.brics.java5.compiler.node.AReferenceTypeArgument;
import dk.brics.java5.compiler.node.ASuperWildcard;
import dk.brics.java5.compiler.node.ATypePrimary;
import dk.brics.java5.compiler.node.AWildcardTypeArgument;
import dk.brics.java5.compiler.node.IInvocation;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.PDim;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PPrimary;
import dk.brics.java5.compiler.node.PType;
import dk.brics.java5.compiler.node.PTypeArgument;
import dk.brics.java5.compiler.node.PWildcard;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers shared by the phases: source text of names, types and signatures, tests on expressions,
 * and read-only views of member maps.
 */
public class Util {

	/**
	 * Called by every phase as it enters a compilation unit. Prints a dot on System.out when
	 * Flags.SHOW_PROGRESS is set (Main prints the phase name before and a newline after).
	 */
	public static void showPhaseProgress() {
		if (Main.flags.contains(Flags.SHOW_PROGRESS)) {
			System.out.print(".");
			// Flush, because print without a newline may stay buffered. Without it, the dots could
			// show up only when Main prints its closing newline.
			System.out.flush();
		}
	}

	/**
	 * The dotted text of a name, for example "java.util.List".
	 */
	public static String getNameText(AName name) {
		return getIdsText(name.getIdentifiers());
	}

	/**
	 * The identifiers joined by dots.
	 */
	public static String getIdsText(List<TIdentifier> ids) {
		StringBuilder sb = new StringBuilder();
		for (TIdentifier id : ids) {
			// The dot goes before every identifier except the first: [java, util, List] gives
			// "java.util.List".
			if (sb.length() > 0)
				sb.append('.');
			sb.append(id.getText());
		}
		return sb.toString();
	}

	/**
	 * The type as written in the source, for example "Map.Entry<K, ? extends V>", "int[]" or "void".
	 */
	public static String getTypeName(PType type) {
		// A missing type prints as "?", the same mark getInvocationSignature uses for an argument
		// that has no type yet.
		if (type == null)
			return "?";
		if (type instanceof AReferenceType) {
			StringBuilder sb = new StringBuilder();
			// Each segment of a qualified type carries its own type arguments, so Outer<String>
			// followed by Inner gives "Outer<String>.Inner".
			for (AGenericIdentifier gid : ((AReferenceType) type).getIdentifiers()) {
				if (sb.length() > 0)
					sb.append('.');
				sb.append(getNameText(gid.getName()));
				List<PTypeArgument> args = gid.getTypeArguments();
				if (!args.isEmpty()) {
					sb.append('<');
					for (int i = 0; i < args.size(); i++) {
						// Arguments are separated by ", ", matching the separator in the signature
						// methods below.
						if (i > 0)
							sb.append(", ");
						sb.append(getTypeArgumentName(args.get(i)));
					}
					sb.append('>');
				}
			}
			return sb.toString();
		}
		if (type instanceof AArrayType) {
			AArrayType at = (AArrayType) type;
			// The dims follow the base type: base int with two dims gives "int[][]".
			StringBuilder sb = new StringBuilder(getTypeName(at.getBaseType()));
			for (int i = 0; i < at.getDims().size(); i++)
				sb.append("[]");
			return sb.toString();
		}
		// Primitive types, void, null and the inferred type: the kind names them, e.g. INT -> "int".
		return type.kindPType().name().toLowerCase();
	}

	private static String getTypeArgumentName(PTypeArgument arg) {
		if (arg instanceof AReferenceTypeArgument)
			return getTypeName(((AReferenceTypeArgument) arg).getReferenceType());
		// Any argument that is not a reference type argument is cast as a wildcard argument. A
		// third subclass would throw ClassCastException here.
		PWildcard w = ((AWildcardTypeArgument) arg).getWildcard();
		if (w instanceof AExtendsWildcard)
			return "? extends " + getTypeName(((AExtendsWildcard) w).getReferenceType());
		if (w instanceof ASuperWildcard)
			return "? super " + getTypeName(((ASuperWildcard) w).getReferenceType());
		// Any wildcard with neither bound, such as the unbounded one, prints as a bare "?".
		return "?";
	}

	/**
	 * The declared signature with the parameter types as written, for example "m(int, String...)".
	 */
	public static String getMethodSignature(AMethodDecl method) {
		// Only the name and parameter types are listed, with no parameter names or return type.
		// Methods that differ only in return type therefore print alike.
		StringBuilder sb = new StringBuilder(method.getName().getText());
		sb.append('(');
		boolean first = true;
		for (ALocalDecl param : method.getParameters()) {
			if (!first)
				sb.append(", ");
			first = false;
			sb.append(getTypeName(param.getLocalType()));
			// Dims written after the parameter name count as well: "int a[]" shows as "int[]", and
			// a trailing ellipsis shows as "...".
			for (PDim dim : param.getDims())
				sb.append(dim instanceof AEllipsisDim ? "..." : "[]");
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * The invoked name with the types of the arguments, for example "m(int, String)". An argument
	 * not yet typed shows as "?".
	 */
	public static String getInvocationSignature(IInvocation invocation) {
		StringBuilder sb = new StringBuilder(invocation.getName().getText());
		sb.append('(');
		boolean first = true;
		for (PExp arg : invocation.getArguments()) {
			if (!first)
				sb.append(", ");
			first = false;
			// This uses the computed type's toString, not the source text, so the type names can
			// differ from those that getMethodSignature prints.
			sb.append(arg.getType() == null ? "?" : arg.getType().toString());
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Whether the primary is the variable assigned to by an assignment (plain or compound), that
	 * is the left side of an AAssignExp, or by ++ or --, possibly in parentheses.
	 */
	public static boolean isLeftHandSide(PPrimary primary) {
		Node exp = primary.parent();
		// Steps out through each enclosing parenthesis. For "((x))++", this climbs twice until exp
		// is the expression whose parent is the APostExp.
		while (exp instanceof APrimaryExp && exp.parent() instanceof AParenthesePrimary) {
			exp = exp.parent().parent();
		}
		// For an assignment, only the left side counts: in "x = y", the primary for y gives false.
		// ++ and -- have a single operand, so no side check is needed.
		return exp instanceof APrimaryExp && (exp.parent() instanceof AAssignExp
				&& ((AAssignExp) exp.parent()).getLhs() == exp
				|| exp.parent() instanceof APreExp || exp.parent() instanceof APostExp);
	}

	/**
	 * Whether the expression denotes a variable: a local, a field or an array element, possibly
	 * in parentheses.
	 */
	public static boolean isVariable(PExp exp) {
		// Unwraps parentheses first, so "((a[i]))" still counts as a variable.
		while (exp instanceof APrimaryExp && ((APrimaryExp) exp).getPrimary() instanceof AParenthesePrimary) {
			exp = ((AParenthesePrimary) ((APrimaryExp) exp).getPrimary()).getExp();
		}
		if (!(exp instanceof APrimaryExp))
			return false;
		PPrimary p = ((APrimaryExp) exp).getPrimary();
		// Names that are still unresolved, method calls, this, literals and array length are not
		// variables.
		return p instanceof ALocalAccessPrimary || p instanceof AFieldAccessPrimary || p instanceof AArrayAccessPrimary;
	}

	/**
	 * A synthetic type primary naming the type that declares the field, to serve as the prefix of
	 * a static access to it. Its identifier takes the position of the last visited token.
	 */
	public static PPrimary makeTypePrimary(Field field) {
		TypeDeclaration declarer = field.getDeclarer();
		// The node has no source text of its own. It takes the last visited token's position so
		// that messages point near the use. Line and pos are 0 when no token has been visited yet.
		Token at = Main.last_visited_token;
		TIdentifier id = new TIdentifier(declarer.getName(), at == null ? 0 : at.getLine(), at == null ? 0 : at.getPos(), true);
		return new ATypePrimary(new AName(Collections.singletonList(id), true), declarer, declarer.getSelfType(), null, true);
	}

	/**
	 * A read-only view of a member map: neither the map nor the sets it holds can be changed
	 * through it, and it follows later changes to the underlying map.
	 */
	public static <X> Map<String, Collection<X>> unmodifiableMap(final Map<String, Set<X>> map) {
		// put, remove and clear, which are inherited from AbstractMap, throw
		// UnsupportedOperationException: put always does, while remove and clear do once they
		// reach an entry, because the entry iterator cannot remove.
		return new AbstractMap<String, Collection<X>>() {
			@Override
			public Collection<X> get(Object key) {
				// get and containsKey are overridden so that lookups hash into map instead of
				// using AbstractMap's linear scan over entrySet.
				Set<X> set = map.get(key);
				// Each hit wraps the set anew, so callers can read members but cannot add or
				// remove them.
				return set == null ? null : Collections.unmodifiableSet(set);
			}

			@Override
			public boolean containsKey(Object key) {
				return map.containsKey(key);
			}

			@Override
			public int size() {
				return map.size();
			}

			@Override
			public Set<Map.Entry<String, Collection<X>>> entrySet() {
				return new AbstractSet<Map.Entry<String, Collection<X>>>() {
					@Override
					public Iterator<Map.Entry<String, Collection<X>>> iterator() {
						// Every call starts a fresh iterator over the live map, so an iteration
						// reflects the map as it stands at that moment.
						final Iterator<Map.Entry<String, Set<X>>> it = map.entrySet().iterator();
						return new Iterator<Map.Entry<String, Collection<X>>>() {
							@Override
							public boolean hasNext() {
								return it.hasNext();
							}

							@Override
							public Map.Entry<String, Collection<X>> next() {
								Map.Entry<String, Set<X>> e = it.next();
								// The entries are immutable: setValue throws
								// UnsupportedOperationException, and the value set is wrapped
								// read-only.
								return new AbstractMap.SimpleImmutableEntry<String, Collection<X>>(e.getKey(),
										Collections.unmodifiableSet(e.getValue()));
							}
						};
					}

					@Override
					public int size() {
						// The size comes from the underlying map, so it tracks later additions
						// without any copying.
						return map.size();
					}
				};
			}
		};
	}
}
