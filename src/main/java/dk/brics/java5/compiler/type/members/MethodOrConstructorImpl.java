/*
 * Stores the declared form of a method or constructor (name, declarer, access, formals, variable
 * arity, throws, type variables, token) as mutable state filled in by setters. describe turns any
 * MethodOrConstructor, this class's or a wrapping instance, into the text used in messages. Type
 * variables are kept both as an ordered list and as a name map; lookup uses the map and falls back
 * to the declaring type.
 */
package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ArrayType;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A declared method or constructor. The declaration phase and the class file reader fill it in
 * through the setters. Equality is identity.
 */
public abstract class MethodOrConstructorImpl<T extends MethodOrConstructor<T>> implements MethodOrConstructor<T> {

	private final TypeDeclaration declarer;

	private final String name;

	/**
	 * Package access is the default; describe prints nothing for it.
	 */
	private AccessKind access = AccessKind.PACKAGE;

	private List<Type> formals = Collections.emptyList();

	private boolean variableArity = false;

	private Set<ObjectType> _throws = new LinkedHashSet<ObjectType>();

	/**
	 * The list keeps declaration order for getTypeVariables and describe, while the map serves
	 * lookupTypeVariable; change them only through addTypeVariable or setTypeVariables so they
	 * stay in step.
	 */
	private List<TypeVariable> typeVariables = new ArrayList<TypeVariable>();

	private Map<String, TypeVariable> typeVariableMap = new TreeMap<String, TypeVariable>();

	private Token token;

	protected MethodOrConstructorImpl(TypeDeclaration declarer, String name) {
		this.declarer = declarer;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public TypeDeclaration getDeclarer() {
		return declarer;
	}

	public AccessKind getAccess() {
		return access;
	}

	public void setAccess(AccessKind access) {
		this.access = access;
	}

	public List<Type> getFormals() {
		return formals;
	}

	/**
	 * The formal parameter types; for a variable arity member the last one is an array type.
	 */
	public void setArguments(List<? extends Type> arguments) {
		// Copied into an unmodifiable list, so later changes to the caller's list are not seen;
		// nothing here checks the variable arity rule, which is set separately.
		this.formals = Collections.unmodifiableList(new ArrayList<Type>(arguments));
	}

	public boolean hasVariableArity() {
		return variableArity;
	}

	public void setVariableArity(boolean variableArity) {
		this.variableArity = variableArity;
	}

	public Set<ObjectType> getThrows() {
		return Collections.unmodifiableSet(_throws);
	}

	public void setThrows(Collection<? extends ObjectType> _throws) {
		// The copy drops duplicates and keeps first-seen order; views returned earlier by
		// getThrows still show the old set.
		this._throws = new LinkedHashSet<ObjectType>(_throws);
	}

	public List<TypeVariable> getTypeVariables() {
		return Collections.unmodifiableList(typeVariables);
	}

	public void setTypeVariables(List<TypeVariable> typeVariables) {
		// New collections are made rather than cleared, so lists handed out earlier keep their old
		// contents.
		this.typeVariables = new ArrayList<TypeVariable>();
		this.typeVariableMap = new TreeMap<String, TypeVariable>();
		for (TypeVariable typeVariable : typeVariables) {
			addTypeVariable(typeVariable);
		}
	}

	public void addTypeVariable(TypeVariable typeVariable) {
		typeVariables.add(typeVariable);
		// If two type variables share a name, both stay in the list but the map keeps only the
		// last one.
		typeVariableMap.put(typeVariable.getName(), typeVariable);
	}

	/**
	 * The member's own type variables shadow those of the declaring type.
	 */
	public TypeVariable lookupTypeVariable(String name) {
		TypeVariable typeVariable = typeVariableMap.get(name);
		// With no declarer the lookup result is null.
		if (typeVariable == null && declarer != null) {
			typeVariable = declarer.lookupTypeVariable(name);
		}
		return typeVariable;
	}

	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}

	@Override
	public String toString() {
		return describe(this);
	}

	/**
	 * Prints a method or constructor as, for example,
	 * "public static <T> T java/util/Collections.max(java/util/Collection<? extends T>)".
	 * The last formal of a variable arity member is printed with "...".
	 */
	static String describe(MethodOrConstructor<?> m) {
		StringBuilder sb = new StringBuilder();
		// A null or package access adds no word.
		if (m.getAccess() != null && m.getAccess() != AccessKind.PACKAGE) {
			sb.append(m.getAccess()).append(' ');
		}
		if (m.isAbstract()) {
			sb.append("abstract ");
		}
		if (m.isStatic()) {
			sb.append("static ");
		}
		// Only the names are printed, with no bounds.
		if (!m.getTypeVariables().isEmpty()) {
			sb.append('<');
			boolean first = true;
			for (TypeVariable typeVariable : m.getTypeVariables()) {
				if (!first) {
					sb.append(',');
				}
				sb.append(typeVariable.getName());
				first = false;
			}
			sb.append("> ");
		}
		// A constructor prints "new" in place of a return type and uses the declarer's binary name
		// as its name, with no dot; for example, a public constructor of java/util/ArrayList
		// taking int prints as "public new java/util/ArrayList(int)".
		if (m instanceof Constructor) {
			sb.append("new ");
		} else {
			sb.append(m.getReturnType()).append(' ');
		}
		if (m.getDeclarer() != null) {
			sb.append(m.getDeclarer().getBinaryName());
			if (!(m instanceof Constructor)) {
				sb.append('.');
			}
		}
		// The name itself is printed for methods, and for a constructor only when there is no
		// declarer to stand in for it.
		if (!(m instanceof Constructor) || m.getDeclarer() == null) {
			sb.append(m.getName());
		}
		sb.append('(');
		List<Type> formals = m.getFormals();
		for (int i = 0; i < formals.size(); i++) {
			if (i != 0) {
				sb.append(", ");
			}
			Type formal = formals.get(i);
			// The instanceof check keeps a non-array last formal printed as it is.
			if (i == formals.size() - 1 && m.hasVariableArity() && formal instanceof ArrayType) {
				sb.append(((ArrayType) formal).getBaseType()).append("...");
			} else {
				sb.append(formal);
			}
		}
		sb.append(')');
		if (!m.getThrows().isEmpty()) {
			sb.append(" throws ");
			boolean first = true;
			for (ObjectType thrown : m.getThrows()) {
				if (!first) {
					sb.append(", ");
				}
				sb.append(thrown);
				first = false;
			}
		}
		return sb.toString();
	}

}
