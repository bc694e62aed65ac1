/*
 * Opens the AST tree titled "TypeLinking"; its reference-type hook only defers to the inherited
 * behaviour.
 */
package dk.brics.java5.compiler.display;

import dk.brics.java5.compiler.node.AReferenceType;

public class TypeLinkingDisplay extends ASTDisplay {
    public TypeLinkingDisplay() {
        super("TypeLinking");
    }

    @Override
    public void inAReferenceType(AReferenceType node) {
        super.inAReferenceType(node);
    }
}
