package dk.brics.java5.compiler.type.members;

import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.TypeVariableContext;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.List;
import java.util.Set;

/**
 * What methods and constructors have in common: a name, formal parameter types, type
 * variables, a result type and a throws clause.
 * 
 * @param <T> the kind of member, Method or Constructor
 */
public interface MethodOrConstructor<T extends MethodOrConstructor<T>> extends TypeVariableContext {

	/**
	 * For constructors this is the declaring type's name.
	 */
	public String getName();

	/**
	 * The formal parameter types; for a variable arity member the last one is an array type.
	 */
	public List<Type> getFormals();

	/**
	 * When true, the last formal is an array type, and describe prints it with "...".
	 */
	public boolean hasVariableArity();

	/**
	 * The return type; void for constructors.
	 */
	public Type getReturnType();

	/**
	 * A set, so each thrown type appears once; MethodOrConstructorImpl keeps declaration order.
	 */
	public Set<ObjectType> getThrows();

	public boolean isAbstract();

	public boolean isStatic();

	public AccessKind getAccess();

	/**
	 * The type declaration the member is declared in.
	 */
	public TypeDeclaration getDeclarer();

	/**
	 * The source position of the declaration, or null for members read from class files.
	 */
	public Token getToken();

	/**
	 * This member with the type variables of the context replaced by their arguments.
	 */
	public T getParameterized(TypeArgumentContext context);

	/**
	 * This member with erased formals, return type and throws, and no type variables.
	 */
	public T getErasure();

}
