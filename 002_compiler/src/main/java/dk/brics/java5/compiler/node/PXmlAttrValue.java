/*
 * Abstract base for the value of an XML attribute. It declares no token accessor, exposing only
 * the synthetic flag and kindPXmlAttrValue, which selects the value variant via EXmlAttrValue.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PXmlAttrValue extends Node
{
  public PXmlAttrValue()
  {
  }

  @Override
  public abstract PXmlAttrValue clone();
		
  @Override
  public abstract PXmlAttrValue clone(Map<Node, Node> _map_);
	
  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract EXmlAttrValue kindPXmlAttrValue();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._XMLATTRVALUE;
  }
}
