/**
 * Calls m with the type variable T as qualifier.
 */
class TypeVariableQualifier<T> {
	void f() { T.m(); }
}
