/*
 * Records a conversion tagged SELF_TYPE between two given types and prints it as "source => target
 * (SelfType)"; the base class holds both types.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

public class SelfTypeConversion
        extends AbstractConversion{

    public SelfTypeConversion(Type source, Type target) {
        super(source, target);
    }

    public Kind kindConversion(){
        return Kind.SELF_TYPE;
    }

    public String toString(){
        return getSource() + " => " + getTarget() + " (SelfType)";
    }
}
