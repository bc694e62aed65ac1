/*
 * Abstract base for statement nodes, each with a token and an EStm kind.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

@SuppressWarnings("nls")
public abstract class PStm extends Node {
    @Override
    public abstract PStm clone();
    @Override
    public abstract PStm clone(Map<Node,Node> old2new);
    public abstract Token getToken();
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._STM;
    }

    /**
     * Concrete subclasses return their EStm value, a finer dispatch key below _STM.
     */
    public abstract EStm kindPStm();
}
