/**
 * Two anonymous Base subclasses pass constructor arguments, one in declared order and one swapped.
 */
class Base {
	Base(int n, String s) { }
}
class AnonymousArgs {
	Base ok = new Base(1, "x") { };
	Base bad = new Base("x", 1) { };
}
