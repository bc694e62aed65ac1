/*
 * Shows each selected compilation unit's AST in a window titled Weeding.
 */
package dk.brics.java5.compiler.display;

/** @see ASTDisplay */
public class WeedingDisplay extends ASTDisplay {

    public WeedingDisplay() {
        super("Weeding");
    }
}
