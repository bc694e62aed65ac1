/*
 * Enumerates the eight unboxing conversions, each constant pairing a wrapper class as its source
 * with its primitive type as its target, which is the mirror of BoxingConversion. The wrapper
 * source is fetched from ClassEnvironment through a static getter on each getSource call rather
 * than kept in the constant. None of the constants is unchecked, so chaining one through
 * TransitiveConversion leaves the chain's unchecked flag to the other part.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;

/**
 * The eight unboxing conversions.
 */
public enum UnboxingConversion implements Conversion
{
    /**
     * Every constant repeats this shape: getSource asks ClassEnvironment for the wrapper class,
     * getTarget returns a fixed PrimitiveType, and toString prints the wrapper's qualified name
     * followed by => and the primitive keyword.
     */
    BOOLEAN {
        @Override
        public ClassOrInterface getSource()
        {
            return ClassEnvironment.getJavaLangBoolean();
        }

        @Override
        public PrimitiveType getTarget()
        {
            return PrimitiveType.BOOLEAN;
        }

        @Override
        public String toString()
        {
            return "java.lang.Boolean => boolean";
        }
    },

    BYTE {
        @Override
        public ClassOrInterface getSource()
        {
            return ClassEnvironment.getJavaLangByte();
        }

        @Override
        public PrimitiveType getTarget()
        {
            return PrimitiveType.BYTE;
        }

        @Override
        public String toString()
        {
            return "java.lang.Byte => byte";
        }
    },

    SHORT {
        @Override
        public ClassOrInterface getSource()
        {
            return ClassEnvironment.getJavaLangShort();
        }

        @Override
        public PrimitiveType getTarget()
        {
            return PrimitiveType.SHORT;
        }

        @Override
        public String toString()
        {
            return "java.lang.Short => short";
        }
    },

    /**
     * This constant is named after the wrapper Character, not the primitive char, and INTEGER
     * below follows the same rule. Code that maps between this enum and BoxingConversion by
     * constant name must handle these two pairs separately.
     */
    CHARACTER {
        @Override
        public ClassOrInterface getSource()
        {
            return ClassEnvironment.getJavaLangCharacter();
        }

        @Override
        public PrimitiveType getTarget()
        {
            return PrimitiveType.CHAR;
        }

        @Override
        public String toString()
        {
            return "java.lang.Character => char";
        }
    },

    INTEGER {
        @Override
        public ClassOrInterface getSource()
        {
            return ClassEnvironment.getJavaLangInteger();
        }

        @Override
        public PrimitiveType getTarget()
        {
            return PrimitiveType.INT;
        }

        @Override
        public String toString()
        {
            return "java.lang.Integer => int";
        }
    },

    LONG {
        @Override
        public ClassOrInterface getSource()
        {
            return ClassEnvironment.getJavaLangLong();
        }

        @Override
        public PrimitiveType getTarget()
        {
            return PrimitiveType.LONG;
        }

        @Override
        public String toString()
        {
            return "java.lang.Long => long";
        }
    },

    FLOAT {
        @Override
        public ClassOrInterface getSource()
        {
            return ClassEnvironment.getJavaLangFloat();
        }

        @Override
        public PrimitiveType getTarget()
        {
            return PrimitiveType.FLOAT;
        }

        @Override
        public String toString()
        {
            return "java.lang.Float => float";
        }
    },

    DOUBLE {
        @Override
        public ClassOrInterface getSource()
        {
            return ClassEnvironment.getJavaLangDouble();
        }

        @Override
        public PrimitiveType getTarget()
        {
            return PrimitiveType.DOUBLE;
        }

        @Override
        public String toString()
        {
            return "java.lang.Double => double";
        }
    };

    /**
     * Redeclaring the interface method as abstract with a ClassOrInterface return type narrows the
     * source for callers of this enum. It also obliges every constant body to implement it, or the
     * enum does not compile.
     */
    @Override
    public abstract ClassOrInterface getSource();

    /**
     * This narrows the target to PrimitiveType in the same way, because unboxing always yields a
     * primitive.
     */
    @Override
    public abstract PrimitiveType getTarget();

    /**
     * This is shared by all eight constants and always returns false. A TransitiveConversion that
     * contains an unboxing step reports unchecked only if its other part does.
     */
    @Override
    public boolean hasUncheckedConversion()
    {
        return false;
    }
}
