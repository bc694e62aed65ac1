package dk.brics.java5.compiler.util;

/**
 * Turns a value into text.
 */
public interface Stringifier<T> {

	/**
	 * Lets callers choose a text form for T instead of relying on T's own toString.
	 */
	String toString(T t);
}
