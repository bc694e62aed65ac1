package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

/**
 * A conversion is a translation from a source type <code>S</code> to a target type <code>T</code>.
 * 
 * <p>
 * This interface contains three methods:
 * <ul>
 * <li>A method to determine whether the conversion is checked or unchecked.</li>
 * <li>A method for determining the source type of the conversion.</li>
 * <li>A method for determining the target type of the conversion.</li>
 * </ul>
 * </p>
 * 
 * @see dk.brics.java5.compiler.type.conversion.BoxingConversion
 * @see dk.brics.java5.compiler.type.conversion.UnboxingConversion
 * @see dk.brics.java5.compiler.type.conversion.IdentityConversion
 * @see dk.brics.java5.compiler.type.conversion.WideningConversion
 * @see dk.brics.java5.compiler.type.conversion.UncheckedConversion
 * @see dk.brics.java5.compiler.type.conversion.TransitiveConversion
 */
public interface Conversion
{
    /**
     * Checks whether the conversion is unchecked.
     * 
     * @return Returns <code>true</code> if the conversion is unchecked.
     * 
     * <pre>
     *      6.1 Kinds of Conversion
     *      
     *      There are two context-dependent kinds of conversion:
     *          
     *          * Checked conversion is allowed if the compile­time type of an expression, its source type,
     *            is a subtype of the desired type, its target type. Since the source type is always known, 
     *            checked conversions are checked statically (at compile­time) for assignability.
     *            If an expression can be shown not to be assignable, a compile­time error occurs.
     *            
     *            It is a compile­time error if the source type of an expression is not a subtype of its target type.
     *         
     *         * Unchecked conversion is allowed if the source and target types are parameterized types 
     *           or array types whose element types are parameterized type, and the source type is a raw type erasure 
     *           of the target type.
     *           Since the target type may be a parameterized type, unchecked conversions need to be checked 
     *           dynamically (at run time) for assignability. 
     * 
     * [...]
     *      When the source type of an expression is not assignment compatible with the target type of the
     *      expression, but the raw type erasure of the source type is assignment compatible with the raw type 
     *      erasure of its target type, then compile­time unchecked conversion can be used to convert the source 
     *      type to the actual target type.
     * </pre>
     */
    public boolean hasUncheckedConversion();

    /**
     * Returns the source type of the conversion.
     * 
     * @return Returns the source type of the conversion.
     */
    public Type getSource();

    /**
     * Returns the target type of the conversion.
     * 
     * @return Returns the target type of the conversion.
     */
    public Type getTarget();
}
