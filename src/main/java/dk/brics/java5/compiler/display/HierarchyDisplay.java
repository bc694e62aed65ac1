/*
 * Shows each selected compilation unit's AST in a window titled Hierarchy.
 */
package dk.brics.java5.compiler.display;

/** @see ASTDisplay */
public class HierarchyDisplay extends ASTDisplay {

    public HierarchyDisplay() {
        super("Hierarchy");
    }
}
