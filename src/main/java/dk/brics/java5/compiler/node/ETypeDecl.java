package dk.brics.java5.compiler.node;

/**
 * The alternatives of the type declaration production, one constant per A* class; returned by
 * PTypeDecl.kindPTypeDecl().
 */
public enum ETypeDecl
{
    CLASS,
    ANONYMOUS,
    ENUM,
    INTERFACE,
    ANNOTATION
}
