package dk.brics.java5.compiler.type.environment;

/**
 * Lookup from a member method (or constructor) signature.
 * Any reference types in the signature are to be looked up correspondingly.
 */
public class SignatureLookup extends AbstractLookup {

    /**
     * Binary name of the class containing the signature, and the signature itself.
     */
    protected String classBinaryName, signature;

    /**
     * Construct a new signature lookup.
     * <br>
     * <b>Precondition:</b>
     * {@code binaryName} is the binary name for which a type shall be looked up.
     * @param binaryName a binary name
     * @param classBinaryName binary name of the class containing the signature
     * @param signature the signature
     */
    public SignatureLookup(String binaryName, String classBinaryName, String signature) {
        super(binaryName);
        this.classBinaryName = classBinaryName;
        this.signature = signature;
    }
    
    /**
     * The class name and signature are kept, so derived lookups still describe the same signature.
     */
    public Lookup clone(String binaryName) {
        return new SignatureLookup(binaryName, classBinaryName, signature);
    }

    /**
     * Lazy, like the other lookups except PrefixLookup.
     */
    public boolean isLazy() {
        return true;
    }

    /**
     * Returns a textual description of the {@code SignatureLookup}. 
     */
    public String toString() {
        return binaryName + " (from signature " + signature + " on " + classBinaryName + ")";
    }

}
