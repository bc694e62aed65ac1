/*
 * Models one class or interface for the compiler's type environment: its supertypes, modifiers,
 * type variables, declared fields, methods and constructors, and the fields and methods it
 * inherits. Most accessors call ensureLookup first, which defers to ClassEnvironment.doLazyLookup
 * while a lazily loaded declaration has no ClassFileParser attached. calculateMaps builds fieldMap
 * and methodMap once: it parses members, pulls in each supertype's finished maps, then adds its
 * own declarations, and routes every method through includeMethod, which checks the overriding
 * rules and reports hierarchy errors. The hierarchyCalculating and maps_calculating flags detect
 * cyclic dependencies and report "Self dependency". Raw and parameterized types made from the
 * declaration are cached by self-type base and argument list, so repeated requests for the same
 * base and arguments return the same instance.
 */
package dk.brics.java5.compiler.type.environment;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.Flags;
import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.Main;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.check.Debug;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.ParameterizedType;
import dk.brics.java5.compiler.type.RawType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeArgumentContext;
import dk.brics.java5.compiler.type.TypeDecl;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.TypeVariableContext;
import dk.brics.java5.compiler.type.Types;
import dk.brics.java5.compiler.type.conversion.Conversion;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.Method;
import dk.brics.java5.compiler.type.members.MethodOrConstructor;
import dk.brics.java5.compiler.type.members.Signature;
import dk.brics.java5.compiler.type.util.AccessKind;
import dk.brics.java5.compiler.type.util.Methods;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Declaration of a class or interface.
 * 
 * Holds the declared and inherited fields, methods and member types of the type, its type variables and the
 * raw and parameterized types created from it.
 */
public class TypeDeclaration implements TypeDecl, TypeVariableContext {

    /* base */

    protected static int CLASS_COUNT = 0;

    /**
     * Resets the class counter to 0.
     */
    public static void reset() {
        CLASS_COUNT = 0;
    }

    private String _package;
    private String name;
    private String binaryName;
    /**
     * Holds the value returned by Extensions.getInheritedType rather than the argument given to
     * setExtends. It is null when no superclass has been set, and ensureHierarchy, calculateMaps,
     * isSubtypeOf and getErasureSuperTypes all check for that before using it.
     */
    private ClassOrInterface _extends = null;
    /**
     * Declarations of every supertype passed to setExtends, setImplements or
     * addSuperTypeDeclaration, taken from the arguments as passed.
     */
    private Set<TypeDeclaration> superTypeDeclarations = new HashSet<TypeDeclaration>();
    private Set<ClassOrInterface> _implements = new HashSet<ClassOrInterface>();

    /**
     * When true, accessors route through ensureLookup, which triggers the deferred load until a
     * ClassFileParser is attached.
     */
    private boolean lazyLookup;
    private ClassFileParser classFileParser;

    /**
     * Every construction increments CLASS_COUNT. enclosingType is null for a top-level declaration
     * and cannot change afterwards; isNestedType, getTopLevelDeclaration and the copying of
     * enclosing type variables all depend on it.
     */
    protected TypeDeclaration(final TypeDeclaration enclosingType, final String _package, final String name, final String binaryName,
            final boolean lazyLookup) {
        this.enclosingType = enclosingType;
        this._package = _package;
        this.name = name;
        this.binaryName = binaryName;
        this.lazyLookup = lazyLookup;
        CLASS_COUNT++;
    }

    public String getName() {
        return name;
    }

    public String getPackage() {
        return _package;
    }

    /**
     * Calls out only while lazyLookup is set and classFileParser is still null. Once
     * setClassFileParser has stored a non-null parser, later calls return at once, and
     * declarations that are not lazy never call out at all.
     */
    protected void ensureLookup() {
        if (lazyLookup && classFileParser == null) {
            ClassEnvironment.doLazyLookup(this);
        }
    }

    protected void setClassFileParser(ClassFileParser classFileParser) {
        this.classFileParser = classFileParser;
    }

    public String getBinaryName() {
        return binaryName;
    }

    public ClassOrInterface getExtends() {
        ensureLookup();
        return _extends;
    }

    /**
     * The argument must be non-null, because its declaration is read after the field is set. The
     * recorded supertype declaration comes from the argument as given, not from the mapped value
     * that is stored.
     */
    public void setExtends(final ClassOrInterface _extends) {
        this._extends = Extensions.getInheritedType(this, _extends);
        addSuperTypeDeclaration(_extends.getTypeDeclaration());
    }

    public Set<ClassOrInterface> getImplements() {
        ensureLookup();
        return _implements;
    }

    /**
     * Adds to the interfaces already present instead of replacing them, so repeated calls
     * accumulate. Entries that are equal collapse in the HashSet.
     */
    public void setImplements(final Collection<ClassOrInterface> _implements) {
        for (final ClassOrInterface implement : _implements) {
            this._implements.add(Extensions.getInheritedType(this, implement));
            addSuperTypeDeclaration(implement.getTypeDeclaration());
        }

    }

    public void addSuperTypeDeclaration(final TypeDeclaration superType) {
        superTypeDeclarations.add(superType);
    }

    public Set<TypeDeclaration> getSuperTypeDeclarations() {
        ensureLookup();
        return Collections.unmodifiableSet(superTypeDeclarations);
    }

    /**
     * @return the binary name of this declaration
     */
    public String getRawName() {
        return binaryName;
    }

