package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.type.TypeArgumentContext;

/**
 * A constructor seen through a type argument context or a raw type; see
 * MethodOrConstructorInstance.
 */
public class ConstructorInstance extends MethodOrConstructorInstance<Constructor> implements Constructor {

	public ConstructorInstance(Constructor constructor, TypeArgumentContext context, boolean raw) {
		super(constructor, context, raw);
	}

	/**
	 * Wraps this instance again, so parameterizing twice nests two wrappers instead of replacing
	 * the context.
	 */
	public Constructor getParameterized(TypeArgumentContext context) {
		return new ConstructorInstance(this, context, false);
	}

	public Constructor getErasure() {
		return new ConstructorInstance(this, null, true);
	}

}
