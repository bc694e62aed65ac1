package dk.brics.java5.compiler.type.environment;

/**
 * Lookup from a member method declaration.
 * Any reference types in the method (signature) are to be looked up correspondingly.
 */
public class MethodLookup extends AbstractLookup {

    /**
     * Binary name of the declaring class and method name.
     */
    protected String classBinaryName, methodName;

    /**
     * Construct a new method lookup.
     * <br>
     * <b>Precondition:</b>
     * {@code binaryName} is the binary name for which a type shall be looked up.
     * @param binaryName a binary name
     * @param classBinaryName a binary name
     * @param methodName method name
     */
    public MethodLookup(String binaryName, String classBinaryName, String methodName) {
        super(binaryName);
        this.classBinaryName = classBinaryName;
        this.methodName = methodName;
    }
    
    /**
     * The declaring class and method name are kept, so derived lookups still describe the same
     * method.
     */
    public Lookup clone(String binaryName) {
        return new MethodLookup(binaryName, classBinaryName, methodName);
    }

    /**
     * Lazy, like the other lookups except PrefixLookup.
     */
    public boolean isLazy() {
        return true;
    }

    /**
     * Returns a textual description of the {@code MethodLookup}. 
     * @return description of the method lookup
     */
    public String toString() {
        return binaryName + " (from method " + methodName + " on " + classBinaryName + ")";
    }

}
