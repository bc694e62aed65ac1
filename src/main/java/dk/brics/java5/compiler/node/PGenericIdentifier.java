/*
 * Abstract syntax tree node pairing an AName with a list of PTypeArgument nodes.
 */
package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("nls")
public abstract class PGenericIdentifier extends Node {
    @Override
    public abstract PGenericIdentifier clone();
    @Override
    public abstract PGenericIdentifier clone(Map<Node,Node> old2new);
    /**
     * The getter returns a LinkedList, while the setter accepts a List of any PTypeArgument
     * subtype.
     */
    public abstract LinkedList<PTypeArgument> getTypeArguments();
    public abstract void setTypeArguments(List<? extends PTypeArgument> list);
    public abstract Token getToken();
    /**
     * The name is an AName node, the same node type that import and package declarations use for
     * their names.
     */
    public abstract AName getName();
    public abstract void setName(AName n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    /**
     * Returns the generic-identifier tag for category dispatch.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._GENERICIDENTIFIER;
    }
}
