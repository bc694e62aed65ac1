package dk.brics.java5.compiler.node;

/**
 * The alternatives of the switch label production, one constant per A* class; returned by
 * PSwitchLabel.kindPSwitchLabel().
 */
public enum ESwitchLabel
{
    CASE,
    DEFAULT
}
