package dk.brics.java5.compiler.type.environment;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.constant.BooleanConstant;
import dk.brics.java5.compiler.type.constant.CharConstant;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.DoubleConstant;
import dk.brics.java5.compiler.type.constant.FloatConstant;
import dk.brics.java5.compiler.type.constant.IntegerConstant;
import dk.brics.java5.compiler.type.constant.LongConstant;
import dk.brics.java5.compiler.type.constant.NonConstant;
import dk.brics.java5.compiler.type.constant.StringConstant;
import dk.brics.java5.compiler.type.members.ConstructorImpl;
import dk.brics.java5.compiler.type.members.FieldImpl;
import dk.brics.java5.compiler.type.members.MethodImpl;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the declaration of a class or interface from its class file (JVMS chapter 4) into a
 * TypeDeclaration. The header (modifiers, type parameters and supertypes) is read when the class
 * environment attaches the parser; fields, methods, constructors and member classes are read on
 * first use. Only the Signature, Exceptions, ConstantValue and InnerClasses attributes are read.
 * Synthetic and bridge members are left out, and so are the static and private methods of
 * interfaces, which Java 5 code cannot see; default methods are not abstract.
 */
public class ClassFileParser
{
  /**
   * Values from the class file format. ACC_BRIDGE and ACC_VARARGS share bits with ACC_VOLATILE and
   * ACC_TRANSIENT, so they mean bridge and varargs only on methods.
   */
  static final int ACC_PUBLIC = 0x0001;
  static final int ACC_PRIVATE = 0x0002;
  static final int ACC_PROTECTED = 0x0004;
  static final int ACC_STATIC = 0x0008;
  static final int ACC_FINAL = 0x0010;
  static final int ACC_BRIDGE = 0x0040;
  static final int ACC_VARARGS = 0x0080;
  static final int ACC_INTERFACE = 0x0200;
  static final int ACC_ABSTRACT = 0x0400;
  static final int ACC_SYNTHETIC = 0x1000;
  static final int ACC_ANNOTATION = 0x2000;
  static final int ACC_ENUM = 0x4000;

  /**
   * The declaration being filled in.
   */
  private final TypeDeclaration typeDeclaration;

  /**
   * The contents of the class file.
   */
  private final ClassFile classFile;

  /**
   * Type variables that the signatures use but the class file does not declare: those of an
   * enclosing method or class of a local or anonymous class, which is read as a top-level
   * class. They are bounded by java.lang.Object, and shared by all signatures of the class.
   */
  private final Map<String,TypeVariable> unknownVariables = new HashMap<String,TypeVariable>();

  private boolean membersParsed = false;
  private boolean memberClassesParsed = false;

  /**
   * Constructs a parser that fills in the given declaration from the given class file.
   */
  ClassFileParser(TypeDeclaration typeDeclaration, ClassFile classFile)
  {
    this.typeDeclaration = typeDeclaration;
    this.classFile = classFile;
  }

  /**
   * Returns the modifiers of the class: those of its InnerClasses entry for a nested class,
   * which alone records private, protected and static.
   */
  private int getClassAccessFlags()
  {
    // In a nested class's own access flags, private, protected and static are lost, so the
    // InnerClasses entry is preferred.
    InnerClass self = classFile.getInnerClass(classFile.thisClass);
    return self != null ? self.access : classFile.access;
  }

