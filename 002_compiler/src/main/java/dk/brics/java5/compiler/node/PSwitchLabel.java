/*
 * Abstract base for labels inside a switch. kindPSwitchLabel tells label variants apart through
 * ESwitchLabel. The token and the synthetic flag are the only other state this base exposes.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PSwitchLabel extends Node
{
  public PSwitchLabel()
  {
  }

  @Override
  public abstract PSwitchLabel clone();
		
  @Override
  public abstract PSwitchLabel clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract ESwitchLabel kindPSwitchLabel();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._SWITCHLABEL;
  }
}
