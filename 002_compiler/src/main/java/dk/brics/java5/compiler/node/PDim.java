/*
 * Abstract base for an array dimension node. kindPDim tells dimension variants apart through EDim,
 * while kindNode reports the one dimension kind they all share.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PDim extends Node
{
  public PDim()
  {
  }

  @Override
  public abstract PDim clone();
		
  @Override
  public abstract PDim clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract EDim kindPDim();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._DIM;
  }
}
