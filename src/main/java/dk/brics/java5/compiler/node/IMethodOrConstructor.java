package dk.brics.java5.compiler.node;

import java.util.LinkedList;

/**
 * A method or constructor declaration: its parameters belong to the scope of its body.
 */
public interface IMethodOrConstructor extends NodeInterface
{
    TIdentifier getName();

    LinkedList<ALocalDecl> getParameters();

    LinkedList<AReferenceType> getThrows();

    /**
     * The body, or null for a method without one.
     */
    ABody getBody();
}
