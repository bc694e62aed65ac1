/*
 * Library use: boxing into a List<Integer>, unboxing in an enhanced for, Math through both
 * on-demand and single static imports, and an IOException thrown, caught, rethrown and declared.
 */
import java.io.IOException;
import java.util.*;
import static java.lang.Math.*;
import static java.lang.Math.max;

class Library {
	int sum(String text) throws IOException {
		List<Integer> values = new ArrayList<Integer>();
		values.add(Integer.parseInt(text.trim()));
		int total = max(0, abs(-1));
		for (int v : values)
			total += v;
		try {
			if (total < 0) throw new IOException("negative");
		} catch (IOException e) {
			throw e;
		}
		return total;
	}
	/**
	 * twice declares IOException because both calls to sum may throw it.
	 */
	int twice(String text) throws IOException { return sum(text) + sum(text); }
	/**
	 * The catch handles sum's IOException, so safe needs no throws clause.
	 */
	int safe() { try { return sum("1"); } catch (IOException e) { return 0; } }
}
