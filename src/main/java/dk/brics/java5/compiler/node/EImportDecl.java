package dk.brics.java5.compiler.node;

/**
 * The alternatives of the import declaration production, one constant per A* class; returned by
 * PImportDecl.kindPImportDecl().
 */
public enum EImportDecl
{
    SINGLE_TYPE,
    TYPE_ON_DEMAND,
    SINGLE_STATIC,
    STATIC_ON_DEMAND
}
