/*
 * Abstract syntax tree node for a body that wraps a single ABlock, with concrete subclasses
 * supplying every accessor.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PBody extends Node {
    @Override
    public abstract PBody clone();
    @Override
    public abstract PBody clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    public abstract ABlock getBlock();
    public abstract void setBlock(ABlock b);

    /**
     * Returns a fixed tag so callers can switch on the node category instead of testing with
     * instanceof.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._BODY;
    }
}
