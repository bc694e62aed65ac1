/*
 * Abstract syntax tree node for a type declaration, holding its identifier, a list of PDecl
 * members, a TypeDeclaration and a type environment map. It implements ITypeScope, like
 * PCompilationUnit, and ITypeDecl, like PTypeParameter, so both interfaces' accessors are
 * overridden here. kindPTypeDecl names the ETypeDecl alternative.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("nls")
public abstract class PTypeDecl extends Node implements ITypeScope, ITypeDecl {
    @Override
    public abstract PTypeDecl clone();
    @Override
    public abstract PTypeDecl clone(Map<Node,Node> old2new);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    /**
     * A settable int counter; this abstract base holds no logic that reads or increments it.
     */
    public abstract int getAnonymousClassCounter();
    public abstract void setAnonymousClassCounter(int cc);
    @Override
    public abstract TypeDeclaration getTypeDeclaration();
    @Override
    public abstract void setTypeDeclaration(TypeDeclaration td);
    @Override
    public abstract Token getToken();
    @Override
    public abstract TIdentifier getName();
    @Override
    public abstract void setName(TIdentifier n);
    /**
     * The getter returns a LinkedList, while the setter accepts a List of any PDecl subtype.
     */
    public abstract LinkedList<PDecl> getMembers();
    public abstract void setMembers(List<? extends PDecl> list);
    @Override
    public abstract Map<String,TypeDeclaration> getTypeEnv();
    @Override
    public abstract void setTypeEnv(Map<String,TypeDeclaration> tce);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._TYPEDECL;
    }

    /**
     * Concrete subclasses return their ETypeDecl value, refining the _TYPEDECL category.
     */
    public abstract ETypeDecl kindPTypeDecl();
}
