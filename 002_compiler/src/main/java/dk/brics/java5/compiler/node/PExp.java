/*
 * Abstract base for expression nodes. Besides the token and the synthetic flag, it carries a Type
 * and a Constant, both with setters, so they can be filled in after construction. kindPExp names
 * the concrete expression variant through EExp.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;

import java.util.Map;

public abstract class PExp extends Node
{
  public PExp()
  {
  }

  @Override
  public abstract PExp clone();
		
  @Override
  public abstract PExp clone(Map<Node, Node> _map_);
	
  public abstract Constant getConstant();

  public abstract void setConstant(Constant _constant_);

  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract Type getType();

  public abstract void setType(Type _type_);

  public abstract EExp kindPExp();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._EXP;
  }
}
