package dk.brics.java5.compiler.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dk.brics.java5.compiler.Compilation;
import dk.brics.java5.compiler.Main;
import dk.brics.java5.compiler.parser.Parser;

import java.io.File;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * The displays without a window: -display is skipped with a note when there is no screen, and the
 * tree a display builds for a compilation unit (what its window shows when the file is selected).
 */
public class DisplayTest {

	@Test
	public void displaySkippedWithoutScreen() {
		// This expects a run without a screen. The lower-case phase name is accepted and echoed as
		// Environments, the exit code stays 0, and the note is the only error output.
		Compilation c = Compilation.run("-display=environments", "display/p/A.java", "display/p/B.java");
		assertEquals(c.err, 0, c.exitCode);
		assertEquals("java5c: no display available, -display=Environments skipped\n", c.err);

		c = Compilation.run("-display=Linking", "display/p/A.java");
		// An unknown phase name is a command-line error with exit code 2.
		assertEquals(2, c.exitCode);
		assertTrue(c.err, c.err.startsWith("java5c: unknown phase in -display=Linking\n"));
	}

	@Test
	public void syntaxTree() {
		// The trees the Parser window shows: the units as parsed, walked in turn by one display.
		ParserDisplay display = new ParserDisplay();
		// The unit comes straight from Parser, with none of Main's phases applied.
		Parser.parse(new File("src/test/resources/display/p/A.java")).getCompilationUnit().apply(display);
		DefaultMutableTreeNode rootA = display.popRoot();
		// The root label ends with an 8-character bracketed hex field; dump strips it from every
		// label.
		assertTrue(String.valueOf(rootA), String.valueOf(rootA).matches("ACompilationUnit \\[[ 0-9A-F]{8}\\]"));
		// One space per depth level, so "    ABlock" is four levels below the root.
		assertTrue(dump(rootA), dump(rootA).contains("    ABlock\n     {\n     ALocalDeclStm\n      ALocalDecl\n       AIntType\n        int\n       n\n"));

		// Each walk leaves only its own root, so the second unit's tree holds nothing of the first.
		Parser.parse(new File("src/test/resources/display/p/B.java")).getCompilationUnit().apply(display);
		// The whole tree of B is compared, so any node left over from A's walk would fail this.
		assertEquals("ACompilationUnit\n"
				+ " APackageDecl\n  package\n  AName\n   p\n"
				+ " AClassTypeDecl\n  class\n  B\n"
				+ "  AReferenceType\n   AGenericIdentifier\n    AName\n     A\n"
				+ "    AReferenceTypeArgument\n     AReferenceType\n      AGenericIdentifier\n       AName\n        String\n",
				dump(display.popRoot()));
	}

	@Test
	public void environmentEntries() {
		// Main.program is the program of the last run, after its last phase.
		assertEquals(0, Compilation.run("display/p/A.java", "display/p/B.java").exitCode);
		EnvironmentsDisplay display = new EnvironmentsDisplay();
		// Main.program is static and still holds the run just above. Element 0 is A.java, as the
		// match on the next line requires.
		Main.program.getCompilationUnits().get(0).apply(display);
		String tree = dump(display.popRoot());
		// The value after T= differs between runs, so only lower-case hex digits are required.
		assertTrue(tree, tree.matches("(?s)ACompilationUnit\n A\\.java\n.*"
				+ " AClassTypeDecl\n  BinaryName=p/A\n  TypeEnv\n   A=p/A\n  TypeParamEnv\n   T=[0-9a-f]+\n  class\n.*"));
		assertTrue(tree, tree.contains(" AMethodDecl\n   TypeParamEnv\n   AIntType\n"));
		assertTrue(tree, tree.contains("   ABody\n    ABlock\n     LocalEnv\n      int n\n      T t\n     TypeEnv\n     {\n"));
	}

	/** The tree one node a line, indented by depth, with the hash codes left out of the labels. */
	private static String dump(DefaultMutableTreeNode root) {
		StringBuilder s = new StringBuilder();
		// Preorder puts each parent before its children, which matches the indented layout.
		for (Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			for (int i = 0; i < node.getLevel(); i++)
				s.append(' ');
			// $ strips the hash field only at the end of a label.
			s.append(String.valueOf(node.getUserObject()).replaceAll(" \\[[ 0-9A-F]{8}\\]$", "")).append('\n');
		}
		return s.toString();
	}
}
