package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

/**
 * An identity conversion can be used when the source and target type are the same.
 */
public class IdentityConversion implements Conversion
{
    /** The input type. */
    private Type type;

    /**
     * Constructs a new identity conversion.
     * 
     * @param type The type used for both source and target type.
     */
    public IdentityConversion(Type type)
    {
        // The same reference serves as both source and target; null is not rejected.
        this.type = type;
    }

    @Override
    public Type getSource()
    {
        return type;
    }

    @Override
    public Type getTarget()
    {
        return type;
    }

    /**
     * An identity conversion never changes the type, so it is always checked.
     */
    @Override
    public boolean hasUncheckedConversion()
    {
        return false;
    }

    @Override
    public String toString()
    {
        return type + " => " + type;
    }
}
