package dk.brics.java5.compiler.node;

/**
 * What every tree node offers. The scope interfaces (ITypeScope, IVarScope, ...) extend it, so a
 * scope found with getAncestor can be walked further up the tree.
 */
public interface NodeInterface
{
    /**
     * Null for the root and for a node that has not been attached to a tree.
     */
    Node parent();

    /**
     * May be null when no token lies below the node.
     */
    Token getToken();
}
