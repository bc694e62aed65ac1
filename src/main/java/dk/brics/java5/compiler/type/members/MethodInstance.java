/*
 * Adds the Method-only state to the MethodOrConstructorInstance wrapper. isFinal always comes from
 * the wrapped method, while requiresOverride and the replaced methods fall back to it until set
 * here; setting them affects this wrapper alone. Wrapping this instance again stacks a further
 * substitution or erasure on top.
 */
package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.type.TypeArgumentContext;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A method seen through a type argument context or a raw type; see MethodOrConstructorInstance.
 */
public class MethodInstance extends MethodOrConstructorInstance<Method> implements Method {

	/**
	 * A boxed Boolean so that null can mean "not set here", which a plain false could not.
	 */
	private Boolean requiresOverride = null;

	/**
	 * Null means "ask the wrapped method"; once set, the wrapped method's set is no longer
	 * consulted.
	 */
	private Set<Method> replacedMethods = null;

	public MethodInstance(Method method, TypeArgumentContext context, boolean raw) {
		super(method, context, raw);
	}

	public boolean isFinal() {
		return getMember().isFinal();
	}

	/**
	 * Taken from the wrapped method until set on this instance.
	 */
	public boolean requiresOverride() {
		return requiresOverride != null ? requiresOverride : getMember().requiresOverride();
	}

	public void setRequiresOverride(boolean requiresOverride) {
		this.requiresOverride = requiresOverride;
	}

	public Set<Method> getReplacedMethods() {
		return replacedMethods != null ? replacedMethods : getMember().getReplacedMethods();
	}

	public void setReplacedMethods(Set<Method> replacedMethods) {
		this.replacedMethods = Collections.unmodifiableSet(new LinkedHashSet<Method>(replacedMethods));
	}

	public Method getParameterized(TypeArgumentContext context) {
		return new MethodInstance(this, context, false);
	}

	public Method getErasure() {
		return new MethodInstance(this, null, true);
	}

}
