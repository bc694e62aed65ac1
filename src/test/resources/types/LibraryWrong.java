/**
 * Calls Math.max with a String and an int.
 */
class LibraryWrong {
	int m = Math.max("a", 1);
}
