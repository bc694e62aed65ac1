package dk.brics.java5.compiler.util;

/**
 * Stringifier that uses Object.toString to get the String representation.
 * 
 * @see Object#toString()
 */
public class DefaultStringifier<T> implements Stringifier<T> {

	/**
	 * A null argument gives the text "null" instead of throwing.
	 */
	@Override
	public String toString(T t) {
		return t == null ? "null" : t.toString();
	}

}
