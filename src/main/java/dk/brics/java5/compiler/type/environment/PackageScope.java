package dk.brics.java5.compiler.type.environment;

/**
 * Scope of the top-level types in a package.
 */
public class PackageScope implements Scope {
    
    /**
     * Always null, so no type is ever found through this scope.
     */
    public TypeDeclaration findTypeDeclaration(String simpleName) {
        return null;
    }
    
}
