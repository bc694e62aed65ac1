/*
 * Abstract base for type-argument nodes, exposing a token, a settable ReferenceType and an
 * ETypeArgument kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.ReferenceType;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PTypeArgument extends Node {
    @Override
    public abstract PTypeArgument clone();
    @Override
    public abstract PTypeArgument clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    /**
     * The slot is typed as ReferenceType rather than the general Type used by PType.
     */
    public abstract ReferenceType getType();
    public abstract void setType(ReferenceType t);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._TYPEARGUMENT;
    }

    /**
     * Each concrete subclass returns its own ETypeArgument value for branching.
     */
    public abstract ETypeArgument kindPTypeArgument();
}
