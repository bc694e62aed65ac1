package dk.brics.java5.compiler.node;

/**
 * The alternatives of the modifier production, one constant per A* class; returned by
 * PModifier.kindPModifier().
 */
public enum EModifier
{
    ANNOTATION,
    PUBLIC,
    PROTECTED,
    PRIVATE,
    STATIC,
    ABSTRACT,
    FINAL,
    NATIVE,
    SYNCHRONIZED,
    TRANSIENT,
    VOLATILE,
    STRICTFP
}
