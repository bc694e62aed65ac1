/*
 * Contract for the reference type forms: member lookup by name, substitution through a
 * TypeArgumentContext, erasure and supertype lookup, and shape predicates. kindReferenceType lets
 * ReferenceTypes dispatch with a switch.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.Method;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface ReferenceType extends Type {

        String getName();

        Map<String, Collection<Field>> getFieldMap();

        Map<String, Collection<Method>> getMethodMap();
        
        Map<String, TypeDeclaration> getMemberMap();

        ReferenceType getReplacement(TypeArgumentContext context);

        ReferenceType getErasure();

        Set<RawType> getErasureSuperTypes();

        ClassOrInterface getSuperType(TypeDeclaration clazz);

        boolean isClass();

        boolean isInterface();

        boolean isTypeVariable();

        boolean isWildcard();

        boolean isArray();
        
        ReferenceType getRaw();
        
        /**
         * Renders nested types with a depth argument; ProxyType passes level minus one to the
         * types it prints.
         */
        String toString(int level);

        ReferenceTypeKind kindReferenceType();

}
