/*
 * Abstract base for an XML attribute, made of a TXmlName and a PXmlAttrValue. The token has a
 * getter only, while the name and the value can both be replaced. kindNode reports the attribute
 * kind.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PXmlAttribute extends Node
{
  public PXmlAttribute()
  {
  }

  @Override
  public abstract PXmlAttribute clone();
		
  @Override
  public abstract PXmlAttribute clone(Map<Node, Node> _map_);
	
  public abstract Token getToken();

  public abstract TXmlName getName();

  public abstract void setName(TXmlName _name_);

  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract PXmlAttrValue getValue();

  public abstract void setValue(PXmlAttrValue _value_);

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._XMLATTRIBUTE;
  }
}
