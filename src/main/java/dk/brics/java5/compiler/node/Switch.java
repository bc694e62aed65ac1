package dk.brics.java5.compiler.node;

/**
 * Marker for the visitors a node can be applied to; Analysis is the one the nodes dispatch on.
 */
public interface Switch
{
}
