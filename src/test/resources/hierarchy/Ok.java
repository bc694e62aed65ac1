/*
 * Legal hierarchies: covariant and generic overrides, an interface chain, an enum with constant
 * bodies, anonymous classes with constructor arguments, and overloads by parameter type.
 */
import java.util.List;

abstract class Shape implements Comparable<Shape> {
	abstract double area();
	public int compareTo(Shape other) { return Double.compare(area(), other.area()); }
	Shape copy() { return this; }
	<T> T pick(List<T> list) { return list.get(0); }
	<T extends Comparable<T>> T max(T a, T b) { return b; }
}

class Square extends Shape {
	double side;
	Square(double side) { this.side = side; }
	double area() { return side * side; }
	/**
	 * Narrows copy's return type from Shape to Square, a covariant override.
	 */
	Square copy() { return new Square(side); }
	<U> U pick(List<U> list) { return list.get(list.size() - 1); }
	<V extends Comparable<V>> V max(V a, V b) { return a; }
	/**
	 * scale is overloaded by int and double parameters, not overridden.
	 */
	int scale(int k) { return k; }
	double scale(double k) { return k * side; }
}

interface Named { String name(); }
interface Labelled extends Named { String label(); }

class Tag implements Labelled {
	public String name() { return "tag"; }
	public String label() { return name(); }
}

class Base {
	Base(int n, String s) { }
	Base() { }
	void run() { }
}

enum Op {
	PLUS { int apply(int a, int b) { return a + b; } },
	MINUS { int apply(int a, int b) { return a - b; } };
	abstract int apply(int a, int b);
}

class Ok {
	/**
	 * The anonymous Base selects Base(int, String) and overrides run.
	 */
	Base b = new Base(1, "x") { void run() { } };
	Named n = new Named() { public String name() { return "anon"; } };
	/**
	 * compareTo is inherited from Shape and compares areas, here 4.0 against 9.0, so
	 * Double.compare gives a negative value.
	 */
	int c = new Square(2).compareTo(new Square(3));
}
