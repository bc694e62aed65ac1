/**
 * An anonymous Base subclass passes an int, which only the private constructor accepts.
 */
class Base {
	private Base(int n) { }
	Base() { }
}
class AnonymousPrivate {
	Base bad = new Base(1) { };
}
