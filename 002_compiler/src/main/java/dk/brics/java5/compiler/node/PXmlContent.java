/*
 * Abstract base for content inside XML. Like PXmlAttrValue it has no token accessor.
 * kindPXmlContent picks the content variant through EXmlContent, while kindNode reports the shared
 * content kind.
 */
package dk.brics.java5.compiler.node;

import java.util.Map;

public abstract class PXmlContent extends Node
{
  public PXmlContent()
  {
  }

  @Override
  public abstract PXmlContent clone();
		
  @Override
  public abstract PXmlContent clone(Map<Node, Node> _map_);
	
  @Override
  public abstract boolean isSynthetic();

  @Override
  public abstract void setSynthetic(boolean _synthetic_);

  public abstract EXmlContent kindPXmlContent();

  @Override
  public NodeEnum kindNode()
  {
    return NodeEnum._XMLCONTENT;
  }
}
