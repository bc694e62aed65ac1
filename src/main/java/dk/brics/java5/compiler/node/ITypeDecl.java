package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

/**
 * A node that declares a type: a type declaration or a type parameter.
 */
public interface ITypeDecl extends NodeInterface
{
    /**
     * Type declarations and type parameters both answer here with their simple name.
     */
    TIdentifier getName();

    void setName(TIdentifier name);

    TypeDeclaration getTypeDeclaration();

    void setTypeDeclaration(TypeDeclaration typeDeclaration);
}
