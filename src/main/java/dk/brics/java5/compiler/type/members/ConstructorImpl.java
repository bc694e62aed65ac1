package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.type.SpecialType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

/**
 * A constructor declared in a source file, implied as a default constructor, or read from a
 * class file. It is named after its declaring type and returns void.
 */
public class ConstructorImpl extends MethodOrConstructorImpl<Constructor> implements Constructor {

	public ConstructorImpl(TypeDeclaration declarer) {
		// The name comes from the declarer, so a null declarer fails here, even though describe
		// and lookupTypeVariable allow a null declarer.
		super(declarer, declarer.getName());
	}

	public Type getReturnType() {
		return SpecialType.VOID;
	}

	public boolean isAbstract() {
		return false;
	}

	public boolean isStatic() {
		return false;
	}

	public Constructor getParameterized(TypeArgumentContext context) {
		return new ConstructorInstance(this, context, false);
	}

	/**
	 * A null context with raw set asks for the erased view instead of a substitution.
	 */
	public Constructor getErasure() {
		return new ConstructorInstance(this, null, true);
	}

}
