package dk.brics.java5.compiler.type.environment;

/**
 * Lookup type from a member field signature.
 * Any reference types in the field signature are to be looked up correspondingly.
 */
public class FieldLookup extends AbstractLookup {

    /**
     * Binary name of the declaring class and field name.
     */
    protected String classBinaryName, fieldName;

    /**
     * Construct a new field lookup.
     * <br>
     * <b>Precondition:</b>
     * {@code binaryName} is the binary name for which a type shall be looked up.
     * @param binaryName a binary name
     * @param classBinaryName binary name of class declaring the field
     * @param fieldName field name
     */
    public FieldLookup(String binaryName, String classBinaryName, String fieldName) {
        super(binaryName);
        this.classBinaryName = classBinaryName;
        this.fieldName = fieldName;
    }

    /**
     * The field context is kept and only the binary name changes, so derived lookups still name
     * the same field.
     */
    public Lookup clone(String binaryName) {
        return new FieldLookup(binaryName, classBinaryName, fieldName);
    }

    /**
     * Lazy, like the other member lookups; PrefixLookup is the exception.
     */
    public boolean isLazy() {
        return true;
    }

    /**
     * Returns a textual description of the {@code FieldLookup}. 
     * @return describtion of field lookup
     */
    public String toString() {
        return binaryName + " (from field " + fieldName + " on " + classBinaryName + ")";
    }
    
}
