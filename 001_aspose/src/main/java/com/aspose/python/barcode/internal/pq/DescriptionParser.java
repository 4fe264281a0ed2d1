/*
 * Contract for building an XmpPacketHeader from a parsed XML document, given whether the packet is
 * validated.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.barcode.internal.xmp.XmpPacketHeader;

interface DescriptionParser
{
	XmpPacketHeader parseDescriptions(XmlDocument xmlDocument, boolean validated);
}
