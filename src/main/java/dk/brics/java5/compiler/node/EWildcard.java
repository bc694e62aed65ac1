package dk.brics.java5.compiler.node;

/**
 * The alternatives of the wildcard production, one constant per A* class; returned by
 * PWildcard.kindPWildcard().
 */
public enum EWildcard
{
    UNBOUNDED,
    EXTENDS,
    SUPER
}
