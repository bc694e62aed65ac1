package dk.brics.java5.compiler.node;

/**
 * The alternatives of the type argument production, one constant per A* class; returned by
 * PTypeArgument.kindPTypeArgument().
 */
public enum ETypeArgument
{
    REFERENCE_TYPE,
    WILDCARD
}
