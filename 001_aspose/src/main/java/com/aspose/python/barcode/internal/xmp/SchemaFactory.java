/*
 * Turns a prefix and a namespace URI into an XmpSchema, choosing a dedicated schema class for each
 * of seven known URIs and a generic XmpSchema for any other. The prefix and URI are validated
 * before the lookup, and URI syntax is checked only in strict mode.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.dublincore.DublinCoreSchema;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.pdf2.PdfSchema;
import com.aspose.python.barcode.internal.photoshop.PhotoshopSchema;
import com.aspose.python.barcode.internal.xmprights.XmpRightsSchema;
import com.aspose.python.barcode.internal.xmpmm.XmpMmSchema;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmpdm.DynamicMediaSchema;
import com.aspose.python.barcode.internal.xmp2.XmpMetadata;

public class SchemaFactory
{
	/**
	 * Order matters because create switches on a URI's position in this list, so inserting or
	 * reordering entries changes the class each URI maps to.
	 */
	private final static StringIndexMap knownNamespaces = new StringIndexMap("http://purl.org/dc/elements/1.1/", "http://ns.adobe.com/pdf/1.3/", "http://ns.adobe.com/photoshop/1.0/", "http://ns.adobe.com/xmp/1.0/DynamicMedia/", "http://ns.adobe.com/xap/1.0/mm/", "http://ns.adobe.com/xap/1.0/rights/", "http://ns.adobe.com/xap/1.0/");

	public static XmpSchema create(String prefix, String namespaceUri, boolean isStrictMode)
	{
		if (StringHelper.isNullOrEmpty(prefix))
		{
			throw new ArgumentNullException("prefix", "Prefix could not be null or empty");
		}

		if (StringHelper.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri", "NamespaceUri could not be null or empty");
		}

		// Outside strict mode a malformed URI is accepted and, unless it equals a known entry,
		// reaches the generic default.
		if ((isStrictMode) && (!ParsedUri.isWellFormedUriString(namespaceUri, 1)))
		{
			throw new ArgumentException("NamespaceUri is not valid", "namespaceUri");
		}

		switch (knownNamespaces.indexOf(namespaceUri))
		{
			case 0:
				return new DublinCoreSchema();
			case 1:
				return new PdfSchema();
			case 2:
				return new PhotoshopSchema();
			case 3:
				return new DynamicMediaSchema();
			case 4:
				return new XmpMmSchema();
			case 5:
				return new XmpRightsSchema();
			case 6:
				return new XmpMetadata(prefix, namespaceUri);
			// Any other index, including the not-found result, gives a generic schema with the
			// given prefix and URI.
			default:
				return new XmpSchema(prefix, namespaceUri);
		}
	}
}
