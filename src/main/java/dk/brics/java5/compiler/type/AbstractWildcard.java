package dk.brics.java5.compiler.type;

public abstract class AbstractWildcard extends TypeVariable implements Cloneable {

	protected Integer captureNumber = null;

	protected AbstractWildcard() {

		super("?");

	}

	/**
	 * Works on a copy, so this wildcard keeps a null capture number and stays uncaptured.
	 */
	public AbstractWildcard createCapture(int captureNumber) {
		AbstractWildcard clone = (AbstractWildcard) super.clone();
		clone.captureNumber = captureNumber;
		return clone;
	}

	abstract public ReferenceType getBound();

	/**
	 * Returns true.
	 * 
	 * @see dk.brics.java5.compiler.type.Type#isWildcard ()
	 */
	public boolean isWildcard() {
		return true;
	}

	/**
	 * Returns true if this wildcard has been captured through a call to createCapture.
	 */
	public boolean isCaptured() {
		return captureNumber != null;
	}

	/**
	 * A captured wildcard is a type variable; an uncaptured one involves those of its bound.
	 */
	@Override
	public boolean isTypeVariable() {
		return isCaptured();
	}

	@Override
	public boolean involvesTypeVariables() {
		return isCaptured() || getBound().involvesTypeVariables();
	}

	@Override
	public boolean involvesTypeVariable(TypeVariable tv) {
		if (isCaptured()) {
			return super.involvesTypeVariable(tv);
		}
		return getBound().involvesTypeVariable(tv);
	}

	/**
	 * Returns the name of this wildcard. If this wildcard has been captured, it will return "capture#XX-of", where XX is the capture number.
	 * 
	 * @see dk.brics.java5.compiler.type.Type#getName()
	 */
	public String getName() {
		if (captureNumber != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("capture#");
			sb.append(captureNumber);
			sb.append("-of");
			return sb.toString();
		} else
			return super.getName();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((captureNumber == null) ? 0 : captureNumber.hashCode());
		result = prime * result + ((getLowerBound() == null) ? 0 : getLowerBound().hashCode());
		result = prime * result + ((getUpperBound() == null) ? 0 : getUpperBound().hashCode());
		return result;
	}

	/**
	 * Kind, capture number and both bounds must all match. Two captures of the same wildcard with
	 * different numbers are unequal, and a captured wildcard never equals an uncaptured one.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AbstractWildcard)) {
			return false;
		}
		final AbstractWildcard other = (AbstractWildcard) obj;
		if (this.kindReferenceType() != other.kindReferenceType()) {
			return false;
		}
		if (captureNumber == null) {
			if (other.captureNumber != null) {
				return false;
			}
		} else if (!captureNumber.equals(other.captureNumber)) {
			return false;
		}
		if (getLowerBound() == null) {
			if (other.getLowerBound() != null) {
				return false;
			}
		} else if (!getLowerBound().equals(other.getLowerBound())) {
			return false;
		}
		if (getUpperBound() == null) {
			if (other.getUpperBound() != null) {
				return false;
			}
		} else if (!getUpperBound().equals(other.getUpperBound())) {
			return false;
		}
		return true;
	}

}
