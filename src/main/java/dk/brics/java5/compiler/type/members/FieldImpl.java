package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.util.AccessKind;

/**
 * A field declared in a source file or read from a class file. The declaration phase and the
 * class file reader fill it in through the setters. Equality is identity.
 */
public class FieldImpl implements Field {

	private final TypeDeclaration declarer;

	private final String name;

	private Type type;

	private AccessKind access = AccessKind.PACKAGE;

	private boolean _static;

	private boolean _final;

	private Token token;

	/**
	 * Starts as NonConstant rather than null so that getValue never returns null.
	 */
	private Constant value = NonConstant.INSTANCE;

	public FieldImpl(TypeDeclaration declarer, String name) {
		this.declarer = declarer;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public TypeDeclaration getDeclarer() {
		return declarer;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public AccessKind getAccess() {
		return access;
	}

	public void setAccess(AccessKind access) {
		this.access = access;
	}

	public boolean isStatic() {
		return _static;
	}

	public void setStatic(boolean _static) {
		this._static = _static;
	}

	public boolean isFinal() {
		return _final;
	}

	public void setFinal(boolean _final) {
		this._final = _final;
	}

	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}

	public Constant getValue() {
		return value;
	}

	/**
	 * A null value means no constant.
	 */
	public void setValue(Constant value) {
		// Keeps the rule that the value is never null, so callers test for NonConstant and not for
		// null.
		this.value = value != null ? value : NonConstant.INSTANCE;
	}

	@Override
	public String toString() {
		return describe(this);
	}

	/**
	 * Prints a field as, for example, "public static final int java/lang/Integer.MAX_VALUE".
	 */
	static String describe(Field field) {
		StringBuilder sb = new StringBuilder();
		// Null access and package access both print no modifier.
		if (field.getAccess() != null && field.getAccess() != AccessKind.PACKAGE) {
			sb.append(field.getAccess()).append(' ');
		}
		if (field.isStatic()) {
			sb.append("static ");
		}
		if (field.isFinal()) {
			sb.append("final ");
		}
		// A type not yet set prints as "null", since StringBuilder.append(Object) accepts null.
		sb.append(field.getType()).append(' ');
		// A field without a declarer prints its bare name, for example "int x".
		if (field.getDeclarer() != null) {
			sb.append(field.getDeclarer().getBinaryName()).append('.');
		}
		sb.append(field.getName());
		return sb.toString();
	}

}
