/*
 * Contract where callers test canParse first and then call parseOptional to get an XmpMeta.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.barcode.internal.xmp.XmpMeta;

interface OptionalParser
{
	boolean canParse(XmlDocument xmlDocument);

	XmpMeta parseOptional(XmlDocument xmlDocument);
}
