package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.conversion.IdentityConversion;
import dk.brics.java5.compiler.type.conversion.UncheckedConversion;
import dk.brics.java5.compiler.type.conversion.WideningConversion;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.Method;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * An intersection T1 & ... & Tn (JLS 4.9), such as the bound of "T extends A & B". The members
 * keep their order, so the erasure is that of the first. A type is a subtype of the intersection
 * when it is a subtype of every member, and the intersection is a subtype of whatever one of its
 * members is a subtype of.
 */
public class IntersectionType implements ReferenceType {

	private final List<ReferenceType> types;

	private IntersectionType(List<ReferenceType> types) {
		// Wraps the list without copying. The factory always passes a list it created itself and
		// does not keep.
		this.types = Collections.unmodifiableList(types);
	}

	public static ReferenceType getIntersectionType(Token token, ReferenceType type1, ReferenceType type2) {
		List<ReferenceType> types = new ArrayList<ReferenceType>();
		types.add(type1);
		types.add(type2);
		return getIntersectionType(token, types);
	}

	/**
	 * Nested intersections are flattened and duplicates dropped; Object is dropped when other
	 * members remain. A single remaining type is returned itself. No other subtype tests are made,
	 * because bounds are built before the hierarchy is complete.
	 */
	public static ReferenceType getIntersectionType(Token token, Collection<ReferenceType> types) {
		// Insertion order keeps the first given type first, which decides the erasure; equal types
		// are kept once.
		Set<ReferenceType> flattened = new LinkedHashSet<ReferenceType>();
		for (ReferenceType type : types) {
			if (type instanceof IntersectionType) {
				// One level is enough, since every intersection comes from this factory and so its
				// members are never intersections.
				flattened.addAll(((IntersectionType) type).types);
			} else {
				flattened.add(type);
			}
		}
		List<ReferenceType> members = new ArrayList<ReferenceType>();
		for (ReferenceType type : flattened) {
			if (!Types.isJavaLangObject(type)) {
				members.add(type);
			}
		}
		// Checked after filtering, so an empty input throws while an input of only Object does
		// not.
		if (flattened.isEmpty()) {
			throw new InternalCompilerError("Intersection of no types");
		}
		if (members.isEmpty()) {
			// only Object was given
			return flattened.iterator().next();
		}
		if (members.size() == 1) {
			// A single member is returned as itself rather than as a one-member intersection.
			return members.get(0);
		}
		return new IntersectionType(members);
	}

	public Iterable<ReferenceType> getTypes() {
		return types;
	}

	/**
	 * The conversion from type to this intersection, which exists when type converts to every
	 * member. It is unchecked when some member needs an unchecked conversion.
	 */
	public Conversion getSupertypeConversion(ReferenceType type) {
		// Equality ignores order, so the same members in another order also give identity.
		if (equals(type)) {
			return new IdentityConversion(this);
		}
		boolean unchecked = false;
		for (ReferenceType member : types) {
			// Every member must accept the type; the first member that does not makes the whole
			// conversion null.
			Conversion conversion = type.getSubtypeConversion(member);
			if (conversion == null) {
				return null;
			}
			// One unchecked member is enough to make the whole conversion unchecked.
			unchecked |= conversion.hasUncheckedConversion();
		}
		return unchecked ? new UncheckedConversion(type, this) : new WideningConversion(type, this);
	}

	public TypeKind kindType() {
		return TypeKind.REFERENCE;
	}

	public ReferenceTypeKind kindReferenceType() {
		return ReferenceTypeKind.INTERSECTION;
	}

	public boolean isReferenceType() {
		return true;
	}

	public boolean isSubtypeOf(Type other) {
		return ReferenceTypes.isSubtypeOf(this, other);
	}

	public Conversion getSubtypeConversion(Type other) {
		return ReferenceTypes.getSubtypeConversion(this, other);
	}

	public String getName() {
		return toString();
	}

	/**
	 * Fields of all members; a name found in several members keeps all its fields.
	 */
	public Map<String, Collection<Field>> getFieldMap() {
		// Sorted by name; each name's set keeps member order and holds equal fields once.
		Map<String, Collection<Field>> fieldMap = new TreeMap<String, Collection<Field>>();
		for (ReferenceType type : types) {
			for (Map.Entry<String, Collection<Field>> entry : type.getFieldMap().entrySet()) {
				Collection<Field> fields = fieldMap.get(entry.getKey());
				if (fields == null) {
					fields = new LinkedHashSet<Field>();
					fieldMap.put(entry.getKey(), fields);
				}
				fields.addAll(entry.getValue());
			}
		}
		return Collections.unmodifiableMap(fieldMap);
	}

