/*
 * Shows each selected compilation unit's AST in a window titled Parser.
 */
package dk.brics.java5.compiler.display;

/** @see ASTDisplay */
public class ParserDisplay extends ASTDisplay {

    public ParserDisplay() {
        super("Parser");
    }
}
