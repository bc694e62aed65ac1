/*
 * Marks an erasure step between two given types, adding only the ERASURE kind and an "(Erasure)"
 * label to the stored pair.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

public class ErasureConversion
        extends AbstractConversion{

    public ErasureConversion(Type source, Type target) {
        super(source, target);
    }

    public String toString() {
        return getSource() + " => " + getTarget() + " (Erasure)";
    }

    @Override
    public Kind kindConversion() {
        return Kind.ERASURE;
    }
}
