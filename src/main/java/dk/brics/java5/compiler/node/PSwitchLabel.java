/*
 * Abstract base for switch-label nodes, each reporting a token and an ESwitchLabel kind.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PSwitchLabel extends Node {
    @Override
    public abstract PSwitchLabel clone();
    @Override
    public abstract PSwitchLabel clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._SWITCHLABEL;
    }

    /**
     * Each concrete subclass returns its own ESwitchLabel value for branching.
     */
    public abstract ESwitchLabel kindPSwitchLabel();
}
