/*
 * Abstract base for the try part of a try statement, holding the try keyword token and its ABlock.
 * It follows the same token-plus-block shape as PFinallyClause, and PCatchClause adds a parameter
 * to it.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PTryClause extends Node
{
  public PTryClause()
  {
  }

  @Override
  public abstract PTryClause clone();
		
  @Override
  public abstract PTryClause clone(Map<Node, Node> _map_);
	
  public abstract TTry getToken();

  public abstract void setToken(TTry _token_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract ABlock getBlock();

  public abstract void setBlock(ABlock _block_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._TRYCLAUSE;
  }
}
