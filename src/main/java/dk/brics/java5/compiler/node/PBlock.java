/*
 * Abstract base for block nodes. Subclasses hold the opening-brace token and the statement list.
 * They also expose two separate name-keyed maps, one to type declarations and one to local
 * declarations, which serve lookups inside the block. kindNode fixes the kind to _BLOCK.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A block is a scope for both local variables and local classes.
 */
@SuppressWarnings("nls")
public abstract class PBlock extends Node implements IVarScope, ITypeScope {
    @Override
    public abstract PBlock clone();
    @Override
    public abstract PBlock clone(Map<Node,Node> old2new);
    @Override
    public abstract TLBrace getToken();
    public abstract void setToken(TLBrace t);
    public abstract LinkedList<PStm> getStatements();
    /**
     * The parameter takes a list of any PStm subtype, while the getter always hands back a
     * LinkedList of PStm.
     */
    public abstract void setStatements(List<? extends PStm> list);
    @Override
    public abstract Map<String,TypeDeclaration> getTypeEnv();
    @Override
    public abstract Map<String,ALocalDecl> getLocalEnv();
    @Override
    public abstract boolean getSynthetic();

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._BLOCK;
    }
}
