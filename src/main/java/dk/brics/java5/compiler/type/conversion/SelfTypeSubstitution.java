/*
 * Records a conversion tagged SELF_TYPE_SUBSTITUTION between two given types; it stores nothing
 * beyond the base pair, and its label is spelled out in full.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

public class SelfTypeSubstitution
        extends AbstractConversion{

    public SelfTypeSubstitution(Type source, Type target) {
        super(source, target);
    }

    public Kind kindConversion(){
        return Kind.SELF_TYPE_SUBSTITUTION;
    }

    public String toString(){
        return getSource() + " => " + getTarget() + " (Self Type Substitution)";
    }
}
