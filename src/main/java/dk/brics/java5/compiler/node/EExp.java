package dk.brics.java5.compiler.node;

/**
 * The alternatives of the expression production, one constant per A* class; returned by
 * PExp.kindPExp().
 */
public enum EExp
{
    ANNOTATION,
    ARRAY_INITIALIZER,
    VALUE_PAIR,
    PRIMARY,
    ASSIGN,
    PRE,
    POST,
    UNARY,
    CAST,
    BINARY,
    INSTANCEOF,
    CONDITIONAL
}
