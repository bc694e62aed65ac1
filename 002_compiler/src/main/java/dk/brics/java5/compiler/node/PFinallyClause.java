/*
 * Abstract base for a finally clause, pairing the finally keyword token with its ABlock. Unlike
 * most node bases here, the token has its own typed setter.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PFinallyClause extends Node
{
  public PFinallyClause()
  {
  }

  @Override
  public abstract PFinallyClause clone();
		
  @Override
  public abstract PFinallyClause clone(Map<Node, Node> _map_);
	
  public abstract TFinally getToken();

  public abstract void setToken(TFinally _token_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract ABlock getBlock();

  public abstract void setBlock(ABlock _block_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._FINALLYCLAUSE;
  }
}
