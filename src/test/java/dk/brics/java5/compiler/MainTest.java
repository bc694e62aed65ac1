package dk.brics.java5.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The start of the program: the command line, a clean run through every phase, the phase that
 * stops a run with an error, and runs in one process not seeing each other.
 */
public class MainTest {

	@Test
	public void badCommandLineGivesUsage() {
		// A bad command line exits with 2, apart from the 1 used for compile errors.
		Compilation c = Compilation.run();
		assertEquals(2, c.exitCode);
		assertTrue(c.err, c.err.contains("no source files") && c.err.contains("usage: java5c"));
		// An unknown option gives 2 even when a valid source file is named.
		c = Compilation.run("-bogus", "main/BadInit.java");
		assertEquals(2, c.exitCode);
		assertTrue(c.err, c.err.contains("unknown option -bogus") && c.err.contains("usage: java5c"));
	}

	@Test
	public void correctProgramPassesSilently() {
		Compilation c = Compilation.passes("main/ok/App.java", "main/ok/shop/Item.java", "main/ok/shop/Cart.java");
		assertEquals("", c.out);
	}

	/**
	 * Each file has one error of the kind a phase finds; the run stops after that phase, which
	 * -progress shows as the last phase printed.
	 */
	@Test
	public void eachPhaseStopsTheRunAtItsError() {
		// Each row: file name, the last phase -progress prints, the error position, and the start
		// of its message.
		String[][] cases = {
				{ "AbstractFinal", "Weeding", "AbstractFinal.java:1:22:", "The abstract class AbstractFinal cannot be final." },
				{ "StaticTop", "Environments", "StaticTop.java:1:8:", "Modifier static only pertains to member classes" },
				{ "UnknownType", "TypeLinking", "UnknownType.java:2:2:", "Unresolved type Strin" },
				{ "FinalSuper", "Hierarchy", "FinalSuper.java:1:26:", "cannot extend the final class java/lang/String<>" },
				{ "UnknownVar", "Disambiguation", "UnknownVar.java:2:19:", "Could not find variable or type y" },
				{ "BadInit", "TypeChecking", "BadInit.java:2:6:", "The type java/lang/String<> cannot be assigned to the type int" } };
		for (String[] e : cases) {
			Compilation c = Compilation.failing("-progress", "main/" + e[0] + ".java");
			// Output must end with that phase's line, so no later phase ran.
			assertTrue(c.out, c.out.endsWith(e[1] + " .\n"));
			assertTrue(c.err, c.errors().contains(e[2] + "\n") && c.err.contains(e[3]));
			assertTrue(c.err, c.err.contains("1 error"));
		}
	}

	/**
	 * An error run, then a clean run of another class of the same name, then a run that names
	 * that class without its file: errors and types of earlier runs must be gone.
	 */
	@Test
	public void laterRunsDoNotSeeEarlierOnes() {
		// These three runs only work in this order, since each one relies on what the previous run
		// left or cleared.
		Compilation.failing("main/reset/a/Twice.java");
		Compilation.passes("main/reset/b/Twice.java");
		// Uses names Twice without its file; an unresolved type shows the Twice from the previous
		// run is gone.
		Compilation.failing("main/reset/c/Uses.java").assertError("Uses.java:2:2:", "Unresolved type Twice");
	}
}
