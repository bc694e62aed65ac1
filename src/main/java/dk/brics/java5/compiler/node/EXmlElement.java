package dk.brics.java5.compiler.node;

/**
 * The alternatives of the XML element production, one constant per A* class; returned by
 * PXmlElement.kindPXmlElement().
 */
public enum EXmlElement
{
    /**
     * kindPXmlElement() returns exactly one of these two constants.
     */
    EMPTY,
    NON_EMPTY
}
