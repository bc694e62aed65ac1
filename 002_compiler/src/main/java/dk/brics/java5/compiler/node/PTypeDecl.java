/*
 * Abstract base for a type declaration. It acts both as an ITypeScope, with its own map from names
 * to TypeDeclaration, and as an ITypeDecl, with a name and a TypeDeclaration. Its members are
 * PDecl nodes kept in a LinkedList, and kindPTypeDecl separates declaration variants through
 * ETypeDecl.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PTypeDecl extends Node implements ITypeScope, ITypeDecl
{
  public PTypeDecl()
  {
  }

  @Override
  public abstract PTypeDecl clone();
		
  @Override
  public abstract PTypeDecl clone(Map<Node, Node> _map_);
	
  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  /**
   * The anonymous class counter is a plain int with a getter and a setter, and nothing in this
   * class changes it. Callers that use it must read it, update it and store it back themselves.
   */
  public abstract int getAnonymousClassCounter();

  public abstract void setAnonymousClassCounter(int _anonymousClassCounter_);

  @Override
  public abstract TypeDeclaration getTypeDeclaration();

  @Override
  public abstract void setTypeDeclaration(TypeDeclaration _typeDeclaration_);

  @Override
  public abstract Token getToken();

  @Override
  public abstract TIdentifier getName();

  @Override
  public abstract void setName(TIdentifier _name_);

  public abstract LinkedList<PDecl> getMembers();

  public abstract void setMembers(List<? extends PDecl> _members_);

  @Override
  public abstract Map<String, TypeDeclaration> getTypeEnv();

  @Override
  public abstract void setTypeEnv(Map<String, TypeDeclaration> _typeEnv_);

  public abstract ETypeDecl kindPTypeDecl();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._TYPEDECL;
  }
}
