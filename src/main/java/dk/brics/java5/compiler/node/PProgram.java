/*
 * Abstract root node holding the list of ACompilationUnit nodes and a program-level map from
 * String to TypeDeclaration.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("nls")
public abstract class PProgram extends Node {
    @Override
    public abstract PProgram clone();
    @Override
    public abstract PProgram clone(Map<Node,Node> old2new);
    /**
     * The getter returns a LinkedList, while the setter accepts a List of any ACompilationUnit
     * subtype.
     */
    public abstract LinkedList<ACompilationUnit> getCompilationUnits();
    public abstract void setCompilationUnits(List<? extends ACompilationUnit> list);
    public abstract Token getToken();
    public abstract void setToken(Token n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    public abstract Map<String,TypeDeclaration> getTypeEnv();
    public abstract void setTypeEnv(Map<String,TypeDeclaration> tce);

    /**
     * Returns the program tag for dispatch.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._PROGRAM;
    }
}
