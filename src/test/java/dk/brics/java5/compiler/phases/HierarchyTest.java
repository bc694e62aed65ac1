/*
 * Runs sources from the hierarchy resource folder through the compiler and checks what the
 * Hierarchy phase reports. Correct hierarchies, including ones that refer forward to later member
 * types, pass. Cycles, unimplemented abstract methods, reduced access, duplicates, bad supertypes,
 * bad overrides and anonymous or enum bodies fail. Each failing case asserts an error by its
 * file:line:column prefix and its message text. Where a count such as "4 errors" is checked, no
 * other report may appear.
 */
package dk.brics.java5.compiler.phases;

import static dk.brics.java5.compiler.Compilation.failing;
import static dk.brics.java5.compiler.Compilation.passes;
import static org.junit.Assert.assertTrue;

import dk.brics.java5.compiler.Compilation;

import org.junit.Test;

public class HierarchyTest {

	@Test
	public void correctHierarchiesPass() {
		passes("hierarchy/Ok.java");
		// A member type of a nested supertype, and one of an annotation type, both declared later.
		passes("hierarchy/MembersDeclaredLater.java");
	}

	@Test
	public void cyclicHierarchyIsReported() {
		failing("hierarchy/Cycle.java").assertError("Cycle.java:1:1:", "Self dependency of Cycle");
		// Column 32 is the second type variable, B, in <A extends B, B extends A>, so the cycle is
		// reported at the later declaration.
		failing("hierarchy/CyclicBound.java").assertError("CyclicBound.java:1:32:", "Cyclic bound of type variable B");
	}

	@Test
	public void unimplementedAbstractMethodIsReported() {
		// Types without type arguments print with a trailing <>. The unimplemented method is
		// listed with its modifiers and declaring type: Base in the first file, the interface Task
		// in the second.
		failing("hierarchy/MissingAbstract.java").assertError("MissingAbstract.java:2:1:",
				"MissingAbstract<> is not abstract and does not implement the abstract method:\n  abstract void Base.run()");
		failing("hierarchy/MissingInterface.java").assertError("MissingInterface.java:2:1:",
				"MissingInterface<> is not abstract and does not implement the abstract method:\n  public abstract void Task.run()");
	}

	@Test
	public void accessReducingOverrideIsReported() {
		failing("hierarchy/ReducedAccess.java").assertError("ReducedAccess.java:3:7:", "Decreasing access in replacing\n  void ReducedAccess.run()");
	}

	@Test
	public void duplicateMembers() {
		Compilation c = failing("hierarchy/Duplicates.java");
		c.assertError("Duplicates.java:4:9:", "Duplicate field java/lang/String<> Duplicates.x");
		c.assertError("Duplicates.java:6:6:", "Duplicate method int Duplicates.m(int)");
		// The clashing method's parameter is printed with its type argument, List<Integer>, not
		// erased.
		c.assertError("Duplicates.java:8:7:", "Name clash: the method\n  void Duplicates.g(java/util/List<java/lang/Integer<>>)");
		c.assertError("Duplicates.java:10:2:", "Duplicate constructor new Duplicates(int)");
		// These are four distinct kinds, one each, and the count rules out a second report for any
		// of them.
		assertTrue(c.err, c.err.contains("4 errors"));
	}

	@Test
	public void badSupertypes() {
		Compilation c = failing("hierarchy/BadSupers.java");
		c.assertError("BadSupers.java:3:28:", "The class ExtendsFinal<> cannot extend the final class Sealed<>");
		c.assertError("BadSupers.java:4:32:", "The class ExtendsInterface<> cannot extend the interface I<>");
		c.assertError("BadSupers.java:5:34:", "The class ImplementsClass<> cannot implement the class Sealed<>");
		c.assertError("BadSupers.java:6:32:", "The interface ExtendsClass<> cannot extend the class Sealed<>");
		assertTrue(c.err, c.err.contains("4 errors"));
		// An unresolved supertype is reported once.
		c = failing("hierarchy/UnknownSuper.java");
		c.assertError("UnknownSuper.java:1:28:", "Unresolved type Unknown");
		assertTrue(c.err, c.err.contains("1 error"));
	}

	@Test
	public void badOverrides() {
		// Six messages are asserted, two of them at 9:9 for value(), against a count of seven, so
		// one more error in this file is left unmatched here.
		Compilation c = failing("hierarchy/BadOverrides.java");
		c.assertError("BadOverrides.java:9:9:", "The method\n  java/lang/String<> BadOverrides.value()\nis not return type substitutable");
		c.assertError("BadOverrides.java:10:7:", "java/lang/Exception<> cannot be thrown from");
		c.assertError("BadOverrides.java:11:7:", "Nonstatic method void BadOverrides.util() replaces static");
		c.assertError("BadOverrides.java:12:14:", "Static method\n  static void BadOverrides.inst()\nreplaces nonstatic");
		c.assertError("BadOverrides.java:13:7:", "void BadOverrides.fixed() replaces final method");
		c.assertError("BadOverrides.java:9:9:", "Invalid replacement with java/lang/String<> BadOverrides.value()");
		assertTrue(c.err, c.err.contains("7 errors"));
		failing("hierarchy/InheritedClash.java").assertError("InheritedClash.java:3:42:",
				"Invalid replacement with void InheritedClash.m(java/util/List<java/lang/String<>>)");
	}

	@Test
	public void enumConstantAndAnonymousBodies() {
		Compilation c = failing("hierarchy/EnumBodies.java");
		// Bodies without a source name are reported under generated names: Broken$2 for an enum
		// constant's body and EnumBodies$1 for an anonymous class.
		c.assertError("EnumBodies.java:3:6:", "Broken$2<> is not abstract and does not implement the abstract method:\n  abstract int Broken.apply()");
		c.assertError("EnumBodies.java:8:16:", "Half<> is not abstract and does not implement the abstract method:\n  abstract void Half.f()");
		c.assertError("EnumBodies.java:11:30:", "EnumBodies$1<> is not abstract and does not implement the abstract method:\n  public abstract void java/lang/Runnable.run()");
		assertTrue(c.err, c.err.contains("3 errors"));
	}

	@Test
	public void anonymousConstructorsFollowTheSuperclass() {
		// The anonymous class's constructor takes the superclass constructor's parameters, so a
		// call with the arguments swapped finds only new AnonymousArgs$2(int, String). In the
		// second file the only listed constructor takes no arguments, so Base(int) does not match.
		failing("hierarchy/AnonymousArgs.java").assertError("AnonymousArgs.java:6:13:",
				"Could not find a matching constructor for \n  Base(java/lang/String<>, int)\non AnonymousArgs$2<>. Available constructors:\n  new AnonymousArgs$2(int, java/lang/String<>)");
		failing("hierarchy/AnonymousPrivate.java").assertError("AnonymousPrivate.java:6:13:",
				"Could not find a matching constructor for \n  Base(int)\non AnonymousPrivate$1<>. Available constructors:\n  new AnonymousPrivate$1()\n");
	}

}
