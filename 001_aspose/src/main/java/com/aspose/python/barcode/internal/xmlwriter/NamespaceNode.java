/*
 * Leaf node named by the document's namespaceNodeName and written out as CData. Its reported
 * parent skips any leaf nodes it is nested in.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;

public class NamespaceNode extends XmlLeafNode
{

	public NamespaceNode(String value, XmlDocument doc)
	{
		super(value, doc);
	}

	@Override
	public String getQualifiedName()
	{
		return getDocument().namespaceNodeName;
	}

	@Override
	public String getLocalName()
	{
		return getDocument().namespaceNodeName;
	}

	@Override
	public int getNodeType()
	{
		return 4;
	}

	@Override
	public XmlNode getParentNode()
	{
		// When the direct parent has one of the leaf types 3, 4, 13 or 14, the walk climbs past
		// every leaf to the first non-leaf node. A parent of type 9 gives null, and any other
		// parent is returned as it is.
		switch (parentNode.getNodeType())
		{
			case 3:
			case 4:
			case 13:
			case 14:
				// skip up past the enclosing leaf nodes
				XmlNode node;
				for (node = parentNode.parentNode; node.isLeaf(); node = node.parentNode)
				{
				}

				return node;
			case 9:
				return null;
			default:
				return parentNode;
		}
	}

	@Override
	public XmlNode cloneNode(boolean deep)
	{
		return getDocument().createNamespaceNode(getData());
	}

	@Override
	public void writeTo(XmlWriter2 w)
	{
		w.writeCData(getData());
	}

	@Override
	public void writeChildren(XmlWriter2 w)
	{
	}

	@Override
	public int getNodeKind()
	{
		return 4;
	}

	@Override
	public boolean isLeaf()
	{
		return true;
	}

	@Override
	public XmlNode getPrevSibling()
	{
		// A leaf parent counts as the previous sibling, and any other parent gives null.
		if (parentNode.isLeaf())
		{
			return parentNode;
		}

		return null;
	}
}
