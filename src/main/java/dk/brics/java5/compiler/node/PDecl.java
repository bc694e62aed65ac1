/*
 * Abstract base for the declarations that PTypeDecl keeps as its members, with kindNode giving the
 * coarse category.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PDecl extends Node {
    @Override
    public abstract PDecl clone();
    @Override
    public abstract PDecl clone(Map<Node,Node> old2new);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    public abstract Token getToken();

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._DECL;
    }

    /**
     * Each concrete subclass returns its own EDecl value, so code can branch on the declaration
     * kind.
     */
    public abstract EDecl kindPDecl();
}
