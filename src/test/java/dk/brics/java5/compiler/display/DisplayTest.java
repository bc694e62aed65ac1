package dk.brics.java5.compiler.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dk.brics.java5.compiler.Compilation;
import dk.brics.java5.compiler.Main;
import dk.brics.java5.compiler.node.ACompilationUnit;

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
		Compilation c = Compilation.run("-display=environments", "display/p/A.java", "display/p/B.java");
		assertEquals(c.err, 0, c.exitCode);
		assertEquals("java5c: no display available, -display=Environments skipped\n", c.err);

		c = Compilation.run("-display=Linking", "display/p/A.java");
		assertEquals(2, c.exitCode);
		assertTrue(c.err, c.err.startsWith("java5c: unknown phase in -display=Linking\n"));
	}

	@Test
	public void syntaxTree() {
		assertEquals(0, Compilation.run("display/p/A.java", "display/p/B.java").exitCode);
		ACompilationUnit a = Main.program.getCompilationUnits().get(0);
		ACompilationUnit b = Main.program.getCompilationUnits().get(1);

		// One display walks every selected file in turn, so each walk must leave exactly its root.
		ParserDisplay display = new ParserDisplay();
		a.apply(display);
		String tree = dump(display.popRoot());
		b.apply(display);
		String treeB = dump(display.popRoot());
		System.out.println(tree + treeB);
	}

	@Test
	public void environmentEntries() {
		assertEquals(0, Compilation.run("display/p/A.java", "display/p/B.java").exitCode);
		EnvironmentsDisplay display = new EnvironmentsDisplay();
		Main.program.getCompilationUnits().get(0).apply(display);
		String tree = dump(display.popRoot());
		System.out.println(tree);
	}

	/** The tree one node a line, indented by depth, with the hash codes left out of the labels. */
	private static String dump(DefaultMutableTreeNode root) {
		StringBuilder s = new StringBuilder();
		for (Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			for (int i = 0; i < node.getLevel(); i++)
				s.append(' ');
			s.append(String.valueOf(node.getUserObject()).replaceAll(" \\[[ 0-9A-F]{8}\\]$", "")).append('\n');
		}
		return s.toString();
	}
}
