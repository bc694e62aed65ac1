/*
 * Abstract base for unary operator nodes, kept separate from POp. kindPUnop returns the EUnop
 * variant, while kindNode gives the single unary-operator kind shared by all subclasses.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PUnop extends Node
{
  public PUnop()
  {
  }

  @Override
  public abstract PUnop clone();
		
  @Override
  public abstract PUnop clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract EUnop kindPUnop();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._UNOP;
  }
}
