/*
 * Package-private subclass of A that fixes T to String.
 */
package p;

class B extends A<String> {
}
