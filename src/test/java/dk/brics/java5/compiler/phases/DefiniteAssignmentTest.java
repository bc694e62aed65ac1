package dk.brics.java5.compiler.phases;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dk.brics.java5.compiler.Compilation;

/**
 * DefiniteAssignment runs last in Main and reports nothing: a correct program whose method has
 * local declarations, conditions, loops, labelled break, switch, throw, assert, try/finally and
 * return goes through it with exit 0.
 */
public class DefiniteAssignmentTest {

	@Test
	public void runsLastOverEveryKindOfStatement() {
		Compilation c = Compilation.passes("-progress", "definite/Flow.java");
		// TypeChecking's line directly followed by DefiniteAssignment's fixes these as the last
		// two phases, in that order.
		assertTrue(c.out, c.out.contains("TypeChecking .\nDefiniteAssignment .\n"));
	}
}
