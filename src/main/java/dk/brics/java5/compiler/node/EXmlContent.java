package dk.brics.java5.compiler.node;

/**
 * The alternatives of the XML content item production, one constant per A* class; returned by
 * PXmlContent.kindPXmlContent().
 */
public enum EXmlContent
{
    /**
     * A switch on kindPXmlContent() without a default must list all seven constants.
     */
    DATA,
    ANONYMOUS_GAP,
    ELEMENT,
    CDATA,
    NAMED_GAP,
    NAMED,
    GAP
}
