/*
 * Abstract base for a wildcard type argument, tied to its question-mark token. Its type is an
 * AbstractWildcard rather than a plain Type, and both the token and the type have setters.
 * kindPWildcard distinguishes wildcard forms through EWildcard.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.AbstractWildcard;

import java.util.Map;

public abstract class PWildcard extends Node
{
  public PWildcard()
  {
  }

  @Override
  public abstract PWildcard clone();
		
  @Override
  public abstract PWildcard clone(Map<Node, Node> _map_);
	
  public abstract TQuestion getToken();

  public abstract void setToken(TQuestion _token_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract AbstractWildcard getType();

  public abstract void setType(AbstractWildcard _type_);

  public abstract EWildcard kindPWildcard();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._WILDCARD;
  }
}
