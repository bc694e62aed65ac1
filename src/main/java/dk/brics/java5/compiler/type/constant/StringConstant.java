package dk.brics.java5.compiler.type.constant;

import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;

/**
 * A constant of type String.
 */
public class StringConstant extends Constant {

	private final String value;

	public StringConstant(String value) {
		this.value = value;
	}

	/**
	 * applyBinop reads this for concatenation and string equality.
	 */
	public String stringValue() {
		return value;
	}

	@Override
	public Type getType() {
		return ClassEnvironment.getJavaLangString();
	}

	/**
	 * The value in double quotes, so that it reads as the literal.
	 */
	@Override
	public String toString() {
		// The value is not escaped, so a quote or newline inside it shows as it is.
		return "\"" + value + "\"";
	}

}
