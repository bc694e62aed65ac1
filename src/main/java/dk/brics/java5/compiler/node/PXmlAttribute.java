/*
 * Abstract syntax tree node for an XML attribute, pairing a TXmlName with a PXmlAttrValue.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PXmlAttribute extends Node {
    @Override
    public abstract PXmlAttribute clone();
    @Override
    public abstract PXmlAttribute clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    public abstract TXmlName getName();
    public abstract void setName(TXmlName n);
    /**
     * The value is typed as the abstract PXmlAttrValue, so any of its concrete variants can be
     * stored here.
     */
    public abstract PXmlAttrValue getValue();
    public abstract void setValue(PXmlAttrValue n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    /**
     * Returns the XML-attribute tag for dispatch.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._XMLATTRIBUTE;
    }
}
