package dk.brics.java5.compiler.node;

/**
 * The alternatives of the XML attribute value production, one constant per A* class; returned by
 * PXmlAttrValue.kindPXmlAttrValue().
 */
public enum EXmlAttrValue
{
    /**
     * Code that switches on kindPXmlAttrValue() must handle all four constants.
     */
    STRING,
    ANONYMOUS_GAP,
    NAMED_GAP,
    GAP
}
