/*
 * Abstract syntax tree node for an import, holding its TImport token, the imported AName and a
 * settable TypeDeclaration slot; kindPImportDecl distinguishes the EImportDecl alternatives.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PImportDecl extends Node {
    @Override
    public abstract PImportDecl clone();
    @Override
    public abstract PImportDecl clone(Map<Node,Node> old2new);
    public abstract TImport getToken();
    public abstract void setToken(TImport n);
    public abstract AName getName();
    public abstract void setName(AName n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    /**
     * The TypeDeclaration is stored apart from the AName, so the written name and a declaration
     * object can both be kept on the node.
     */
    public abstract TypeDeclaration getTypeDeclaration();
    public abstract void setTypeDeclaration(TypeDeclaration td);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._IMPORTDECL;
    }

    /**
     * Each concrete subclass returns its own EImportDecl value for branching.
     */
    public abstract EImportDecl kindPImportDecl();
}
