/*
 * Abstract base for type-syntax nodes, each exposing a token, a Type value and an EType kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.Type;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PType extends Node {
    @Override
    public abstract PType clone();
    @Override
    public abstract PType clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    /**
     * Only a getter is declared here, so this base alone gives no way to assign the Type.
     */
    public abstract Type getType();

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._TYPE;
    }

    /**
     * Concrete subclasses return their EType value for branching.
     */
    public abstract EType kindPType();
}
