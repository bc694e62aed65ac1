package dk.brics.java5.compiler.type;

/**
 * The wildcard "? super bound". The bound is the lower bound; the upper bound is Object, or the
 * declared bound once captured.
 */
public class WildcardSuper extends AbstractWildcard {

	private final ReferenceType bound;

	public WildcardSuper(ReferenceType bound) {
		super();
		// Unlike WildcardExtends, no upper bound is set here; the written bound serves only as the
		// lower bound.
		this.bound = bound;
	}

	@Override
	public ReferenceType getBound() {
		return bound;
	}

	@Override
	public ReferenceType getLowerBound() {
		// Overrides the null of TypeVariable, which stands for the null type.
		return bound;
	}

	@Override
	public ReferenceTypeKind kindReferenceType() {
		return ReferenceTypeKind.WILDCARD_SUPER;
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
			// Rebuilt rather than changed in place. E.g. ? super T with T mapped to Integer gives
			// ? super Integer.
			return new WildcardSuper(bound.getReplacement(context));
		}
		return this;
	}

	@Override
	public String toString(int level) {
		String s = "? super " + bound.toString(level);
		return isCaptured() ? getName() + " " + s : s;
	}

	@Override
	public String toString() {
		return toString(2);
	}

}
