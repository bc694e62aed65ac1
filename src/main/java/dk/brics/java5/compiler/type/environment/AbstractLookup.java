package dk.brics.java5.compiler.type.environment;

/**
 * An abstract lookup.
 */
public abstract class AbstractLookup implements Lookup
{
    /** The binary name. */
    protected String binaryName;

    /**
     * Constructs a new abstract lookup.
     * 
     * @param binaryName The binary name.
     */
    public AbstractLookup(String binaryName)
    {
        // Stored as given with no null check; the field is protected, so subclasses can read or
        // replace it.
        this.binaryName = binaryName;
    }

    @Override
    public String getBinaryName()
    {
        return binaryName;
    }
}
