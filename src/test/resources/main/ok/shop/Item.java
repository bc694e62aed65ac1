/*
 * Enum holding a price per constant; PEAR's body overrides price to return 5 instead of 4.
 */
package shop;

public enum Item {
	APPLE(3), PEAR(4) { public int price() { return 5; } };
	private final int cents;
	Item(int cents) { this.cents = cents; }
	public int price() { return cents; }
}
