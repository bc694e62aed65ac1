/**
 * Applies a type argument to the type variable T.
 */
class TypeVariableArguments<T> {
	T<String> x;
}
