/*
 * Each test hands resource files to Compilation.passes, failing or run and matches every expected
 * report by its file:line:column prefix and message text. Where several errors come from one file,
 * the "N errors" summary in stderr is checked as well, so an extra or missing report fails the
 * test even when all matched messages are present. literalConstants also feeds LiteralValues.java,
 * whose literals get through weeding and are rejected later when their values are assigned.
 */
package dk.brics.java5.compiler.phases;

import static dk.brics.java5.compiler.Compilation.failing;
import static dk.brics.java5.compiler.Compilation.passes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dk.brics.java5.compiler.Compilation;

import org.junit.Test;

public class WeedingTest {

	/**
	 * Edge literals, abstract and native methods, this()/super() calls, a class and an enum with
	 * implicit constructors.
	 */
	@Test
	public void correctProgramPasses() {
		// Ok.java holds -2147483648 and -9223372036854775808L, the only form in which those
		// magnitudes are allowed, next to other literals at the top of their ranges.
		passes("weeding/Ok.java");
	}

	@Test
	public void eachWeedingErrorIsReportedWhereItIs() {
		// The column points at the offending token; in "abstract final class AbstractFinal" the
		// name starts at column 1 + 9 + 6 + 6 = 22.
		failing("weeding/AbstractFinal.java").assertError("AbstractFinal.java:1:22:", "The abstract class AbstractFinal cannot be final.");
		// After the leading tab, "static " puts final at column 9 and "final " puts the second
		// static at column 15, so the report is on the repeated modifier, not the first one.
		failing("weeding/DuplicateModifier.java").assertError("DuplicateModifier.java:2:15:", "Duplicate modifier static");
		failing("weeding/IntRange.java").assertError("IntRange.java:2:10:",
				"Integer value 2147483648 is out of range: only allowed as the operand of unary minus");
		failing("weeding/PublicName.java").assertError("PublicName.java:1:14:",
				"The public class Other must be declared in a file called Other.java");
	}

	@Test
	public void illegalAndConflictingModifiers() {
		// A single failing run must yield all five modifier errors, so the compiler has to keep
		// going after the first one; the count check rejects any extra report.
		Compilation c = failing("weeding/Modifiers.java");
		c.assertError("Modifiers.java:2:10:", "Duplicate access modifier private and PUBLIC");
		c.assertError("Modifiers.java:3:16:", "The abstract method m() must not have a body.");
		c.assertError("Modifiers.java:5:7:", "A non-abstract method must have a body.");
		c.assertError("Modifiers.java:6:23:", "The native method k() cannot be declared strictfp");
		c.assertError("Modifiers.java:7:24:", "The abstract method p() cannot use modifiers [PRIVATE]");
		assertTrue(c.err, c.err.contains("5 errors"));
	}

	@Test
	public void constructorNameAndCallPosition() {
		// Builder() counts as a constructor with the wrong name, and the other two put super() and
		// this(1) after a++, as second statements.
		Compilation c = failing("weeding/Constructors.java");
		c.assertError("Constructors.java:2:2:", "Constructor must have the same name as its enclosing class");
		c.assertError("Constructors.java:7:3:", "Super constructor call must be the first statement in a constructor body");
		c.assertError("Constructors.java:12:3:", "Constructor call must be the first statement in a constructor body");
		assertTrue(c.err, c.err.contains("3 errors"));
	}

	@Test
	public void packageMustMatchFolders() {
		failing("weeding/wrong/Package.java").assertError("Package.java:1:1:", "The package left must be reside in folders left");
		// run is used instead of passes so that exitCode can be read directly; it must be 0 for
		// the file whose package matches its folders.
		Compilation c = Compilation.run("weeding/right/Package.java");
		assertEquals(c.err, 0, c.exitCode);
	}

	/**
	 * Literals out of range or malformed; then just-too-large hex, octal and escaped char values,
	 * which only pass weeding if their values are computed right and then fail type checking.
	 */
	@Test
	public void literalConstants() {
		Compilation c = failing("weeding/Literals.java");
		c.assertError("Literals.java:2:10:", "Integer value 2147483648 is out of range: only allowed as the operand of unary minus");
		// In "-(2147483648)" the literal sits at column 12 inside the parentheses, so it is not
		// the direct operand of unary minus and is still reported.
		c.assertError("Literals.java:3:12:", "Integer value 2147483648 is out of range: only allowed as the operand of unary minus");
		c.assertError("Literals.java:4:11:", "Integer value 9223372036854775808L is out of range: only allowed as the operand of unary minus");
		// 0x100000000 and 040000000000 both equal 2^32, one past the 32-bit range, which checks
		// hex and octal parsing at the boundary.
		c.assertError("Literals.java:5:10:", "Integer value 0x100000000 is out of range: too large for int");
		c.assertError("Literals.java:6:10:", "Integer value 040000000000 is out of range: too large for int");
		c.assertError("Literals.java:7:12:", "Floating-point value 1e39f is out of range: too large for float");
		c.assertError("Literals.java:8:13:", "Floating-point value 1e-400 is out of range: too small for double");
		c.assertError("Literals.java:9:10:", "Malformed octal literal 09");
		c.assertError("Literals.java:10:11:", "Illegal escape character \\q in '\\q'");
		assertTrue(c.err, c.err.contains("9 errors"));

		c = failing("weeding/LiteralValues.java");
		c.assertError("LiteralValues.java:2:7:", "The type int cannot be assigned to the type byte");
		c.assertError("LiteralValues.java:3:7:", "The type int cannot be assigned to the type byte");
		c.assertError("LiteralValues.java:4:7:", "The type char cannot be assigned to the type byte");
		c.assertError("LiteralValues.java:5:8:", "The type char cannot be assigned to the type short");
		assertTrue(c.err, c.err.contains("4 errors"));
	}

	/**
	 * The implicit default constructor and the implicit super() call both call the superclass's
	 * no-argument constructor, which Base lacks.
	 */
	@Test
	public void implicitConstructorAndSuperCall() {
		// Each error is placed at the construct that holds the implicit call: the class name at
		// 1:7 when no constructor is written, and the constructor at 2:2 when super() is left out.
		failing("weeding/ImplicitDefault.java").assertError("ImplicitDefault.java:1:7:",
				"Could not find a matching constructor for \n  super()\non Base<>.");
		failing("weeding/ImplicitSuper.java").assertError("ImplicitSuper.java:2:2:",
				"Could not find a matching constructor for \n  super()\non Base<>.");
	}
}
