package dk.brics.java5.compiler.type.util;

import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.constraint.Constraint;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.members.MethodOrConstructor;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A method or constructor chosen for an invocation, together with the type arguments inferred
 * or given for its type variables, the constraints they were inferred from and the conversions
 * of the arguments to the formals. The context method is the method with those type arguments
 * substituted.
 */
public class MethodContext<T extends MethodOrConstructor<T>> {

	private final T method;

	private final TypeArgumentContext context;

	/**
	 * Never null. It is the method itself when context is null.
	 */
	private final T contextMethod;

	private final Set<Constraint> reducedConstraints;

	private final List<Conversion> argumentConversions;

	private final Set<ObjectType> _throws;

	/**
	 * The only mutable field. resolveMethod overwrites it with the erased or captured return type.
	 */
	private Type returnType;

	/**
	 * @param method the method as found on the receiver type
	 * @param context the type arguments of the method's type variables, or null if it has none
	 * @param reducedConstraints the constraints the type arguments were inferred from
	 * @param argumentConversions the conversion of each argument to its formal
	 */
	public MethodContext(T method, TypeArgumentContext context, Set<Constraint> reducedConstraints, List<Conversion> argumentConversions) {
		this.method = method;
		this.context = context;
		this.contextMethod = (context == null) ? method : method.getParameterized(context);
		this.reducedConstraints = reducedConstraints;
		this.argumentConversions = argumentConversions;
		// Throws and return type are read once, here. The copy constructors carry them over rather
		// than recompute them.
		this._throws = contextMethod.getThrows();
		this.returnType = contextMethod.getReturnType();
	}

	/**
	 * A copy of the method context that throws only the given exceptions.
	 */
	public MethodContext(MethodContext<T> methodContext, Set<ObjectType> throwsIntersection) {
		this.method = methodContext.method;
		this.context = methodContext.context;
		this.contextMethod = methodContext.contextMethod;
		this.reducedConstraints = methodContext.reducedConstraints;
		this.argumentConversions = methodContext.argumentConversions;
		// Only the throws are replaced. The return type, including one set by setReturnType, is
		// kept.
		this._throws = throwsIntersection;
		this.returnType = methodContext.returnType;
	}

	/**
	 * A copy of the method context with new type arguments. With the same type arguments the
	 * return type and throws are kept; otherwise they are taken from the new context method.
	 */
	public MethodContext(MethodContext<T> methodContext, TypeArgumentContext context, Set<Constraint> reducedConstraints) {
		this.method = methodContext.method;
		this.context = context;
		this.reducedConstraints = reducedConstraints;
		// The argument conversions stay those of the original context, even when the type
		// arguments change.
		this.argumentConversions = methodContext.argumentConversions;
		// Compared by identity. An equal but distinct context counts as new, so throws and return
		// type are recomputed and any return type set earlier is dropped.
		if (context == methodContext.context) {
			this.contextMethod = methodContext.contextMethod;
			this._throws = methodContext._throws;
			this.returnType = methodContext.returnType;
		} else {
			this.contextMethod = (context == null) ? method : method.getParameterized(context);
			this._throws = contextMethod.getThrows();
			this.returnType = contextMethod.getReturnType();
		}
	}

	/**
	 * The method as found on the receiver type, with its type variables.
	 */
	public T getMethod() {
		return method;
	}

	/**
	 * The method with its type arguments substituted.
	 */
	public T getContextMethod() {
		return contextMethod;
	}

	public TypeArgumentContext getTypeArgumentContext() {
		return context;
	}

	public Set<Constraint> getReducedConstraints() {
		return reducedConstraints;
	}

	public List<Conversion> getArgumentConversions() {
		// A null conversion list reads as empty.
		return argumentConversions == null ? Collections.<Conversion> emptyList() : argumentConversions;
	}

	/**
	 * The formals of the context method.
	 */
	public List<Type> getFormals() {
		return contextMethod.getFormals();
	}

	/**
	 * The type of the invocation: the context method's return type unless set otherwise.
	 */
	public Type getReturnType() {
		return returnType;
	}

	public void setReturnType(Type returnType) {
		this.returnType = returnType;
	}

	/**
	 * The return type as declared, in terms of the method's own type variables.
	 */
	public Type getDeclaredReturnType() {
		// Unlike getReturnType, this is affected neither by substitution nor by setReturnType.
		return method.getReturnType();
	}

	/**
	 * The exceptions the invocation may throw.
	 */
	public Set<ObjectType> getThrows() {
		return _throws;
	}

	@Override
	public String toString() {
		return contextMethod.toString();
	}

}
