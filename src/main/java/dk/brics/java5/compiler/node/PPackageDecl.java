/*
 * Abstract syntax tree node for a package declaration, holding its TPackage token, an AName and a
 * list of PModifier nodes.
 */
package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("nls")
public abstract class PPackageDecl extends Node {
    @Override
    public abstract PPackageDecl clone();
    @Override
    public abstract PPackageDecl clone(Map<Node,Node> old2new);
    /**
     * The getter returns a LinkedList, while the setter accepts a List of any PModifier subtype.
     */
    public abstract LinkedList<PModifier> getModifier();
    public abstract void setModifier(List<? extends PModifier> list);
    /**
     * The token type is narrowed to TPackage and can be replaced through the setter.
     */
    public abstract TPackage getToken();
    public abstract void setToken(TPackage n);
    public abstract AName getName();
    public abstract void setName(AName n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    /**
     * Returns the package-declaration tag for dispatch.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._PACKAGEDECL;
    }
}
