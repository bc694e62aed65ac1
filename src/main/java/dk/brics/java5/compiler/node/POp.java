/*
 * Abstract base for operator nodes, each with a token and an EOp kind.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class POp extends Node {
    @Override
    public abstract POp clone();
    @Override
    public abstract POp clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._OP;
    }

    /**
     * Concrete subclasses return their EOp value, so code can branch on the operator.
     */
    public abstract EOp kindPOp();
}
