/*
 * Finds the packet trailer by walking the document's child nodes in order. The first xpacket
 * processing instruction with an end attribute yields an XmpTrailer, which is writable only when
 * the value is exactly "w"; instructions without end are skipped, and null is returned when none
 * matches.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.xmp.XmpTrailer;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xmlparsing.XmlProcessingInstruction;

/**
 * Reads the packet trailer, the closing &lt;?xpacket end='w'?&gt; instruction: 'w' marks the packet
 * writable, 'r' read-only.
 */
class ExtrasParserImpl implements ExtrasParser
{
	private final ProcessingInstructionChecker reader = new ProcessingInstructionReader();

	@Override
	public final XmpTrailer parseExtras(XmlDocument xmlDocument)
	{
		for (XmlNode node : xmlDocument.getChildNodes())
		{
			// A fresh one-slot array receives the end value from checkAttribute, so a value never
			// carries over from an earlier node.
			String[] end = new String[1];
			if (node instanceof XmlProcessingInstruction && "xpacket".equals(((XmlProcessingInstruction) node).getTarget())
					&& reader.checkAttribute((XmlProcessingInstruction) node, "end", end))
			{
				return new XmpTrailer("w".equals(end[0]));
			}
		}
		return null;
	}
}
