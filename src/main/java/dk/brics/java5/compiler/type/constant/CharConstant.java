package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.Type;

/**
 * A constant of type char. Its int value is the character code; in arithmetic it is promoted to
 * int like any char.
 */
public class CharConstant extends IntegerConstant {

	public CharConstant(char value) {
		super(value);
	}

	public char charValue() {
		// The int value came from a char, so the cast back loses nothing.
		return (char) intValue();
	}

	@Override
	public Type getType() {
		return PrimitiveType.CHAR;
	}

	@Override
	protected String stringValue() {
		// The character itself, e.g. 'A' gives "A", not its code 65.
		return String.valueOf(charValue());
	}

}
