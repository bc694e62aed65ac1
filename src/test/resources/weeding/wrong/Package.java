/*
 * Declares an empty class in package left while sitting under the weeding/wrong directory.
 */
package left;

class Package {
}
