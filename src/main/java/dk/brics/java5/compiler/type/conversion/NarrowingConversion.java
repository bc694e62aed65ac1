/*
 * Records a narrowing step between two given types, reporting the NARROWING kind and printing as
 * "source => target (Narrowing)".
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

public class NarrowingConversion extends AbstractConversion {

    public NarrowingConversion(Type source, Type target) {
        super(source, target);
    }

    public Kind kindConversion() {
        return Kind.NARROWING;
    }

    public String toString() {
        return getSource() + " => " + getTarget() + " (Narrowing)";
    }

}
