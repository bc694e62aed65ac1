/**
 * Overrides clone with return type Object and returns a String from it.
 */
public class SelfTypeClone {
	public Object clone() {
		return "copy";
	}
}
