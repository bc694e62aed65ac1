/*
 * Abstract base for an import declaration. It holds the import keyword token, the imported AName,
 * and a TypeDeclaration field with its own setter, so the link to a type can be stored after
 * construction. kindPImportDecl tells import variants apart through EImportDecl.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Map;

public abstract class PImportDecl extends Node
{
  public PImportDecl()
  {
  }

  @Override
  public abstract PImportDecl clone();
		
  @Override
  public abstract PImportDecl clone(Map<Node, Node> _map_);
	
  public abstract TImport getToken();

  public abstract void setToken(TImport _token_);

  public abstract AName getName();

  public abstract void setName(AName _name_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract TypeDeclaration getTypeDeclaration();

  public abstract void setTypeDeclaration(TypeDeclaration _typeDeclaration_);

  public abstract EImportDecl kindPImportDecl();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._IMPORTDECL;
  }
}
