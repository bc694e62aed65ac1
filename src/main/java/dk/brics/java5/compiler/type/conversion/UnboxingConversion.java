/*
 * Lists one unboxing conversion for each wrapper class, the reverse of BoxingConversion. Each
 * constant pairs a wrapper class, looked up in ClassEnvironment, with a fixed PrimitiveType
 * target. Constants are singletons, so callers can compare them by identity or switch on them.
 * Each constant supplies its own source, target and label, and the enum body supplies the shared
 * kind and unchecked flag.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;

// 5.1.8 Unboxing Conversion
public enum UnboxingConversion
        implements Conversion {
    /**
     * Constant bodies override the abstract getters at the end of the enum: the source comes from
     * ClassEnvironment, and the target is a fixed primitive.
     */
    BOOLEAN{
        public ClassOrInterface getSource(){
            // The source is looked up on every call and never cached, so it reflects what
            // ClassEnvironment returns at that moment.
            return ClassEnvironment.getJavaLangBoolean();
        }

        public PrimitiveType getTarget(){
            return PrimitiveType.BOOLEAN;
        }

        @Override
        public String toString() {
            // This label is a fixed string that is not built from the getters, so renaming a type
            // means editing it by hand.
            return "java.lang.Boolean => boolean";
        }
    },
    BYTE{
        public ClassOrInterface getSource(){
            return ClassEnvironment.getJavaLangByte();
        }

        public PrimitiveType getTarget(){
            return PrimitiveType.BYTE;
        }

        public String toString() {
            return "java.lang.Byte => byte";
        }
    },
    SHORT{
        public ClassOrInterface getSource(){
            return ClassEnvironment.getJavaLangShort();
        }

        public PrimitiveType getTarget(){
            return PrimitiveType.SHORT;
        }

        public String toString() {
            return "java.lang.Short => short";
        }
    },
    /**
     * Constant names here follow the wrapper classes (CHARACTER, INTEGER), while BoxingConversion
     * uses CHAR and INT, so the two enums cannot be matched by name with valueOf.
     */
    CHARACTER{
        public ClassOrInterface getSource(){
            return ClassEnvironment.getJavaLangCharacter();
        }

        public PrimitiveType getTarget(){
            return PrimitiveType.CHAR;
        }

        public String toString() {
            return "java.lang.Character => char";
        }
    },
    INTEGER{
        public ClassOrInterface getSource(){
            return ClassEnvironment.getJavaLangInteger();
        }

        public PrimitiveType getTarget(){
            return PrimitiveType.INT;
        }

        public String toString() {
            return "java.lang.Integer => int";
        }
    },
    LONG{
        public ClassOrInterface getSource(){
            return ClassEnvironment.getJavaLangLong();
        }

        public PrimitiveType getTarget(){
            return PrimitiveType.LONG;
        }

        public String toString() {
            return "java.lang.Long => long";
        }
    },
    FLOAT{
        public ClassOrInterface getSource(){
            return ClassEnvironment.getJavaLangFloat();
        }

        public PrimitiveType getTarget(){
            return PrimitiveType.FLOAT;
        }

        public String toString() {
            return "java.lang.Float => float";
        }
    },
    DOUBLE{
        public ClassOrInterface getSource(){
            return ClassEnvironment.getJavaLangDouble();
        }

        public PrimitiveType getTarget(){
            return PrimitiveType.DOUBLE;
        }

        public String toString() {
            return "java.lang.Double => double";
        }
    };

    /**
     * Unboxing has no unchecked step, and no constant overrides this, so all eight constants
     * answer false.
     */
    public boolean hasUncheckedConversion(){
        return false;
    }

    public Kind kindConversion(){
        return Kind.UNBOXING;
    }

    /**
     * Narrows the interface's Type return to ClassOrInterface, so a caller holding an
     * UnboxingConversion needs no cast.
     */
    public abstract ClassOrInterface getSource();
    /**
     * Likewise narrows the target to PrimitiveType.
     */
    public abstract PrimitiveType getTarget();
}
