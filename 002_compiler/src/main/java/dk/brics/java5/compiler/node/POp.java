/*
 * Abstract base for operator nodes. kindPOp exposes the operator through EOp, while kindNode
 * returns the one operator kind shared by all subclasses.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class POp extends Node
{
  public POp()
  {
  }

  @Override
  public abstract POp clone();
		
  @Override
  public abstract POp clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract EOp kindPOp();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._OP;
  }
}
