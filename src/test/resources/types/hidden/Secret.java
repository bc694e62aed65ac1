/*
 * Package-private class in package hidden.
 */
package hidden;
class Secret { }
