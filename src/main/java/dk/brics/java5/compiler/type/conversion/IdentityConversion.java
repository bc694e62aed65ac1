/*
 * Converts a type to itself: the single constructor argument becomes both the source and the
 * target, and the label is Identity.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

public class IdentityConversion
        extends AbstractConversion{
    public IdentityConversion(Type type) {
        super(type, type);
    }

    public Kind kindConversion(){
        return Kind.IDENTITY;
    }

    public String toString(){
        return getSource()+" => "+getTarget()+" (Identity)";
    }
}
