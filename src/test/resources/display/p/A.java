/*
 * Generic class p.A with one method that takes a T and returns a local int.
 */
package p;

public class A<T> {
	int count(T t) {
		int n = 1;
		return n;
	}
}
