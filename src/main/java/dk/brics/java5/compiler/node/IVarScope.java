package dk.brics.java5.compiler.node;

import java.util.Map;

/**
 * A node that declares local variables visible inside it (block, for, enhanced for, switch): its
 * local environment maps names to the declarations.
 */
public interface IVarScope extends NodeInterface
{
    /**
     * Keys are variable names; the values are the declaring ALocalDecl nodes.
     */
    Map<String,ALocalDecl> getLocalEnv();

    void setLocalEnv(Map<String,ALocalDecl> localEnv);
}