  /**
   * Reads modifiers, type parameters and supertypes.
   */
  void parseHeader()
  {
    String binaryName = typeDeclaration.getBinaryName();
    int access = getClassAccessFlags();
    boolean isInterface = (access & ACC_INTERFACE) != 0;
    typeDeclaration.setAccess(getAccessKind(access));
    typeDeclaration.setInterface(isInterface);
    typeDeclaration.setAnnotation((access & ACC_ANNOTATION) != 0);
    // An interface is always abstract, whether or not ACC_ABSTRACT is set.
    typeDeclaration.setAbstract(isInterface || (access & ACC_ABSTRACT) != 0);
    typeDeclaration.setFinal((access & ACC_FINAL) != 0);

    ReferenceType superClass = null;
    List<ReferenceType> superInterfaces = new ArrayList<ReferenceType>();
    if (classFile.signature != null) {
      // A class signature always names the superclass first, so the first supertype is the
      // superclass and the rest are interfaces.
      List<ReferenceType> superTypes = new ClassSignatureParser(typeDeclaration, classFile.signature, unknownVariables).getSuperTypes();
      if (!superTypes.isEmpty()) {
        superClass = superTypes.get(0);
        superInterfaces.addAll(superTypes.subList(1, superTypes.size()));
      }
    } else {
      // The superclass index is 0, giving null, only for a class without a superclass, such as
      // java/lang/Object.
      if (classFile.superClass != null)
        superClass = makeType(new InternalLookup(classFile.superClass));
      for (String superInterface : classFile.interfaces)
        superInterfaces.add(makeType(new InternalLookup(superInterface)));
    }
    // An interface has java.lang.Object as superclass in the class file, but none in the
    // type model, as for interfaces declared in source.
    if (superClass != null && !isInterface)
      typeDeclaration.setExtends(asClassOrInterface(superClass, binaryName));
    List<ClassOrInterface> implementsList = new ArrayList<ClassOrInterface>();
    for (ReferenceType superInterface : superInterfaces)
      implementsList.add(asClassOrInterface(superInterface, binaryName));
    typeDeclaration.setImplements(implementsList);
  }

  /**
   * Reads the fields, methods and constructors and adds them to the declaration.
   */
  public void parseMembers()
  {
    if (membersParsed)
      return;
    // The flag is set before parsing, so a call made while members are being read returns at once.
    membersParsed = true;
    String binaryName = typeDeclaration.getBinaryName();
    boolean isInterface = typeDeclaration.isInterface();
    // A name that no declaration gives resolves to a shared unknown variable instead of null.
    Map<String,TypeVariable> classEnv = new TypeVariableEnvironment(unknownVariables);
    for (TypeVariable typeVariable : typeDeclaration.getTypeVariables())
      classEnv.put(typeVariable.getName(), typeVariable);

    for (Member member : classFile.fields) {
      if ((member.access & ACC_SYNTHETIC) != 0)
        continue;
      // Without a Signature attribute, the member is not generic and its descriptor holds its
      // type.
      String signature = member.signature != null ? member.signature : member.descriptor;
      Type type = new FieldSignatureParser(binaryName, member.name, signature, classEnv).getType();
      FieldImpl field = new FieldImpl(typeDeclaration, member.name);
      field.setAccess(getAccessKind(member.access));
      field.setStatic((member.access & ACC_STATIC) != 0);
      field.setFinal((member.access & ACC_FINAL) != 0);
      field.setType(Extensions.getFieldType(typeDeclaration, member.name, type));
      // Only final fields become constants, so a ConstantValue on any other field is ignored. The
      // constant is built from the type as read, not the one Extensions gives.
      if (member.constantValue != null && (member.access & ACC_FINAL) != 0)
        field.setValue(makeConstant(member.constantValue, type));
      typeDeclaration.addField(field);
    }

    for (Member member : classFile.methods) {
      // Static initializers cannot be called, so they are not methods of the type.
      if ((member.access & (ACC_SYNTHETIC | ACC_BRIDGE)) != 0 || member.name.equals("<clinit>"))
        continue;
      if (isInterface && (member.access & (ACC_STATIC | ACC_PRIVATE)) != 0)
        continue;
      boolean fromSignature = member.signature != null;
      // A fresh copy per method keeps one method's type variable names out of another's.
      Map<String,TypeVariable> methodEnv = new TypeVariableEnvironment(unknownVariables);
      methodEnv.putAll(classEnv);
      MethodSignatureParser parser = new MethodSignatureParser(binaryName, member.name,
          fromSignature ? member.signature : member.descriptor, methodEnv);
      List<Type> formals = new ArrayList<Type>(parser.getFormals());
      Set<ObjectType> throwsSet = parseThrows(member, parser);
      boolean variableArity = (member.access & ACC_VARARGS) != 0;
      if (member.name.equals("<init>")) {
        // A Signature attribute lists only the declared formals, so only a descriptor holds the
        // implicit ones.
        if (!fromSignature)
          dropImplicitConstructorFormals(formals);
        ConstructorImpl constructor = new ConstructorImpl(typeDeclaration);
        constructor.setAccess(getAccessKind(member.access));
        constructor.setTypeVariables(parser.getTypeParams());
        constructor.setArguments(Extensions.getConstructorArguments(typeDeclaration, formals));
        constructor.setThrows(throwsSet);
        constructor.setVariableArity(variableArity);
        typeDeclaration.addConstructor(constructor);
      } else {
        MethodImpl method = new MethodImpl(typeDeclaration, member.name);
        List<Type> arguments = Extensions.getMethodArguments(typeDeclaration, member.name, formals);
        method.setAccess(getAccessKind(member.access));
        method.setStatic((member.access & ACC_STATIC) != 0);
        method.setFinal((member.access & ACC_FINAL) != 0);
        method.setAbstract((member.access & ACC_ABSTRACT) != 0);
        method.setTypeVariables(parser.getTypeParams());
        method.setArguments(arguments);
        method.setReturnType(Extensions.getMethodReturnType(typeDeclaration, member.name, arguments, parser.getReturnType()));
        method.setThrows(throwsSet);
        method.setVariableArity(variableArity);
        typeDeclaration.addMethod(method);
      }
    }
  }

