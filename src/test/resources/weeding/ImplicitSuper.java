/**
 * A constructor without super() extends Base, which has only Base(int).
 */
class ImplicitSuper extends Base {
	ImplicitSuper() {
		int a = 1;
	}
}

class Base {
	Base(int x) {
	}
}
