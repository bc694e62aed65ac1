package dk.brics.java5.compiler.type.members;

import java.util.Set;

/**
 * A method of a class or interface.
 */
public interface Method extends MethodOrConstructor<Method> {

	public boolean isFinal();

	/**
	 * Whether a non-abstract type inheriting this method must override it.
	 */
	public boolean requiresOverride();

	/**
	 * A MethodInstance can set its own value without changing the wrapped method.
	 */
	public void setRequiresOverride(boolean requiresOverride);

	/**
	 * The methods this method overrides or hides.
	 */
	public Set<Method> getReplacedMethods();

	public void setReplacedMethods(Set<Method> replacedMethods);

}
