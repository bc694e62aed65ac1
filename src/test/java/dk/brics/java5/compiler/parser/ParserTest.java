/*
 * Tests the parser both through whole compiler runs and by reading the syntax tree directly. The
 * run tests use Compilation to check exit codes and error positions for a valid three-file
 * program, a missing semicolon and three lexical errors. The tree test parses one resource file
 * and walks down the typed node getters, casting at each level. If a grammar change alters node
 * classes or nesting, those casts or assertions fail.
 */
package dk.brics.java5.compiler.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dk.brics.java5.compiler.Compilation;
import dk.brics.java5.compiler.node.ABinaryExp;
import dk.brics.java5.compiler.node.ABracketDim;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AForStm;
import dk.brics.java5.compiler.node.AGenericIdentifier;
import dk.brics.java5.compiler.node.AListStm;
import dk.brics.java5.compiler.node.ALocalDeclStm;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.AMultBinop;
import dk.brics.java5.compiler.node.ANamePrimary;
import dk.brics.java5.compiler.node.APrimaryExp;
import dk.brics.java5.compiler.node.AReferenceType;
import dk.brics.java5.compiler.node.AReferenceTypeArgument;
import dk.brics.java5.compiler.node.ASubBinop;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PStm;
import dk.brics.java5.compiler.node.TIdentifier;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class ParserTest {

	@Test
	public void java5ProgramPassesAllPhases() {
		Compilation.passes("parser/app/Main.java", "parser/shapes/Shape.java", "parser/shapes/Circle.java");
	}

	@Test
	public void missingSemicolonIsReportedAtTheNextToken() {
		// The reported position is that of the token where the parser noticed the gap, at the
		// start of the next line, not the end of the line missing the semicolon.
		Compilation.failing("parser/MissingSemicolon.java").assertError("MissingSemicolon.java:3:2:", "Syntax error: expected ';' but found 'int'");
	}

	@Test
	public void lexicalErrorsAreReported() {
		// Each row holds the file's base name, the line:column suffix that follows "<name>.java:",
		// and the start of the message. assertError expects that position, then a newline, then
		// the message.
		String[][] cases = {
				{ "UnterminatedString", "2:13:", "Syntax error: unterminated string literal" },
				{ "IllegalCharacter", "2:12:", "Syntax error: illegal character '#'" },
				{ "UnterminatedComment", "2:2:", "Syntax error: unterminated comment" } };
		for (String[] e : cases)
			Compilation.failing("parser/" + e[0] + ".java").assertError(e[0] + ".java:" + e[1], e[2]);
	}

	/**
	 * The shapes of GRAMMAR.md 2a: a dotted name in an expression is one ANamePrimary, each
	 * declarator is its own ALocalDeclStm, binary operators nest by precedence, "&gt;&gt;" closes
	 * two type argument lists, and for(;;) has a non-empty init.
	 */
	@Test
	public void treeHasTheShapesThePhasesExpect() {
		ACompilationUnit unit = (ACompilationUnit) Parser.parse(new File("src/test/resources/parser/Shapes.java")).getCompilationUnit();
		// The method is taken as the first member of the first type, so the resource must keep it
		// in that place.
		AMethodDecl method = (AMethodDecl) ((AClassTypeDecl) unit.getTypes().getFirst()).getMembers().getFirst();
		List<PStm> stms = method.getBody().getBlock().getStatements();
		// The six statements are the dotted-name initializer, the two declarators, the
		// subtraction, the nested List and the for loop.
		assertEquals(6, stms.size());

		PExp name = ((ALocalDeclStm) stms.get(0)).getInit();
		List<TIdentifier> ids = ((ANamePrimary) ((APrimaryExp) name).getPrimary()).getName().getIdentifiers();
		assertEquals("[a, b, c]", texts(ids));

		ALocalDeclStm a = (ALocalDeclStm) stms.get(1), b = (ALocalDeclStm) stms.get(2);
		assertEquals("a", a.getLocalDecl().getName().getText());
		assertTrue(a.getLocalDecl().getDims().isEmpty());
		assertEquals("b", b.getLocalDecl().getName().getText());
		assertTrue(b.getLocalDecl().getDims().getFirst() instanceof ABracketDim);
		// Each declarator statement holds its own type node, not one node shared by both
		// statements.
		assertTrue(a.getLocalDecl().getLocalType() != b.getLocalDecl().getLocalType());

		ABinaryExp sub = (ABinaryExp) ((ALocalDeclStm) stms.get(3)).getInit();
		assertTrue(sub.getOp() instanceof ASubBinop);
		// Multiplication binds tighter, so the product is the right operand of the subtraction and
		// the plain name x is its left.
		ABinaryExp mult = (ABinaryExp) sub.getB();
		assertTrue(mult.getOp() instanceof AMultBinop);
		assertEquals("[x]", texts(((ANamePrimary) ((APrimaryExp) sub.getA()).getPrimary()).getName().getIdentifiers()));

		AReferenceType list = (AReferenceType) ((ALocalDeclStm) stms.get(4)).getLocalDecl().getLocalType();
		assertEquals("l", ((ALocalDeclStm) stms.get(4)).getLocalDecl().getName().getText());
		AGenericIdentifier outer = list.getIdentifiers().getFirst();
		assertEquals("[java, util, List]", texts(outer.getName().getIdentifiers()));
		// The inner List is the outer one's type argument, and it has one argument of its own.
		// This shows that ">>" closed both lists.
		AReferenceType inner = (AReferenceType) ((AReferenceTypeArgument) outer.getTypeArguments().getFirst()).getReferenceType();
		AGenericIdentifier innerList = inner.getIdentifiers().getFirst();
		assertEquals("[java, util, List]", texts(innerList.getName().getIdentifiers()));
		assertEquals(1, innerList.getTypeArguments().size());

		AForStm loop = (AForStm) stms.get(5);
		// An empty for init is still one AListStm with no expressions, not an empty init list.
		assertEquals(1, loop.getInit().size());
		assertTrue(((AListStm) loop.getInit().getFirst()).getExps().isEmpty());
		// The omitted condition of for(;;) is held as null.
		assertNull(loop.getCondition());
	}

	private static String texts(List<TIdentifier> ids) {
		StringBuilder s = new StringBuilder("[");
		for (TIdentifier id : ids)
			s.append(s.length() > 1 ? ", " : "").append(id.getText());
		return s.append("]").toString();
	}
}
