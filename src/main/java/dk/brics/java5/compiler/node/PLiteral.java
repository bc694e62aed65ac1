/*
 * Abstract base for literal nodes, exposing a token, a settable Constant and a kindPLiteral tag.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.constant.Constant;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PLiteral extends Node {
    @Override
    public abstract PLiteral clone();
    @Override
    public abstract PLiteral clone(Map<Node,Node> old2new);
    /**
     * Unlike PExp, a literal has a constant slot but no Type slot declared here.
     */
    public abstract Constant getConstant();
    public abstract void setConstant(Constant c);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._LITERAL;
    }

    /**
     * Concrete subclasses return their ELiteral value, refining the _LITERAL category.
     */
    public abstract ELiteral kindPLiteral();
}