    /**
     * The angle brackets are always written. A declaration with binary name p/C and no type
     * variables gives "p/C<>", and one with variables T and U gives "p/C<T,U>". For an inner class
     * the list also includes the enclosing type's variables, because getTypeVariables copies those
     * in first.
     */
    public String getFullName() {
        final StringBuilder sb = new StringBuilder();
        sb.append(getRawName());
        sb.append("<");
        if (getTypeVariables().size() != 0) {
            boolean first = true;
            for (final TypeVariable typeVariable : getTypeVariables()) {
                if (!first) {
                    sb.append(",");
                }
                sb.append(typeVariable);
                first = false;
            }
        }
        sb.append(">");
        return sb.toString();
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /* fields */

    private Map<String, TypeDeclaration> memberMap = new TreeMap<String, TypeDeclaration>();
    /**
     * Guards for ensureHierarchy. memberMap, declared just above, holds member types keyed by
     * simple name: a type's own members arrive through addMember, and inherited ones are merged in
     * by ensureHierarchy.
     */
    private boolean hierarchyCalculated = false;
    private boolean hierarchyCalculating = false;
    /**
     * Filled only with this type's own declarations, whether they come from source or from
     * classFileParser.parseMembers. includeField reads this map to decide which inherited fields
     * are hidden.
     */
    private Map<String, Field> fieldEnv = new TreeMap<String, Field>();// Declared in this type
    private Map<String, Set<Method>> methodEnv = new TreeMap<String, Set<Method>>();// Declared in this type
    private Set<Constructor> constructorEnv = new LinkedHashSet<Constructor>();

    /**
     * A second member with the same simple name replaces the first.
     */
    public void addMember(final TypeDeclaration memberClass) {
        memberMap.put(memberClass.getName(), memberClass);
    }

    public Map<String, TypeDeclaration> getMemberMap() {
        ensureHierarchy();
        return Collections.unmodifiableMap(memberMap);
    }

    /**
     * Entering again while hierarchyCalculating is still set means a supertype's getMemberMap led
     * back to this type, so a cycle is reported. The superclass is merged before the interfaces,
     * and addSuperMembers keeps the first entry for each name. As a result, member types already
     * present here win over inherited ones, and the superclass's win over an interface's.
     */
    public void ensureHierarchy() {
        ensureLookup();
        if (!hierarchyCalculated) {
            if (hierarchyCalculating) {
                Errors.error(ErrorType.HIERARCHY, getToken(), "Self dependency of " + this, true);
            }
            hierarchyCalculating = true;
            if (_extends != null) {
                addSuperMembers(_extends);
            }
            for (final ClassOrInterface implement : _implements) {
                addSuperMembers(implement);
            }
            if (classFileParser != null) {
                classFileParser.parseMemberClasses();
            }
            hierarchyCalculating = false;
            hierarchyCalculated = true;
        }
    }

    /**
     * Lets isInnerClass have the parser find member classes without computing the whole inherited
     * member map.
     */
    private boolean memberClassesFound = false;

    private void ensureMemberClasses() {
        if (!memberClassesFound) {
            ensureLookup();
            if (classFileParser != null) {
                classFileParser.parseMemberClasses();
            }
            memberClassesFound = true;
        }
    }

    /**
     * Calls getMemberMap on the supertype's declaration, which runs that type's ensureHierarchy
     * first, so member types are inherited transitively. A name already in memberMap is never
     * overwritten.
     */
    private void addSuperMembers(final ClassOrInterface superType) {
        for (final Map.Entry<String, TypeDeclaration> innerClassEntry : superType.getTypeDeclaration().getMemberMap().entrySet()) {
            if (!memberMap.containsKey(innerClassEntry.getKey())) {
                memberMap.put(innerClassEntry.getKey(), innerClassEntry.getValue());
            }
        }
    }

    /**
     * A repeated name replaces the earlier field in fieldEnv. It is reported as a duplicate only
     * while calculateMaps is running, which includes the fields added by
     * classFileParser.parseMembers.
     */
    public void addField(final Field field) {
        if (fieldEnv.containsKey(field.getName()) && maps_calculating) {
            Errors.error(ErrorType.HIERARCHY, field.getToken(), "Duplicate field " + field, true);
        }
        fieldEnv.put(field.getName(), field);
    }

    /**
     * Overloads that share a name go into the same set, and whether two methods count as one entry
     * depends on Method's equals.
     */
    public void addMethod(final Method method) {
        Set<Method> methods = methodEnv.get(method.getName());
        if (method.getName().equals("toString")) {
            Debug.BREAKPOINT();
        }
        if (methods == null) {
            methods = new HashSet<Method>();
            methodEnv.put(method.getName(), methods);
        }
        methods.add(method);
    }

    /**
     * Kept in insertion order, which is the order getConstructors and printTypeInfo report them.
     */
    public void addConstructor(final Constructor constructor) {
        constructorEnv.add(constructor);
    }

    /* methods */

    private Map<String, Set<Method>> methodMap = new TreeMap<String, Set<Method>>(); // The included class methods

    private Map<Method, ClassOrInterface> methodSourceMap; // The type each method was included from
    private Map<Signature, Set<Method>> methodReplaceMap; // Included methods grouped by signature

    /**
     * Maps each name to every visible field with that name. Several entries can remain when two
     * supertypes both provide a field with the same name and this type does not hide it.
     */
    private Map<String, Set<Field>> fieldMap = new TreeMap<String, Set<Field>>();

    /**
     * maps_calculated makes calculateMaps run only once, and maps_calculating detects re-entry and
     * also switches on duplicate-field reporting in addField.
     */
    private boolean maps_calculated = false;
    private boolean maps_calculating = false;

    /**
     * The order of steps matters. Members are parsed first so that fieldEnv and methodEnv are
     * complete. Supertype members come next, and own declarations last, so that each own method
     * meets the inherited entries already in methodMap and is checked as an override. The two
     * temporary maps live only for the length of this call.
     */
    public void calculateMaps() {
        ensureLookup();
        if (!maps_calculated) {
            if (binaryName.equals("java/util/Collection")) {
                Debug.BREAKPOINT();
            }

            if (binaryName.equals("java/util/AbstractCollection")) {
                Debug.BREAKPOINT();
            }
            if (binaryName.equals("java/util/AbstractList")) {
                Debug.BREAKPOINT();
            }
            if (binaryName.equals("net/silentbeing/db/player/ColorSettings")) {
                Debug.BREAKPOINT();
            }
            if (binaryName.equals("java/lang/Thread$State")) {
                Debug.BREAKPOINT();
            }
            if (binaryName.equals("java/lang/Enum")) {
                Debug.BREAKPOINT();
            }
            // Reaching this line while a calculation is already under way means a supertype's maps
            // depend on this type's maps, which is a cycle.
            if (maps_calculating) {
                Errors.error(ErrorType.HIERARCHY, getToken(), "Self dependency of " + this, true);
            }
            methodSourceMap = new LinkedHashMap<Method, ClassOrInterface>();

            methodReplaceMap = new LinkedHashMap<Signature, Set<Method>>();

            maps_calculating = true;
            if (classFileParser != null) {
                classFileParser.parseMembers();
            }

            // An interface with no superinterfaces receives the abstract counterparts of Object's
            // methods, with java.lang.Object recorded as their source.
            if (_interface && _implements.size() == 0) {
                // Include methods from java.lang.Object
                includeMethods(ClassEnvironment.getJavaLangObject(), Types.getAbstractJavaLangObjectMethods(this));

            }

            addAllSuperMembers();
            includeOwnMembers();

            calculateMethodMap();

            // Both flags are set before checkWellformedness runs. That method calls getMethodMap,
            // which calls calculateMaps again, and the flags make that inner call return
            // immediately instead of reporting a self dependency.
            maps_calculating = false;
            maps_calculated = true;

            checkWellformedness();

            // After this point getInheritedMethod and includeMethod can no longer be used, because
            // both read these maps.
            methodSourceMap = null;
            methodReplaceMap = null;
        }
    }

    /**
     * Works through each group of methods that share a signature and picks the one that stands for
     * the group. A method declared in this type wins. Otherwise the last non-abstract inherited
     * method in the group is chosen, and because interfaces are included before the superclass, a
     * concrete superclass method usually comes last. The chosen method must sub-signature and be
     * sub-ordered with respect to every other member of the group. If it is not, an own
     * declaration is reported as an error, while an inherited choice is put back and the group is
     * left without a replacement.
     */
    private void calculateMethodMap() {
        for (final Signature signature : methodReplaceMap.keySet()) {

            Method replaceMethod = null;
            final Set<Method> replaceMethodSet = methodReplaceMap.get(signature);
            if (replaceMethodSet.size() > 1) {
                Method inheritedMethod = null; // A method inherited from super types
                for (final Method method : replaceMethodSet) {
                    if (method.getDeclarer() == this) {
                        replaceMethod = method; // Any method declared in this class, is the replacer
                        break;
                    } else {
                        if (!method.isAbstract()) { // We pick a non-abstract inherited method
                            inheritedMethod = method;
                        }
                    }
                }
                if (replaceMethod == null) { // no method is declared in this class, pick the inherited
                    replaceMethod = inheritedMethod;
                }
                if (replaceMethod != null) {
                    boolean subordered = true;
                    replaceMethodSet.remove(replaceMethod);
                    for (final Method method : replaceMethodSet) { // check against every other method
                        final Method overriddenMethod = Types.subSignature(replaceMethod, method);
                        if (overriddenMethod == null || !Methods.isSubOrdered(replaceMethod, overriddenMethod)) {
                            subordered = false;
                            break;
                        }
                    }
                    if (!subordered) {
                        if (replaceMethod.getDeclarer() == this) {
                            Errors.error(ErrorType.HIERARCHY, replaceMethod.getToken(), "Invalid replacement with " + replaceMethod + " in " + this, false);
                        } else {
                            replaceMethodSet.add(replaceMethod);
                            replaceMethod = null;
                        }
                    }
                }
            } else {
                // A group of one needs no choice: its single method stands for the signature.
                replaceMethod = replaceMethodSet.iterator().next();
            }

            if (replaceMethod != null) {
                final String methodName = replaceMethod.getName();
                Set<Method> methodSet = methodMap.get(methodName);
                if (methodSet == null) {
                    methodSet = new LinkedHashSet<Method>();
                    methodMap.put(methodName, methodSet);
                }
            }
        }
    }

    /**
     * Applies only to non-abstract types. Any visible method whose requiresOverride is true is
     * collected. With exactly one such method, the error is placed at that method's token; with
     * several, they are all listed at the type's own token.
     */
    private void checkWellformedness() {
        if (!isAbstract()) {
            final LinkedList<Method> unimplementedMethods = new LinkedList<Method>();
            for (final Collection<Method> methods : getMethodMap().values()) {
                for (final Method method : methods) {
                    if (method.requiresOverride()) {
                        unimplementedMethods.add(method);
                    }
                }
            }
            if (!unimplementedMethods.isEmpty()) {
                Token errorToken = getToken();
                final StringBuilder sb = new StringBuilder();
                sb.append(this);
                sb.append(" is non-abstract but must override");
                if (unimplementedMethods.size() != 1) {
                    sb.append(" the following methods:");
                } else {
                    errorToken = unimplementedMethods.getFirst().getToken();
                }
                for (final Method method : unimplementedMethods) {
                    sb.append("\n  ").append(method);
                }
                Errors.error(ErrorType.HIERARCHY, errorToken, sb.toString(), false);
            }
        }
    }

    /**
     * Returns only the constructors this type declares, since constructors are not inherited. It
     * does not trigger calculateMaps.
     */
    public Collection<Constructor> getConstructors() {
        ensureLookup();

        return Collections.unmodifiableCollection(constructorEnv);
    }

    /**
     * Triggers the full member calculation on first use, including the errors it reports.
     */
    public Map<String, Collection<Field>> getFieldMap() {
        calculateMaps();
        return Util.unmodifiableMap(fieldMap);
    }

    public Map<String, Collection<Method>> getMethodMap() {
        calculateMaps();
        return Util.unmodifiableMap(methodMap);
    }

    /**
     * Own methods are recorded with the self type as their source and with declared set to true.
     * That makes them replace inherited matches and skips the access filter.
     */
    private void includeOwnMembers() {
        for (final Field decl : fieldEnv.values()) {
            includeField(decl);
        }
        for (final Set<Method> decl_set : methodEnv.values()) {
            for (final Method decl : decl_set) {
                includeMethod(getSelfType(), decl, true);
            }
        }
    }

    /**
     * Pulls in the supertype's finished field and method maps, so what this type sees is
     * everything already visible in that supertype.
     */
    private void includeAllMembers(final ClassOrInterface fromType) {
        final Map<String, Collection<Field>> fields = fromType.getFieldMap();
        for (final String key : fields.keySet()) {
            for (final Field field : fields.get(key)) {
                includeField(field);
            }
        }
        includeMethods(fromType, fromType.getMethodMap());
    }

    private void includeMethods(final ClassOrInterface fromType, final Map<String, Collection<Method>> methods) {
        for (final String key : methods.keySet()) {
            for (final Method method : methods.get(key)) {
                includeMethod(fromType, method, false);
            }
        }
    }

    /**
     * Interfaces are included before the superclass. Within a signature group in methodReplaceMap,
     * the superclass's method therefore comes after any interface's.
     */
    private void addAllSuperMembers() {
        for (final ClassOrInterface implement : _implements) {
            includeAllMembers(implement);
        }
            if (_extends != null) {
                includeAllMembers(_extends);
            }
    }

    /**
     * For example, m(List<String>) and m(List<Integer>) match because both formals erase to List,
     * while a difference in parameter count returns false before any type is compared.
     */
    private static <T extends MethodOrConstructor<T>> boolean signatureMatch(final MethodOrConstructor<T> m1,
            final MethodOrConstructor<T> m2) {// note: only the erased formal types are compared
        if (m1.getFormals().size() != m2.getFormals().size()) {
            return false;
        }
        final Iterator<? extends Type> args1 = m1.getFormals().iterator();
        final Iterator<? extends Type> args2 = m2.getFormals().iterator();
        while (args1.hasNext() && args2.hasNext()) {
            if (!args1.next().getErasure().equals(args2.next().getErasure())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks only at methods this type itself declares, matching first by name and then by erased
     * formal types.
     */
    private boolean declaresMethodMatching(final Method method) {
        final Set<Method> methodSet = methodEnv.get(method.getName());
        if (methodSet != null) {
            for (final Method decl : methodSet) {
                if (signatureMatch(decl, method)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A field declared here is always added. An inherited field is dropped when this type declares
     * a field with the same name, which is hiding. For example, if A declares x and C extends A
     * also declares x, C sees only its own x. If C declares no x, the x fields from A and from an
     * interface both stay under the key x.
     */
    private void includeField(final Field field) {

        final String key = field.getName();

        if ((field.getDeclarer() == this) || !fieldEnv.containsKey(key)) {
            Set<Field> fields = fieldMap.get(key);
            if (fields == null) {
                fields = new HashSet<Field>();
                fieldMap.put(key, fields);
            }
            fields.add(field);
        }
    }

    /**
     * Checks one method against the methods already visible under the same name. An inherited
     * private method is skipped, and so is a package-private one whose declarer is in another
     * package. Every other method joins its signature group, and is then compared with each
     * existing method of that name using Types.subSignature.
     */
    private void includeMethod(final ClassOrInterface fromType, final Method newMethod, final boolean declared) {
        if (newMethod.getName().equals("equals")) {
            Debug.BREAKPOINT();
        }

        // The source is recorded even for methods that the access checks below then skip.
        methodSourceMap.put(newMethod, fromType);

        if (!declared) {// implicit inheritance
            if (newMethod.getAccess() == AccessKind.PRIVATE) {
                return;
            } else if (newMethod.getAccess() == AccessKind.PACKAGE) {
                if (!newMethod.getDeclarer().getPackage().equals(getPackage())) {
                    return;
                }
            }
        }

        final Signature signature = new Signature(newMethod);
        Set<Method> replaceSet = methodReplaceMap.get(signature);
        if (replaceSet == null) {
            replaceSet = new LinkedHashSet<Method>();
            methodReplaceMap.put(signature, replaceSet);
        }
        replaceSet.add(newMethod);

        final String key = newMethod.getName();
        if (methodMap.containsKey(key)) {
            final Set<Method> methodSet = methodMap.get(key);
            final Set<Method> newMethodSet = new LinkedHashSet<Method>();
            final Set<Method> replace_set = new LinkedHashSet<Method>();

            boolean match = false;
            for (final Iterator<Method> methodIterator = methodSet.iterator(); methodIterator.hasNext();) {
                final Method oldMethod = methodIterator.next();
                final Method overriddenMethod = Types.subSignature(newMethod, oldMethod);
                if (overriddenMethod != null) {
                    // The overridden form returned by subSignature inherits the old method's
                    // source, so getInheritedMethod can find the type it came from.
                    methodSourceMap.put(overriddenMethod, methodSourceMap.get(oldMethod));
                    if (handleMethodMatch(newMethod, oldMethod, overriddenMethod, newMethodSet, declared)) {
                        replace_set.add(oldMethod);
                        methodIterator.remove();
                    }
                    match = true;
                }
            }
            // Old methods that were matched and replaced are dropped by the iterator. The new
            // method enters methodSet only if handleMethodMatch put it into newMethodSet, and for
            // own declarations the dropped methods are recorded as replaced.
            if (match) {
                if (declared) {
                    newMethod.setReplacedMethods(replace_set);
                }
                methodSet.addAll(newMethodSet);
            } else {
                methodSet.add(newMethod); // Methods are only added if no overrides are found.
            }
        } else {
            final Set<Method> methodSet = new LinkedHashSet<Method>();
            methodSet.add(newMethod);
            methodMap.put(key, methodSet);
        }
    }

    /**
     * Returns true when oldMethod should be removed from the visible set, and adds newMethod to
     * newMethodSet only when it should be visible. The same object seen twice is ignored. Two
     * methods declared here are reported as duplicates. A method reached twice from the same
     * declarer, as in a diamond, is kept once, unless a concrete method meets an abstract one. A
     * mismatch between static and instance methods is reported, and newMethod is then left out.
     */
    private boolean handleMethodMatch(final Method newMethod, final Method oldMethod, final Method overriddenMethod,
            final Set<Method> newMethodSet, final boolean declared) {

        if (newMethod == oldMethod) {
            return false;
        }

        if ((newMethod.getDeclarer() == this) && (oldMethod.getDeclarer() == this)) {
            Errors.error(ErrorType.HIERARCHY, newMethod.getToken(), "Duplicate method " + newMethod + " in " + this, false);
            return false;
        } else if ((newMethod.getDeclarer() == oldMethod.getDeclarer()) && !(!newMethod.isAbstract() && oldMethod.isAbstract())) {
            return false;
        } else {
            boolean replace = declared;

            // An inherited method also replaces the old one when it is concrete, or when the old
            // method comes from a class, as long as this type does not declare a matching method
            // itself. For example, in C extends A implements I, the abstract I.m() is included
            // first; the concrete A.m() then gives replace=true and removes I.m().
            replace = replace || ((!newMethod.isAbstract() || oldMethod.getDeclarer().isClass()) && !declaresMethodMatching(newMethod));


            if (oldMethod.isStatic()) {
                if (!newMethod.isStatic()) {
                    Errors.error(ErrorType.HIERARCHY, newMethod.getToken(), "Nonstatic method " + newMethod + " replaces static in " + this, false);
                    return false;
                }
            } else {
                if (!oldMethod.isStatic() && newMethod.isStatic()) {
                    Errors.error(ErrorType.HIERARCHY, newMethod.getToken(), "Static method\n  " + newMethod + "\nreplaces nonstatic in\n  " + this, false);
                    return false;
                }
            }

            if (replace) {

                // These checks run only for real replacements. They cover extension rules,
                // return-type substitutability (a successful conversion is applied to newMethod
                // through Extensions.updateMethod), overriding a final method, and narrowing
                // access, where a lower position in AccessKind's ordering counts as less access.
                Extensions.checkMethodReplacement(this, newMethod, getInheritedMethod(overriddenMethod));
                final Conversion returnTypeConversion = Types.getReturnTypeSubstitution(newMethod.getReturnType(), overriddenMethod.getReturnType());
                if (returnTypeConversion == null) {
                    Types.getReturnTypeSubstitution(newMethod.getReturnType(), overriddenMethod.getReturnType());
                    Errors.error(ErrorType.HIERARCHY, newMethod.getToken(), "The method\n  " + newMethod + "\nis not return type substitutable with\n  " + oldMethod + "\nin " + this, false);
                } else {
                    Extensions.updateMethod(newMethod, returnTypeConversion);
                }

                if (oldMethod.isFinal()) {
                    Errors.error(ErrorType.HIERARCHY, newMethod.getToken(), newMethod + " replaces final method in " + this, false);
                }

                if (newMethod.getAccess().compareTo(oldMethod.getAccess()) < 0) {
                    Errors.error(ErrorType.HIERARCHY, newMethod.getToken(), "Decreasing access in replacing\n  " + newMethod + "\nthan\n  " + oldMethod + "\nin " + this, false);
                }

                // Each checked exception thrown by newMethod must be a subtype of some exception
                // declared by oldMethod. If the old method throws IOException, a new method that
                // throws FileNotFoundException passes, while one that throws Exception is
                // reported. RuntimeException and Error subtypes are exempt.
                final ClassOrInterface runtimeException = ClassEnvironment.getJavaLangRuntimeException();
                final ClassOrInterface error = ClassEnvironment.getJavaLangError();
                for (final ObjectType thrownException : newMethod.getThrows()) {
                    if (!thrownException.isSubtypeOf(runtimeException) && !thrownException.isSubtypeOf(error)) {
                        boolean superExceptionDeclared = false;
                        for (final ObjectType superThrownException : oldMethod.getThrows()) {
                            if (thrownException.isSubtypeOf(superThrownException)) {
                                superExceptionDeclared = true;
                                break;
                            }
                        }
                        if (!superExceptionDeclared)
                            Errors.error(ErrorType.HIERARCHY, newMethod.getToken(), thrownException + " cannot be thrown from\n  " + newMethod + "\nin " + this,
                                    false);
                    }
                }
            }
            newMethodSet.add(newMethod);
            return replace;
        }
    }

    /**
     * With the SELF_TYPE flag set, the self type variable is replaced by the type the method was
     * included from, so this can run only while calculateMaps holds methodSourceMap. Without the
     * flag the method is returned unchanged.
     */
    private Method getInheritedMethod(final Method method) {
        if (Main.flags.contains(Flags.SELF_TYPE)) {
            final TypeArgumentContext context = new TypeArgumentContext(Collections.singletonList(getSelfTypeVariable()), Collections
                    .singletonList(methodSourceMap.get(method)));
            return method.getParameterized(context);
        } else {
            return method;
        }
    }

    /* modifiers */

    private AccessKind access = AccessKind.PACKAGE;
    /**
     * Together with access, declared just above and defaulting to PACKAGE, these flags are set by
     * their setters without any lookup, while every getter calls ensureLookup first.
     */
    private boolean _final;
    private boolean _abstract;
    private boolean _interface;
    private boolean _annotation;

    public AccessKind getAccess() {
        ensureLookup();
        return access;
    }

    public void setAccess(final AccessKind access) {
        this.access = access;
    }

    public boolean isAbstract() {
        ensureLookup();
        return _abstract;
    }

    public void setAbstract(final boolean _abstract) {
        this._abstract = _abstract;
    }

    public boolean isFinal() {
        ensureLookup();
        return _final;
    }

    public void setFinal(final boolean _final) {
        this._final = _final;
    }

    public boolean isInterface() {
        ensureLookup();
        return _interface;
    }

    public void setInterface(final boolean _interface) {
        this._interface = _interface;
    }

    public boolean isAnnotation() {
        ensureLookup();
        return _annotation;
    }

    public void setAnnotation(final boolean _annotation) {
        this._annotation = _annotation;
    }

    public boolean isArray() {
        return false;
    }

    public boolean isClass() {
        ensureLookup();
        return !_interface;
    }

    private PTypeDecl typeDecl;

    public void setTypeDecl(final PTypeDecl typeDecl) {
        this.typeDecl = typeDecl;
    }

    public PTypeDecl getTypeDecl() {
        return typeDecl;
    }

    private Token token;

    public void setToken(final Token token) {
        this.token = token;
    }

    public Token getToken() {
        return token;
    }

    public boolean isReferenceType() {
        return true;
    }

    /**
     * For an inner class, variables copied from the enclosing type also count, so an inner class
     * of a generic type is itself generic and therefore not reifiable.
     */
    public boolean isGeneric() {
        ensureLookup();
        return getTypeVariables().size() != 0;
    }

    public boolean isReifiable() {
        return !isGeneric();
    }

    /* contexts */

    private List<TypeVariable> typeVariables = new ArrayList<TypeVariable>();
    /**
     * Maps each name to its variable. A later variable with the same name replaces the earlier one
     * here, while typeVariables keeps both.
     */
    private Map<String, TypeVariable> typeParamEnv = new TreeMap<String, TypeVariable>();

    /**
     * Enclosing variables are copied in first, so an inner class's list always starts with the
     * enclosing type's variables, followed by its own in the order they were added.
     */
    public void addTypeVariable(final TypeVariable typeVariable) {
        ensureEnclosingTypeVariables();
        internalAddTypeVariable(typeVariable);
    }

    private void internalAddTypeVariable(final TypeVariable typeVariable) {
        typeVariables.add(typeVariable);
        if (typeParamEnv.containsKey(typeVariable.getName())) {
            // duplicate type variable names are not reported
        }

        // The index passed is the number of names already registered, for example 0 for the first
        // variable.
        Extensions.addTypeVariable(this, typeParamEnv.size(), typeVariable);

        typeParamEnv.put(typeVariable.getName(), typeVariable);
    }

    @Override
    public List<TypeVariable> getTypeVariables() {
        ensureEnclosingTypeVariables();
        return typeVariables;
    }

    /**
     * Runs once. For an inner class it prepends the enclosing type's variables, and that type's
     * own list already includes its own enclosing type's variables. Because this reads
     * isInnerClass, setInnerClass must be called before anything that touches type variables.
     */
    protected void ensureEnclosingTypeVariables() {
        if (!ensureEnclosingTypeVariable) {
            ensureLookup();
            if (isInnerClass()) {
                for (final TypeVariable typeVariable : enclosingType.getTypeVariables()) {
                    internalAddTypeVariable(typeVariable);
                }
            }
            ensureEnclosingTypeVariable = true;
        }
    }

    public boolean isTypeVariable() {
        return false;
    }

    @Override
    public TypeVariable lookupTypeVariable(final String name) {
        ensureEnclosingTypeVariables();
        return typeParamEnv.get(name);
    }

    public boolean involvesTypeVariable(final TypeVariable tv) {
        ensureEnclosingTypeVariables();
        for (final TypeVariable t : getTypeVariables()) {
            if (t.involvesTypeVariable(tv)) {
                return true;
            }
        }
        return false;
    }

    /* inner classes */
    private Set<String> innerClasses = new TreeSet<String>();

    /**
     * Null for a top-level type. It is passed in by the constructor and never changes afterwards.
     */
    private final TypeDeclaration enclosingType;
    private boolean isInnerClass;
    private boolean hasNonstaticAccessToEnclosingType;

    private ParameterizedType selfType;

    /**
     * Walks up the enclosing chain, so a type nested two levels deep returns its outermost
     * declaration.
     */
    public TypeDeclaration getTopLevelDeclaration() {
        if (enclosingType != null) {
            return enclosingType.getTopLevelDeclaration();
        } else {
            return this;
        }
    }

    public void addInnerClass(final String innerClassName) {
        innerClasses.add(innerClassName);
    }

    /**
     * Runs the lookup and the member-class parse first, so names that the parser records through
     * addInnerClass are visible here.
     */
    public boolean isInnerClass(final String innerClassName) {
        ensureLookup();
        ensureMemberClasses();
        return innerClasses.contains(innerClassName);
    }

    public TypeDeclaration getEnclosingType() {
        return enclosingType;
    }

    public boolean isNestedType() {
        return enclosingType != null;
    }

    private boolean ensureEnclosingTypeVariable = false;

    /**
     * Throws if type variables have already been gathered, because the enclosing variables would
     * already have been copied in or skipped under the old setting. isInnerClass is stored as true
     * only for nested types.
     */
    public void setInnerClass(final boolean isInnerClass, final boolean hasNonstaticAccessToEnclosingType) {
        if (ensureEnclosingTypeVariable) {
            throw new InternalCompilerError(this + " tagged as inner class after type variables have been set");
        }

        this.isInnerClass = isNestedType() && isInnerClass;
        this.hasNonstaticAccessToEnclosingType = isInnerClass && hasNonstaticAccessToEnclosingType;
    }

    public boolean isInnerClass() {
        return isInnerClass;
    }

    public boolean hasNonstaticAccessToEnclosingType() {
        return hasNonstaticAccessToEnclosingType;
    }

    /* singular instances */
    private RawType erasureType = null;
    /**
     * Maps each type variable to its erasure. It is filled by getErasure and shared by every raw
     * type this declaration creates.
     */
    private TypeArgumentContext erasureContext = null;

    /**
     * Cache key pairing a self-type base with an argument list, compared by the list's equals and
     * the declaration's equals. The list is stored as given, so changing it after it is used as a
     * key would break lookups.
     */
    private static class ParamType {

        final TypeDeclaration typeDeclaration;
        final List<ReferenceType> typeArguments;

        ParamType(final TypeDeclaration typeDeclaration, final List<ReferenceType> typeArguments) {
            this.typeDeclaration = typeDeclaration;
            this.typeArguments = typeArguments;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + typeArguments.hashCode();
            result = prime * result + typeDeclaration.hashCode();
            return result;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ParamType other = (ParamType) obj;
            if (!typeArguments.equals(other.typeArguments)) {
                return false;
            }
            if (!typeDeclaration.equals(other.typeDeclaration)) {
                return false;
            }
            return true;
        }

    }

    /**
     * Raw types keyed by self-type base; the entry under this declaration itself is the erasure.
     * parameterizedTypeMap holds one ParameterizedType per base and argument list.
     */
    private Map<TypeDeclaration, RawType> unparameterizedTypeMap = new HashMap<TypeDeclaration, RawType>();
    private Map<ParamType, ParameterizedType> parameterizedTypeMap = new HashMap<ParamType, ParameterizedType>();
    private TypeVariable selfTypeVariable;

    /**
     * Checks in order: equality, the other type being java.lang.Object, the erasure being a
     * subtype, then the superclass and each interface in turn, each of which recurses through
     * their own isSubtypeOf.
     */
    public boolean isSubtypeOf(final Type other) {
        ensureLookup();
        if (equals(other)) {
            return true;
        }
        if (Types.isJavaLangObject(other)) {
            return true;
        }
        if (getErasure().isSubtypeOf(other)) {
            return true;
        }
        if (getExtends() != null && _extends.isSubtypeOf(other)) {
            return true;
        }
        for (final ClassOrInterface implement : _implements) {
            if (implement.isSubtypeOf(other)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the type's own variables as arguments, so a declaration with variable E yields the
     * parameterized form with argument E. It is built once and cached.
     */
    public ParameterizedType getSelfType() {
        ensureLookup();
        if (selfType == null) {
            final List<ReferenceType> typeArguments = new ArrayList<ReferenceType>();
            for (final TypeVariable typeVariable : getTypeVariables()) {
                typeArguments.add(typeVariable);
            }
            selfType = getParameterizedType(this, typeArguments);
        }
        return selfType;
    }

    /**
     * Built once. The raw type carries the erasure context, and a nested type is linked to its
     * enclosing type's erasure. It is registered under this declaration, so
     * getUnparameterizedType(this) returns this same instance.
     */
    public RawType getErasure() {
        ensureLookup();
        if (erasureType == null) {
            erasureType = new RawType(this, this);

            final List<ReferenceType> typeVariableErasures = new ArrayList<ReferenceType>();
            for (final TypeVariable typeVariable : getTypeVariables()) {
                typeVariableErasures.add(typeVariable.getErasure());
            }
            erasureContext = new TypeArgumentContext(this, typeVariableErasures);

            erasureType.setErasureContext(erasureContext);
            if (isNestedType()) {
                erasureType.setEnclosingType(enclosingType.getErasure());
            }
            unparameterizedTypeMap.put(this, erasureType);
        }
        return erasureType;
    }

    public TypeArgumentContext getErasureContext() {
        getErasure();
        return erasureContext;
    }

    /**
     * Builds a new set on every call. The set contains the erasures of every transitive supertype
     * plus this type's own erasure, and Object's erasure is added for an interface with no
     * superinterfaces.
     */
    public Set<RawType> getErasureSuperTypes() {
        ensureLookup();
        final Set<RawType> erasureSuperTypes = new HashSet<RawType>();
        if (_extends != null) {
            erasureSuperTypes.addAll(_extends.getErasureSuperTypes());
        }
        for (final ClassOrInterface implement : _implements) {
            erasureSuperTypes.addAll(implement.getErasureSuperTypes());
        }

        if (_interface && _implements.size() == 0)
            erasureSuperTypes.add(ClassEnvironment.getJavaLangObject().getErasure());

        erasureSuperTypes.add(getErasure());
        return erasureSuperTypes;
    }

    public ClassOrInterface getUnparameterizedType() {
        return getUnparameterizedType(this);
    }

    /**
     * A generic declaration gets one raw type per self-type base, and getErasure is called first
     * so that erasureContext is set. A non-generic declaration gets the parameterized type with an
     * empty argument list.
     */
    public ClassOrInterface getUnparameterizedType(final TypeDeclaration selfTypeBase) {
        ensureLookup();
        if (isGeneric()) {
            getErasure();
            RawType unparameterizedType = unparameterizedTypeMap.get(selfTypeBase);
            if (unparameterizedType == null) {
                unparameterizedType = new RawType(this, selfTypeBase);
                unparameterizedType.setErasureContext(erasureContext);
                if (isNestedType()) {
                    unparameterizedType.setEnclosingType(enclosingType.getErasure());
                }
                unparameterizedTypeMap.put(selfTypeBase, unparameterizedType);
            }
            return unparameterizedType;
        } else {
            return getParameterizedType(selfTypeBase, Collections.<ReferenceType> emptyList());
        }
    }

    protected ParameterizedType getParameterizedType(final List<ReferenceType> typeArguments) {
        return getParameterizedType(this, typeArguments);
    }

    /**
     * Cached per base and argument list. For an inner class, the leading arguments go to the
     * enclosing type, because enclosing variables come first. For example, Outer<T>.Inner<U> has
     * variables [T, U], and the arguments [String, Integer] make the enclosing type Outer<String>.
     */
    protected ParameterizedType getParameterizedType(final TypeDeclaration selfTypeBase, final List<ReferenceType> typeArguments) {
        ensureLookup();
        final ParamType paramType = new ParamType(selfTypeBase, typeArguments);
        ParameterizedType parameterizedType = parameterizedTypeMap.get(paramType);
        if (parameterizedType == null) {
            parameterizedType = new ParameterizedType(this, selfTypeBase, typeArguments);
            if (isInnerClass()) {
                // Requires at least as many arguments as the enclosing type has variables;
                // otherwise subList throws IndexOutOfBoundsException.
                parameterizedType.setEnclosingType(enclosingType.getParameterizedType(enclosingType, typeArguments.subList(0, enclosingType.getTypeVariables()
                        .size())));
            }

            parameterizedTypeMap.put(paramType, parameterizedType);
        }
        return parameterizedType;
    }

    /**
     * Created once, named after the binary name with "*Self" appended, and bounded above by
     * getSelfType. It is available only when the SELF_TYPE flag is set.
     */
    public TypeVariable getSelfTypeVariable() {
        if (Main.flags.contains(Flags.SELF_TYPE)) {
            if (selfTypeVariable == null) {
                selfTypeVariable = new TypeVariable(getBinaryName() + "*Self", true);

                selfTypeVariable.setUpperBound(getSelfType());
            }
            return selfTypeVariable;
        } else {
            throw new UnsupportedOperationException("getSelfTypeVariable() called with Self types disabled");
        }
    }

    /* misc */

    public void printTypeInfo(final PrintWriter out) {
        // Calls getFieldMap and getMethodMap, so printing also triggers the member calculation and
        // any hierarchy errors it reports. For an interface, its superinterfaces are printed after
        // "extends".
        if (isInterface()) {
            out.print("interface ");
        } else {
            out.print("class ");
        }

        out.print(getFullName());
        if (getExtends() != null) {
            out.print(" extends ");
            out.print(getExtends());
        }
        boolean first = true;
        for (final ClassOrInterface implement : getImplements()) {
            if (first) {
                if (isInterface()) {
                    out.print(" extends ");
                } else {
                    out.print(" implements ");
                }
                first = false;
            } else {
                out.print(", ");
            }
            out.print(implement);
        }
        out.println(" {");

        for (final Collection<Field> fields : getFieldMap().values()) {
            for (final Field field : fields) {
                out.print("  ");
                out.print(field);
                out.println(";");
            }
        }
        for (final Constructor constructor : getConstructors()) {
            out.print("  ");
            out.print(constructor);
            out.println(";");
        }
        for (final Collection<Method> methods : getMethodMap().values()) {
            for (final Method method : methods) {
                out.print("  ");
                out.print(method);
                out.println(";");
            }
        }
        out.println("}");
        out.flush();
    }

}
