package dk.brics.java5.compiler.type.environment;

/**
 * A block scope introduces a new type declaration scope.
 */
public class BlockScope implements Scope
{
    @Override
    public TypeDeclaration findTypeDeclaration(String name)
    {
        // Returns null for every name, so callers must treat null as not found in this scope.
        return null;
    }
}
