package dk.brics.util.collection;

/**
 * An immutable pair of two values (either may be null), equal to another pair with equal parts.
 */
public class Pair<A, B> {

	private final A first;
	private final B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Pair))
			return false;
		Pair<?, ?> p = (Pair<?, ?>) o;
		// A null part equals only a null part.
		return (first == null ? p.first == null : first.equals(p.first))
				&& (second == null ? p.second == null : second.equals(p.second));
	}

	@Override
	public int hashCode() {
		// Null parts hash as 0, matching equals; part hashes 1 and 2 give 31*1+2 = 33.
		return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
