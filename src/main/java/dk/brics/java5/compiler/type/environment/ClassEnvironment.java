package dk.brics.java5.compiler.type.environment;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.node.AGenericIdentifier;
import dk.brics.java5.compiler.node.AName;
import dk.brics.java5.compiler.node.AReferenceType;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.PDecl;
import dk.brics.java5.compiler.node.PTypeArgument;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.ParameterizedType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.WildcardExtends;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The global environment of classes and interfaces.
 * <p>
 * Types declared in the compiled source are registered by the Environments phase. Any other type
 * is read from a class file found as a resource of the system class loader: the JDK running the
 * compiler (through the jrt file system) and the class path. Such a type is created when it is
 * first looked up, and its class file is parsed when the type is first used.
 * <p>
 * Binary names use '/' between packages and '$' before nested classes, such as
 * "java/util/Map$Entry". A type in the unnamed package has a binary name that starts with '/',
 * such as "/Foo", as the Environments phase gives it.
 * <p>
 * All state is static; {@link #reset()} clears it between compilations.
 */
public class ClassEnvironment {

    /** Known types by binary name: registered source types and types read from class files. */
    private static Map<String, TypeDeclaration> types = new HashMap<String, TypeDeclaration>();

    /** Binary names that were looked up and found to have no type. */
    private static Set<String> missingTypes = new HashSet<String>();

    /** Class file parsers of types whose class file has not been parsed yet. */
    private static Map<TypeDeclaration, ClassFileParser> pendingParsers = new HashMap<TypeDeclaration, ClassFileParser>();

    /** Stand-ins for classes that class files refer to but that cannot be found. */
    private static Map<String, TypeDeclaration> unresolvedTypes = new HashMap<String, TypeDeclaration>();

    /** Packages (binary form, such as "java/util") that hold types of the compiled source. */
    private static Set<String> sourcePackages = new HashSet<String>();

    /** Answers of {@link #isPackage(String)} so far. */
    private static Map<String, Boolean> packageCache = new HashMap<String, Boolean>();

    /** Directories (such as "java/util/") of each jar file on the class path. */
    private static Map<String, Set<String>> jarDirectories = new HashMap<String, Set<String>>();

    /** The well-known types by binary name. */
    private static Map<String, ClassOrInterface> wellKnownTypes = new HashMap<String, ClassOrInterface>();

    /**
     * Clears every type, so a following compilation in the same process starts afresh.
     */
    public static void reset() {
        // Every map is replaced, including wellKnownTypes and packageCache. A leftover entry would
        // point at a type, or hold an answer, from the previous compilation.
        types = new HashMap<String, TypeDeclaration>();
        missingTypes = new HashSet<String>();
        pendingParsers = new HashMap<TypeDeclaration, ClassFileParser>();
        unresolvedTypes = new HashMap<String, TypeDeclaration>();
        sourcePackages = new HashSet<String>();
        packageCache = new HashMap<String, Boolean>();
        jarDirectories = new HashMap<String, Set<String>>();
        wellKnownTypes = new HashMap<String, ClassOrInterface>();
    }

    /* creating types */

    /**
     * Creates the declaration of a type declared in source (or built by the compiler, when
     * typeDecl is null). It is not registered; see {@link #registerType(String, TypeDeclaration)}.
     * @param typeDecl the declaration node, or null
     * @param enclosingType the enclosing type declaration, or null for a top-level type
     * @param canonicalPackage the package, such as "java.util", or "" for the unnamed package
     * @param name the simple name (the number prefix for an anonymous class)
     * @param binaryName the binary name
     */
    public static TypeDeclaration createGenericType(PTypeDecl typeDecl, TypeDeclaration enclosingType, String canonicalPackage, String name,
            String binaryName) {
        TypeDeclaration type = new TypeDeclaration(enclosingType, canonicalPackage, name, binaryName, false);
        type.setTypeDecl(typeDecl);
        if (typeDecl != null) {
            type.setToken(typeDecl.getToken());
        }
        return type;
    }

    /**
     * Creates the declaration of a top-level type.
     */
    public static TypeDeclaration createGenericType(PTypeDecl typeDecl, String canonicalPackage, String name, String binaryName) {
        return createGenericType(typeDecl, null, canonicalPackage, name, binaryName);
    }

    /**
     * Registers a type declared in source. It hides any class file of the same name.
     */
    public static void registerType(String binaryName, TypeDeclaration type) {
        // The Environments phase gives "/Foo" for the unnamed package, and normalize turns it into
        // "Foo", the key that lookups use.
        binaryName = normalize(binaryName);
        types.put(binaryName, type);
        missingTypes.remove(binaryName);
        // The package and every enclosing package become known.
        for (int i = binaryName.indexOf('/'); i >= 0; i = binaryName.indexOf('/', i + 1)) {
            sourcePackages.add(binaryName.substring(0, i));
        }
    }

    /**
     * Parses the header of a type read from a class file. Called by the type on first use; the
     * class file parser is attached first, so the type does not ask again while its header is read.
     */
    public static void doLazyLookup(TypeDeclaration type) {
        // Removing the parser first means a second call for the same type reaches the error below
        // instead of parsing the header twice.
        ClassFileParser parser = pendingParsers.remove(type);
        if (parser == null) {
            throw new InternalCompilerError("No class file for " + type.getBinaryName());
        }
        type.setClassFileParser(parser);
        parser.parseHeader();
    }

    /* lookups */

    /**
     * Returns the type with the binary name of the lookup ("a/b/C$D"; dots are read as slashes),
     * or null when there is none. Source types come first, then class files.
     */
    public static TypeDeclaration lookupBinaryName(Lookup lookup) {
        // A lookup may give "/Foo" or "java.util.Map$Entry". Both are normalized, so source types
        // and class files share one key.
        String binaryName = normalize(lookup.getBinaryName());
        TypeDeclaration type = types.get(binaryName);
        // A name found missing once is not searched on the class path again in this compilation.
        // registerType takes it out of missingTypes again.
        if (type == null && !missingTypes.contains(binaryName)) {
            type = loadClassFile(binaryName);
            if (type == null) {
                missingTypes.add(binaryName);
            }
        }
        // A lazy lookup leaves the class file unparsed until the type is first used.
        if (type != null && !lookup.isLazy()) {
            type.ensureLookup();
        }
        return type;
    }

    /**
     * Returns the type with the canonical name of the lookup ("a.b.C.D"), or null when there is
     * none. The longest prefix that is a package is tried first: for a.b.C.D, the binary names
     * tried are a/b/C/D, a/b/C$D, a/b$C$D and a$b$C$D, each only if its package exists. A name
     * without dots is a type of the unnamed package.
     */
    public static TypeDeclaration lookupCanonicalName(Lookup lookup) {
        String name = lookup.getBinaryName();
        // This loop ends only through the return below once dot is -1. lastIndexOf with a negative
        // start gives -1, so every prefix is tried once.
        for (int dot = name.lastIndexOf('.');; dot = name.lastIndexOf('.', dot - 1)) {
            String packageName = dot < 0 ? "" : name.substring(0, dot).replace('.', '/');
            if (isPackage(packageName)) {
                // Example for "a.b.C.D" with dot at 5: the package is "a/b/C" and the name
                // "a/b/C/D". For the unnamed package the name is "/D", which normalize turns into
                // "D".
                TypeDeclaration type = lookupBinaryName(lookup.clone(packageName + "/" + name.substring(dot + 1).replace('.', '$')));
                if (type != null) {
                    return type;
                }
            }
            if (dot < 0) {
                return null;
            }
        }
    }

    /**
     * Whether the given package exists: it holds source types, it is a package of a JDK module,
     * or it is a directory on the class path.
     */
    private static boolean isPackage(String name) {
        // sourcePackages is checked before the cache, and these answers are never cached. A
        // package registered after a negative cached answer is still found.
        if (name.isEmpty() || sourcePackages.contains(name)) {
            return true;
        }
        Boolean known = packageCache.get(name);
        if (known == null) {
            known = findPackage(name);
            packageCache.put(name, known);
        }
        return known;
    }

    /**
     * Returns a stand-in for a class that a class file refers to but that cannot be found: a
     * public class without members, so that only code that uses it fails. A warning is given the
     * first time.
     * @param binaryName the missing class
     * @param origin description of where it was referred to
     */
    public static TypeDeclaration getUnresolvedType(String binaryName, String origin) {
        binaryName = normalize(binaryName);
        TypeDeclaration type = unresolvedTypes.get(binaryName);
        if (type == null) {
            Errors.warning(ErrorType.TYPE_LINKING, "Class file for " + binaryName + " not found (" + origin + ")");
            // With no slash, slash is -1: the package is "" and the name is the whole binary name.
            int slash = binaryName.lastIndexOf('/');
            type = new TypeDeclaration(null, binaryName.substring(0, Math.max(slash, 0)).replace('/', '.'), binaryName.substring(slash + 1), binaryName, false);
            type.setAccess(AccessKind.PUBLIC);
            unresolvedTypes.put(binaryName, type);
            // A missing Object gets no superclass. getJavaLangObject would look Object up again,
            // find nothing, and throw.
            if (!binaryName.equals("java/lang/Object")) {
                type.setExtends(getJavaLangObject());
            }
        }
        return type;
    }

    /**
     * Binary names use slashes; a name of the unnamed package has none, so the slash after its
     * empty package name is dropped.
     */
    private static String normalize(String binaryName) {
        String name = binaryName.replace('.', '/');
        if (name.startsWith("/")) {
            name = name.substring(1);
        }
        return name;
    }

    /**
     * Reads the class file of the given binary name and creates its type, with the enclosing
     * type and simple name that the InnerClasses attribute gives. Returns null when there is no
     * such class file, or it declares another class.
     */
    private static TypeDeclaration loadClassFile(String binaryName) {
        // These names cannot be class files, and they would form resource names of directories or
        // invalid paths. They are rejected before the class loader is asked.
        if (binaryName.isEmpty() || binaryName.startsWith("/") || binaryName.endsWith("/") || binaryName.contains("//")) {
            return null;
        }
        byte[] bytes = readClassFile(binaryName);
        if (bytes == null) {
            return null;
        }
        ClassFileParser.ClassFile classFile;
        try {
            classFile = ClassFileParser.ClassFile.read(bytes);
        } catch (IOException e) {
            throw new InternalCompilerError("Cannot read class file of " + binaryName + ": " + e.getMessage());
        } catch (RuntimeException e) {
            throw new InternalCompilerError("Cannot read class file of " + binaryName + ": " + e);
        }
        // A file found under this name may declare another class. It is not taken as this type,
        // and the name is then recorded as missing.
        if (!binaryName.equals(classFile.thisClass)) {
            return null;
        }

        int slash = binaryName.lastIndexOf('/');
        // The package comes from the binary name: "a/b/C$D" gives package "a.b". The name stays
        // "C$D" unless the InnerClasses entry gives the simple name.
        String canonicalPackage = binaryName.substring(0, Math.max(slash, 0)).replace('/', '.');
        TypeDeclaration enclosingType = null;
        String name = binaryName.substring(slash + 1);
        boolean inner = false;
        ClassFileParser.InnerClass self = classFile.getInnerClass(classFile.thisClass);
        if (self != null) {
            // A local or anonymous class has no outer class in its entry, and cannot be named
            // from source, so it is taken as a top-level class.
            name = self.name != null ? self.name : "";
            if (self.outer != null && self.name != null) {
                // When the outer class is not found, the type keeps its simple name but has no
                // enclosing type.
                enclosingType = lookupBinaryName(new InternalLookup(self.outer));
                if (enclosingType != null) {
                    // A member class is inner only if it is not static, not an interface, and not
                    // a member of an interface. Members of interfaces are implicitly static.
                    inner = (self.access & (ClassFileParser.ACC_STATIC | ClassFileParser.ACC_INTERFACE)) == 0
                            && !enclosingType.isInterface();
                }
            }
        }
        TypeDeclaration type = types.get(binaryName);
        if (type != null) {
            // Created while its enclosing type was looked up.
            return type;
        }
        type = new TypeDeclaration(enclosingType, canonicalPackage, name, binaryName, true);
        type.setInnerClass(inner, inner);
        // The type is registered before its header is parsed, so lookups made while parsing find
        // it instead of reading the file again.
        types.put(binaryName, type);
        pendingParsers.put(type, new ClassFileParser(type, classFile));
        if (inner) {
            // The header of an inner class is read at once. Read lazily from within
            // TypeDeclaration.ensureEnclosingTypeVariables, the type variables of the enclosing
            // type would be added twice: by its own type variables being added, and again when
            // that method resumes.
            type.ensureLookup();
        }
        return type;
    }

    /**
     * Returns the bytes of the class file with the given internal name ("java/lang/Object"), or
     * null when there is none.
     */
    private static byte[] readClassFile(String internalName) {
        String resource = internalName + ".class";
        try {
            InputStream found = ClassLoader.getSystemResourceAsStream(resource);
            // try-with-resources accepts a null resource and skips closing it, so a class that is
            // nowhere found gives null.
            try (InputStream in = found != null ? found : openJrtClassFile(internalName)) {
                return in == null ? null : in.readAllBytes();
            }
        } catch (IOException e) {
            throw new InternalCompilerError("Cannot read class file " + resource + ": " + e.getMessage());
        } catch (IllegalArgumentException e) {
            // A name that is not a valid resource name.
            return null;
        }
    }

    /**
     * Returns the jrt file system of the running JDK.
     */
    private static FileSystem getJrtFileSystem() {
        return FileSystems.getFileSystem(URI.create("jrt:/"));
    }

    /**
     * Opens the class file of a JDK module that the system class loader does not see (a module
     * outside the boot layer), through the package index /packages of the jrt file system.
     */
    private static InputStream openJrtClassFile(String internalName) throws IOException {
        int slash = internalName.lastIndexOf('/');
        if (slash < 0) {
            return null;
        }
        FileSystem jrt = getJrtFileSystem();
        // /packages/<package> holds one entry per module that has the package. For example,
        // /packages/java.util holds java.base, whose class files are under /modules/java.base/.
        Path packageDir = jrt.getPath("/packages", internalName.substring(0, slash).replace('/', '.'));
        if (!Files.isDirectory(packageDir)) {
            return null;
        }
        // The first module that has the class file wins. The directory stream is closed even when
        // an input stream is returned from inside the loop.
        DirectoryStream<Path> modules = Files.newDirectoryStream(packageDir);
        try {
            for (Path module : modules) {
                Path classFile = jrt.getPath("/modules", module.getFileName().toString(), internalName + ".class");
                if (Files.isRegularFile(classFile)) {
                    return Files.newInputStream(classFile);
                }
            }
        } finally {
            modules.close();
        }
        return null;
    }

    /**
     * Looks for a package in the JDK modules and on the class path.
     */
    private static boolean findPackage(String name) {
        // The jrt index covers JDK modules. getSystemResource on "name/" finds directories and jar
        // directory entries. Jars often lack directory entries, so the class path is also scanned
        // below.
        if (Files.isDirectory(getJrtFileSystem().getPath("/packages", name.replace('/', '.')))) {
            return true;
        }
        if (ClassLoader.getSystemResource(name + "/") != null) {
            return true;
        }
        String classPath = System.getProperty("java.class.path", "");
        // Empty entries, from "a::b" or an unset property, are skipped rather than read as the
        // current directory.
        for (String entry : classPath.split(File.pathSeparator)) {
            if (entry.isEmpty()) {
                continue;
            }
            File file = new File(entry);
            if (file.isDirectory()) {
                if (new File(file, name).isDirectory()) {
                    return true;
                }
            } else if (file.isFile() && getJarDirectories(file).contains(name + "/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the directories of a jar file, also those with no entry of their own.
     */
    private static Set<String> getJarDirectories(File file) {
        Set<String> directories = jarDirectories.get(file.getPath());
        if (directories == null) {
            directories = new HashSet<String>();
            try {
                JarFile jar = new JarFile(file);
                try {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
                        String entryName = entries.nextElement().getName();
                        // The entry "a/b/C.class" adds "a/" and "a/b/", so a package is found even
                        // when the jar has no entry of its own for it.
                        for (int i = entryName.indexOf('/'); i >= 0; i = entryName.indexOf('/', i + 1)) {
                            directories.add(entryName.substring(0, i + 1));
                        }
                    }
                } finally {
                    jar.close();
                }
            } catch (IOException e) {
                // Not a jar file: it holds no packages.
            }
            jarDirectories.put(file.getPath(), directories);
        }
        return directories;
    }

    /* building AST types */

    /**
     * Builds the AST of a reference to the given type, with identifiers placed at the token. The
     * parts of the binary name become the identifiers of one name: "java/util/Map$Entry" gives
     * java.util.Map.Entry.
     * @param binaryName the binary name of the type
     * @param link whether to link the reference to the (unparameterized) type at once, instead of
     *            leaving that to the TypeLinking phase
     * @param token where the reference is made
     */
    public static AReferenceType makeType(String binaryName, boolean link, Token token) {
        int line = token != null ? token.getLine() : 0;
        int pos = token != null ? token.getPos() : 0;
        List<TIdentifier> identifiers = new LinkedList<TIdentifier>();
        // Empty parts are dropped, so the leading '/' of an unnamed-package name such as "/Foo"
        // gives the single identifier Foo.
        for (String part : binaryName.split("[/$]")) {
            if (!part.isEmpty()) {
                identifiers.add(new TIdentifier(part, line, pos, false));
            }
        }
        AReferenceType type = new AReferenceType(Collections.singletonList(new AGenericIdentifier(new AName(identifiers),
                new LinkedList<PTypeArgument>())));
        if (link) {
            TypeDeclaration typeDeclaration = lookupBinaryName(new SourceCodeLookup(binaryName, token));
            // When the type is not found, the reference stays unlinked for the TypeLinking phase.
            if (typeDeclaration != null) {
                type.setObjectType(typeDeclaration.getUnparameterizedType());
            }
        }
        return type;
    }

    /* building type objects */

    /**
     * Returns the type of the declaration without type arguments: the raw type of a generic
     * declaration, or the parameterized type with no arguments otherwise.
     */
    public static ClassOrInterface makeUnparameterizedType(TypeDeclaration type) {
        return type.getUnparameterizedType();
    }

    /**
     * Returns the unparameterized type with the given self type base (the SELF_TYPE extension).
     */
    public static ClassOrInterface makeUnparameterizedType(TypeDeclaration type, TypeDeclaration selfTypeBase) {
        return type.getUnparameterizedType(selfTypeBase);
    }

    /**
     * Returns the declaration applied to the given type arguments, which must match its type
     * variables (those of enclosing types first).
     */
    public static ParameterizedType makeParameterizedType(TypeDeclaration type, List<ReferenceType> typeArguments) {
        return type.getParameterizedType(copy(typeArguments));
    }

    /**
     * Returns the parameterized type with the given self type base (the SELF_TYPE extension).
     */
    public static ClassOrInterface makeParameterizedType(TypeDeclaration type, TypeDeclaration selfTypeBase, List<ReferenceType> typeArguments) {
        return type.getParameterizedType(selfTypeBase, copy(typeArguments));
    }

    /**
     * Returns the declaration applied to the given type arguments. With no (or null) arguments
     * the unparameterized type is returned. When the arguments are not reference types, or their
     * number does not match the type variables, the raw type is returned, and an error is
     * reported if check is set.
     * @param token where the type is written
     * @param type the declaration
     * @param typeArguments the arguments, those of enclosing types first; may be null
     * @param check whether to report wrong arguments
     */
    public static ClassOrInterface makeParameterizedType(Token token, TypeDeclaration type, List<? extends Type> typeArguments, boolean check) {
        if (typeArguments == null || typeArguments.isEmpty()) {
            return type.getUnparameterizedType();
        }
        List<ReferenceType> referenceTypes = new ArrayList<ReferenceType>();
        for (Type typeArgument : typeArguments) {
            if (!(typeArgument instanceof ReferenceType)) {
                if (check && typeArgument != null) { // null: type linking reported it
                    Errors.error(ErrorType.TYPE_LINKING, token, "Invalid type argument " + typeArgument + " of " + type.getBinaryName()
                            + ": not a reference type", false);
                }
                // The first argument that is not a reference type ends the check, so later
                // arguments are neither checked nor reported.
                return type.isGeneric() ? type.getErasure() : type.getUnparameterizedType();
            }
            referenceTypes.add((ReferenceType) typeArgument);
        }
        // The count includes the type variables of enclosing types. For Outer<T>.Inner<U>, 2
        // arguments are expected.
        int expected = type.getTypeVariables().size();
        if (referenceTypes.size() != expected) {
            if (check) {
                Errors.error(ErrorType.TYPE_LINKING, token, "Wrong number of type arguments for " + type.getBinaryName() + ": "
                        + expected + " expected, but " + referenceTypes.size() + " given", false);
            }
            return expected != 0 ? type.getErasure() : type.getUnparameterizedType();
        }
        // referenceTypes is a fresh list owned here, so wrapping it is enough and no copy is made.
        return type.getParameterizedType(Collections.unmodifiableList(referenceTypes));
    }

    /**
     * The type a class file signature names: the unparameterized type without arguments, the
     * parameterized type when the arguments match the type variables, and the raw type
     * otherwise.
     */
    static ReferenceType makeClassType(TypeDeclaration type, List<ReferenceType> typeArguments) {
        // A class file reference without arguments, as from a descriptor, gives the
        // unparameterized type. A count mismatch gives the raw type.
        if (typeArguments.isEmpty()) {
            return type.getUnparameterizedType();
        }
        if (typeArguments.size() == type.getTypeVariables().size()) {
            return type.getParameterizedType(copy(typeArguments));
        }
        return type.getErasure();
    }

    /**
     * Type argument lists serve as cache keys of parameterized types, so a private copy is used.
     */
    private static List<ReferenceType> copy(List<ReferenceType> typeArguments) {
        // Copying keeps a caller's later change to its list from changing the key of a cached
        // parameterized type.
        return Collections.unmodifiableList(new ArrayList<ReferenceType>(typeArguments));
    }

    /**
     * The type of the declaring class of an inner class named by its simple name at reference
     * (JLS 8.1.3, 4.5): the declaring class as a supertype of the innermost class, from the one
     * whose body holds the reference outward, that is or extends it. So in a subclass of
     * Outer&lt;String&gt;, Inner is Outer&lt;String&gt;.Inner, and within Outer itself its self type
     * is used. A class header is not in the body of its class. With no such class, or a null
     * reference, the declaring class's self type is returned.
     */
    public static ClassOrInterface getEnclosingTypeView(Node reference, TypeDeclaration innerType) {
        TypeDeclaration declaringType = innerType.getEnclosingType();
        PTypeDecl scope = reference == null ? null : reference.getAncestor(PTypeDecl.class);
        PDecl member = reference == null ? null : reference.getAncestor(PDecl.class);
        // The reference is in the body of scope only if it lies in a member whose nearest type
        // declaration is scope. Otherwise it is in scope's header, or in a type nested in a member
        // of another class, and the search starts at the next outer declaration.
        if (scope != null && (member == null || member.getAncestor(PTypeDecl.class) != scope)) {
            // getAncestor starts from the parent, so scope itself is not found again.
            scope = scope.parent().getAncestor(PTypeDecl.class);
        }
        for (TypeDeclaration type = scope == null ? null : scope.getTypeDeclaration(); type != null; type = type.getEnclosingType()) {
            // getSuperType gives null when the class neither is nor extends the declaring class.
            // The search then moves outward.
            ClassOrInterface view = type.getSelfType().getSuperType(declaringType);
            if (view != null) {
                return view;
            }
        }
        return declaringType.getSelfType();
    }

    /* resolving type arguments */

    /**
     * Returns the types of the given (linked) type arguments, after the arguments of the enclosing
     * type.
     */
    public static List<ReferenceType> resolveTypeArguments(List<ReferenceType> enclosingTypeArguments, List<? extends PTypeArgument> typeArguments) {
        // Enclosing arguments come first, in the order of the type variables that
        // makeParameterizedType expects.
        List<ReferenceType> result = new ArrayList<ReferenceType>(enclosingTypeArguments);
        result.addAll(resolveTypeArguments(typeArguments));
        return result;
    }

    /**
     * Returns the types of the given (linked) type arguments.
     */
    public static List<ReferenceType> resolveTypeArguments(List<? extends PTypeArgument> typeArguments) {
        List<ReferenceType> result = new ArrayList<ReferenceType>();
        for (PTypeArgument typeArgument : typeArguments) {
            result.add(typeArgument.getType());
        }
        return result;
    }

    /* well-known types */

    /**
     * Returns the unparameterized type of a class that must exist.
     */
    private static ClassOrInterface getWellKnownType(String binaryName) {
        // The cache lives for one compilation, and reset clears it.
        ClassOrInterface type = wellKnownTypes.get(binaryName);
        if (type == null) {
            TypeDeclaration typeDeclaration = lookupBinaryName(new InternalLookup(binaryName));
            if (typeDeclaration == null) {
                // Without these classes no program can be typed, so this is an internal error
                // rather than a user error.
                throw new InternalCompilerError("Class " + binaryName + " not found on the class path");
            }
            type = typeDeclaration.getUnparameterizedType();
            wellKnownTypes.put(binaryName, type);
        }
        return type;
    }

    public static ClassOrInterface getJavaLangObject() {
        return getWellKnownType("java/lang/Object");
    }

    public static ClassOrInterface getJavaLangCloneable() {
        return getWellKnownType("java/lang/Cloneable");
    }

    public static ClassOrInterface getJavaIoSerializable() {
        return getWellKnownType("java/io/Serializable");
    }

    public static ClassOrInterface getJavaLangError() {
        return getWellKnownType("java/lang/Error");
    }

    public static ClassOrInterface getJavaLangRuntimeException() {
        return getWellKnownType("java/lang/RuntimeException");
    }

    public static ClassOrInterface getJavaLangThrowable() {
        return getWellKnownType("java/lang/Throwable");
    }

    public static ClassOrInterface getJavaLangString() {
        return getWellKnownType("java/lang/String");
    }

    /**
     * Returns the raw type java.lang.Class.
     */
    public static ClassOrInterface getJavaLangClass() {
        return getWellKnownType("java/lang/Class");
    }

    /**
     * Returns Class&lt;T&gt; for the given type T, or Class&lt;? extends |T|&gt; (the type of
     * getClass() on an expression of type T) when wildcard is set.
     */
    public static ClassOrInterface getJavaLangClass(ReferenceType type, boolean wildcard) {
        // The wildcard uses the erasure: for List<String>, this gives Class<? extends List>.
        ReferenceType typeArgument = wildcard ? new WildcardExtends(type.getErasure()) : type;
        return makeParameterizedType(getJavaLangClass().getTypeDeclaration(), Collections.singletonList(typeArgument));
    }

    /**
     * Returns Iterable&lt;T&gt; for the given type argument T.
     */
    public static ClassOrInterface getJavaLangIterable(ReferenceType typeArgument) {
        return makeParameterizedType(getWellKnownType("java/lang/Iterable").getTypeDeclaration(), Collections.singletonList(typeArgument));
    }

    public static ClassOrInterface getJavaLangVoid() {
        return getWellKnownType("java/lang/Void");
    }

    public static ClassOrInterface getJavaLangBoolean() {
        return getWellKnownType("java/lang/Boolean");
    }

    public static ClassOrInterface getJavaLangByte() {
        return getWellKnownType("java/lang/Byte");
    }

    public static ClassOrInterface getJavaLangShort() {
        return getWellKnownType("java/lang/Short");
    }

    public static ClassOrInterface getJavaLangCharacter() {
        return getWellKnownType("java/lang/Character");
    }

    public static ClassOrInterface getJavaLangInteger() {
        return getWellKnownType("java/lang/Integer");
    }

    public static ClassOrInterface getJavaLangLong() {
        return getWellKnownType("java/lang/Long");
    }

    public static ClassOrInterface getJavaLangFloat() {
        return getWellKnownType("java/lang/Float");
    }

    public static ClassOrInterface getJavaLangDouble() {
        return getWellKnownType("java/lang/Double");
    }

    /**
     * Returns the XML type of the XML extension. Its class must be on the class path; if it is
     * not, a fatal error is reported.
     */
    public static ClassOrInterface getDkBricsXactXML() {
        String binaryName = "dk/brics/xact/XML";
        // The class is looked up first so that a missing XML class is reported as a fatal user
        // error, before getWellKnownType would throw an internal error.
        if (lookupBinaryName(new InternalLookup(binaryName)) == null) {
            Errors.error(ErrorType.TYPE_CHECKING, (Token) null, "The XML class dk.brics.xact.XML is not on the class path", true);
        }
        return getWellKnownType(binaryName);
    }

}
