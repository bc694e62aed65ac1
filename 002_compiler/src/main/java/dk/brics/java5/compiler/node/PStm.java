/*
 * Abstract base for statement nodes. kindPStm identifies the statement variant through EStm, while
 * kindNode returns the single statement kind shared by every subclass.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PStm extends Node
{
  public PStm()
  {
  }

  @Override
  public abstract PStm clone();
		
  @Override
  public abstract PStm clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract EStm kindPStm();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._STM;
  }
}
