/*
 * Uses the plug-assign operator <+= on an XML parameter, once in a declaration and once as an int
 * method's return value.
 */
import dk.brics.xact.XML;

class PlugAssign {
	int f(XML x) {
		XML y = x <+= "v";
		return x <+= "w";
	}
}
