/*
 * Holds a method's return type, modifier flags and override bookkeeping as plain mutable state,
 * starting as a non-static, non-final, non-abstract void method that replaces nothing until the
 * setters fill it in. getParameterized and getErasure never change this object; they wrap it in a
 * MethodInstance, which derives substituted or erased types from it on demand.
 */
package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.type.SpecialType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A method declared in a source file or read from a class file. Whoever fills it in applies the
 * type extensions (Extensions.getMethodArguments, getMethodReturnType) to the types it sets.
 */
public class MethodImpl extends MethodOrConstructorImpl<Method> implements Method {

	private Type returnType = SpecialType.VOID;

	private boolean _static;

	private boolean _final;

	private boolean _abstract;

	private boolean requiresOverride;

	/**
	 * Starts as an empty immutable set, so getReplacedMethods never returns null even if the
	 * setter is never called.
	 */
	private Set<Method> replacedMethods = Collections.emptySet();

	public MethodImpl(TypeDeclaration declarer, String name) {
		super(declarer, name);
	}

	public Type getReturnType() {
		return returnType;
	}

	public void setReturnType(Type returnType) {
		this.returnType = returnType;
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

	public boolean isAbstract() {
		return _abstract;
	}

	public void setAbstract(boolean _abstract) {
		this._abstract = _abstract;
	}

	public boolean requiresOverride() {
		return requiresOverride;
	}

	public void setRequiresOverride(boolean requiresOverride) {
		this.requiresOverride = requiresOverride;
	}

	public Set<Method> getReplacedMethods() {
		return replacedMethods;
	}

	public void setReplacedMethods(Set<Method> replacedMethods) {
		// Copies into a LinkedHashSet, which keeps the caller's order and drops duplicates; later
		// changes to the argument are not seen, and the result cannot be modified.
		this.replacedMethods = Collections.unmodifiableSet(new LinkedHashSet<Method>(replacedMethods));
	}

	public Method getParameterized(TypeArgumentContext context) {
		return new MethodInstance(this, context, false);
	}

	/**
	 * With a null context and raw set, isErased in the wrapper is true even for a static method,
	 * so all its types are erased and it has no type variables.
	 */
	public Method getErasure() {
		return new MethodInstance(this, null, true);
	}

}
