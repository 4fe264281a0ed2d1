package com.aspose.python.pdf.tagged.logicalstructure;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * The attribute object of one owner (a dictionary in the A entry of a structure element, whose O
 * entry names the owner).
 */
public final class StructureAttributes
{
	private final AttributeOwnerStandard owner;
	private final PdfDictionary dictionary;
	private final PdfCatalog catalog;

	StructureAttributes(AttributeOwnerStandard owner, PdfDictionary dictionary, PdfCatalog catalog)
	{
		this.owner = owner;
		this.dictionary = dictionary;
		this.catalog = catalog;
	}

	public AttributeOwnerStandard getOwner()
	{
		return owner;
	}

	public boolean hasAttribute(AttributeKey key)
	{
		return dictionary.containsKey(key.getKey());
	}

	/**
	 * Writes the attribute, replacing the value the key had; an attribute with no value removes
	 * the key.
	 */
	public void setAttribute(StructureAttribute attribute)
	{
		ContentItem value = attribute.toPdfValue(catalog);
		if (value == null)
		{
			dictionary.remove(attribute.getKey().getKey());
		}
		else
		{
			dictionary.set(attribute.getKey().getKey(), value);
		}
	}
}
