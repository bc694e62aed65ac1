package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Map;

/**
 * A node that declares types visible inside it (compilation unit, type declaration, block, switch
 * block): its type environment maps simple names to the declared types.
 */
public interface ITypeScope extends NodeInterface
{
    /**
     * Keys are simple type names; the map covers only the types declared directly in this scope.
     */
    Map<String,TypeDeclaration> getTypeEnv();

    void setTypeEnv(Map<String,TypeDeclaration> typeEnv);
}
