/*
 * Records a conversion tagged RELATED between two given types; apart from the stored pair, it
 * supplies only its kind and a "(Related)" label.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

public class RelatedConversion
        extends AbstractConversion {

    public RelatedConversion(Type source, Type target) {
        super(source, target);
    }

    public String toString(){
        return getSource() + " => " + getTarget() + " (Related)";
    }

    @Override
    public Kind kindConversion(){
        return Kind.RELATED;
    }
}
