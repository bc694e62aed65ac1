/**
 * A subclass with no constructor extends Base, which has only Base(int).
 */
class ImplicitDefault extends Base {
}

class Base {
	Base(int x) {
	}
}
