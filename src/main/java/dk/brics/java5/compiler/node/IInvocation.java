package dk.brics.java5.compiler.node;

import java.util.LinkedList;

/**
 * A method or constructor invocation: a name, explicit type arguments and argument expressions.
 */
public interface IInvocation extends NodeInterface
{
    /**
     * Lets a caller read the name and arguments of an invocation without knowing which node class
     * holds it.
     */
    TIdentifier getName();

    LinkedList<PTypeArgument> getTypeArguments();

    LinkedList<PExp> getArguments();
}
