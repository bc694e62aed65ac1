package dk.brics.java5.compiler.type.constraint;

import dk.brics.java5.compiler.type.AbstractWildcard;
import dk.brics.java5.compiler.type.ArrayType;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.ReferenceType;

import java.util.Iterator;
import java.util.List;

/**
 * A constraint between two reference types used by type argument inference (JLS3 15.12.2.7).
 * The meaning of left and right depends on the subclass.
 */
public abstract class AbstractConstraint {

	/**
	 * The relation of a constraint: left is a subtype of, equal to, or a supertype of right.
	 */
	public enum Type {
		SUB, EQ, SUPER
	}

	private final Type type;

	private final ReferenceType left;

	private final ReferenceType right;

	protected AbstractConstraint(Type type, ReferenceType left, ReferenceType right) {
		this.type = type;
		this.left = left;
		this.right = right;
	}

	public Type getType() {
		return type;
	}

	public ReferenceType getLeft() {
		return left;
	}

	public ReferenceType getRight() {
		return right;
	}

	/**
	 * The operator printed between the two sides.
	 */
	protected abstract String getOperator();

	@Override
	public int hashCode() {
		final int prime = 31;
		// The class is hashed because equals requires the same class, so initial and reduced
		// constraints with the same sides hash apart.
		int result = getClass().hashCode();
		result = prime * result + type.hashCode();
		// sameType starts from equals, so sides that sameType accepts are equal and hash alike.
		result = prime * result + ((left == null) ? 0 : left.hashCode());
		result = prime * result + ((right == null) ? 0 : right.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		AbstractConstraint other = (AbstractConstraint) obj;
		if (type != other.type) {
			return false;
		}
		return sameType(left, other.left) && sameType(right, other.right);
	}

	/**
	 * Structural equality of two types. Class types are equal as soon as their declarations are,
	 * so type arguments, array elements and wildcard bounds are compared here as well; List<String>
	 * and List<Integer> give two different constraints.
	 */
	static boolean sameType(ReferenceType a, ReferenceType b) {
		if (a == b) {
			return true;
		}
		// Two nulls are caught by the identity test above. One null, or a failed equals, gives
		// false.
		if (a == null || b == null || !a.equals(b)) {
			return false;
		}
		if (a instanceof ArrayType && b instanceof ArrayType) {
			Object ea = ((ArrayType) a).getBaseType();
			Object eb = ((ArrayType) b).getBaseType();
			if (ea instanceof ReferenceType && eb instanceof ReferenceType) {
				return sameType((ReferenceType) ea, (ReferenceType) eb);
			}
			// Primitive element types are already decided by equals.
			return true;
		}
		if (a instanceof AbstractWildcard && b instanceof AbstractWildcard) {
			return sameType(((AbstractWildcard) a).getBound(), ((AbstractWildcard) b).getBound());
		}
		if (a instanceof ClassOrInterface && b instanceof ClassOrInterface) {
			ClassOrInterface ca = (ClassOrInterface) a;
			ClassOrInterface cb = (ClassOrInterface) b;
			// A raw type and a parameterized type never match.
			if (ca.isRaw() != cb.isRaw()) {
				return false;
			}
			if (ca.isRaw()) {
				return true;
			}
			List<ReferenceType> aa = ca.getTypeArguments();
			List<ReferenceType> ab = cb.getTypeArguments();
			// Equal sizes let the loop test only ia for more elements.
			if (aa.size() != ab.size()) {
				return false;
			}
			for (Iterator<ReferenceType> ia = aa.iterator(), ib = ab.iterator(); ia.hasNext();) {
				if (!sameType(ia.next(), ib.next())) {
					return false;
				}
			}
		}
		// Type variables and other types rest on equals alone.
		return true;
	}

	@Override
	public String toString() {
		return left + " " + getOperator() + " " + right;
	}

}
