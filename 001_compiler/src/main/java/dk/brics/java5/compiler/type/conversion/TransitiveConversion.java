package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

/**
 * A transitive conversion is a composite of two conversions.
 * 
 * <p>
 * Consider the conversions <code>A1 => A2</code> and <code>B1 => B2</code>. If <code>A2</code> is a sub-type of
 * <code>B1</code> then a transitive conversion <code>A1 => B2</code> can be created.
 * </p>
 */
public class TransitiveConversion implements Conversion
{
    /** The first part of the conversion. */
    private Conversion firstConversion;
    /** The second part of the conversion. */
    private Conversion secondConversion;

    /**
     * Constructs a new transitive conversion.
     * 
     * @param firstConversion The first part of the conversion.
     * @param secondConversion The second part of the conversion.
     */
    public TransitiveConversion(Conversion firstConversion, Conversion secondConversion)
    {
        // The constructor does not check that the first target fits the second source; callers
        // must ensure that.
        this.firstConversion = firstConversion;
        this.secondConversion = secondConversion;
    }

    @Override
    public Type getSource()
    {
        return firstConversion.getSource();
    }

    @Override
    public Type getTarget()
    {
        return secondConversion.getTarget();
    }

    @Override
    public boolean hasUncheckedConversion()
    {
        // One unchecked part is enough to make the whole chain unchecked.
        return firstConversion.hasUncheckedConversion() || secondConversion.hasUncheckedConversion();
    }

    @Override
    public String toString()
    {
        // Printing the first conversion in full and only the second target gives a chain such as
        // "A => B => C" when transitive conversions are nested on the left.
        return firstConversion + " => " + secondConversion.getTarget();
    }
}
