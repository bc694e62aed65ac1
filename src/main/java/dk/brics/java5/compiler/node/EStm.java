package dk.brics.java5.compiler.node;

/**
 * The alternatives of the statement production, one constant per A* class; returned by
 * PStm.kindPStm().
 */
public enum EStm
{
    EMPTY,
    TYPE,
    BLOCK,
    SYNCHRONIZED,
    IF,
    WHILE,
    FOR,
    ENHANCED_FOR,
    DO,
    SWITCH,
    SWITCH_BLOCK,
    TRY,
    THROW,
    BREAK,
    CONTINUE,
    RETURN,
    ASSERT,
    LABEL,
    EXP,
    LOCAL_DECL,
    LIST,
    CONSTRUCTOR_INVOCATION
}
