/*
 * Represents a whole packet by keeping its original XML node and passing it to the document's
 * wrapNode when converted back to XML. canLoad accepts every node. loadXmlNode stores the node and
 * builds the name from the node's prefix, local name and namespace URI, with the node itself as
 * the value. getNodeType reports packetType.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

class XmpPacketNode extends XmpNodeBase {

	@Override
	public int getNodeType() {
		return XmpNodeType.packetType;
	}

	/**
	 * The raw XML node of the packet, returned through wrapNode by toXmlNode.
	 */
	private XmlNode node;

	public XmpPacketNode(XmpName name, XmpNamespaceContext namespaceProvider, XmpDocument document) {
		this(name, namespaceProvider, document, false);
	}

	public XmpPacketNode(XmpName name, XmpNamespaceContext namespaceProvider, XmpDocument document, boolean isReadOnly) {
		super(name, namespaceProvider, document, isReadOnly);
	}

	public XmpPacketNode(XmpNamespaceContext namespaceProvider, XmpDocument document) {
		this(namespaceProvider, document, false);
	}

	public XmpPacketNode(XmpNamespaceContext namespaceProvider, XmpDocument document, boolean isReadOnly) {
		super(namespaceProvider, document, isReadOnly);
	}

	public XmpPacketNode(XmlNode node, XmpNamespaceContext namespaceProvider, XmpDocument document) {
		this(node, namespaceProvider, document, false);
	}

	public XmpPacketNode(XmlNode node, XmpNamespaceContext namespaceProvider, XmpDocument document, boolean isReadOnly) {
		super(node, namespaceProvider, document, isReadOnly);
		this.node = node;
	}

	@Override
	public XmlNode toXmlNode() {
		// Set by the constructors taking an XmlNode and by loadXmlNode. Otherwise it is null.
		return this.getDocument().wrapNode(node, true);
	}

	@Override
	public void loadXmlNode(XmlNode node) {
		this.node = node;
		// The value wraps the XML node itself, so the whole subtree travels as a single entry
		// rather than as parsed properties.
		this.setName(new XmpName(node.getPrefix(), node.getLocalName(), node.getNamespaceUri(),
				new XmpEntries(node)));
	}

	@Override
	public boolean canLoad(XmlNode node) {
		return true;
	}
}
