/*
 * Shows each selected compilation unit's AST in a window titled Disambiguation.
 */
package dk.brics.java5.compiler.display;

/** @see ASTDisplay */
public class DisambiguationDisplay extends ASTDisplay {

    public DisambiguationDisplay() {
        super("Disambiguation");
    }
}
