package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

/**
 * A widening conversion from a source type to a wider target type.
 */
public class WideningConversion implements Conversion
{
    /**
     * Source and target are stored as given; the constructor does not verify that the target is
     * actually wider.
     */
    private Type source;
    private Type target;

    /**
     * Constructs a new widening conversion.
     * 
     * @param source The source type of the conversion.
     * @param target The target type of the conversion.
     */
    public WideningConversion(Type source, Type target)
    {
        this.source = source;
        this.target = target;
    }

    @Override
    public Type getSource()
    {
        return source;
    }

    @Override
    public Type getTarget()
    {
        return target;
    }

    /**
     * Widening is always checked, so it never makes a TransitiveConversion unchecked.
     */
    @Override
    public boolean hasUncheckedConversion()
    {
        return false;
    }

    @Override
    public String toString()
    {
        return source + " => " + target;
    }
}
