package dk.brics.java5.compiler.node;

/**
 * The alternatives of the array dimension production, one constant per A* class; returned by
 * PDim.kindPDim().
 */
public enum EDim
{
    BRACKET,
    ELLIPSIS
}
