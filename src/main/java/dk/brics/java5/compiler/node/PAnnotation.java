package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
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
    public abstract AName getName();
    public abstract void setName(AName n);
    /**
     * The element values: plain values, name = value pairs, array initializers or nested
     * annotations. Empty for a marker annotation.
     */
    public abstract LinkedList<PExp> getExp();
    public abstract void setExp(List<? extends PExp> list);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._ANNOTATION;
    }
}
