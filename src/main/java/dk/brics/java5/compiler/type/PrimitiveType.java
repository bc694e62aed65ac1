/*
 * Lists the Java primitive types. Each constant carries its source name, which toString returns,
 * and its one-letter JVM descriptor, which getBinaryName returns. Every constant overrides
 * kindType and isSubtypeOf. isSubtypeOf switches on the other type's kind, so the primitive order
 * (byte < short < int < long < float < double, char < int, boolean alone) is spelled out case by
 * case. getSubtypeConversion builds on isSubtypeOf. The remaining methods answer the generic Type
 * questions with fixed values, because a primitive has no type arguments, no type variables and no
 * erasure other than itself.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.conversion.WideningConversion;

/**
 * Primitive types.
 */
public enum PrimitiveType implements Type {
        BOOLEAN("boolean", "Z") {
                @Override
                public TypeKind kindType() {
                        return TypeKind.BOOLEAN;
                }

                @Override
                public boolean isSubtypeOf(Type other) {
                        // Any kind other than BOOLEAN, including reference kinds, falls to default
                        // and yields false, so boolean converts only to itself.
                        switch (other.kindType()) {
                        case BOOLEAN:
                                return true;
                        default:
                                return false;
                        }
                }
        },
        BYTE("byte", "B") {
                @Override
                public TypeKind kindType() {
                        return TypeKind.BYTE;
                }

                @Override
                public boolean isSubtypeOf(Type other) {
                        // Byte reaches every wider numeric kind but not CHAR, since char is
                        // unsigned; BYTE.isSubtypeOf(CHAR) falls to default and returns false.
                        switch (other.kindType()) {
                        case BYTE:
                        case SHORT:
                        case INT:
                        case LONG:
                        case FLOAT:
                        case DOUBLE:
                                return true;
                        default:
                                return false;
                        }
                }
        },
        CHAR("char", "C") {
                @Override
                public TypeKind kindType() {
                        return TypeKind.CHAR;
                }

                @Override
                public boolean isSubtypeOf(Type other) {
                        // CHAR is listed with INT and the wider kinds but not with SHORT or BYTE,
                        // so CHAR.isSubtypeOf(SHORT) is false.
                        switch (other.kindType()) {
                        case INT:
                        case LONG:
                        case FLOAT:
                        case DOUBLE:
                        case CHAR:
                                return true;
                        default:
                                return false;
                        }
                }
        },
        DOUBLE("double", "D") {
                @Override
                public TypeKind kindType() {
                        return TypeKind.DOUBLE;
                }

                @Override
                public boolean isSubtypeOf(Type other) {
                        // DOUBLE is the top of the numeric order, so only DOUBLE itself matches.
                        switch (other.kindType()) {
                        case DOUBLE:
                                return true;
                        default:
                                return false;
                        }
                }
        },
        FLOAT("float", "F") {
                @Override
                public TypeKind kindType() {
                        return TypeKind.FLOAT;
                }

                @Override
                public boolean isSubtypeOf(Type other) {
                        switch (other.kindType()) {
                        case FLOAT:
                        case DOUBLE:
                                return true;
                        default:
                                return false;
                        }
                }
        },
        INT("int", "I") {
                @Override
                public TypeKind kindType() {
                        return TypeKind.INT;
                }

                @Override
                public boolean isSubtypeOf(Type other) {
                        switch (other.kindType()) {
                        case INT:
                        case LONG:
                        case FLOAT:
                        case DOUBLE:
                                return true;
                        default:
                                return false;
                        }
                }
        },
        LONG("long", "J") {
                @Override
                public TypeKind kindType() {
                        return TypeKind.LONG;
                }

                @Override
                public boolean isSubtypeOf(Type other) {
                        // Long widens to float and double even though float holds fewer
                        // significant bits; the relation here follows kinds, not precision.
                        switch (other.kindType()) {
                        case LONG:
                        case FLOAT:
                        case DOUBLE:
                                return true;
                        default:
                                return false;
                        }
                }
        },
        SHORT("short", "S") {
                @Override
                public TypeKind kindType() {
                        return TypeKind.SHORT;
                }

                @Override
                public boolean isSubtypeOf(Type other) {
                        // SHORT matches itself and every wider numeric kind, but not CHAR.
                        switch (other.kindType()) {
                        case SHORT:
                        case INT:
                        case LONG:
                        case FLOAT:
                        case DOUBLE:
                                return true;
                        default:
                                return false;
                        }
                }
        };

        /**
         * Source-level spelling returned by toString, e.g. "int".
         */
        private final String name;
        /**
         * JVM field descriptor letter returned by getBinaryName, e.g. "J" for long.
         */
        private final String binaryName;

        /**
         * Default constructor.
         * 
         * @param n
         *            print name
         * @param bn binary name
         */
        private PrimitiveType(final String n, final String bn) {
                name = n;
                binaryName = bn;
        }

        public String toString() {
                return name;
        }

        /**
         * A primitive is its own erasure, raw form and replacement, since it has no type arguments
         * to strip or substitute.
         */
        public Type getErasure() {
                return this;
        }

        public abstract TypeKind kindType();

        public abstract boolean isSubtypeOf(Type other);

        /**
         * Turns the boolean relation into a conversion object. INT.getSubtypeConversion(LONG)
         * matches case LONG and yields a WideningConversion from int to long, while a failed check
         * returns null. The reflexive case, INT to INT, also produces a WideningConversion rather
         * than an identity conversion.
         */
        public Conversion getSubtypeConversion(Type other) {
                if (isSubtypeOf(other)) {
                        return new WideningConversion(this, other);
                } else {
                        return null;
                }
        }

        public boolean isReferenceType() {
                return false;
        }

        public PrimitiveType getCapture() {
                return Capture
                                .applyCapture(this);
        }

        public PrimitiveType getReplacement(
                        TypeArgumentContext context) {
                return this;
        }
        
        /**
         * No type variable can occur inside a primitive, so both type-variable queries return
         * false without looking at the argument.
         */
        public boolean involvesTypeVariables() {
                return false;
        }
        
        public boolean involvesTypeVariable(TypeVariable tv) {
                return false;
        }

        public String getBinaryName() {
                return binaryName;
        }
        
        /**
         * Primitive types always report themselves as reifiable and raw, so code that tests isRaw
         * treats them like non-generic types.
         */
        public boolean isReifiable() {
                return true;
        }

        public boolean isRaw() {
                return true;
        }
        
        public Type getRaw() {
                return this;
        }

}
