/*
 * Abstract base for a type written in source. getType returns its Type, but unlike PExp and
 * PTypeArgument no setter is declared, so the value comes only from the concrete subclass.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.Type;

import java.util.Map;

public abstract class PType extends Node
{
  public PType()
  {
  }

  @Override
  public abstract PType clone();
		
  @Override
  public abstract PType clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract Type getType();

  public abstract EType kindPType();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._TYPE;
  }
}
