/*
 * Abstract base for a name with type arguments: an AName plus a list of PTypeArgument nodes, with
 * a token and a synthetic flag. kindNode tags it as a generic identifier.
 */
package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PGenericIdentifier extends Node
{
  public PGenericIdentifier()
  {
  }

  @Override
  public abstract PGenericIdentifier clone();
		
  @Override
  public abstract PGenericIdentifier clone(Map<Node, Node> _map_);
	
  /**
   * The list comes back as a LinkedList, while the setter accepts any List of PTypeArgument
   * subtypes.
   */
  public abstract LinkedList<PTypeArgument> getTypeArguments();

  public abstract void setTypeArguments(List<? extends PTypeArgument> _typeArguments_);

  public abstract Token getToken();

  public abstract AName getName();

  public abstract void setName(AName _name_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._GENERICIDENTIFIER;
  }
}
