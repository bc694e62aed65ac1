/*
 * Abstract syntax tree node for one compilation unit, grouping its package declaration, imports
 * and type declarations with the source File and a file name string. Implementing ITypeScope, it
 * also carries a map from String to TypeDeclaration that serves as a type environment, replaced as
 * a whole through setTypeEnv. Concrete subclasses hold the storage for all of these.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("nls")
public abstract class PCompilationUnit extends Node implements ITypeScope {
    @Override
    public abstract PCompilationUnit clone();
    @Override
    public abstract PCompilationUnit clone(Map<Node,Node> old2new);
    public abstract APackageDecl getPackageDecl();
    public abstract void setPackageDecl(APackageDecl n);
    public abstract Token getToken();
    public abstract void setToken(Token n);
    public abstract File getFile();
    public abstract void setFile(File n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    public abstract String getFileName();
    public abstract void setFileName(String str);
    /**
     * Getters return LinkedList while setters accept a List of any subtype, so a caller may pass,
     * for example, a list typed to a concrete PTypeDecl subclass.
     */
    public abstract LinkedList<PTypeDecl> getTypes();
    public abstract void setTypes(List<? extends PTypeDecl> list);
    /**
     * These two methods fulfil the ITypeScope contract that this class shares with PTypeDecl.
     */
    @Override
    public abstract Map<String,TypeDeclaration> getTypeEnv();
    @Override
    public abstract void setTypeEnv(Map<String,TypeDeclaration> tce);
    public abstract LinkedList<PImportDecl> getImports();
    public abstract void setImports(List<? extends PImportDecl> list);

    /**
     * Returns the compilation-unit tag, which stays the same for every concrete subclass.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._COMPILATIONUNIT;
    }
}
