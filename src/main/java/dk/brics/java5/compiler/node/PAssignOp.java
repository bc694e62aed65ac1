/*
 * Abstract base for assignment-operator nodes. kindNode gives one shared _ASSIGNOP kind for all of
 * them.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PAssignOp extends Node {
    @Override
    public abstract PAssignOp clone();
    @Override
    public abstract PAssignOp clone(Map<Node,Node> old2new);
    /**
     * The operator token.
     */
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._ASSIGNOP;
    }

    /**
     * Finer than kindNode: each subclass names which assignment operator it stands for.
     */
    public abstract EAssignOp kindPAssignOp();
}
