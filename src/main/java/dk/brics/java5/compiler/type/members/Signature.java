package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.type.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * The erased signature of a method: its name and the erasures of its formal parameter types.
 * Methods with equal signatures override or hide each other.
 */
public class Signature {

	private final String name;

	/**
	 * Erasures are taken once, at construction, in the order of the formals.
	 */
	private final List<Type> erasedFormals;

	public Signature(Method method) {
		this.name = method.getName();
		this.erasedFormals = new ArrayList<Type>();
		for (Type formal : method.getFormals()) {
			erasedFormals.add(formal.getErasure());
		}
	}

	@Override
	public int hashCode() {
		// Uses the same parts as equals. Two methods m(List<String>) and m(List<Integer>) have
		// equal formals after erasure, so they get equal signatures and equal hashes.
		return 31 * name.hashCode() + erasedFormals.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Signature)) {
			return false;
		}
		Signature other = (Signature) obj;
		return name.equals(other.name) && erasedFormals.equals(other.erasedFormals);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name);
		sb.append('(');
		boolean first = true;
		for (Type formal : erasedFormals) {
			if (!first) {
				sb.append(", ");
			}
			sb.append(formal);
			first = false;
		}
		sb.append(')');
		return sb.toString();
	}

}
