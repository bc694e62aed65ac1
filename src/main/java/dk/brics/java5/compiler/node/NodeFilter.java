package dk.brics.java5.compiler.node;

/**
 * Selects nodes for getDescendants and getChildren. accept says whether a node is collected;
 * guard says whether the search stops below a node.
 */
public interface NodeFilter<T extends NodeInterface>
{
    boolean accept(Node node);

    boolean guard(Node node);

    /**
     * Used when the static type is NodeInterface; any implementation that is not a Node fails the
     * cast.
     */
    default boolean accept(NodeInterface node)
    {
        return accept((Node) node);
    }

    default boolean guard(NodeInterface node)
    {
        return guard((Node) node);
    }
}
