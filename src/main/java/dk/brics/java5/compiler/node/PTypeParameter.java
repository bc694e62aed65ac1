/*
 * Abstract syntax tree node for a type parameter, holding its identifier, a list of PType bounds,
 * a TypeVariable and a TypeDeclaration. It implements ITypeDecl but not ITypeScope, so unlike
 * PTypeDecl it carries no type environment map. Concrete subclasses supply all storage.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("nls")
public abstract class PTypeParameter extends Node implements ITypeDecl {
    @Override
    public abstract PTypeParameter clone();
    @Override
    public abstract PTypeParameter clone(Map<Node,Node> old2new);
    /**
     * The bounds getter returns a LinkedList, while the setter accepts a List of any PType
     * subtype.
     */
    public abstract LinkedList<PType> getBounds();
    public abstract void setBounds(List<? extends PType> list);
    @Override
    public abstract Token getToken();
    @Override
    public abstract TIdentifier getName();
    @Override
    public abstract void setName(TIdentifier n);
    /**
     * The TypeVariable and TypeDeclaration slots are separate, each with its own setter.
     */
    public abstract TypeVariable getTypeVariable();
    public abstract void setTypeVariable(TypeVariable n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    @Override
    public abstract TypeDeclaration getTypeDeclaration();
    @Override
    public abstract void setTypeDeclaration(TypeDeclaration td);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._TYPEPARAMETER;
    }
}