  /**
   * A constructor descriptor also holds the parameters the compiler adds: the enclosing instance
   * of an inner class, and the name and ordinal of an enum constant. Java code does not pass
   * them, so they are removed.
   */
  private void dropImplicitConstructorFormals(List<Type> formals)
  {
    // The enclosing instance is the first parameter of an inner class constructor.
    if (typeDeclaration.isInnerClass() && !formals.isEmpty())
      formals.remove(0);
    // Only an enum that directly extends java.lang.Enum has the name and ordinal prepended. A
    // descriptor (Ljava/lang/String;II)V then leaves one int formal.
    if ((classFile.access & ACC_ENUM) != 0 && "java/lang/Enum".equals(classFile.superClass) && formals.size() >= 2)
      formals.subList(0, 2).clear();
  }

  /**
   * The thrown types come from the rest of the method signature ("^T...", read by the parser
   * that read the formals and return type) when it names them (they may be type variables), and
   * from the Exceptions attribute otherwise.
   */
  private Set<ObjectType> parseThrows(Member member, MethodSignatureParser parser)
  {
    // A LinkedHashSet keeps the declared order and drops duplicates.
    Set<ObjectType> throwsSet = new LinkedHashSet<ObjectType>();
    for (Type type : parser.parseThrows())
      throwsSet.add((ObjectType) type);
    // The Exceptions attribute is read only when the signature names no thrown types.
    if (throwsSet.isEmpty()) {
      for (String exception : member.exceptions)
        throwsSet.add((ObjectType) makeType(new MethodLookup(exception, typeDeclaration.getBinaryName(), member.name)));
    }
    return throwsSet;
  }

  /**
   * Looks up the member classes and adds them to the declaration. Private member classes are
   * left out, since no code outside their class file can refer to them.
   */
  public void parseMemberClasses()
  {
    if (memberClassesParsed)
      return;
    memberClassesParsed = true;
    String binaryName = typeDeclaration.getBinaryName();
    for (InnerClass innerClass : classFile.innerClasses) {
      // The attribute also lists the enclosing class, other classes' nested classes, and local and
      // anonymous classes (null name). Only this class's named members remain, never the class
      // itself.
      if (innerClass.name == null || !classFile.thisClass.equals(innerClass.outer) || innerClass.inner.equals(classFile.thisClass))
        continue;
      if ((innerClass.access & (ACC_SYNTHETIC | ACC_PRIVATE)) != 0)
        continue;
      TypeDeclaration member = ClassEnvironment.lookupBinaryName(new MemberClassLookup(innerClass.inner, binaryName));
      // The lookup can give a source type of the same name, or a type enclosed elsewhere. Only a
      // type enclosed by this declaration becomes a member.
      if (member != null && member.getEnclosingType() == typeDeclaration) {
        typeDeclaration.addMember(member);
        if (member.isInnerClass())
          typeDeclaration.addInnerClass(member.getBinaryName());
      }
    }
  }

