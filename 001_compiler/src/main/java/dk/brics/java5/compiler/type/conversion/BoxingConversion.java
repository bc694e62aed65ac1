/*
 * Enumerates the eight boxing conversions, each constant pairing one primitive type as its source
 * with the matching wrapper class as its target. The target is not stored in the constant; each
 * getTarget call asks ClassEnvironment for the wrapper through a static getter. None of the
 * constants is unchecked. When a boxing step sits inside a TransitiveConversion, the chain's
 * source comes from its first part and its target from its second part, and UnboxingConversion
 * covers the reverse direction.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;

/**
 * The eight boxing conversions.
 */
public enum BoxingConversion implements Conversion
{
    /**
     * Every constant has this shape: getSource returns a fixed PrimitiveType, getTarget asks
     * ClassEnvironment for the matching java.lang class, and toString renders the pair as source
     * => target.
     */
    BOOLEAN {
        @Override
        public PrimitiveType getSource()
        {
            return PrimitiveType.BOOLEAN;
        }

        @Override
        public ClassOrInterface getTarget()
        {
            return ClassEnvironment.getJavaLangBoolean();
        }

        @Override
        public String toString()
        {
            return "boolean => java.lang.Boolean<>";
        }
    },

    BYTE {
        @Override
        public PrimitiveType getSource()
        {
            return PrimitiveType.BYTE;
        }

        @Override
        public ClassOrInterface getTarget()
        {
            return ClassEnvironment.getJavaLangByte();
        }

        @Override
        public String toString()
        {
            return "byte => java.lang.Byte<>";
        }
    },

    SHORT {
        @Override
        public PrimitiveType getSource()
        {
            return PrimitiveType.SHORT;
        }

        @Override
        public ClassOrInterface getTarget()
        {
            return ClassEnvironment.getJavaLangShort();
        }

        @Override
        public String toString()
        {
            return "short => java.lang.Short<>";
        }
    },

    /**
     * This constant is named CHAR after the primitive, and INT below is named the same way,
     * whereas UnboxingConversion names its reverse constants CHARACTER and INTEGER after the
     * wrappers, so the two enums cannot be paired by constant name.
     */
    CHAR {
        @Override
        public PrimitiveType getSource()
        {
            return PrimitiveType.CHAR;
        }

        @Override
        public ClassOrInterface getTarget()
        {
            return ClassEnvironment.getJavaLangCharacter();
        }

        @Override
        public String toString()
        {
            return "char => java.lang.Character<>";
        }
    },

    INT {
        @Override
        public PrimitiveType getSource()
        {
            return PrimitiveType.INT;
        }

        @Override
        public ClassOrInterface getTarget()
        {
            return ClassEnvironment.getJavaLangInteger();
        }

        @Override
        public String toString()
        {
            return "int => java.lang.Integer<>";
        }
    },

    LONG {
        @Override
        public PrimitiveType getSource()
        {
            return PrimitiveType.LONG;
        }

        @Override
        public ClassOrInterface getTarget()
        {
            return ClassEnvironment.getJavaLangLong();
        }

        @Override
        public String toString()
        {
            return "long => java.lang.Long<>";
        }
    },

    FLOAT {
        @Override
        public PrimitiveType getSource()
        {
            return PrimitiveType.FLOAT;
        }

        @Override
        public ClassOrInterface getTarget()
        {
            return ClassEnvironment.getJavaLangFloat();
        }

        @Override
        public String toString()
        {
            return "float => java.lang.Float<>";
        }
    },

    DOUBLE {
        @Override
        public PrimitiveType getSource()
        {
            return PrimitiveType.DOUBLE;
        }

        @Override
        public ClassOrInterface getTarget()
        {
            return ClassEnvironment.getJavaLangDouble();
        }

        @Override
        public String toString()
        {
            return "double => java.lang.Double<>";
        }
    };

    /**
     * Redeclaring the interface method as abstract with the narrower PrimitiveType return type
     * lets a caller holding a BoxingConversion use the source without a cast. It also forces every
     * constant body to supply the method, or the enum does not compile.
     */
    @Override
    public abstract PrimitiveType getSource();

    /**
     * This narrows the target to ClassOrInterface in the same way, because every boxing result is
     * a wrapper class.
     */
    @Override
    public abstract ClassOrInterface getTarget();

    /**
     * This is shared by all eight constants and always returns false. TransitiveConversion ORs the
     * flags of its two parts, so a boxing step never makes a chain that contains it report an
     * unchecked conversion.
     */
    @Override
    public boolean hasUncheckedConversion()
    {
        return false;
    }
}
