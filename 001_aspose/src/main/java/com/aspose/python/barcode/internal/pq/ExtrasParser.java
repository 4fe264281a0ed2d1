/*
 * Contract for extracting an XmpTrailer from a parsed XML document.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.barcode.internal.xmp.XmpTrailer;

interface ExtrasParser
{
	XmpTrailer parseExtras(XmlDocument xmlDocument);
}
