/*
 * Abstract base for an XML element. It holds its TXmlName, a list of AXmlAttribute nodes and a
 * synthetic flag, and kindPXmlElement selects the element variant through EXmlElement. kindNode
 * tags every subclass as an XML element.
 */
package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PXmlElement extends Node
{
  public PXmlElement()
  {
  }

  @Override
  public abstract PXmlElement clone();
		
  @Override
  public abstract PXmlElement clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  public abstract TXmlName getName();

  public abstract void setName(TXmlName _name_);

  @Override
  public abstract boolean getSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  /**
   * Attributes come back as a LinkedList but are accepted as any List of AXmlAttribute subtypes,
   * so a plain List passed to the setter cannot be returned unchanged.
   */
  public abstract LinkedList<AXmlAttribute> getAttributes();

  public abstract void setAttributes(List<? extends AXmlAttribute> _attributes_);

  public abstract EXmlElement kindPXmlElement();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._XMLELEMENT;
  }
}
