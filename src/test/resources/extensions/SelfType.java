/**
 * Overrides clone with return type Object, then assigns clone(), getClass() and Integer.class
 * results to specific types without casts.
 */
public class SelfType implements Cloneable {
	public Object clone() {
		return this;
	}

	void use(SelfType s, String t, int[] a) {
		SelfType copy = s.clone();
		Class<String> c = t.getClass();
		Class<int[]> d = a.getClass();
		Class<Number> n = Integer.class;
	}
}