  /**
   * Returns the non-generic type of the class named by a lookup.
   */
  private static ReferenceType makeType(Lookup lookup)
  {
    TypeDeclaration typeDeclaration = ClassEnvironment.lookupBinaryName(lookup);
    if (typeDeclaration == null)
      typeDeclaration = ClassEnvironment.getUnresolvedType(lookup.getBinaryName(), lookup.toString());
    return ClassEnvironment.makeClassType(typeDeclaration, Collections.<ReferenceType>emptyList());
  }

  private static ClassOrInterface asClassOrInterface(ReferenceType type, String binaryName)
  {
    if (type instanceof ClassOrInterface)
      return (ClassOrInterface) type;
    throw new InternalCompilerError("Supertype " + type + " of " + binaryName + " is not a class or interface");
  }

  /**
   * Returns the constant of a ConstantValue attribute. Booleans, bytes, shorts and chars are
   * stored as int constants in the class file.
   */
  private static Constant makeConstant(Object value, Type type)
  {
    if (value instanceof Integer) {
      int intValue = (Integer) value;
      // The types are compared by identity with the PrimitiveType constants. Byte and short fields
      // keep an IntegerConstant.
      if (type == PrimitiveType.BOOLEAN)
        return new BooleanConstant(intValue != 0);
      if (type == PrimitiveType.CHAR)
        return new CharConstant((char) intValue);
      return new IntegerConstant(intValue);
    }
    if (value instanceof Long)
      return new LongConstant((Long) value);
    if (value instanceof Float)
      return new FloatConstant((Float) value);
    if (value instanceof Double)
      return new DoubleConstant((Double) value);
    if (value instanceof String)
      return new StringConstant((String) value);
    // constant() returns only the kinds above, so this is reached only for other values.
    return NonConstant.INSTANCE;
  }

  private static AccessKind getAccessKind(int access)
  {
    // Flags are checked in this order. A member with none of them has package access.
    if ((access & ACC_PUBLIC) != 0)
      return AccessKind.PUBLIC;
    if ((access & ACC_PROTECTED) != 0)
      return AccessKind.PROTECTED;
    if ((access & ACC_PRIVATE) != 0)
      return AccessKind.PRIVATE;
    return AccessKind.PACKAGE;
  }

  /**
   * Returns the variable for a name the class file does not declare.
   */
  private static TypeVariable getUnknownVariable(Map<String,TypeVariable> unknownVariables, String name)
  {
    TypeVariable typeVariable = unknownVariables.get(name);
    if (typeVariable == null) {
      typeVariable = new TypeVariable(name);
      // One variable per name per class, bounded by Object, so every signature of the class refers
      // to the same variable.
      typeVariable.setUpperBound(ClassEnvironment.getJavaLangObject());
      unknownVariables.put(name, typeVariable);
    }
    return typeVariable;
  }

  /**
   * Type variables by name, for the signature parsers of members. A name that is not declared
   * by the class or method is taken from the unknown variables.
   */
  private static class TypeVariableEnvironment extends HashMap<String,TypeVariable>
  {
    private static final long serialVersionUID = 1L;

    private final Map<String,TypeVariable> unknownVariables;

    TypeVariableEnvironment(Map<String,TypeVariable> unknownVariables)
    {
      this.unknownVariables = unknownVariables;
    }

    @Override
    public boolean containsKey(Object name)
    {
      // Every String key counts as present, since get below yields a variable for any name.
      return name instanceof String;
    }

    @Override
    public TypeVariable get(Object name)
    {
      TypeVariable typeVariable = super.get(name);
      // Declared variables shadow unknown ones of the same name.
      if (typeVariable == null && name instanceof String)
        typeVariable = getUnknownVariable(unknownVariables, (String) name);
      return typeVariable;
    }
  }

  /**
   * Parser of a class signature: type parameters, which become type variables of the
   * declaration, then the supertypes.
   */
  private static class ClassSignatureParser extends SignatureParser
  {
    private final TypeDeclaration typeDeclaration;

    private final Map<String,TypeVariable> unknownVariables;

    private final List<ReferenceType> superTypes;

