package dk.brics.java5.compiler.type.environment;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeVariable;

import java.util.Map;

/**
 * Parser of class member field signatures.
 */
public class FieldSignatureParser extends SignatureParser
{
  /**
   * Field type.
   */
  private Type type;

  /**
   * Mapping between type identifiers and corresponding type variables.
   * This map cannot be changed based on a field signature.
   */
  private Map<String,TypeVariable> type_param_env;

  /**
   * Field name.
   */
  protected String fieldName;

  /**
   * Construct a new field signature parser.
   * Parsing is initiated automatically.
   * @param binaryName binary name of class declaring the field
   * @param fieldName field name
   * @param signature signature to parse
   * @param type_param_env known type identifiers
   */
  public FieldSignatureParser(String binaryName, String fieldName, String signature,
                              Map<String,TypeVariable> type_param_env)
  {
    super(binaryName, signature);
    // Assigned before parsing starts below, because lookupTypeVariable reads this map during
    // parsing.
    this.type_param_env = type_param_env;
    this.fieldName = fieldName;
    parseFieldSignature();
  }

  /**
   * Performs the signature parsing.
   */
  public void parseFieldSignature()
  {
    // A field signature holds a single type, so the return-type parser is reused for it.
    type = parseReturnType();
  }

  public void addTypeVariable(TypeVariable typeVariable)
  {
    // Field signatures declare no type parameters, so the map given to the constructor is never
    // extended.
    throw new InternalCompilerError("Type variable " + typeVariable.getName() + " added through field signature");
  }

  protected TypeVariable lookupTypeVariable(String name)
  {
    // A null map or an unknown name throws instead of returning null.
    if (type_param_env != null && type_param_env.containsKey(name))
      return type_param_env.get(name);
    else
      throw new InternalCompilerError("Unresolved type variable " + name);
  }

  protected String getSignature()
  {
    return signature;
  }

  /**
   * Returns the field type as specified in the field signature.
   * @return field type
   */
  public Type getType()
  {
    return type;
  }

}
