package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

/*
* a conversion is an operation (a,T) -> b for some term a of type S.
* Type S is called the source of the conversion.
* Type T is the target of the conversion.
* Term b is a result of the conversion.
*/

public interface Conversion{
    /**
     * One tag per conversion class; TRANSITIVE chains two conversions and COMPOSITE has no tag of
     * its own.
     */
    enum Kind {
        IDENTITY,
        WIDENING,
        NARROWING,
        UNCHECKED,
        BOXING,
        UNBOXING,
        TRANSITIVE,
        ERASURE,
        SELF_TYPE,
        SELF_TYPE_SUBSTITUTION,
        RELATED
    }

    public Kind kindConversion();

    public Type getSource();

    public Type getTarget();

    /**
     * True when this conversion, or any conversion it chains, is unchecked.
     */
    public boolean hasUncheckedConversion();
}
