package dk.brics.java5.compiler.type.environment;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.type.ArrayType;
import dk.brics.java5.compiler.type.IntersectionType;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.SpecialType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.Wildcard;
import dk.brics.java5.compiler.type.WildcardExtends;
import dk.brics.java5.compiler.type.WildcardSuper;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of the type signatures and descriptors found in class files (JVMS 4.3 and 4.7.9.1).
 * A descriptor is a signature without generics, so both are read by the same code.
 * Class names are looked up in the class environment; type variable names through
 * {@link #lookupTypeVariable(String)}.
 */
public abstract class SignatureParser
{
  /**
   * Binary name of the class the signature belongs to.
   */
  protected String binaryName;

  /**
   * The signature being parsed.
   */
  protected String signature;

  /**
   * Index of the next character to read in the signature.
   */
  private int pos = 0;

  /**
   * Constructs a new signature parser. The subclass starts the parsing.
   * @param binaryName binary name of the class the signature belongs to
   * @param signature the signature to parse
   */
  public SignatureParser(String binaryName, String signature)
  {
    this.binaryName = binaryName;
    this.signature = signature;
  }

  /**
   * Called for each declared type parameter, before any bound is parsed, so the bounds may refer
   * to every parameter of the list.
   */
  public abstract void addTypeVariable(TypeVariable typeVariable);

  /**
   * Returns the type variable with the given name.
   */
  protected abstract TypeVariable lookupTypeVariable(String name);

  /**
   * Returns the signature as shown in lookups and messages.
   */
  protected abstract String getSignature();

  /**
   * Whether the whole signature has been read.
   */
  protected boolean atEnd()
  {
    return pos >= signature.length();
  }

  /**
   * Parses the optional type parameter list "&lt;T:bound;U::bound;&gt;". Every variable is added
   * first; then the bounds are parsed and set as upper bounds.
   */
  protected void parseTypeVariables()
  {
    if (atEnd() || peek() != '<')
      return;
    pos++;
    List<TypeVariable> variables = new ArrayList<TypeVariable>();
    List<Integer> boundStarts = new ArrayList<Integer>();
    // First pass: only names and bound positions are read, and bounds are skipped unresolved,
    // since a bound may name a parameter declared later in the list, as in
    // "<T:TU;U:Ljava/lang/Object;>".
    while (peek() != '>') {
      // A parameter name cannot contain ':', so the first colon ends it. A truncated list makes
      // peek() throw rather than loop.
      int colon = signature.indexOf(':', pos);
      if (colon < 0)
        throw error("type parameter without bound");
      TypeVariable typeVariable = new TypeVariable(signature.substring(pos, colon));
      variables.add(typeVariable);
      // The colon position is kept so the second pass can come back to parse this parameter's
      // bounds.
      boundStarts.add(colon);
      pos = colon;
      skipBounds();
    }
    // This is the position just past '>'. It is saved because the second pass moves pos back into
    // the list.
    int end = pos + 1;
    for (TypeVariable typeVariable : variables)
      addTypeVariable(typeVariable);
    for (int i = 0; i < variables.size(); i++) {
      // The bound loop stops at the next parameter name or at '>', because neither is ':'.
      pos = boundStarts.get(i);
      List<ReferenceType> bounds = new ArrayList<ReferenceType>();
      while (!atEnd() && peek() == ':') {
        pos++;
        // The class bound is empty when the first bound is an interface.
        if (boundFollows())
          bounds.add(parseReferenceType());
      }
      // With several bounds, the upper bound is their intersection, the class bound first. With
      // none, it is Object.
      if (bounds.size() == 1)
        variables.get(i).setUpperBound(bounds.get(0));
      else if (bounds.size() > 1)
        variables.get(i).setUpperBound(IntersectionType.getIntersectionType(null, bounds));
      else
        variables.get(i).setUpperBound(ClassEnvironment.getJavaLangObject());
    }
    // The parse resumes after the whole parameter list, not where the last bound ended.
    pos = end;
  }

  /**
   * Parses the formal parameter list "(...)" of a method signature.
   */
  protected List<Type> parseFormals()
  {
    expect('(');
    List<Type> formals = new ArrayList<Type>();
    // A missing ')' ends in the "unexpected end" error from peek(), not in an endless loop.
    while (peek() != ')')
      formals.add(parseType());
    pos++;
    return formals;
  }

  /**
   * Parses one type, which may also be void ("V").
   */
  protected Type parseReturnType()
  {
    if (peek() == 'V') {
      pos++;
      return SpecialType.VOID;
    }
    return parseType();
  }

  /**
   * Parses the thrown types "^T..." that may end a method signature.
   */
  protected List<Type> parseThrows()
  {
    List<Type> throwsList = new ArrayList<Type>();
    while (!atEnd() && peek() == '^') {
      pos++;
      throwsList.add(parseReferenceType());
    }
    return throwsList;
  }

  /**
   * Parses a class signature: type parameters, then the superclass, then the interfaces.
   * The first element of the result is the superclass.
   */
  protected List<ReferenceType> parseSuperTypes()
  {
    List<ReferenceType> superTypes = new ArrayList<ReferenceType>();
    // This expects the type parameters to be consumed already; the superclass comes first only
    // because it is written first.
    while (!atEnd())
      superTypes.add(parseReferenceType());
    return superTypes;
  }

  /**
   * Parses a primitive or reference type.
   */
  protected Type parseType()
  {
    char c = peek();
    switch (c) {
    case 'Z': pos++; return PrimitiveType.BOOLEAN;
    case 'B': pos++; return PrimitiveType.BYTE;
    case 'C': pos++; return PrimitiveType.CHAR;
    case 'S': pos++; return PrimitiveType.SHORT;
    case 'I': pos++; return PrimitiveType.INT;
    case 'J': pos++; return PrimitiveType.LONG;
    case 'F': pos++; return PrimitiveType.FLOAT;
    case 'D': pos++; return PrimitiveType.DOUBLE;
    default: return parseReferenceType();
    }
  }

  /**
   * Parses a class type, type variable or array type.
   */
  protected ReferenceType parseReferenceType()
  {
    char c = peek();
    switch (c) {
    case 'L':
      return parseClassType();
    case 'T': {
      int semi = signature.indexOf(';', pos);
      if (semi < 0)
        throw error("unterminated type variable");
      // For example, "TK;" gives "K".
      String name = signature.substring(pos + 1, semi);
      pos = semi + 1;
      return lookupTypeVariable(name);
    }
    case '[':
      pos++;
      // Nesting recurses once per '[', so "[[I" gives an array of arrays of int.
      return ArrayType.makeArrayType(parseType());
    default:
      throw error("unexpected '" + c + "'");
    }
  }

  /**
   * Parses "Lpkg/Outer&lt;args&gt;.Inner&lt;args&gt;;". The name parts are joined with '$' to
   * give the binary name, and the arguments of all parts form one list, the enclosing type's
   * arguments first, as TypeDeclaration orders its type variables.
   */
  private ReferenceType parseClassType()
  {
    expect('L');
    StringBuilder name = new StringBuilder();
    List<ReferenceType> arguments = new ArrayList<ReferenceType>();
    while (true) {
      // For example, "Lpkg/Outer<TT;>.Inner<TU;>;" gives the binary name "pkg/Outer$Inner" with
      // arguments [T, U].
      char c = next();
      if (c == ';')
        break;
      if (c == '<') {
        while (peek() != '>')
          arguments.add(parseTypeArgument());
        pos++;
      } else if (c == '.') {
        name.append('$');
      } else {
        name.append(c);
      }
    }
    String className = name.toString();
    TypeDeclaration typeDeclaration = ClassEnvironment.lookupBinaryName(new SignatureLookup(className, binaryName, getSignature()));
    // A class that cannot be found still yields a type, so a missing class does not stop parsing
    // of the signature.
    if (typeDeclaration == null)
      typeDeclaration = ClassEnvironment.getUnresolvedType(className, binaryName);
    return ClassEnvironment.makeClassType(typeDeclaration, arguments);
  }

  private ReferenceType parseTypeArgument()
  {
    char c = peek();
    switch (c) {
    case '*':
      pos++;
      return new Wildcard();
    case '+':
      pos++;
      return new WildcardExtends(parseReferenceType());
    case '-':
      pos++;
      return new WildcardSuper(parseReferenceType());
    default:
      return parseReferenceType();
    }
  }

  /**
   * Moves past the bounds ":A:B" of one type parameter without resolving them.
   */
  private void skipBounds()
  {
    while (peek() == ':') {
      pos++;
      if (boundFollows())
        skipType();
    }
  }

  /**
   * Whether a reference type starts here. After an empty class bound comes ':' (an interface
   * bound), '>' or the next parameter name instead.
   */
  private boolean boundFollows()
  {
    char c = peek();
    return c == 'L' || c == 'T' || c == '[';
  }

  private void skipType()
  {
    char c = next();
    switch (c) {
    case 'L': {
      // The depth counts open '<' so that the ';' ending a type argument does not end the class
      // type. In "Ljava/util/List<Ljava/lang/String;>;", only the last ';' is at depth 0.
      int depth = 0;
      while (true) {
        char d = next();
        if (d == '<')
          depth++;
        else if (d == '>')
          depth--;
        else if (d == ';' && depth == 0)
          return;
      }
    }
    case 'T':
      pos = signature.indexOf(';', pos) + 1;
      // indexOf gives -1 when there is no ';', which sets pos to 0.
      if (pos == 0)
        throw error("unterminated type variable");
      return;
    case '[':
      skipType();
      return;
    default:
      // A primitive is a single letter, and next() has already consumed it, as in the element of
      // "[I".
      return;
    }
  }

  private char peek()
  {
    // Throwing here, rather than returning a sentinel, makes every loop that waits for a
    // terminator fail on a truncated signature.
    if (pos >= signature.length())
      throw error("unexpected end");
    return signature.charAt(pos);
  }

  private char next()
  {
    char c = peek();
    pos++;
    return c;
  }

  private void expect(char c)
  {
    if (next() != c)
      throw error("expected '" + c + "'");
  }

  private InternalCompilerError error(String message)
  {
    return new InternalCompilerError("Malformed signature " + getSignature() + " in " + binaryName + " at " + pos + ": " + message);
  }

}
