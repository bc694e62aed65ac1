/*
 * Abstract syntax tree node for a dimension entry, kept in lists such as the one PLocalDecl
 * returns from getDims.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PDim extends Node {
    @Override
    public abstract PDim clone();
    @Override
    public abstract PDim clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._DIM;
    }

    /**
     * Concrete subclasses report an EDim value, letting code branch on the variant once kindNode
     * yields _DIM.
     */
    public abstract EDim kindPDim();
}
