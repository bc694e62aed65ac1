/*
 * Abstract base for a type argument. Its type is declared as a ReferenceType rather than a general
 * Type, so any primitive or other non-reference Type cannot be stored. kindPTypeArgument
 * distinguishes argument forms through ETypeArgument.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.ReferenceType;

import java.util.Map;

public abstract class PTypeArgument extends Node
{
  public PTypeArgument()
  {
  }

  @Override
  public abstract PTypeArgument clone();
		
  @Override
  public abstract PTypeArgument clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract ReferenceType getType();

  public abstract void setType(ReferenceType _type_);

  public abstract ETypeArgument kindPTypeArgument();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._TYPEARGUMENT;
  }
}
