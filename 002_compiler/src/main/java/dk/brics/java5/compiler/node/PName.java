/*
 * Abstract base for a name written as a list of identifier tokens. getIdentifiers returns a
 * LinkedList, while setIdentifiers accepts any List of TIdentifier subtypes. kindNode tags every
 * subclass as a name.
 */
package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PName extends Node
{
  public PName()
  {
  }

  @Override
  public abstract PName clone();
		
  @Override
  public abstract PName clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  public abstract LinkedList<TIdentifier> getIdentifiers();

  public abstract void setIdentifiers(List<? extends TIdentifier> _identifiers_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._NAME;
  }
}
