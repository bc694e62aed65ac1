/*
 * Shows each selected compilation unit's AST in a window titled TypeChecking.
 */
package dk.brics.java5.compiler.display;

/** @see ASTDisplay */
public class TypeCheckingDisplay extends ASTDisplay {

    public TypeCheckingDisplay() {
        super("TypeChecking");
    }
}
