package dk.brics.java5.compiler.node;

/**
 * The alternatives of the binary operator production, one constant per A* class; returned by
 * PBinop.kindPBinop().
 */
public enum EBinop
{
    MULT,
    DIV,
    MOD,
    ADD,
    SUB,
    SHL,
    SSHR,
    USHR,
    AND,
    AND_AND,
    /**
     * AXorBinop.kindPBinop returns this constant, distinct from EAssignOp.XOR.
     */
    XOR,
    OR,
    OR_OR,
    LT,
    GT,
    LT_EQ,
    GT_EQ,
    EQ,
    NEQ,
    PLUG
}
