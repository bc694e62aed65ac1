/*
 * Lists one boxing conversion for each primitive type. Each constant pairs a PrimitiveType source
 * with its wrapper class, which it looks up in ClassEnvironment. Constants are singletons, so
 * callers can compare boxing conversions by identity and switch on them. Each constant supplies
 * its own source, target and label, and the enum body supplies the shared kind and unchecked flag.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;

// 5.1.7 Boxing Conversion
public enum BoxingConversion
        implements Conversion{
    /**
     * Constant bodies override the abstract getters at the end of the enum: the source is a fixed
     * PrimitiveType, and the target is fetched from ClassEnvironment.
     */
    BOOLEAN{
        public PrimitiveType getSource(){
            return PrimitiveType.BOOLEAN;
        }

        public ClassOrInterface getTarget(){
        	// The target is looked up on every call and never cached, so it is whatever
        	// ClassEnvironment returns at call time.
        	return ClassEnvironment.getJavaLangBoolean();
        }

        public String toString() {
            // This label is a fixed string that is not built from getSource or getTarget, so
            // changing either one means editing the label by hand.
            return "boolean => java.lang.Boolean<>";
        }
    },
    BYTE{
        public PrimitiveType getSource(){
            return PrimitiveType.BYTE;
        }

        public ClassOrInterface getTarget(){
            return ClassEnvironment.getJavaLangByte();
        }

        public String toString() {
            return "byte => java.lang.Byte<>";
        }
    },
    SHORT{
        public PrimitiveType getSource(){
            return PrimitiveType.SHORT;
        }

        public ClassOrInterface getTarget(){
        	return ClassEnvironment.getJavaLangShort();
        }

        public String toString() {
            return "short => java.lang.Short<>";
        }
    },
    CHAR{
        public PrimitiveType getSource(){
            return PrimitiveType.CHAR;
        }

        public ClassOrInterface getTarget(){
        	return ClassEnvironment.getJavaLangCharacter();
        }

        public String toString() {
            return "char => java.lang.Character<>";
        }
    },
    INT{
        public PrimitiveType getSource(){
            return PrimitiveType.INT;
        }

        public ClassOrInterface getTarget(){
        	return ClassEnvironment.getJavaLangInteger();
        }

        public String toString() {
            return "int => java.lang.Integer<>";
        }
    },
    LONG{
        public PrimitiveType getSource(){
            return PrimitiveType.LONG;
        }

        public ClassOrInterface getTarget(){
        	return ClassEnvironment.getJavaLangLong();
        }

        public String toString() {
            return "long => java.lang.Long<>";
        }
    },
    FLOAT{
        public PrimitiveType getSource(){
            return PrimitiveType.FLOAT;
        }

        public ClassOrInterface getTarget(){
        	return ClassEnvironment.getJavaLangFloat();
        }

        public String toString() {
            return "float => java.lang.Float<>";
        }
    },
    DOUBLE{
        public PrimitiveType getSource(){
            return PrimitiveType.DOUBLE;
        }

        public ClassOrInterface getTarget(){
        	return ClassEnvironment.getJavaLangDouble();
        }

        public String toString() {
            return "double => java.lang.Double<>";
        }
    };

    /**
     * Boxing has no unchecked step, and no constant overrides this, so all eight constants answer
     * false.
     */
    public boolean hasUncheckedConversion(){
        return false;
    }

    public Kind kindConversion(){
        return Kind.BOXING;
    }

    /**
     * Narrows the interface's Type return to PrimitiveType, so a caller holding a BoxingConversion
     * gets the primitive without a cast.
     */
    public abstract PrimitiveType getSource();
    /**
     * Likewise narrows the target to ClassOrInterface.
     */
    public abstract ClassOrInterface getTarget();
}
