/*
 * Models a generic class or interface used without type arguments. It inherits member and
 * supertype handling from AbstractClassOrInterface but maps every inherited or looked-up supertype
 * to its erasure. It reports no type variables, so substitution leaves it unchanged.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.List;

public class RawType extends AbstractClassOrInterface<RawType, RawType> {

        public static void reset() {
        }

        /**
         * Source of getTypeArguments; it starts as null and must be supplied through
         * setErasureContext before that call.
         */
        private TypeArgumentContext erasureContext;

        public RawType(TypeDeclaration baseType, TypeDeclaration selfTypeBase) {
                super(baseType, selfTypeBase);
        }

        @Override
        public List<ReferenceType> getTypeArguments() {
                return erasureContext.getTypeArguments();
        }

        public void setErasureContext(TypeArgumentContext erasureContext) {
                this.erasureContext = erasureContext;
        }

        @Override
        protected RawType getInheritedType(ClassOrInterface type) {
                return type.getErasure();
        }
        
        @Override
        public RawType getSuperType(TypeDeclaration type) {
                // A missing supertype stays null. A found one, possibly parameterized, is erased,
                // so raw types only reach raw supertypes.
                ClassOrInterface superType = super.getSuperType(type);
                return superType != null ? superType.getErasure()
                                : null;
        }

        @Override
        public boolean isWildcard() {
                return false;
        }

        /**
         * Raw types carry no type variables, so any context leaves them as they are.
         */
        public ClassOrInterface getReplacement(
                        TypeArgumentContext context) {
                return this;
        }

        @Override
        public boolean involvesTypeVariables() {
                return false;
        }

        @Override
        public boolean involvesTypeVariable(TypeVariable tv) {
                return false;
        }

        @Override
        public ReferenceTypeKind kindReferenceType() {
                return ReferenceTypeKind.RAW;
        }

        @Override
        public boolean isReifiable() {
                return true;
        }

        public boolean isRaw() {
                return true;
        }
        
        @Override
        public ReferenceType getRaw() {
                return this;
        }

        /**
         * Beyond super.equals, the other side must also be raw unless the declaration is not
         * generic. For example, raw List never equals a non-raw List type, while for a non-generic
         * class both forms compare equal.
         */
        @Override
        public boolean equals(Object obj) {
                if (this == obj) {
                        return true;
                }
                if (obj == null) {
                        return false;
                }
                if (!(obj instanceof ClassOrInterface)) {
                        return false;
                }
                if (!super.equals(obj)) {
                        return false;
                }
                ClassOrInterface other = (ClassOrInterface) obj;
                return other.isRaw() || !getTypeDeclaration().isGeneric();
        }

        @Override
        public RawType getCapture() {
                return Capture.applyCapture(this);
        }

        @Override
        public RawType getErasure() {
                return this;
        }

}
