/*
 * Abstract base for XML content nodes; like PXmlAttrValue it declares no getToken.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PXmlContent extends Node {
    @Override
    public abstract PXmlContent clone();
    @Override
    public abstract PXmlContent clone(Map<Node,Node> old2new);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._XMLCONTENT;
    }

    /**
     * Concrete subclasses return their EXmlContent value for branching.
     */
    public abstract EXmlContent kindPXmlContent();
}
