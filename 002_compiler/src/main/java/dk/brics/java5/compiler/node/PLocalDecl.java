/*
 * Abstract base for a local variable declaration; PCatchClause also uses one as its parameter. It
 * stores the name, the declared PType, extra array dims, the modifiers, a Constant, a Type and a
 * defined flag. Concrete subclasses supply the fields.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;

import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PLocalDecl extends Node
{
  public PLocalDecl()
  {
  }

  @Override
  public abstract PLocalDecl clone();
		
  @Override
  public abstract PLocalDecl clone(Map<Node, Node> _map_);
	
  public abstract Constant getConstant();

  public abstract void setConstant(Constant _constant_);

  public abstract LinkedList<PDim> getDims();

  public abstract void setDims(List<? extends PDim> _dims_);

  public abstract Token getToken();

  public abstract TIdentifier getName();

  public abstract void setName(TIdentifier _name_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract PType getLocalType();

  public abstract void setLocalType(PType _localType_);

  /**
   * The modifiers appear twice: as PModifier nodes through getModifiers, and as an EnumSet of
   * EModifier values here. Each form has its own separate setter.
   */
  public abstract EnumSet<EModifier> getEModifiers();

  public abstract void setEModifiers(EnumSet<EModifier> _eModifiers_);

  public abstract Type getType();

  public abstract void setType(Type _type_);

  public abstract LinkedList<PModifier> getModifiers();

  public abstract void setModifiers(List<? extends PModifier> _modifiers_);

  public abstract boolean isDefined();

  public abstract void setDefined(boolean _defined_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._LOCALDECL;
  }
}