	/**
	 * Methods of all members. A method of a later member is left out when an earlier member
	 * already has one with a subsignature of it, so a method inherited by several members (from
	 * Object, say) appears once.
	 */
	public Map<String, Collection<Method>> getMethodMap() {
		Map<String, Collection<Method>> methodMap = new TreeMap<String, Collection<Method>>();
		for (ReferenceType type : types) {
			for (Map.Entry<String, Collection<Method>> entry : type.getMethodMap().entrySet()) {
				Collection<Method> methods = methodMap.get(entry.getKey());
				if (methods == null) {
					methods = new LinkedHashSet<Method>();
					methodMap.put(entry.getKey(), methods);
				}
				// Collected apart and added after the scan, so methods of the same member are
				// never tested against each other and its overloads all stay.
				List<Method> added = new ArrayList<Method>();
				for (Method method : entry.getValue()) {
					boolean present = false;
					for (Method existing : methods) {
						// A non-null subSignature result means the earlier method covers this one.
						if (existing.equals(method) || Types.subSignature(existing, method) != null) {
							present = true;
							break;
						}
					}
					if (!present) {
						added.add(method);
					}
				}
				methods.addAll(added);
			}
		}
		return Collections.unmodifiableMap(methodMap);
	}

	public Map<String, TypeDeclaration> getMemberMap() {
		Map<String, TypeDeclaration> memberMap = new TreeMap<String, TypeDeclaration>();
		for (ReferenceType type : types) {
			for (Map.Entry<String, TypeDeclaration> entry : type.getMemberMap().entrySet()) {
				// For a member type name found in several members, the first member's declaration
				// wins.
				if (!memberMap.containsKey(entry.getKey())) {
					memberMap.put(entry.getKey(), entry.getValue());
				}
			}
		}
		return Collections.unmodifiableMap(memberMap);
	}

	public ReferenceType getReplacement(TypeArgumentContext context) {
		if (!involvesTypeVariables()) {
			return this;
		}
		List<ReferenceType> replaced = new ArrayList<ReferenceType>();
		for (ReferenceType type : types) {
			replaced.add(type.getReplacement(context));
		}
		// Goes back through the factory, so the replacement is flattened and stripped of Object
		// again and may be a single type.
		return getIntersectionType(null, replaced);
	}

	/**
	 * The erasure of the first member (JLS 4.6).
	 */
	public ReferenceType getErasure() {
		return types.get(0).getErasure();
	}

	public Set<RawType> getErasureSuperTypes() {
		Set<RawType> erasureSuperTypes = new HashSet<RawType>();
		for (ReferenceType type : types) {
			erasureSuperTypes.addAll(type.getErasureSuperTypes());
		}
		return erasureSuperTypes;
	}

	/**
	 * The view of clazz from the first member that has it as a supertype, or null.
	 */
	public ClassOrInterface getSuperType(TypeDeclaration clazz) {
		for (ReferenceType type : types) {
			ClassOrInterface superType = type.getSuperType(clazz);
			if (superType != null) {
				return superType;
			}
		}
		return null;
	}

	public boolean isClass() {
		return false;
	}

	public boolean isInterface() {
		return false;
	}

	public boolean isTypeVariable() {
		return false;
	}

	public boolean isWildcard() {
		return false;
	}

	public boolean isArray() {
		return false;
	}

	public ReferenceType getRaw() {
		List<ReferenceType> raws = new ArrayList<ReferenceType>();
		for (ReferenceType type : types) {
			raws.add(type.getRaw());
		}
		return getIntersectionType(null, raws);
	}

	public boolean isRaw() {
		// False even when every member is raw.
		return false;
	}

	public boolean isReifiable() {
		return false;
	}

	public Type getCapture() {
		return Capture.applyCapture(this);
	}

	public boolean involvesTypeVariables() {
		for (ReferenceType type : types) {
			if (type.involvesTypeVariables()) {
				return true;
			}
		}
		return false;
	}

	public boolean involvesTypeVariable(TypeVariable tv) {
		for (ReferenceType type : types) {
			if (type.involvesTypeVariable(tv)) {
				return true;
			}
		}
		return false;
	}

	public String getBinaryName() {
		return getErasure().getBinaryName();
	}

	public String toString(int level) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (ReferenceType type : types) {
			if (!first) {
				sb.append(" & ");
			}
			sb.append(type.toString(level));
			first = false;
		}
		return sb.toString();
	}

	public String toString() {
		// The default detail level used for display.
		return toString(2);
	}

	/**
	 * Equal when the members are equal, in any order.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof IntersectionType)) {
			return false;
		}
		IntersectionType other = (IntersectionType) obj;
		// Compared as sets, so order and repeats do not matter; hashCode uses the same set, so
		// equal intersections hash alike.
		return new HashSet<ReferenceType>(types).equals(new HashSet<ReferenceType>(other.types));
	}

	@Override
	public int hashCode() {
		return new HashSet<ReferenceType>(types).hashCode();
	}

}
