/**
 * One method takes a brokenlib.Broken parameter and calls toString on it.
 */
public class Warning {
	String name(brokenlib.Broken b) {
		return b.toString();
	}
}
