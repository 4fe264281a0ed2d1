package com.aspose.python.barcode.internal.xmlwriter;

/**
Represents a notation declared in the DTD.
*/
public class NotationNode extends com.aspose.python.barcode.internal.schema.XmlNode  
{
	private String publicId;

	public final String getPublicId()
	{
		return this.publicId;
	}

	private String systemId;

	public final String getSystemId()
	{
		return this.systemId;
	}

	private String notationName;

	/**
	 * The name goes through the document's name table, so doc must not be null.
	 */
	public NotationNode(String name, String publicId, String systemId, com.aspose.python.barcode.internal.xmlwriter.XmlDocument doc)
	{
		super(doc);
		this.notationName = doc.getNameTable().add(name);
		this.publicId = publicId;
		this.systemId = systemId;
	}

	/**
	 * Gets a value indicating whether the node is read-only; always true.
	 */
	@Override
	public boolean isReadOnly()
	{
		// Notation nodes never change after construction.
		return true;
	}

	/**
	 * This property is not supported.
	 * @exception InvalidOperationException This property is not supported.
	 */
	@Override
	public void setInnerXml(String value)
	{
		throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException(ExceptionMessages.get("Cannot set the 'InnerXml' for the current node because it is either read-only or cannot have children."));
	}

	/**
	 * Returns an empty XML string.
	 */
	@Override
	public String getInnerXml()
	{
		return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
	}

	/**
	 * Returns an empty XML string.
	 */
	@Override
	public String getOuterXml()
	{
		return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
	}

	/**
	 * Gets the local name of the current node.
	 */
	@Override
	public String getLocalName()
	{
		return notationName;
	}

	/**
	 * Returns the notation name.
	 */
	@Override
	public String getValue()
	{
		return notationName;
	}

	/**
	 * Gets the type of the current node.
	 */
	@Override
	public int getNodeType()
	{
		// Type 12 identifies notation nodes to code that switches on node type.
		return 12;
	}

	/**
	 * Notation nodes cannot be cloned.
	 * @param deep 
	 * @exception InvalidOperationException This method is not supported.
	 */
	@Override
	public com.aspose.python.barcode.internal.schema.XmlNode cloneNode(boolean deep)
	{
		// Cloning always throws, so a deep clone of a tree containing a notation fails.
		throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException(ExceptionMessages.get("'Entity' and 'Notation' nodes cannot be cloned."));
	}

	/**
	 * Notations write nothing of their own when the tree is serialized.
	 */
	@Override
	public void writeTo(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 w) {
	}

	@Override
	public void writeChildren(com.aspose.python.barcode.internal.xmlwriter.XmlWriter2 w) {
	}
}
