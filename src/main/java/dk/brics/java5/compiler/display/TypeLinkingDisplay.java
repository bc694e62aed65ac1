/*
 * Shows each selected compilation unit's AST in a window titled TypeLinking.
 */
package dk.brics.java5.compiler.display;

import dk.brics.java5.compiler.node.AReferenceType;

/** @see ASTDisplay */
public class TypeLinkingDisplay extends ASTDisplay {

    public TypeLinkingDisplay() {
        super("TypeLinking");
    }

    /**
     * Adds nothing to super, so reference types render as plain nodes.
     */
    @Override
    public void inAReferenceType(AReferenceType node) {
        super.inAReferenceType(node);
    }

}
