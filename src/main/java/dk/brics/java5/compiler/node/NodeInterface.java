package dk.brics.java5.compiler.node;

import java.util.Collection;
import java.util.List;

/**
 * What every tree node offers. The scope interfaces (ITypeScope, IVarScope, ...) extend it, so a
 * scope found with getAncestor can be walked further up the tree.
 */
public interface NodeInterface
{
    Node parent();

    Token getToken();

    <T> T getAncestor(Class<T> cls);

    <T> T getAncestor(Class<T> cls, Class<?> stop);

    <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> filter);

    <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> filter);

    <T extends NodeInterface> List<T> getDescendants(NodeFilter<T> filter);

    <T extends NodeInterface> List<T> getChildren(NodeFilter<T> filter);

    <T extends NodeInterface> List<T> getDescendants(Class<T> cls);

    <T extends NodeInterface> List<T> getChildren(Class<T> cls);

    void setOptionalInvariant(boolean invariant);

    void apply(Switch sw);
}
