/*
 * Calls contains and equals on a List, and equals on this class, with related and unrelated
 * argument types.
 */
import java.util.List;

public class RelatedEquals {
	boolean same(RelatedEquals r, List<String> l, String s) {
		return l.contains(s) && l.equals(l) && r.equals(r) && r.equals(s);
	}
}
