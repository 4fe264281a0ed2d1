/*
 * Emits a metadata tag that holds an RDF/XML description built from a DocumentInfo. The XML is
 * written through XmlWriter into a memory stream as UTF-8, decoded back into a string with the
 * same encoding, and written inside a TagBlock that is closed with tag code 77. The Dublin Core
 * elements take their values from the DocumentInfo getters, and the date comes from
 * getStrokeStyle().toDateString().
 */
package com.aspose.python.pdf.internal.swf;

import com.aspose.python.pdf.internal.common.DocumentInfo;
import com.aspose.python.pdf.internal.xmlio.XmlWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.text.Utf8Encoding;

public class MetadataWriter extends SwfTagWriter
{
	public MetadataWriter(SwfContext context)
	{
		super(context);
	}

	public void writeMetadata(DocumentInfo metadata)
	{
		// begin must run before the string is written and end after it, so the block frames
		// exactly the body written between them under code 77.
		TagBlock block = new TagBlock(body());
		block.begin();
		bits().writeString(buildMetadataXml(metadata));
		block.end(77);
	}


	private static String buildMetadataXml(DocumentInfo metadata)
	{
		MemoryStream metadataStream = new MemoryStream();
		try
		{
			// The same encoding instance both writes the bytes and decodes them, so the string
			// passed to writeString matches the XML that was written.
			CodePageEncoding encoding = new Utf8Encoding(false);
			XmlWriter xmlWriter = new XmlWriter(metadataStream, encoding, false);
			xmlWriter.startElement("rdf:RDF");
			xmlWriter.writeEscapedAttribute("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
			xmlWriter.writeText("rdf:Description");
			xmlWriter.writeEscapedAttribute("rdf:about", "");
			xmlWriter.writeEscapedAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1");
			xmlWriter.writeElement("dc:format", "application/x-shockwave-flash");
			xmlWriter.writeElement("dc:title", metadata.getPrefix());
			xmlWriter.writeElement("dc:description", metadata.getBaseUri());
			xmlWriter.writeElement("dc:publisher", metadata.getName());
			xmlWriter.writeElement("dc:creator", metadata.getNamespaceUri());
			xmlWriter.writeElement("dc:date", metadata.getStrokeStyle().toDateString());
			xmlWriter.endElement();
			xmlWriter.endDocument();
			// The array is taken only after endDocument, once the document has been finished.
			return encoding.getString(metadataStream.toArray());
		}
		finally
		{
			// This cleanup also runs when a getter or the writer throws, so the memory stream is
			// disposed in every case.
			if (metadataStream != null)
			{
				metadataStream.dispose();
			}
		}
	}

}
