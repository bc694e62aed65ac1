package dk.brics.java5.compiler.type.environment;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parser of class member method signatures.
 */
public class MethodSignatureParser extends SignatureParser
{
  /**
   * Formal parameter types.
   */
  private List<Type> formals;

  /**
   * Return type.
   */
  private Type returnType;

  /**
   * Map from type identifiers to corresponding type variables.
   */
  private Map<String,TypeVariable> type_param_env;

  /**
   * Declared type parameters.
   */
  protected List<TypeVariable> typeParams = new ArrayList<TypeVariable>();

  /**
   * Method name.
   */
  protected String methodName;

  /**
   * Constructs a new method signature parser (parsing is initiated automatically).
   */
  public MethodSignatureParser(String binaryName, String methodName, String signature,
                               Map<String,TypeVariable> type_param_env)
  {
    super(binaryName, signature);
    // Assigned before parsing, since addTypeVariable writes into this map and lookupTypeVariable
    // reads from it during parsing.
    this.type_param_env=type_param_env;
    this.methodName=methodName;

    parseMethodSignature();
  }

  protected String getSignature()
  {
    // The method name is prefixed, e.g. "get" + "(I)Ljava/lang/Object;".
    return methodName + signature;
  }

  public void parseMethodSignature()
  {
    // Type parameters must be parsed first so that the formals and the return type can refer to
    // them.
    parseTypeVariables();
    formals = parseFormals();
    returnType = parseReturnType();
  }

  /**
   * Returns the parsed formal parameter types.
   */
  public List<Type> getFormals()
  {
    return formals;
  }

  /**
   * Returns the parsed return type.
   */
  public Type getReturnType()
  {
    return returnType;
  }

  public List<TypeVariable> getTypeParams()
  {
    return typeParams;
  }

  public void addTypeVariable(TypeVariable typeVariable)
  {
    // The variable goes into the map the caller passed in, so it stays visible there after
    // parsing.
    type_param_env.put(typeVariable.getName(), typeVariable);
    typeParams.add(typeVariable);
  }

  protected TypeVariable lookupTypeVariable(String name)
  {
    if (type_param_env != null && type_param_env.containsKey(name))
      return type_param_env.get(name);
    else
      throw new InternalCompilerError("Unresolved type variable " + name);
  }

}
