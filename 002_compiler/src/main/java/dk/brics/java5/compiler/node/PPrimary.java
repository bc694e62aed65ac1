/*
 * Abstract base for primary expression nodes. It has the same Constant and Type slots as PExp but
 * extends Node directly rather than PExp. kindPPrimary names the variant through EPrimary, and
 * kindNode reports the shared primary kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;

import java.util.Map;

public abstract class PPrimary extends Node
{
  public PPrimary()
  {
  }

  @Override
  public abstract PPrimary clone();
		
  @Override
  public abstract PPrimary clone(Map<Node, Node> _map_);
	
  public abstract Constant getConstant();

  public abstract void setConstant(Constant _constant_);

  public abstract Token getToken();

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract Type getType();

  public abstract void setType(Type _type_);

  public abstract EPrimary kindPPrimary();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._PRIMARY;
  }
}
