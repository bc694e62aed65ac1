package dk.brics.java5.compiler.phases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dk.brics.java5.compiler.Compilation;

import org.junit.Test;

/**
 * TypeChecking through Main: the type model (inference, generic members, conversions) and the
 * class environment (library classes read from the class path), and the errors it reports.
 */
public class TypeCheckingTest {

	private static void assertPasses(String file) {
		Compilation c = Compilation.run(file);
		assertEquals(c.err, 0, c.exitCode);
		assertEquals("", c.err);
	}

	private static Compilation assertError(String file, String position, String message) {
		Compilation c = Compilation.run(file);
		assertEquals(c.err, 1, c.exitCode);
		assertTrue(c.err, c.errors().contains(position + "\n" + message));
		return c;
	}

	/**
	 * first(list) infers E = String; asList(1, 2.0) infers the lub of Integer and Double; a
	 * method bound U extends T is read with the receiver's T. The same lub does not fit
	 * List&lt;Integer&gt;. A plain overload is more specific than a generic one.
	 */
	@Test
	public void inferredTypeArguments() {
		assertPasses("types/Inference.java");
		Compilation c = assertError("types/InferenceWrong.java", "InferenceWrong.java:4:16:", "The type java/util/List<");
		assertTrue(c.err, c.err.contains("cannot be assigned to the type java/util/List<java/lang/Integer<>>"));
	}

	/**
	 * An inner class of a generic class, also named through Generics&lt;String&gt;, keeps the
	 * type variable; a "? super" type accepts its bound; getClass() gives Class&lt;? extends |T|&gt;;
	 * ?: of a T and an element of List&lt;? extends T&gt; is a T; g.new In() makes an inner object;
	 * in a subclass of Generics&lt;String&gt;, the simple name In is Generics&lt;String&gt;.In.
	 */
	@Test
	public void genericMembers() {
		assertPasses("types/Generics.java");
	}

	/**
	 * A recursive call of a generic method infers its type variable as itself (not as its bound),
	 * so the result is a T, which is no String.
	 */
	@Test
	public void recursiveInference() {
		assertPasses("types/Recursive.java");
		assertError("types/RecursiveWrong.java", "RecursiveWrong.java:2:25:", "The type T cannot be assigned to the type java/lang/String<>");
	}

	/**
	 * A cast folds the constant it converts, ?: of int and long promotes, an instance
	 * initializer may use the fields, a blank final local and a blank final field (in a
	 * constructor) may be assigned, a case label may compute with a qualified constant, ?: of null and a double is a Double, annotation
	 * element defaults {} and @A, and a break out of a labelled block are accepted.
	 */
	@Test
	public void expressions() {
		assertPasses("types/Expressions.java");
	}

	/**
	 * String, Integer boxing, a java.util collection in an enhanced for, a static import on
	 * demand that a single static import repeats, and a checked exception thrown, caught and declared,
	 * also when a call throws it.
	 */
	@Test
	public void libraryClasses() {
		assertPasses("types/Library.java");
		assertError("types/LibraryWrong.java", "LibraryWrong.java:2:15:", "Could not find a matching method for \n  max(java/lang/String<>, int)\non java/lang/Math<>.");
	}

	@Test
	public void errors() {
		Compilation c = assertError("types/Unthrown.java", "Unthrown.java:4:13:", "The type java/io/IOException<> cannot be thrown by the current context");
		assertTrue(c.err, c.errors().contains("Unthrown.java:7:13:\nThe type java/io/IOException<>") && c.errors().contains("Unthrown.java:7:18:\nThe type java/io/IOException<>"));
		// An anonymous class initializer may throw what its creation may throw; throw null throws nothing.
		assertTrue(c.err, c.errors().contains("Unthrown.java:9:30:") && c.err.contains("4 errors"));
		c = assertError("types/NoMethod.java", "NoMethod.java:3:13:", "Could not find a matching method for \n  f(java/lang/String<>)\non /NoMethod<>. Available methods:\n  void /NoMethod.f(int)");
		assertTrue(c.err, c.err.contains("1 error"));
		assertError("types/NoReturnValue.java", "NoReturnValue.java:2:12:", "A non-void method must return a value");
		c = assertError("types/Ambiguous.java", "Ambiguous.java:4:20:", "Ambiguous overloading");
		assertEquals(c.err, 2, c.err.split("Ambiguous overloading").length);
		// A failed operator is not reported again where its value is assigned; a void call is.
		c = assertError("types/BadOperator.java", "BadOperator.java:2:18:", "The operator - cannot be used");
		assertTrue(c.err, c.errors().contains("BadOperator.java:4:17:\nThe type void cannot be assigned to the type int")
				&& c.errors().contains("BadOperator.java:4:40:") && c.err.contains("5 errors"));
		// A bad compound assignment and a bad unary operator are reported once, without a crash.
		assertTrue(c.err, c.errors().contains("BadOperator.java:5:23:\nThe operator -=") && c.errors().contains("BadOperator.java:5:37:\nThe operator -"));
		c = assertError("types/StaticCall.java", "StaticCall.java:3:20:", "Cannot refer to this in a static context");
		assertTrue(c.err, c.errors().contains("StaticCall.java:4:29:\nCannot refer to this in a static context"));
		c = assertError("types/PrimitiveArgument.java", "PrimitiveArgument.java:2:32:", "Only reference type can be used as type arguments");
		assertTrue(c.err, c.err.contains("1 error"));
		c = Compilation.run("types/Peek.java", "types/hidden/Secret.java");
		assertTrue(c.err, c.errors().contains("Peek.java:2:14:\nInaccessible type") && c.err.contains("1 error"));
		c = Compilation.run("types/Assign.java");
		assertTrue(c.err, c.errors().contains("Assign.java:3:13:\nFinal field g cannot be assigned to"));
		assertTrue(c.err, c.errors().contains("Assign.java:4:15:\nArray length cannot be assigned to"));
		assertTrue(c.err, c.errors().contains("Assign.java:5:33:\nThe field f is not static"));
		assertError("types/Forward.java", "Forward.java:2:21:", "Illegal forward reference of instance field r");
		c = assertError("types/StaticInit.java", "StaticInit.java:2:54:", "Cannot refer to this in a static context");
		assertTrue(c.err, c.errors().contains("StaticInit.java:3:22:\nThe type int cannot be assigned") && c.err.contains("2 errors"));
		// A jump needs an enclosing loop, switch or label, and may not leave a class body.
		c = assertError("types/Jumps.java", "Jumps.java:2:13:", "Break outside switch or loop");
		assertTrue(c.err, c.errors().contains("Jumps.java:3:39:\nContinue outside of loop") && c.errors().contains("Jumps.java:4:28:\nUndefined label: M")
				&& c.errors().contains("Jumps.java:5:29:\nNot a loop label: L") && c.errors().contains("Jumps.java:6:64:\nUndefined label: O") && c.err.contains("5 errors"));
	}
}
