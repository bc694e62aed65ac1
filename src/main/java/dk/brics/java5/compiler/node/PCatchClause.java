/*
 * Abstract syntax tree node for a catch clause, tying together its TCatch token, a caught
 * parameter and the handler ABlock; concrete subclasses implement all accessors.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PCatchClause extends Node {
    @Override
    public abstract PCatchClause clone();
    @Override
    public abstract PCatchClause clone(Map<Node,Node> old2new);
    /**
     * The caught parameter is held as an ALocalDecl node rather than as a bare type and
     * identifier.
     */
    public abstract ALocalDecl getParameter();
    public abstract void setParameter(ALocalDecl n);
    public abstract TCatch getToken();
    public abstract void setToken(TCatch n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    public abstract ABlock getBlock();
    public abstract void setBlock(ABlock b);

    /**
     * A fixed tag lets visitors dispatch on catch clauses without a type test.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._CATCHCLAUSE;
    }
}
