package dk.brics.java5.compiler.type;

/**
 * The unbounded wildcard "?". It behaves as "? extends Object", so its kind is WILDCARD_EXTENDS
 * and its bound is its upper bound: Object, or the declared bound once captured.
 */
public class Wildcard extends AbstractWildcard {

	public Wildcard() {
		super();
	}

	@Override
	public ReferenceType getBound() {
		return getUpperBound();
	}

	@Override
	public ReferenceTypeKind kindReferenceType() {
		// The same kind as "? extends", so code switching on the kind treats ? as ? extends
		// Object.
		return ReferenceTypeKind.WILDCARD_EXTENDS;
	}

	/**
	 * An uncaptured wildcard has nothing to substitute; a capture is a type variable.
	 */
	@Override
	public ReferenceType getReplacement(TypeArgumentContext context) {
		if (isCaptured()) {
			return super.getReplacement(context);
		}
		// An uncaptured ? has nothing to replace, so the same object is returned.
		return this;
	}

	@Override
	public String toString() {
		if (isCaptured()) {
			return getName() + " ?";
		}
		return "?";
	}

}
