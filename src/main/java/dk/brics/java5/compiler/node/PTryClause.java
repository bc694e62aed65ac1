/*
 * Abstract syntax tree node for a try clause, holding its TTry token and an ABlock.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PTryClause extends Node {
    @Override
    public abstract PTryClause clone();
    @Override
    public abstract PTryClause clone(Map<Node,Node> old2new);
    /**
     * The token type is narrowed to TTry and can be replaced through the setter.
     */
    public abstract TTry getToken();
    public abstract void setToken(TTry n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    public abstract ABlock getBlock();
    public abstract void setBlock(ABlock b);

    /**
     * Returns the try-clause tag for dispatch.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._TRYCLAUSE;
    }
}
