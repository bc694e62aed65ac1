package dk.brics.java5.compiler.phases;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dk.brics.java5.compiler.Compilation;

/**
 * DefiniteAssignment runs last in Main: a correct program whose method has local declarations,
 * conditions, loops, labelled break, switch, throw, assert, try/finally and return goes through
 * it with exit 0.
 */
public class DefiniteAssignmentTest {

	@Test
	public void runsLastOverEveryKindOfStatement() {
		Compilation c = Compilation.passes("-progress", "definite/Flow.java");
		assertTrue(c.out, c.out.contains("TypeChecking .\nDefiniteAssignment .\n"));
	}

	/**
	 * A read after an if without else, and the read of a compound assignment, are reported; the
	 * compound assignment then assigns, a for update runs after the body, and a local of an
	 * anonymous class's method is reported once.
	 */
	@Test
	public void readsBeforeAssignmentAreReported() {
		Compilation c = Compilation.failing("definite/Unassigned.java").assertError("Unassigned.java:6:3:", "Variable z might not have been assigned")
				.assertError("Unassigned.java:6:8:", "Variable x might not have been assigned")
				.assertError("Unassigned.java:9:42:", "Variable r might not have been assigned");
		assertTrue(c.err, c.err.contains("3 errors"));
	}
}
