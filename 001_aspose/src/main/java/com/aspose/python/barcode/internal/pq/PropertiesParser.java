/*
 * Contract for collecting the XMP schemas found in a parsed XML document into a SchemaCollection.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.barcode.internal.xmp.SchemaCollection;

interface PropertiesParser
{
	SchemaCollection parseProperties(XmlDocument xmlDocument);
}
