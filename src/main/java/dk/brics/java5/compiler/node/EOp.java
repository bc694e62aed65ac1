package dk.brics.java5.compiler.node;

/**
 * The alternatives of the increment or decrement operator production, one constant per A* class; returned by
 * POp.kindPOp().
 */
public enum EOp
{
    DEC,
    INC
}
