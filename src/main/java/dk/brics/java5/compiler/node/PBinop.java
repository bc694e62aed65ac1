/*
 * Abstract base for binary-operator nodes. kindNode gives one shared _BINOP kind for all of them.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PBinop extends Node {
    @Override
    public abstract PBinop clone();
    @Override
    public abstract PBinop clone(Map<Node,Node> old2new);
    /**
     * The operator token.
     */
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._BINOP;
    }

    /**
     * Finer than kindNode: each subclass names which binary operator it stands for.
     */
    public abstract EBinop kindPBinop();
}
