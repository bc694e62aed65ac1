/*
 * Records a widening step between two given types, reporting the WIDENING kind (the same kind
 * CompositeConversion reports) and printing with a "(Widening)" label.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

// 5.1.5 Widening Reference Conversion
public class WideningConversion extends AbstractConversion{

    public WideningConversion(Type source, Type target) {
        super(source, target);
    }

    public Kind kindConversion() {
        return Kind.WIDENING;
    }

    public String toString(){
        return getSource()+" => "+getTarget()+" (Widening)";
    }
}
