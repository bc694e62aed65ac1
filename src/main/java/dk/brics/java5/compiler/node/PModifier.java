/*
 * Abstract base for modifier nodes, each reporting a token and an EModifier kind.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PModifier extends Node {
    @Override
    public abstract PModifier clone();
    @Override
    public abstract PModifier clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._MODIFIER;
    }

    /**
     * Returns the EModifier value, the same enum PLocalDecl collects in its EnumSet of modifiers.
     */
    public abstract EModifier kindPModifier();
}
