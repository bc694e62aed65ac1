/*
 * Abstract base for a single modifier node. kindPModifier returns its EModifier value, the same
 * enum that PLocalDecl collects in an EnumSet, while kindNode gives the shared modifier kind.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PModifier extends Node
{
  public PModifier()
  {
  }

  @Override
  public abstract PModifier clone();
		
  @Override
  public abstract PModifier clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract EModifier kindPModifier();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._MODIFIER;
  }
}
