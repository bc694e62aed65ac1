/*
 * Builds an XML literal with named gaps and an embedded expression, then plugs string s into it.
 */
import dk.brics.xact.XML;

class Ok {
	XML page(String s) {
		XML x = [[<p class=[c]>Hi <[name]>, <{ s }></p>]];
		XML y = x <+ s;
		return y;
	}
}
