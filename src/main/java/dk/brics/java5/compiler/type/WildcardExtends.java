package dk.brics.java5.compiler.type;

/**
 * The wildcard "? extends bound". The bound is also the upper bound until capture replaces the
 * upper bound by its intersection with the declared bound; getBound keeps the written bound.
 */
public class WildcardExtends extends AbstractWildcard {

	private final ReferenceType bound;

	public WildcardExtends(ReferenceType bound) {
		super();
		this.bound = bound;
		// The upper bound starts as the written bound. Capture may replace it, while the bound
		// field keeps the written one.
		setUpperBound(bound);
	}

	@Override
	public ReferenceType getBound() {
		return bound;
	}

	@Override
	public ReferenceTypeKind kindReferenceType() {
		return ReferenceTypeKind.WILDCARD_EXTENDS;
	}

	/**
	 * An uncaptured wildcard is rebuilt around the replaced bound; a capture is a type variable.
	 */
	@Override
	public ReferenceType getReplacement(TypeArgumentContext context) {
		if (isCaptured()) {
			return super.getReplacement(context);
		}
		if (bound.involvesTypeVariables()) {
			// A new wildcard is made, so this one is never changed. E.g. ? extends T with T mapped
			// to String gives ? extends String.
			return new WildcardExtends(bound.getReplacement(context));
		}
		return this;
	}

	@Override
	public String toString(int level) {
		String s = "? extends " + bound.toString(level);
		return isCaptured() ? getName() + " " + s : s;
	}

	@Override
	public String toString() {
		return toString(2);
	}

}
