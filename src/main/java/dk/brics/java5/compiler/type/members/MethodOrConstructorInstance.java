package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A method or constructor seen through a type argument context, as a member of a parameterized
 * type or as an instantiated generic method. Its formals, return type and throws are those of the
 * wrapped member with the context's type variables replaced. As a member of a raw type (JLS3 4.8)
 * the non-static member is erased instead: its types are erased and it has no type variables.
 */
public abstract class MethodOrConstructorInstance<T extends MethodOrConstructor<T>> implements MethodOrConstructor<T> {

	private final T member;

	private final TypeArgumentContext context;

	private final boolean raw;

	/**
	 * Null until setInheritedMember is called. The constructor never sets it.
	 */
	private T inheritedMember;

	/**
	 * formals, returnType and _throws are computed on first use and then cached. Null means not
	 * yet computed. The cache is sound because member and context are final.
	 */
	private List<Type> formals;

	private Type returnType;

	private Set<ObjectType> _throws;

	/**
	 * @param member the wrapped member
	 * @param context the type arguments to substitute, or null for none
	 * @param raw whether the member is seen through a raw type, or is an erasure when the context is null
	 */
	protected MethodOrConstructorInstance(T member, TypeArgumentContext context, boolean raw) {
		this.member = member;
		this.context = context;
		this.raw = raw;
	}

	/**
	 * The wrapped member.
	 */
	public T getMember() {
		return member;
	}

	public TypeArgumentContext getTypeArgumentContext() {
		return context;
	}

	/**
	 * The member this instance was created from when the type it belongs to was built.
	 */
	public T getInheritedMember() {
		return inheritedMember;
	}

	public void setInheritedMember(T inheritedMember) {
		this.inheritedMember = inheritedMember;
	}

	/**
	 * Static members of a raw type are not erased, only substituted.
	 */
	protected boolean isErased() {
		// Erased when raw and there is either no context (the instance is itself an erasure) or
		// the member is non-static. A static member of a raw type that has a context is
		// substituted instead.
		return raw && (context == null || !member.isStatic());
	}

	protected Type convert(Type type) {
		if (isErased()) {
			return type.getErasure();
		} else if (context != null) {
			return type.getReplacement(context);
		} else {
			return type;
		}
	}

	public String getName() {
		return member.getName();
	}

	public List<Type> getFormals() {
		if (formals == null) {
			List<Type> list = new ArrayList<Type>();
			for (Type formal : member.getFormals()) {
				list.add(convert(formal));
			}
			// Every caller shares the cached list, so it is handed out unmodifiable.
			formals = Collections.unmodifiableList(list);
		}
		return formals;
	}

	public boolean hasVariableArity() {
		return member.hasVariableArity();
	}

	public Type getReturnType() {
		if (returnType == null) {
			returnType = convert(member.getReturnType());
		}
		return returnType;
	}

	/**
	 * A thrown type that does not stay an object type under substitution is kept as its erasure.
	 */
	public Set<ObjectType> getThrows() {
		if (_throws == null) {
			// Keeps the order of the throws clause. Thrown types that convert to the same type
			// collapse into one entry.
			Set<ObjectType> set = new LinkedHashSet<ObjectType>();
			for (ObjectType thrown : member.getThrows()) {
				Type converted = convert(thrown);
				if (converted instanceof ObjectType) {
					set.add((ObjectType) converted);
				} else {
					// If even the erasure is not an object type, the declared thrown type is kept
					// unchanged.
					ReferenceType erasure = thrown.getErasure();
					set.add(erasure instanceof ObjectType ? (ObjectType) erasure : thrown);
				}
			}
			_throws = Collections.unmodifiableSet(set);
		}
		return _throws;
	}

	/**
	 * A context that renames the member's type variables (as when one method is compared with
	 * another, JLS3 8.4.4) gives the new names; other type variables are the member's own.
	 */
	public List<TypeVariable> getTypeVariables() {
		if (isErased()) {
			return Collections.emptyList();
		}
		if (context == null) {
			return member.getTypeVariables();
		}
		// A fresh list is built on every call and is not cached.
		List<TypeVariable> list = new ArrayList<TypeVariable>();
		for (TypeVariable typeVariable : member.getTypeVariables()) {
			Type replacement = typeVariable.getReplacement(context);
			// A replacement that is not a type variable, such as an actual type argument, leaves
			// the member's own variable in the list.
			list.add(replacement instanceof TypeVariable ? (TypeVariable) replacement : typeVariable);
		}
		return list;
	}

	/**
	 * Delegates to the wrapped member, so this finds the member's own variable even when
	 * getTypeVariables returns renamed ones.
	 */
	public TypeVariable lookupTypeVariable(String name) {
		return member.lookupTypeVariable(name);
	}

	public boolean isAbstract() {
		return member.isAbstract();
	}

	public boolean isStatic() {
		return member.isStatic();
	}

	public AccessKind getAccess() {
		return member.getAccess();
	}

	public TypeDeclaration getDeclarer() {
		return member.getDeclarer();
	}

	public Token getToken() {
		return member.getToken();
	}

	/**
	 * Two instances are equal when they wrap the same member the same way.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Classes are compared exactly, so instances of different subclasses are never equal, even
		// when they wrap the same member.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		MethodOrConstructorInstance<?> other = (MethodOrConstructorInstance<?>) obj;
		if (raw != other.raw || !member.equals(other.member)) {
			return false;
		}
		return context == null ? other.context == null : context.equals(other.context);
	}

	@Override
	public int hashCode() {
		// The context is left out of the hash. Instances that differ only in context share a hash,
		// which keeps hashCode consistent with equals.
		return 31 * member.hashCode() + (raw ? 1 : 0);
	}

	@Override
	public String toString() {
		return MethodOrConstructorImpl.describe(this);
	}

}
