/*
 * Abstract base for XML attribute value nodes; unlike most siblings it declares no getToken, only
 * clone, synthetic and kind methods.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PXmlAttrValue extends Node {
    @Override
    public abstract PXmlAttrValue clone();
    @Override
    public abstract PXmlAttrValue clone(Map<Node,Node> old2new);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._XMLATTRVALUE;
    }

    /**
     * Concrete subclasses return their EXmlAttrValue value for branching.
     */
    public abstract EXmlAttrValue kindPXmlAttrValue();
}
