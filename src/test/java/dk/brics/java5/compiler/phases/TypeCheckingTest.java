package dk.brics.java5.compiler.phases;

import static dk.brics.java5.compiler.Compilation.failing;
import static dk.brics.java5.compiler.Compilation.passes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dk.brics.java5.compiler.Compilation;

import org.junit.Test;

/**
 * TypeChecking through Main: the type model (inference, generic members, conversions) and the
 * class environment (library classes read from the class path), and the errors it reports.
 */
public class TypeCheckingTest {

	/**
	 * first(list) infers E = String; asList(1, 2.0) infers the lub of Integer and Double; a
	 * method bound U extends T is read with the receiver's T. The same lub does not fit
	 * List&lt;Integer&gt;. A plain overload is more specific than a generic one.
	 */
	@Test
	public void inferredTypeArguments() {
		passes("types/Inference.java");
		Compilation c = failing("types/InferenceWrong.java").assertError("InferenceWrong.java:4:16:", "The type java/util/List<");
		assertTrue(c.err, c.err.contains("cannot be assigned to the type java/util/List<java/lang/Integer<>>"));
	}

	/**
	 * An inner class of a generic class, also named through Generics&lt;String&gt;, keeps the
	 * type variable; a "? super" type accepts its bound; getClass() gives Class&lt;? extends |T|&gt;;
	 * ?: of a T and an element of List&lt;? extends T&gt; is a T; g.new In() makes an inner object;
	 * in a subclass of Generics&lt;String&gt;, the simple name In is Generics&lt;String&gt;.In;
	 * the capture of Pair&lt;String, ?&gt; is bounded by List&lt;String&gt;; a type variable may be
	 * bounded by a later one.
	 */
	@Test
	public void genericMembers() {
		passes("types/Generics.java");
	}

	/**
	 * A recursive call of a generic method infers its type variable as itself (not as its bound),
	 * so the result is a T, which is no String.
	 */
	@Test
	public void recursiveInference() {
		passes("types/Recursive.java");
		failing("types/RecursiveWrong.java").assertError("RecursiveWrong.java:2:25:", "The type T cannot be assigned to the type java/lang/String<>");
	}

	/**
	 * A cast folds the constant it converts, ?: of int and long promotes, an instance
	 * initializer may use the fields, a blank final local and a blank final field (in a
	 * constructor) may be assigned, a case label may compute with a qualified constant, ?: of null and a double is a Double, annotation
	 * element defaults {} and @A, and a break out of a labelled block are accepted.
	 */
	@Test
	public void expressions() {
		passes("types/Expressions.java");
	}

	/**
	 * String, Integer boxing, a java.util collection in an enhanced for, a static import on
	 * demand that a single static import repeats, and a checked exception thrown, caught and declared,
	 * also when a call throws it.
	 */
	@Test
	public void libraryClasses() {
		passes("types/Library.java");
		failing("types/LibraryWrong.java").assertError("LibraryWrong.java:2:15:", "Could not find a matching method for \n  max(java/lang/String<>, int)\non java/lang/Math<>.");
	}

	/**
	 * Of two variable arity methods with different numbers of formals, the one whose formals,
	 * read with the element type from the shorter list's array on, are subtypes is chosen. A
	 * method whose last formal is an array without "..." takes no single element.
	 */
	@Test
	public void variableArity() {
		passes("types/Varargs.java");
		failing("types/ArrayNotVarargs.java").assertError("ArrayNotVarargs.java:3:15:", "Could not find a matching method for \n  g(int)");
	}

	@Test
	public void errors() {
		Compilation c = failing("types/Unthrown.java").assertError("Unthrown.java:4:13:", "The type java/io/IOException<> cannot be thrown by the current context")
				.assertError("Unthrown.java:7:13:", "The type java/io/IOException<>").assertError("Unthrown.java:7:18:", "The type java/io/IOException<>");
		// An anonymous class initializer may throw what its creation may throw; throw null throws nothing.
		assertTrue(c.err, c.errors().contains("Unthrown.java:9:30:") && c.err.contains("4 errors"));
		c = failing("types/NoMethod.java").assertError("NoMethod.java:3:13:", "Could not find a matching method for \n  f(java/lang/String<>)\non NoMethod<>. Available methods:\n  void NoMethod.f(int)");
		assertTrue(c.err, c.err.contains("1 error"));
		failing("types/NoReturnValue.java").assertError("NoReturnValue.java:2:12:", "A non-void method must return a value");
		c = failing("types/Ambiguous.java").assertError("Ambiguous.java:4:20:", "Ambiguous overloading");
		assertEquals(c.err, 2, c.err.split("Ambiguous overloading").length);
		// A failed operator is not reported again where its value is assigned; a void call is.
		c = failing("types/BadOperator.java").assertError("BadOperator.java:2:18:", "The operator - cannot be used")
				.assertError("BadOperator.java:4:17:", "The type void cannot be assigned to the type int");
		assertTrue(c.err, c.errors().contains("BadOperator.java:4:40:") && c.err.contains("5 errors"));
		// A bad compound assignment and a bad unary operator are reported once, without a crash.
		c.assertError("BadOperator.java:5:23:", "The operator -=").assertError("BadOperator.java:5:37:", "The operator -");
		failing("types/StaticCall.java").assertError("StaticCall.java:3:20:", "Cannot refer to this in a static context")
				.assertError("StaticCall.java:4:29:", "Cannot refer to this in a static context");
		c = failing("types/PrimitiveArgument.java").assertError("PrimitiveArgument.java:2:32:", "Only reference type can be used as type arguments");
		assertTrue(c.err, c.err.contains("1 error"));
		c = Compilation.run("types/Peek.java", "types/hidden/Secret.java").assertError("Peek.java:2:14:", "Inaccessible type");
		assertTrue(c.err, c.err.contains("1 error"));
		Compilation.run("types/Assign.java").assertError("Assign.java:3:13:", "Final field g cannot be assigned to")
				.assertError("Assign.java:4:15:", "Array length cannot be assigned to").assertError("Assign.java:5:33:", "The field f is not static");
		failing("types/Forward.java").assertError("Forward.java:2:21:", "Illegal forward reference of instance field r");
		c = failing("types/StaticInit.java").assertError("StaticInit.java:2:54:", "Cannot refer to this in a static context")
				.assertError("StaticInit.java:3:22:", "The type int cannot be assigned");
		assertTrue(c.err, c.err.contains("2 errors"));
		// A jump needs an enclosing loop, switch or label, and may not leave a class body.
		c = failing("types/Jumps.java").assertError("Jumps.java:2:13:", "Break outside switch or loop").assertError("Jumps.java:3:39:", "Continue outside of loop")
				.assertError("Jumps.java:4:28:", "Undefined label: M").assertError("Jumps.java:5:29:", "Not a loop label: L").assertError("Jumps.java:6:64:", "Undefined label: O");
		assertTrue(c.err, c.err.contains("5 errors"));
		// The catch types guard the try block only, not the catch blocks or the finally block.
		c = failing("types/CatchRethrow.java").assertError("CatchRethrow.java:5:43:", "The type java/io/IOException<> cannot be thrown by the current context")
				.assertError("CatchRethrow.java:8:55:", "The type java/io/IOException<> cannot be thrown by the current context");
		assertTrue(c.err, c.err.contains("2 errors"));
		failing("types/TypeVariableArguments.java").assertError("TypeVariableArguments.java:2:2:", "Type variable T of T<String> can not have type arguments.");
		failing("types/TypeVariableQualifier.java").assertError("TypeVariableQualifier.java:2:13:", "Unresolved type T");
	}
}
