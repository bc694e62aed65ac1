package dk.brics.java5.compiler.node;

/**
 * The alternatives of the unary operator production, one constant per A* class; returned by
 * PUnop.kindPUnop().
 */
public enum EUnop
{
    PLUS,
    MINUS,
    COMPLEMENT,
    NOT
}
