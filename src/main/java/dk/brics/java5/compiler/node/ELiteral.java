package dk.brics.java5.compiler.node;

/**
 * The alternatives of the literal production, one constant per A* class; returned by
 * PLiteral.kindPLiteral().
 */
public enum ELiteral
{
    INTEGER,
    FLOATING_POINT,
    BOOLEAN,
    CHARACTER,
    STRING,
    NULL
}
