/*
 * Stores no types of its own; every query delegates to the two parts, so its ends always match
 * theirs.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

// Chains two conversions: source of the first, target of the second.
public class TransitiveConversion implements Conversion{

    private Conversion firstConversion, secondConversion;

    public TransitiveConversion(Conversion firstConversion, Conversion secondConversion){
        this.firstConversion = firstConversion;
        this.secondConversion = secondConversion;
    }

    public Kind kindConversion() {
        return Kind.TRANSITIVE;
    }

    public Type getSource(){
        return firstConversion.getSource();
    }

    public Type getTarget(){
        return secondConversion.getTarget();
    }

    /**
     * The chain is unchecked if either part is, and nesting chains carries the flag up through
     * every level.
     */
    public boolean hasUncheckedConversion(){
        return firstConversion.hasUncheckedConversion()||secondConversion.hasUncheckedConversion();
    }

    @Override
    public String toString(){
        // Prints the first part's full text followed by only the final target, e.g. "A => B
        // (Widening) => C".
        return firstConversion+" => "+secondConversion.getTarget();
    }
}
