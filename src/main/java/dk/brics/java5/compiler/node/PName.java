/*
 * Abstract syntax tree node for a name made of a list of TIdentifier tokens, kept in order.
 */
package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("nls")
public abstract class PName extends Node {
    @Override
    public abstract PName clone();
    @Override
    public abstract PName clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    /**
     * The getter returns a LinkedList, while the setter accepts a List of any TIdentifier subtype.
     */
    public abstract LinkedList<TIdentifier> getIdentifiers();
    public abstract void setIdentifiers(List<? extends TIdentifier> list);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    /**
     * Returns the name tag for category dispatch.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._NAME;
    }
}
