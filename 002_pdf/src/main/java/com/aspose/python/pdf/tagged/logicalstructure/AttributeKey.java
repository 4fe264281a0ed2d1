/*
 * Provides a fixed set of attribute keys as shared constants; the private constructor keeps any
 * other key from being made, so keys can be compared by identity, as StructureAttribute does when
 * it checks a name value.
 */
package com.aspose.python.pdf.tagged.logicalstructure;

/**
 * The key of a structure attribute: the name it has in its attribute object.
 */
public final class AttributeKey
{
	public static final AttributeKey Placement = new AttributeKey("Placement");
	public static final AttributeKey BBox = new AttributeKey("BBox");
	public static final AttributeKey Width = new AttributeKey("Width");
	public static final AttributeKey Height = new AttributeKey("Height");
	public static final AttributeKey ColSpan = new AttributeKey("ColSpan");
	public static final AttributeKey RowSpan = new AttributeKey("RowSpan");

	/**
	 * The key as written in the attribute object; toString returns it too.
	 */
	private final String key;

	private AttributeKey(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	@Override
	public String toString()
	{
		return key;
	}
}
