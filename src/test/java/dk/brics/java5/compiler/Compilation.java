package dk.brics.java5.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One run of the compiler through Main.run, with what it printed. Arguments that end in ".java"
 * are taken relative to src/test/resources; options are passed as they are.
 */
public class Compilation {

	public final int exitCode;
	public final String out;
	public final String err;

	private Compilation(int exitCode, String out, String err) {
		this.exitCode = exitCode;
		this.out = out;
		this.err = err;
	}

	public static Compilation run(String... args) {
		List<String> all = new ArrayList<String>();
		for (String arg : args)
			all.add(arg.endsWith(".java") ? "src/test/resources/" + arg : arg);
		// The streams are swapped only for this call and restored in finally, so a throwing run
		// leaves later tests printing to the real console.
		PrintStream oldOut = System.out, oldErr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
		int code;
		try {
			System.setOut(new PrintStream(out, true));
			System.setErr(new PrintStream(err, true));
			code = Main.run(all.toArray(new String[all.size()]));
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		return new Compilation(code, out.toString(), err.toString());
	}

	/** A run that must give exit code 0 and print nothing on standard error. */
	public static Compilation passes(String... args) {
		Compilation c = run(args);
		// The captured error output is the assertion message, so a wrong exit code shows what the
		// compiler reported.
		assertEquals(c.err, 0, c.exitCode);
		assertEquals("", c.err);
		return c;
	}

	/** A run that must give exit code 1. */
	public static Compilation failing(String... args) {
		Compilation c = run(args);
		assertEquals(c.err, 1, c.exitCode);
		return c;
	}

	/** Asserts that an error at the position (File.java:line:column:) begins with the message. */
	public Compilation assertError(String position, String message) {
		// The message must start on the line right after the position; err is the failure text.
		assertTrue(err, errors().contains(position + "\n" + message));
		return this;
	}

	/** The location and message lines of the errors, without the separator lines. */
	public String errors() {
		// Removes each run of 80 dashes with its newline, so searches see the location and message
		// lines without the separators.
		return err.replaceAll("-{80}\n", "");
	}
}
