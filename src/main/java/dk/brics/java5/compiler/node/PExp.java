/*
 * Abstract base for expression nodes, carrying a token plus settable Type and Constant slots;
 * kindPExp names which EExp alternative a concrete node is.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PExp extends Node {
    @Override
    public abstract PExp clone();
    @Override
    public abstract PExp clone(Map<Node,Node> old2new);
    /**
     * Both the constant and the type can be written after construction, so later passes can attach
     * results to an expression node in place.
     */
    public abstract Constant getConstant();
    public abstract void setConstant(Constant c);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    public abstract Type getType();
    public abstract void setType(Type t);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._EXP;
    }

    /**
     * Concrete subclasses return their own EExp value, a second level of dispatch below the _EXP
     * tag.
     */
    public abstract EExp kindPExp();
}
