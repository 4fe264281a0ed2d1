package com.aspose.python.barcode.internal.pq;

import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.barcode.internal.xmp.RdfRoot;

/**
 * Builds the RdfRoot from a loaded document. XmpMetaPacket treats null as a missing root.
 */
interface RdfSource
{
	RdfRoot parseRdf(XmlDocument xmlDocument);
}
