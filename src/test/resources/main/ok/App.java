/*
 * Drives the shop package: it adds PEAR to a Cart, sums prices into an Integer through unboxing in
 * an enhanced for, creates an anonymous Runnable and calls Item.valueOf.
 */
import shop.*;

public class App {
	public static void main(String[] args) {
		Cart<Item> cart = new Cart<Item>();
		cart.add(Item.PEAR);
		Integer total = 0;
		for (Item i : cart)
			total += i.price();
		Runnable r = new Runnable() {
			public void run() { System.out.println(Math.abs(-1)); }
		};
		String s = String.valueOf(total) + Item.valueOf("APPLE").ordinal();
	}
}
