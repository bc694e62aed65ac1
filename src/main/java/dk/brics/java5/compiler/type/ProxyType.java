/*
 * Stands in for a reference type that is not known yet when the proxy is created. It keeps the set
 * of types it was built from and prints them as lub(...) until it is resolved. Queries that need
 * the target throw InternalCompilerError through ensureProxy until setProxy has been called.
 * Because a proxy can be reached again while it is being resolved, getReplacement,
 * involvesTypeVariable and getSupertypeConversion keep per-instance state that cuts such cycles.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.conversion.WideningConversion;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.Method;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ProxyType implements ReferenceType {

        public static void reset() {
        }

        /**
         * Resolved target; it is null until setProxy is called, and it is the only state that
         * ensureProxy checks.
         */
        private ReferenceType proxy;
        /**
         * Erasure proxy, built lazily and cached so that repeated getErasure calls return the same
         * instance.
         */
        private ProxyType erasure;
        /**
         * Types this proxy was built from. They are used for the lub(...) text while unresolved
         * and for the new proxies made in getErasure and getReplacement.
         */
        private Set<ReferenceType> set;

        public ProxyType(Set<ReferenceType> set) {
                this.set = new HashSet<ReferenceType>(set);
        }

        public void setProxy(ReferenceType proxy) {
                this.proxy = proxy;
        }

        public ReferenceType getProxy() {
                ensureProxy("getProxy()");
                return proxy;
        }

        private void ensureProxy(String method) {
                if (proxy == null)
                        throw new InternalCompilerError(method
                                        + " called on incomplete ProxyType "
                                        + this);
        }

        public ReferenceType getErasure() {
                ensureProxy("getErasure()");
                // The erasure is itself a proxy that shares the member set and whose target is
                // proxy.getErasure(); it is created once and then reused.
                if (erasure == null) {
                        erasure = new ProxyType(set);
                        erasure.setProxy(proxy.getErasure());
                }
                return erasure;
        }

        public Set<RawType> getErasureSuperTypes() {
                ensureProxy("getErasureSuperTypes()");
                return proxy.getErasureSuperTypes();
        }

        public String getName() {
                ensureProxy("getName()");
                return proxy.getName();
        }

        public Map<String, Collection<Field>> getFieldMap() {
                ensureProxy("getFieldMap()");
                return proxy.getFieldMap();
        }

        public Map<String, Collection<Method>> getMethodMap() {
                ensureProxy("getMethodMap()");
                return proxy.getMethodMap();
        }

        /**
         * Answers an empty map without consulting the proxy, so it works before setProxy has been
         * called.
         */
        @Override
        public Map<String, TypeDeclaration> getMemberMap() {
                return Collections.emptyMap();
        }

        /**
         * Replacement cache keyed by context. A key mapped to null means that context is being
         * computed right now; a ProxyType value is a placeholder handed out to a recursive
         * request.
         */
        private Map<TypeArgumentContext, ReferenceType> _getReplacementMap = new HashMap<TypeArgumentContext, ReferenceType>();

        public ReferenceType getReplacement(TypeArgumentContext context) {
                ensureProxy("getReplacement(" + context + ")");
                // When context.involvesTypeVariables(this) is false, no substitution applies and
                // the proxy itself is returned.
                if (context.involvesTypeVariables(this)) {
                        if (_getReplacementMap.containsKey(context)) {
                                ReferenceType replacement = _getReplacementMap
                                                .get(context);
                                // A null entry means the outer call for this context is still
                                // running. A fresh placeholder proxy is stored and returned, which
                                // ends the cycle, and the outer call fills it in later.
                                if (replacement == null) {
                                        replacement = new ProxyType(set);
                                        _getReplacementMap.put(context,
                                                        replacement);
                                }
                                return replacement;
                        } else {
                                // Marks the context as in progress before delegating, so that a
                                // recursive request for the same context sees the null marker.
                                _getReplacementMap.put(context, null);
                                ReferenceType refType = proxy
                                                .getReplacement(context);
                                ReferenceType replacement = _getReplacementMap
                                                .get(context);
                                // If no recursive request happened, the computed type is cached
                                // and returned directly. Otherwise the placeholder handed out
                                // earlier is completed with the computed type and returned, so the
                                // references already given out point at the result.
                                if (replacement == null) {
                                        _getReplacementMap
                                                        .put(context, refType);
                                        replacement = refType;
                                }
                                else {
                                        ((ProxyType) replacement)
                                                        .setProxy(refType);
                                }
                                return replacement;
                        }
                } else {
                        return this;
                }
        }

        public ClassOrInterface getSuperType(TypeDeclaration baseType) {
                ensureProxy("getSuperType(" + baseType + ")");
                return proxy.getSuperType(baseType);
        }

        public boolean isArray() {
                ensureProxy("isArray()");
                return proxy.isArray();
        }

        public boolean isWildcard() {
                ensureProxy("isWildcard()");
                return proxy.isWildcard();
        }

        public boolean isClass() {
                ensureProxy("isClass()");
                return proxy.isClass();
        }

        public boolean isInterface() {
                ensureProxy("isInterface()");
                return proxy.isInterface();
        }

        public boolean isTypeVariable() {
                ensureProxy("isTypeVariable()");
                return proxy.isTypeVariable();
        }

        public String toString(int level) {
                // An unresolved proxy prints its member types, e.g. lub(A,B), each one level
                // shallower; a resolved one prints its target one level shallower.
                if (proxy == null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("lub(");
                        boolean first = true;
                        for (ReferenceType type : set) {
                                if (!first)
                                        sb.append(",");
                                sb.append(type.toString(level - 1));
                                first = false;
                        }
                        sb.append(")");
                        return sb.toString();
                } else {
                        return proxy.toString(level - 1);
                }
        }

        public String toString() {
                return toString(2);
        }

        public String getBinaryName() {
                ensureProxy("getBinaryName()");
                return proxy.getBinaryName();
        }

        public Type getCapture() {
                ensureProxy("getCapture()");
                return proxy.getCapture();
        }

        private Boolean _involvesTypeVariables = null;

        public boolean involvesTypeVariables() {
                ensureProxy("involvesTypeVariables()");
                if (_involvesTypeVariables == null) {
                        _involvesTypeVariables = false;
                        if (proxy.involvesTypeVariables()) {
                                _involvesTypeVariables = true;
                        }
                }
                return _involvesTypeVariables;
        }

        /**
         * Type variables whose check is currently running through this proxy. A repeated request
         * for one of them answers false to break the cycle, and the entry is removed once the
         * delegated check returns.
         */
        private Set<TypeVariable> _involvesTypeVariableSet = new HashSet<TypeVariable>();

        public boolean involvesTypeVariable(TypeVariable tv) {
                ensureProxy("involvesTypeVariable(" + tv + ")");
                if (_involvesTypeVariableSet.contains(tv)) {
                        return false;
                } else {
                        _involvesTypeVariableSet.add(tv);
                        boolean result = proxy.involvesTypeVariable(tv);
                        _involvesTypeVariableSet.remove(tv);
                        return result;
                }
        }

        public boolean isReferenceType() {
                ensureProxy("isReferenceType()");
                return proxy.isReferenceType();
        }

        public boolean isReifiable() {
                ensureProxy("isReifiable()");
                return proxy.isReifiable();
        }

        public boolean isSubtypeOf(Type other) {
                ensureProxy("isSubtypeOf(" + other + ")");
                // Here the proxy is the subtype. The general routine dispatches on the PROXY kind
                // and ends up asking the resolved target.
                return ReferenceTypes.isSubtypeOf(this, other);
        }

        public Conversion getSubtypeConversion(Type other) {
                ensureProxy("getSubtypeConversion(" + other + ")");
                return ReferenceTypes.getSubtypeConversion(this, other);
        }

        /**
         * Subtypes whose conversion to this proxy is being computed right now.
         */
        private Set<ReferenceType> proxyCalculatingSubtypes = new HashSet<ReferenceType>();
        /**
         * Finished conversions from a given subtype to this proxy; a null value records a failed
         * check.
         */
        private Map<ReferenceType, Conversion> proxySubtypes = new HashMap<ReferenceType, Conversion>();

        /**
         * Used by ReferenceTypes when this proxy is the supertype. Results are memoized per
         * subtype in proxySubtypes. A subtype whose check against this proxy is already running
         * gets an assumed WideningConversion instead of a second check.
         */
        public Conversion getSupertypeConversion(ReferenceType type) {
                if (proxySubtypes.containsKey(type)) {
                        return proxySubtypes.get(type);
                }
                else if (proxyCalculatingSubtypes.contains(type)) {
                        // already being calculated: assume a widening conversion
                        return new WideningConversion(type, this);
                }
                else {
                        proxyCalculatingSubtypes.add(type);
                        final Conversion conversion = type
                                        .getSubtypeConversion(getProxy());
                        proxyCalculatingSubtypes.remove(type);
                        proxySubtypes.put(type, conversion);
                        return conversion;
                }
        }

        /**
         * The kind queries do not need the target, so they work on an unresolved proxy.
         */
        public TypeKind kindType() {
                return TypeKind.REFERENCE;
        }

        public ReferenceTypeKind kindReferenceType() {
                return ReferenceTypeKind.PROXY;
        }
        
        public ReferenceType getRaw() {
                ensureProxy("getRaw()");
                return proxy.getRaw();
        }
                   
        public boolean isRaw() {
                return false;
        }

}
