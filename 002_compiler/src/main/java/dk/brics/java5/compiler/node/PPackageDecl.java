/*
 * Abstract base for a package declaration. It holds the package keyword token, the package name as
 * an AName, and a list of PModifier nodes attached to it. All three have setters, and kindNode
 * reports the package declaration kind for every subclass.
 */
package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PPackageDecl extends Node
{
  public PPackageDecl()
  {
  }

  @Override
  public abstract PPackageDecl clone();
		
  @Override
  public abstract PPackageDecl clone(Map<Node, Node> _map_);
	
  public abstract LinkedList<PModifier> getModifier();

  public abstract void setModifier(List<? extends PModifier> _modifier_);

  public abstract TPackage getToken();

  public abstract void setToken(TPackage _token_);

  public abstract AName getName();

  public abstract void setName(AName _name_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._PACKAGEDECL;
  }
}
