package dk.brics.java5.compiler.type.environment;

/**
 * A scope in which type declarations can be found by simple name.
 */
public interface Scope
{
    /**
     * Returns the type declaration with the given simple name, or null when this scope has none.
     */
    public TypeDeclaration findTypeDeclaration(String name);
}
