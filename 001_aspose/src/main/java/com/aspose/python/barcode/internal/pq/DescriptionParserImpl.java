package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.errors.XmpStructureException;
import com.aspose.python.barcode.internal.xmp.XmpPacketHeader;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xmlparsing.XmlProcessingInstruction;

/**
 * Reads the packet header, the leading &lt;?xpacket begin=... id=...?&gt; instruction, into its id.
 */
class DescriptionParserImpl implements DescriptionParser
{
	private final ProcessingInstructionChecker reader = new ProcessingInstructionReader();

	@Override
	public final XmpPacketHeader parseDescriptions(XmlDocument xmlDocument, boolean validated)
	{
		for (XmlNode node : xmlDocument.getChildNodes())
		{
			if (node instanceof XmlProcessingInstruction && "xpacket".equals(((XmlProcessingInstruction) node).getTarget()))
			{
				XmlProcessingInstruction pi = (XmlProcessingInstruction) node;
				// The header is the instruction with a begin attribute; the trailer has end.
				if (!reader.hasAttribute(pi, "begin"))
				{
					continue;
				}
				String[] id = new String[1];
				// A validated packet must name its id.
				if (!reader.checkAttribute(pi, "id", id) && validated)
				{
					throw new XmpStructureException("The xpacket header has no id.");
				}
				return new XmpPacketHeader(id[0]);
			}
		}
		return null;
	}
}
