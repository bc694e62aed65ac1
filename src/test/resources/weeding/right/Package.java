/*
 * Declares an empty class whose package weeding.right matches its directory path.
 */
package weeding.right;

class Package {
}
