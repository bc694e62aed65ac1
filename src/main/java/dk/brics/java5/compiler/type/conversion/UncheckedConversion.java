/*
 * Records an unchecked step between two given types and answers true to hasUncheckedConversion, a
 * flag that TransitiveConversion passes up through its chains.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

// 5.1.9 Unchecked Conversion
public class UncheckedConversion
        extends AbstractConversion{

    public UncheckedConversion(Type source, Type target) {
        super(source, target);
    }

    public boolean hasUncheckedConversion(){
        return true;
    }

    public Kind kindConversion(){
        return Kind.UNCHECKED;
    }

    public String toString(){
        return getSource()+" => "+getTarget()+" (Unchecked)";
    }
}
