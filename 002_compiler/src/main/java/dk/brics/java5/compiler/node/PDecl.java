/*
 * Abstract base for member declarations inside a type. kindPDecl names the concrete variant
 * through EDecl, while kindNode reports the same generic declaration kind for every subclass.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PDecl extends Node
{
  public PDecl()
  {
  }

  @Override
  public abstract PDecl clone();
		
  @Override
  public abstract PDecl clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract EDecl kindPDecl();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._DECL;
  }
}
