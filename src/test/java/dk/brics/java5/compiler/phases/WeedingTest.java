package dk.brics.java5.compiler.phases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dk.brics.java5.compiler.Compilation;

import org.junit.Test;

public class WeedingTest {

	private static Compilation failing(String file) {
		Compilation c = Compilation.run(file);
		assertEquals(c.err, 1, c.exitCode);
		return c;
	}

	private static void assertError(Compilation c, String position, String message) {
		String errors = c.errors();
		assertTrue(errors, errors.contains(position + "\n" + message));
	}

	/**
	 * Edge literals, abstract and native methods, this()/super() calls, a class and an enum with
	 * implicit constructors.
	 */
	@Test
	public void correctProgramPasses() {
		Compilation c = Compilation.run("weeding/Ok.java");
		assertEquals(c.err, 0, c.exitCode);
		assertEquals("", c.err);
	}

	@Test
	public void eachWeedingErrorIsReportedWhereItIs() {
		assertError(failing("weeding/AbstractFinal.java"), "AbstractFinal.java:1:22:", "The abstract class AbstractFinal cannot be final.");
		assertError(failing("weeding/DuplicateModifier.java"), "DuplicateModifier.java:2:15:", "Duplicate modifier static");
		assertError(failing("weeding/IntRange.java"), "IntRange.java:2:10:",
				"Integer value 2147483648 is out of range: only allowed as the operand of unary minus");
		assertError(failing("weeding/PublicName.java"), "PublicName.java:1:14:",
				"The public class Other must be declared in a file called Other.java");
	}

	@Test
	public void illegalAndConflictingModifiers() {
		Compilation c = failing("weeding/Modifiers.java");
		assertError(c, "Modifiers.java:2:10:", "Duplicate access modifier private and PUBLIC");
		assertError(c, "Modifiers.java:3:16:", "The abstract method m() must not have a body.");
		assertError(c, "Modifiers.java:5:7:", "A non-abstract method must have a body.");
		assertError(c, "Modifiers.java:6:23:", "The native method k() cannot be declared strictfp");
		assertError(c, "Modifiers.java:7:24:", "The abstract method p() cannot use modifiers [PRIVATE]");
		assertTrue(c.err, c.err.contains("5 errors"));
	}

	@Test
	public void constructorNameAndCallPosition() {
		Compilation c = failing("weeding/Constructors.java");
		assertError(c, "Constructors.java:2:2:", "Constructor must have the same name as its enclosing class");
		assertError(c, "Constructors.java:7:3:", "Super constructor call must be the first statement in a constructor body");
		assertError(c, "Constructors.java:12:3:", "Constructor call must be the first statement in a constructor body");
		assertTrue(c.err, c.err.contains("3 errors"));
	}

	@Test
	public void packageMustMatchFolders() {
		assertError(failing("weeding/wrong/Package.java"), "Package.java:1:1:", "The package left must be reside in folders left");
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
		assertError(c, "Literals.java:2:10:", "Integer value 2147483648 is out of range: only allowed as the operand of unary minus");
		assertError(c, "Literals.java:3:12:", "Integer value 2147483648 is out of range: only allowed as the operand of unary minus");
		assertError(c, "Literals.java:4:11:", "Integer value 9223372036854775808L is out of range: only allowed as the operand of unary minus");
		assertError(c, "Literals.java:5:10:", "Integer value 0x100000000 is out of range: too large for int");
		assertError(c, "Literals.java:6:10:", "Integer value 040000000000 is out of range: too large for int");
		assertError(c, "Literals.java:7:12:", "Floating-point value 1e39f is out of range: too large for float");
		assertError(c, "Literals.java:8:13:", "Floating-point value 1e-400 is out of range: too small for double");
		assertError(c, "Literals.java:9:10:", "Malformed octal literal 09");
		assertError(c, "Literals.java:10:11:", "Illegal escape character \\q in '\\q'");
		assertTrue(c.err, c.err.contains("9 errors"));

		c = failing("weeding/LiteralValues.java");
		assertError(c, "LiteralValues.java:2:7:", "The type int cannot be assigned to the type byte");
		assertError(c, "LiteralValues.java:3:7:", "The type int cannot be assigned to the type byte");
		assertError(c, "LiteralValues.java:4:7:", "The type char cannot be assigned to the type byte");
		assertError(c, "LiteralValues.java:5:8:", "The type char cannot be assigned to the type short");
		assertTrue(c.err, c.err.contains("4 errors"));
	}

	/**
	 * The implicit default constructor and the implicit super() call both call the superclass's
	 * no-argument constructor, which Base lacks.
	 */
	@Test
	public void implicitConstructorAndSuperCall() {
		assertError(failing("weeding/ImplicitDefault.java"), "ImplicitDefault.java:1:7:",
				"Could not find a matching constructor for \n  super()\non /Base<>.");
		assertError(failing("weeding/ImplicitSuper.java"), "ImplicitSuper.java:2:2:",
				"Could not find a matching constructor for \n  super()\non /Base<>.");
	}
}
