package dk.brics.java5.compiler.node;

/**
 * The alternatives of the primary production, one constant per A* class; returned by
 * PPrimary.kindPPrimary().
 */
public enum EPrimary
{
    NAME,
    NEW,
    NEW_ARRAY,
    LITERAL,
    THIS,
    SUPER,
    PARENTHESE,
    QUALIFIED_THIS,
    QUALIFIED_SUPER,
    PRIMITIVE_TYPE_CLASS,
    NORMAL_TYPE_CLASS,
    VOID_TYPE_CLASS,
    METHOD_INVOCATION,
    ARRAY_ACCESS,
    FIELD_ACCESS,
    ARRAY_LENGTH,
    LOCAL_ACCESS,
    TYPE,
    /**
     * AXmlPrimary.kindPPrimary returns XML for every XML constant node.
     */
    XML
}
