/*
 * Pairs each allowed name value with the key it belongs to, as constants made by a private
 * constructor; StructureAttribute uses that key to refuse a name set on another key, and writes
 * only the name string.
 */
package com.aspose.python.pdf.tagged.logicalstructure;

/**
 * A name value a structure attribute can take.
 */
public final class AttributeName
{
	public static final AttributeName Placement_Block = new AttributeName(AttributeKey.Placement, "Block");
	public static final AttributeName Width_Auto = new AttributeName(AttributeKey.Width, "Auto");
	public static final AttributeName Height_Auto = new AttributeName(AttributeKey.Height, "Auto");

	/**
	 * Compared by identity with the attribute's own key, which works because keys are shared
	 * constants.
	 */
	private final AttributeKey attributeKey;
	private final String name;

	private AttributeName(AttributeKey attributeKey, String name)
	{
		this.attributeKey = attributeKey;
		this.name = name;
	}

	/**
	 * The key whose value this name is.
	 */
	public AttributeKey getAttributeKey()
	{
		return attributeKey;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
