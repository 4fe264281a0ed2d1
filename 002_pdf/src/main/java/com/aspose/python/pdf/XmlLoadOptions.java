package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * Load options for XML sources, with the XSL stylesheet (a file or a stream) that turns them into
 * the document; XslFoLoadOptions extends it for XSL-FO. Opening such a source is refused: the
 * XML and XSL-FO converters are not in these sources (ADocument.openAs).
 */
public class XmlLoadOptions extends LoadOptions
{
	String xslFile;
	Stream xslStream;

	public XmlLoadOptions()
	{
		loadFormat = LoadFormat.XML;
	}

	public XmlLoadOptions(String xslFile)
	{
		this();
		this.xslFile = xslFile;
	}

	XmlLoadOptions(Stream xslStream)
	{
		this();
		this.xslStream = xslStream;
	}
}
