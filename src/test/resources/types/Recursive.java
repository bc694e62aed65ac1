/**
 * id returns its own recursive call, so T is inferred from a T argument.
 */
class Recursive {
	<T> T id(T t) { return id(t); }
}
