/*
 * Records one relation between two reference types, with ConstraintType naming whether left is a
 * subtype, equal, a supertype, or in the << or >> relation to right. equals compares the kind and
 * then both sides with AbstractConstraint.sameType, so List<String> and List<Integer> give
 * different constraints. hashCode uses only the kind and each side's own hashCode, which sides
 * equal under sameType share.
 */
package dk.brics.java5.compiler.type.constraint;

import dk.brics.java5.compiler.type.ReferenceType;

/**
 * A constraint as method resolution records it: a kind and the two types it relates.
 */
public class Constraint {

	private final ConstraintType type;

	private final ReferenceType left;

	private final ReferenceType right;

	public Constraint(ConstraintType type, ReferenceType left, ReferenceType right) {
		this.type = type;
		this.left = left;
		this.right = right;
	}

	public ConstraintType getType() {
		return type;
	}

	public ReferenceType getLeft() {
		return left;
	}

	public ReferenceType getRight() {
		return right;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = type.hashCode();
		result = prime * result + ((left == null) ? 0 : left.hashCode());
		result = prime * result + ((right == null) ? 0 : right.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Constraint)) {
			return false;
		}
		Constraint other = (Constraint) obj;
		if (type != other.type) {
			return false;
		}
		return AbstractConstraint.sameType(left, other.left) && AbstractConstraint.sameType(right, other.right);
	}

	@Override
	public String toString() {
		String op;
		switch (type) {
		case SUBTYPE:
			op = "<:";
			break;
		case EQ:
			op = "=";
			break;
		case SUPERTYPE:
			op = ":>";
			break;
		case SUBMETHOD:
			op = "<<";
			break;
		// SUPERMETHOD is the only kind left for this default, so it prints >>.
		default:
			op = ">>";
		}
		return left + " " + op + " " + right;
	}

}
