package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

/**
 * An unchecked conversion permits conversions dependent on run-time type checks.
 * 
 * <pre>
 *      From JLS v3 (5.5.1 Reference Type Casting): 
 *          - A compile-time unchecked warning message is issued when a cast is to a type 
 *            that is not reifiable (§4.7): ...
 *          - It is also unchecked to cast from Object to a parameterized type such as <code>LinkedList<String></code>
 *            or <code>HashMap<String, Integer></code>, ...
 * </pre>
 */
public class UncheckedConversion implements Conversion
{
    /** The source type of the conversion. */
    private Type source;
    /** The target type of the conversion. */
    private Type target;

    /**
     * Constructs a new unchecked conversion.
     * 
     * @param source The initial type.
     * @param target The target type.
     */
    public UncheckedConversion(Type source, Type target)
    {
        // Source and target are stored as given; nothing here checks how they relate.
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
     * Always true; this is the conversion that makes a TransitiveConversion containing it report
     * unchecked.
     */
    @Override
    public boolean hasUncheckedConversion()
    {
        return true;
    }

    @Override
    public String toString()
    {
        return source + " => " + target;
    }
}
