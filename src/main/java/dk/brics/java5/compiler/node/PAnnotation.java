/*
 * Abstract base for annotation nodes. Subclasses supply cloning, the @ token and the synthetic
 * flag. kindNode reports _ANNOTATION for every subclass, so callers can branch on the kind without
 * type tests.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PAnnotation extends Node {
    @Override
    public abstract PAnnotation clone();
    @Override
    public abstract PAnnotation clone(Map<Node,Node> old2new);
    /**
     * The @ token that starts the annotation.
     */
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._ANNOTATION;
    }
}
