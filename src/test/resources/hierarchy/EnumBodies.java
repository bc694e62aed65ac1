/**
 * Enums declare abstract methods that some constants leave unimplemented, next to an anonymous
 * Runnable without run.
 */
enum Broken {
	ONE { int apply() { return 1; } },
	TWO { };
	abstract int apply();
}
enum Half {
	ONE { void f() { } }, TWO;
	abstract void f();
}
class EnumBodies {
	Runnable r = new Runnable() { };
}
