/*
 * first(list) infers E = String, asList(1, 2.0) mixes Integer and Double, in.put(3) needs Integer
 * within Number, and pick(s) resolves to the int overload.
 */
import java.util.*;

class Inference<T> {
	static <E> E first(List<E> l) { return l.get(0); }
	<U extends T> void put(U u) { }
	static <V> Object pick(V v) { return v; }
	static int pick(String s) { return 0; }
	void f(List<String> list, Inference<Number> in) {
		String s = first(list);
		List<? extends Number> nums = Arrays.asList(1, 2.0);
		in.put(3);
		int k = pick(s);
	}
}
