/**
 * Builder() names no class here, and two constructors call super() and this(1) after a statement.
 */
class Constructors {
	Builder() {
	}

	Constructors(int a) {
		a++;
		super();
	}

	Constructors(long a) {
		a++;
		this(1);
	}
}
