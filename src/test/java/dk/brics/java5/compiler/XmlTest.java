package dk.brics.java5.compiler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The XML extension through Main: XML literals and the plug operator are accepted with -xact and
 * refused without it, and XML values are typed as dk.brics.xact.XML.
 */
public class XmlTest {

	@Test
	public void acceptedWithXact() {
		// passes also requires that nothing is written to standard error.
		Compilation.passes("-xact", "xml/Ok.java");
	}

	@Test
	public void refusedWithoutXact() {
		Compilation.failing("xml/Ok.java").assertError("Ok.java:5:11:", "XML is not supported at this language level, use -xact");

		// The plug operator alone is refused too.
		Compilation.failing("xml/Plug.java").assertError("Plug.java:5:12:", "XML is not supported at this language level, use -xact");
	}

	@Test
	public void xmlTyping() {
		Compilation c = Compilation.failing("-xact", "xml/IntLiteral.java");
		// (?s) lets .* cross newlines; \S* accepts whatever the printed XML type name holds around
		// "XML".
		assertTrue(c.errors(), c.errors().matches("(?s).*IntLiteral.java:3:7:\nThe type dk\\S*XML\\S* cannot be assigned to the type int.*"));

		// x <+= ... is XML: assigning it to an XML variable is fine, returning it as int is not.
		c = Compilation.failing("-xact", "xml/PlugAssign.java");
		assertTrue(c.errors(), c.errors().matches("(?s).*PlugAssign.java:6:3:\nThe type dk\\S*XML\\S* cannot be assigned to the type int.*"));
		assertFalse(c.errors(), c.errors().contains("PlugAssign.java:5:"));
	}
}
