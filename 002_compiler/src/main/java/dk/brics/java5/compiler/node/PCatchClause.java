/*
 * Abstract syntax-tree base for a catch clause. It holds the catch token, the caught parameter as
 * an ALocalDecl, the handler block and a synthetic flag. Concrete subclasses provide the storage,
 * and kindNode tags every instance as a catch clause.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PCatchClause extends Node
{
  public PCatchClause()
  {
  }

  @Override
  public abstract PCatchClause clone();
		
  @Override
  public abstract PCatchClause clone(Map<Node, Node> _map_);
	
  public abstract ALocalDecl getParameter();

  public abstract void setParameter(ALocalDecl _parameter_);

  public abstract TCatch getToken();

  public abstract void setToken(TCatch _token_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract ABlock getBlock();

  public abstract void setBlock(ABlock _block_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._CATCHCLAUSE;
  }
}
