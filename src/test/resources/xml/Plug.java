/*
 * Returns the XML argument with the string "v" plugged in through the <+ operator.
 */
import dk.brics.xact.XML;

class Plug {
	XML f(XML x) {
		return x <+ "v";
	}
}
