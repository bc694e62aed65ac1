package dk.brics.java5.compiler.node;

/**
 * The alternatives of the type production, one constant per A* class; returned by
 * PType.kindPType().
 */
public enum EType
{
    REFERENCE,
    ARRAY,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    VOID,
    NULL,
    /**
     * INFERED keeps this spelling; renaming it breaks every reference to it.
     */
    INFERED
}
