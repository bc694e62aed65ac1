/*
 * Abstract base for literal nodes, each carrying a Constant that can be read and replaced.
 * kindPLiteral selects the literal variant via ELiteral, while kindNode gives the shared literal
 * kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.constant.Constant;

import java.util.Map;

public abstract class PLiteral extends Node
{
  public PLiteral()
  {
  }

  @Override
  public abstract PLiteral clone();
		
  @Override
  public abstract PLiteral clone(Map<Node, Node> _map_);
	
  public abstract Constant getConstant();

  public abstract void setConstant(Constant _constant_);

  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract ELiteral kindPLiteral();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._LITERAL;
  }
}
