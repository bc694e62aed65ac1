package dk.brics.java5.compiler.node;

/**
 * The alternatives of the assignment operator production, one constant per A* class; returned by
 * PAssignOp.kindPAssignOp().
 */
public enum EAssignOp
{
    _unnamed_,
    MULT,
    DIV,
    MOD,
    ADD,
    SUB,
    SHL,
    SSHR,
    USHR,
    AND,
    /**
     * AXorAssignOp.kindPAssignOp returns this; ordinal() follows declaration order.
     */
    XOR,
    OR,
    PLUG
}
