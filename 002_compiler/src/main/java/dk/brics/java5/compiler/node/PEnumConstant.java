/*
 * Abstract syntax-tree base for an enum constant. It holds its annotations, its argument
 * expressions, its identifier name and an AAnonymousTypeDecl slot, each with a setter.
 */
package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PEnumConstant extends Node
{
  public PEnumConstant()
  {
  }

  @Override
  public abstract PEnumConstant clone();
		
  @Override
  public abstract PEnumConstant clone(Map<Node, Node> _map_);
	
  public abstract LinkedList<AAnnotation> getAnnotation();

  public abstract void setAnnotation(List<? extends AAnnotation> _annotation_);

  public abstract LinkedList<PExp> getArguments();

  public abstract void setArguments(List<? extends PExp> _arguments_);

  /**
   * No setter is declared for the token, so callers can read it through this type but cannot
   * replace it.
   */
  public abstract Token getToken();

  public abstract TIdentifier getName();

  public abstract void setName(TIdentifier _name_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract AAnonymousTypeDecl getTypeDecl();

  public abstract void setTypeDecl(AAnonymousTypeDecl _typeDecl_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._ENUMCONSTANT;
  }
}
