package dk.brics.java5.compiler.type.environment;

/**
 * Internal lookup between the type environment and other components of the framework.
 */
public class InternalLookup extends AbstractLookup {

    /**
     * Construct a new internal lookup.
     * <br>
     * <b>Precondition:</b>
     * {@code binaryName} is the binary name for which a type shall be looked up.
     * @param binaryName a binary name
     */
    public InternalLookup(String binaryName) {
        super(binaryName);
    }
    
    /**
     * The lookup kind is kept, so derived names are still described as internal lookups.
     */
    public Lookup clone(String binaryName) {
        return new InternalLookup(binaryName);
    }

    /**
     * Returns a textual description of the {@code InternalLookup}. 
     * @return describtion of internal lookup
     */
    public String toString() {
        return binaryName + " (internal lookup)";
    }
 
    /**
     * Lazy, like the other lookups except PrefixLookup.
     */
    public boolean isLazy() {
        return true;
    }
    
}
