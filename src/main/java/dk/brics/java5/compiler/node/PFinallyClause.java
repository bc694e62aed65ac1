/*
 * Abstract syntax tree node for a finally clause, holding its TFinally token and an ABlock.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PFinallyClause extends Node {
    @Override
    public abstract PFinallyClause clone();
    @Override
    public abstract PFinallyClause clone(Map<Node,Node> old2new);
    /**
     * The token type is narrowed to TFinally and has a setter, unlike the plain Token getters on
     * many sibling bases.
     */
    public abstract TFinally getToken();
    public abstract void setToken(TFinally n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    public abstract ABlock getBlock();
    public abstract void setBlock(ABlock b);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._FINALLYCLAUSE;
    }
}
