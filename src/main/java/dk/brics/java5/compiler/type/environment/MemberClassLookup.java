package dk.brics.java5.compiler.type.environment;

/**
 * Lookup from reference to member class.
 */
public class MemberClassLookup extends AbstractLookup {

    /**
     * Binary name of the outer class, through which the member class is referenced.
     */
    protected String outerBinaryName;

    /**
     * Construct a new member class lookup.
     * <br>
     * <b>Precondition:</b>
     * {@code binaryName} is the binary name for which a type shall be looked up.
     * @param binaryName a binary name
     * @param outerBinaryName binary name of the class containing the reference
     */
    public MemberClassLookup(String binaryName, String outerBinaryName) {
        super(binaryName);
        this.outerBinaryName = outerBinaryName;
    }
    
    /**
     * The outer class name is kept, so derived lookups still report the class they were accessed
     * through.
     */
    public Lookup clone(String binaryName) {
        return new MemberClassLookup(binaryName, outerBinaryName);
    }

    /**
     * Lazy, like the other lookups except PrefixLookup.
     */
    public boolean isLazy() {
        return true;
    }

    /**
     * Returns a textual description of the {@code MemberClassLookup}. 
     * @return describtion of the member class lookup
     */
    public String toString() {
        return binaryName + " (member class access on " + outerBinaryName + ")";
    }

}
