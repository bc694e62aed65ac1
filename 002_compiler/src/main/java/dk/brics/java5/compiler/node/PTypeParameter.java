/*
 * Abstract base for a generic type parameter. It holds a name, a list of PType bounds and a
 * TypeVariable, plus a TypeDeclaration through ITypeDecl. It implements ITypeDecl like PTypeDecl
 * but not ITypeScope, so it has no type environment of its own.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PTypeParameter extends Node implements ITypeDecl
{
  public PTypeParameter()
  {
  }

  @Override
  public abstract PTypeParameter clone();
		
  @Override
  public abstract PTypeParameter clone(Map<Node, Node> _map_);
	
  /**
   * Bounds come back as a LinkedList, so a setter argument that is not already a LinkedList cannot
   * be handed back unchanged by getBounds.
   */
  public abstract LinkedList<PType> getBounds();

  public abstract void setBounds(List<? extends PType> _bounds_);

  @Override
  public abstract Token getToken();

  @Override
  public abstract TIdentifier getName();

  @Override
  public abstract void setName(TIdentifier _name_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract TypeVariable getTypeVariable();

  public abstract void setTypeVariable(TypeVariable _typeVariable_);

  @Override
  public abstract TypeDeclaration getTypeDeclaration();

  @Override
  public abstract void setTypeDeclaration(TypeDeclaration _typeDeclaration_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._TYPEPARAMETER;
  }
}
