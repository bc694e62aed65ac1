/**
 * Assigns the recursive id(t), whose type is T, to a String.
 */
class RecursiveWrong {
	<T> T id(T t) { String s = id(t); return t; }
}
