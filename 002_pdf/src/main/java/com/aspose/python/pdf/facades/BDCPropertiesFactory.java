package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;

/**
 * Gives code outside this package (the BDC operator) access to the package-private members of
 * {@link BDCProperties}: the properties an operand holds, and the operand the properties make.
 */
public final class BDCPropertiesFactory
{
	private BDCPropertiesFactory()
	{
	}

	/** The properties of a BDC operand: a property list dictionary, the name of one, or none (an empty object). */
	public static BDCProperties create(ContentItem primitive)
	{
		return new BDCProperties(primitive);
	}

	/** The operand of the properties, made as a direct object when it was built from values. */
	public static ContentItem toPrimitive(BDCProperties properties)
	{
		return properties.toPrimitive(null);
	}

	/** The operand of the properties, made in the catalog (the resources of the content) when it was built from values. */
	public static ContentItem toPrimitive(BDCProperties properties, PdfCatalog catalog)
	{
		return properties.toPrimitive(catalog);
	}
}
