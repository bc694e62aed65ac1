package dk.brics.java5.compiler.node;

/**
 * The alternatives of the member declaration production, one constant per A* class; returned by
 * PDecl.kindPDecl().
 */
public enum EDecl
{
    FIELD,
    METHOD,
    TYPE,
    CONSTRUCTOR,
    INIT,
    STATIC_INIT,
    ANNOTATION
}
