/*
 * Abstract syntax tree node for a wildcard, holding its TQuestion token, a settable
 * AbstractWildcard type and an EWildcard kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.AbstractWildcard;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PWildcard extends Node {
    @Override
    public abstract PWildcard clone();
    @Override
    public abstract PWildcard clone(Map<Node,Node> old2new);
    public abstract TQuestion getToken();
    public abstract void setToken(TQuestion n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    /**
     * The type slot is narrowed to AbstractWildcard rather than the general Type.
     */
    public abstract AbstractWildcard getType();
    public abstract void setType(AbstractWildcard n);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._WILDCARD;
    }

    /**
     * Each concrete subclass returns its own EWildcard value for branching.
     */
    public abstract EWildcard kindPWildcard();
}
