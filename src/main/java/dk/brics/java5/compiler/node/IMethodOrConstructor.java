package dk.brics.java5.compiler.node;

/**
 * A method or constructor declaration: its parameters belong to the scope of its body.
 */
public interface IMethodOrConstructor extends NodeInterface
{
    /**
     * The body, or null for a method without one.
     */
    ABody getBody();
}
