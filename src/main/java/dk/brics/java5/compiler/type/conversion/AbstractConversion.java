/*
 * Stores the source and target types fixed at construction, so concrete conversions need only
 * supply their kind and their text.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

public abstract class AbstractConversion
        implements Conversion {

    private Type source, target;

    public AbstractConversion(Type source, Type target) {
        this.source = source;
        this.target = target;
    }

    public Type getSource() {
        return source;
    }

    public Type getTarget() {
        return target;
    }

    /**
     * Defaults to false; subclasses override it to flag an unchecked step.
     */
    public boolean hasUncheckedConversion() {
        return false;
    }

    public abstract String toString();
}
