package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.xmp.XmpMeta;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;

/**
 * Reads the optional x:xmpmeta wrapper: its toolkit (x:xmptk) and its other attributes.
 */
class OptionalParserImpl implements OptionalParser
{
	@Override
	public final boolean canParse(XmlDocument xmlDocument)
	{
		return findMeta(xmlDocument) != null;
	}

	@Override
	public final XmpMeta parseOptional(XmlDocument xmlDocument)
	{
		XmlElement meta = findMeta(xmlDocument);
		XmpMeta result = new XmpMeta(meta.getAttribute("x:xmptk"));
		// put leaves out the x namespace declaration and the toolkit, which serialize writes itself.
		for (PdfEntry attribute : meta.getAttributes())
		{
			result.put(attribute.getQualifiedName(), attribute.getValue());
		}
		return result;
	}

	private static XmlElement findMeta(XmlDocument xmlDocument)
	{
		XmlElement root = xmlDocument.getDocumentElement();
		return root != null && "x:xmpmeta".equals(root.getQualifiedName()) ? root : null;
	}
}
