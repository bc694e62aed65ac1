package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.util.AccessKind;

/**
 * A field of a class or interface.
 */
public interface Field {

	public String getName();

	public Type getType();

	/**
	 * The type declaration the field is declared in.
	 */
	public TypeDeclaration getDeclarer();

	/**
	 * The source position of the declaration, or null for fields read from class files.
	 */
	public Token getToken();

	/**
	 * FieldImpl starts at package access, and describe prints no modifier for it.
	 */
	public AccessKind getAccess();

	public boolean isStatic();

	public boolean isFinal();

	/**
	 * The constant value of the field, NonConstant.INSTANCE until one is known.
	 */
	public Constant getValue();

	/**
	 * Setting this through a FieldInstance writes to the wrapped field, so every view of the field
	 * sees the value.
	 */
	public void setValue(Constant value);

}
