package dk.brics.java5.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The options -selftype, -related, -stats and -warnings through Main: each changes what a run
 * checks or prints as the code behind its flag says, and the same run without it differs.
 */
public class ExtensionsTest {

	/**
	 * JUnit deletes this folder after each test; it holds the sources and javac output of
	 * compileBroken.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * With self types, clone() declared to return Object and getClass() are typed by the
	 * receiver, and Class is covariant; a clone() that returns another type is refused.
	 */
	@Test
	public void selfType() {
		Compilation c = Compilation.run("-selftype", "extensions/SelfType.java");
		assertEquals(c.err, 0, c.exitCode);
		// Without -selftype the same file fails. The first error is a value typed Object assigned
		// to SelfType.
		c = Compilation.failing("extensions/SelfType.java").assertError("SelfType.java:7:12:", "The type java/lang/Object<> cannot be assigned to the type SelfType<>");
		assertTrue(c.errors(), c.errors().contains("SelfType.java:8:17:") && c.errors().contains("SelfType.java:9:16:")
				&& c.errors().contains("SelfType.java:10:17:") && c.err.contains("4 errors"));

		// With -selftype, a clone() returning String is refused; the run without the flag on the
		// next file compiles.
		Compilation.failing("-selftype", "extensions/SelfTypeClone.java").assertError("SelfTypeClone.java:3:3:",
				"The type java/lang/String<> cannot be assigned to the type SelfTypeClone*Self");
		c = Compilation.run("extensions/SelfTypeClone.java");
		assertEquals(c.err, 0, c.exitCode);
	}

	/**
	 * With related typing, contains takes only what can be cast to the element type; with self
	 * types as well, equals takes only what can be cast to the receiver's type (or, in a List, to a
	 * List).
	 */
	@Test
	public void related() {
		Compilation c = Compilation.failing("-related", "extensions/Related.java").assertError("Related.java:6:62:",
				"Could not find a matching method for \n  contains(java/lang/Integer<>)");
		// The error lists the candidate with its formal marked "related" to the element type
		// String.
		assertTrue(c.err, c.err.contains("java/util/List.contains(related java/lang/String<>)"));
		c = Compilation.run("extensions/Related.java");
		assertEquals(c.err, 0, c.exitCode);

		// List.equals relates to List<E> and replaces Collection.equals, which relates to
		// Collection<E>: no error in List.
		c = Compilation.failing("-selftype", "-related", "extensions/RelatedEquals.java").assertError("RelatedEquals.java:5:59:",
				"Could not find a matching method for \n  equals(java/lang/String<>)");
		// The leading newline makes this match the count line itself, not "11 error" or "21
		// error".
		assertTrue(c.err, c.err.contains("java/lang/Object.equals(related RelatedEquals<>)") && c.err.contains("\n1 error"));
		c = Compilation.run("-related", "extensions/RelatedEquals.java");
		assertEquals(c.err, 0, c.exitCode);
	}

	/**
	 * TypeChecking counts the static final fields with initializers and how often it evaluated
	 * them: A waits one pass for B, and S one for A.
	 */
	@Test
	public void stats() {
		Compilation c = Compilation.run("-stats", "extensions/Stats.java");
		assertEquals(c.err, 0, c.exitCode);
		// Four initialized fields take six evaluations: one each, plus one extra pass for A
		// waiting on B and one for S waiting on A.
		assertEquals("#fields-init: 4\n#fields-init-apply: 6\n", c.out);
		c = Compilation.run("extensions/Stats.java");
		// Without -stats nothing goes to standard output.
		assertEquals("", c.out);
	}

	/**
	 * A class file whose superclass is missing gets a stand-in and a warning. The class file is
	 * made here and put on the class path for the run.
	 */
	@Test
	public void warnings() throws Exception {
		// The place Compilation was loaded from, treated as a directory on the run's class path.
		File classPathRoot = new File(Compilation.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File broken = new File(classPathRoot, "brokenlib/Broken.class");
		broken.getParentFile().mkdirs();
		// Only Broken.class is copied; Missing.class stays in the temporary folder, which is what
		// leaves the superclass unresolved.
		Files.copy(compileBroken().toPath(), broken.toPath(), StandardCopyOption.REPLACE_EXISTING);
		try {
			Compilation c = Compilation.run("-warnings", "extensions/Warning.java");
			assertEquals(c.err, 0, c.exitCode);
			assertTrue(c.err, c.err.contains("Class file for brokenlib/Missing not found"));
			// Without -warnings the same file passes with nothing on standard error, so the
			// warning comes only from the flag.
			Compilation.passes("extensions/Warning.java");
		} finally {
			// The class file is removed so other tests don't see brokenlib. The directory delete
			// succeeds only once it is empty.
			broken.delete();
			broken.getParentFile().delete();
		}
	}

	/** Compiles brokenlib.Broken extends brokenlib.Missing and returns Broken's class file. */
	private File compileBroken() throws IOException {
		File src = temp.newFolder("src"), out = temp.newFolder("out");
		// Missing is compiled too so that javac accepts Broken.
		File missing = write(new File(src, "Missing.java"), "package brokenlib; public class Missing {}");
		File broken = write(new File(src, "Broken.java"), "package brokenlib; public class Broken extends Missing {}");
		// Null streams make javac use System.in, System.out and System.err; a non-zero result
		// fails the test here.
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(), missing.getPath(), broken.getPath());
		assertEquals(0, rc);
		return new File(out, "brokenlib/Broken.class");
	}

	private static File write(File file, String text) throws IOException {
		Writer w = new FileWriter(file);
		try {
			w.write(text);
		} finally {
			w.close();
		}
		return file;
	}
}
