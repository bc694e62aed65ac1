/*
 * Abstract syntax-tree base for one compilation unit. It holds the package declaration, the import
 * declarations, the type declarations, the source File with its file name, and a map from names to
 * TypeDeclaration that ITypeScope requires. Concrete subclasses hold the fields. This class only
 * fixes the accessor signatures and reports the compilation-unit node kind.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PCompilationUnit extends Node implements ITypeScope
{
  public PCompilationUnit()
  {
  }

  @Override
  public abstract PCompilationUnit clone();
		
  @Override
  public abstract PCompilationUnit clone(Map<Node, Node> _map_);
	
  public abstract APackageDecl getPackageDecl();

  public abstract void setPackageDecl(APackageDecl _packageDecl_);

  @Override
  public abstract Token getToken();

  public abstract void setToken(Token _token_);

  public abstract File getFile();

  public abstract void setFile(File _file_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract String getFileName();

  public abstract void setFileName(String _fileName_);

  /**
   * The getter returns a LinkedList but the setter accepts any List of a subtype, so a setter
   * argument that is not already a LinkedList cannot be handed back unchanged by the getter.
   */
  public abstract LinkedList<PTypeDecl> getTypes();

  public abstract void setTypes(List<? extends PTypeDecl> _types_);

  @Override
  public abstract Map<String, TypeDeclaration> getTypeEnv();

  @Override
  public abstract void setTypeEnv(Map<String, TypeDeclaration> _typeEnv_);

  public abstract LinkedList<PImportDecl> getImports();

  public abstract void setImports(List<? extends PImportDecl> _imports_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._COMPILATIONUNIT;
  }
}
