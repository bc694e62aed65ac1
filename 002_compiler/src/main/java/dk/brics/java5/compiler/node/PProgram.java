/*
 * Syntax-tree base for a whole program. It holds the list of ACompilationUnit nodes, a token, and
 * a program-wide map from names to TypeDeclaration. Unlike PCompilationUnit and PTypeDecl, it does
 * not implement ITypeScope, although it declares the same getTypeEnv and setTypeEnv pair.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PProgram extends Node
{
  public PProgram()
  {
  }

  @Override
  public abstract PProgram clone();
		
  @Override
  public abstract PProgram clone(Map<Node, Node> _map_);
	
  public abstract LinkedList<ACompilationUnit> getCompilationUnits();

  public abstract void setCompilationUnits(List<? extends ACompilationUnit> _compilationUnits_);

  public abstract Token getToken();

  public abstract void setToken(Token _token_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract Map<String, TypeDeclaration> getTypeEnv();

  public abstract void setTypeEnv(Map<String, TypeDeclaration> _typeEnv_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._PROGRAM;
  }
}