    ClassSignatureParser(TypeDeclaration typeDeclaration, String signature, Map<String,TypeVariable> unknownVariables)
    {
      super(typeDeclaration.getBinaryName(), signature);
      this.typeDeclaration = typeDeclaration;
      this.unknownVariables = unknownVariables;
      // This runs here, not in the superclass constructor, because the fields above must be set
      // first. Type variables come before supertypes, which may use them, as in Comparable<T>.
      parseTypeVariables();
      superTypes = parseSuperTypes();
    }

    List<ReferenceType> getSuperTypes()
    {
      return superTypes;
    }

    public void addTypeVariable(TypeVariable typeVariable)
    {
      typeDeclaration.addTypeVariable(typeVariable);
    }

    protected TypeVariable lookupTypeVariable(String name)
    {
      // A name the class does not declare comes from an enclosing method or class of a local
      // class.
      TypeVariable typeVariable = typeDeclaration.lookupTypeVariable(name);
      if (typeVariable == null)
        typeVariable = getUnknownVariable(unknownVariables, name);
      return typeVariable;
    }

    protected String getSignature()
    {
      return signature;
    }
  }

  /**
   * An entry of the InnerClasses attribute. The outer class and name are null for local and
   * anonymous classes.
   */
  static class InnerClass
  {
    String inner;
    String outer;
    String name;
    int access;
  }

  /**
   * A field or method of a class file.
   */
  static class Member
  {
    int access;
    String name;
    String descriptor;
    String signature;
    Object constantValue;
    List<String> exceptions = new ArrayList<String>();
  }

  /**
   * The parts of a class file the compiler reads. Class names are internal names, such as
   * "java/util/Map$Entry".
   */
  static class ClassFile
  {
    int access;
    String thisClass;
    String superClass;
    List<String> interfaces = new ArrayList<String>();
    String signature;
    List<Member> fields = new ArrayList<Member>();
    List<Member> methods = new ArrayList<Member>();
    List<InnerClass> innerClasses = new ArrayList<InnerClass>();

    /**
     * Returns the InnerClasses entry describing the given class, or null.
     */
    InnerClass getInnerClass(String name)
    {
      for (InnerClass innerClass : innerClasses)
        if (innerClass.inner.equals(name))
          return innerClass;
      return null;
    }

