/*
 * Finds or creates, in a structure element's A entry, the attribute dictionary whose O entry names
 * a given owner, and wraps it in StructureAttributes. A may hold one dictionary or an array of
 * them; a lone dictionary of another owner is moved into a one-item array so a second owner can be
 * added beside it.
 */
package com.aspose.python.pdf.tagged.logicalstructure;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;

/**
 * The attribute objects of a structure element (its A entry: one dictionary or an array of
 * them), one per owner.
 */
public final class StructureAttributeCollection
{
	private final StructureElement element;

	public StructureAttributeCollection(StructureElement element)
	{
		this.element = element;
	}

	/**
	 * The attribute object of the owner; one is added to A when the element has none yet.
	 */
	public StructureAttributes getAttributes(AttributeOwnerStandard owner)
	{
		// The element must be backed by a dictionary; getEngineDictionary gives null for an
		// element that is a bare number.
		PdfDictionary dict = element.getElementEngine().getEngineDictionary();
		PdfCatalog catalog = element.getElementEngine().getTaggedContext().getTrailer();
		ContentItem a = dict.containsKey("A") ? dict.get("A") : null;
		if (a != null && a.isDictionary())
		{
			if (isOwnedBy(a.toDictionary(), owner))
			{
				return new StructureAttributes(owner, a.toDictionary(), catalog);
			}
			// Reassigning a to the new array lets the array search and the append below work on
			// it.
			PdfArray array = new PdfArray(catalog);
			array.add(a);
			dict.set("A", array);
			a = array;
		}
		if (a != null && a.isArray())
		{
			ContentArray array = a.toArray();
			// The first dictionary whose O matches is returned; items that are not dictionaries
			// are skipped.
			for (ContentItem item : array)
			{
				if (item.isDictionary() && isOwnedBy(item.toDictionary(), owner))
				{
					return new StructureAttributes(owner, item.toDictionary(), catalog);
				}
			}
		}
		PdfDictionary attributes = new PdfDictionary(catalog);
		attributes.set("O", new PdfName2(owner.getOwner()));
		// When A was missing, or was neither a dictionary nor an array, it is replaced by the new
		// dictionary alone.
		if (a != null && a.isArray())
		{
			a.toArray().add(attributes);
		}
		else
		{
			dict.set("A", attributes);
		}
		return new StructureAttributes(owner, attributes, catalog);
	}

	private static boolean isOwnedBy(PdfDictionary attributes, AttributeOwnerStandard owner)
	{
		// Matches only when O is a name equal to the owner string, for example Table for the Table
		// owner; a missing or non-name O never matches.
		return attributes.containsKey("O") && attributes.get("O").isName()
				&& owner.getOwner().equals(attributes.get("O").toName().getName());
	}
}
