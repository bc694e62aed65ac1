package dk.brics.java5.compiler;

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

	/** The location and message lines of the errors, without the separator lines. */
	public String errors() {
		return err.replaceAll("-{80}\n", "");
	}
}
