/*
 * Shape subclass whose area is πr², where the no-argument constructor delegates with radius 1.0.
 */
package shapes;

public class Circle extends Shape {
	private final double r;

	public Circle(double r) {
		this.r = r;
	}

	public Circle() {
		this(1.0);
	}

	@Override
	public double area() {
		return Math.PI * r * r;
	}
}