    /**
     * Reads a class file. Every class file version is accepted; constant pool entries and
     * attributes that the compiler does not need are skipped.
     */
    static ClassFile read(byte[] bytes) throws IOException
    {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
      // 0xCAFEBABE is the magic number every class file starts with.
      if (in.readInt() != 0xCAFEBABE)
        throw new IOException("not a class file");
      // Versions are not checked, so a newer class file is read as long as every constant pool tag
      // in it is known.
      in.readUnsignedShort(); // minor version
      in.readUnsignedShort(); // major version
      int count = in.readUnsignedShort();
      Object[] pool = new Object[count];
      int[] tags = new int[count];
      // Entry 0 is unused, and count is one more than the highest index.
      for (int i = 1; i < count; i++) {
        int tag = in.readUnsignedByte();
        tags[i] = tag;
        switch (tag) {
        // Class files store strings as modified UTF-8 with a two-byte length, the format readUTF
        // reads.
        case 1: pool[i] = in.readUTF(); break;
        case 3: pool[i] = Integer.valueOf(in.readInt()); break;
        case 4: pool[i] = Float.valueOf(in.readFloat()); break;
        // Long and double entries take two slots. The i++ skips the unusable second slot.
        case 5: pool[i] = Long.valueOf(in.readLong()); i++; break;
        case 6: pool[i] = Double.valueOf(in.readDouble()); i++; break;
        // Class, string, method type, module and package entries hold one index. The index is
        // stored and resolved later.
        case 7: case 8: case 16: case 19: case 20:
          pool[i] = Integer.valueOf(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18:
          // These entries are four bytes of indexes that are never needed, so they are skipped.
          in.readInt(); break;
        case 15:
          // A method handle entry is a one-byte kind and a two-byte index.
          in.readUnsignedByte(); in.readUnsignedShort(); break;
        // The size of an unknown entry is unknown, so reading cannot go on.
        default:
          throw new IOException("unknown constant pool tag " + tag);
        }
      }
      ConstantPool cp = new ConstantPool(pool, tags);
      ClassFile classFile = new ClassFile();
      classFile.access = in.readUnsignedShort();
      classFile.thisClass = cp.className(in.readUnsignedShort());
      // Index 0 becomes null, which happens only for a class without a superclass.
      classFile.superClass = cp.className(in.readUnsignedShort());
      int interfaceCount = in.readUnsignedShort();
      for (int i = 0; i < interfaceCount; i++)
        classFile.interfaces.add(cp.className(in.readUnsignedShort()));
      readMembers(in, cp, classFile.fields);
      readMembers(in, cp, classFile.methods);
      int attributeCount = in.readUnsignedShort();
      for (int i = 0; i < attributeCount; i++) {
        String name = cp.utf8(in.readUnsignedShort());
        // The length is read for every attribute. The known attributes are read field by field,
        // and only unknown ones are skipped by length.
        int length = in.readInt();
        if (name.equals("Signature")) {
          classFile.signature = cp.utf8(in.readUnsignedShort());
        } else if (name.equals("InnerClasses")) {
          int entries = in.readUnsignedShort();
          for (int j = 0; j < entries; j++) {
            InnerClass innerClass = new InnerClass();
            innerClass.inner = cp.className(in.readUnsignedShort());
            innerClass.outer = cp.className(in.readUnsignedShort());
            int nameIndex = in.readUnsignedShort();
            // Name index 0 marks an anonymous class.
            innerClass.name = nameIndex == 0 ? null : cp.utf8(nameIndex);
            innerClass.access = in.readUnsignedShort();
            classFile.innerClasses.add(innerClass);
          }
        } else {
          in.skipBytes(length);
        }
      }
      return classFile;
    }

    private static void readMembers(DataInputStream in, ConstantPool cp, List<Member> members) throws IOException
    {
      int memberCount = in.readUnsignedShort();
      for (int i = 0; i < memberCount; i++) {
        Member member = new Member();
        member.access = in.readUnsignedShort();
        member.name = cp.utf8(in.readUnsignedShort());
        member.descriptor = cp.utf8(in.readUnsignedShort());
        int attributeCount = in.readUnsignedShort();
        for (int j = 0; j < attributeCount; j++) {
          String name = cp.utf8(in.readUnsignedShort());
          int length = in.readInt();
          if (name.equals("Signature")) {
            member.signature = cp.utf8(in.readUnsignedShort());
          } else if (name.equals("ConstantValue")) {
            member.constantValue = cp.constant(in.readUnsignedShort());
          } else if (name.equals("Exceptions")) {
            int exceptionCount = in.readUnsignedShort();
            for (int k = 0; k < exceptionCount; k++)
              member.exceptions.add(cp.className(in.readUnsignedShort()));
          } else {
            in.skipBytes(length);
          }
        }
        members.add(member);
      }
    }
  }

  /**
   * The constant pool entries the reader resolves: UTF-8 strings, class names and constant
   * values.
   */
  private static class ConstantPool
  {
    private final Object[] pool;
    private final int[] tags;

    ConstantPool(Object[] pool, int[] tags)
    {
      this.pool = pool;
      this.tags = tags;
    }

    String utf8(int index) throws IOException
    {
      // The index must point at a UTF-8 entry. Index 0 and the second slot of a long or double
      // have tag 0 and are rejected.
      if (index <= 0 || index >= pool.length || tags[index] != 1)
        throw new IOException("bad UTF-8 constant " + index);
      return (String) pool[index];
    }

    /**
     * Returns the internal name of a class constant, or null for index 0.
     */
    String className(int index) throws IOException
    {
      if (index == 0)
        return null;
      if (index >= pool.length || tags[index] != 7)
        throw new IOException("bad class constant " + index);
      // A class entry holds the index of the UTF-8 entry with its internal name.
      return utf8((Integer) pool[index]);
    }

    /**
     * Returns an Integer, Long, Float, Double or String constant.
     */
    Object constant(int index) throws IOException
    {
      if (index <= 0 || index >= pool.length)
        throw new IOException("bad constant " + index);
      switch (tags[index]) {
      // Tags 3 to 6 hold boxed values. A string entry (8) holds the index of its UTF-8 text.
      case 3: case 4: case 5: case 6:
        return pool[index];
      case 8:
        return utf8((Integer) pool[index]);
      default:
        throw new IOException("bad constant value " + index);
      }
    }
  }

}
