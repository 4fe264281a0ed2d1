/*
 * Reads and writes a package stored as one XML document, in which each part element carries a
 * name, a content type and either XML text or base64 binary data. Loading adds every part child of
 * the package element to the part collection, skipping other children, and then resolves
 * relationships. Saving emits the same layout and picks the binary or XML form from the content
 * type.
 */
package com.aspose.python.pdf.internal.opc;

import com.aspose.python.pdf.internal.imaging.internal.opc.OpcPackage;

import com.aspose.python.pdf.internal.xmlio.XmlPullReader;
import com.aspose.python.pdf.internal.xmlio.XmlWriter;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.lang.NameTable;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

/**

 The flat OPC package is a single file representation of a package.

 */
public class FlatOpcPackage extends OpcPackage {
	/**
	 * In readPart's switch, index 0 selects the XML form and 1 the base64 form, so this order must
	 * stay fixed.
	 */
	private static final NameTable PART_CHUNK_TAGS = new NameTable(new String[] { "xmlData", "binaryData" });

	public FlatOpcPackage() {
	}

	/**
	 Initializes instance of a flat package.

	 @param filePath file path of the package.
	 */
	public FlatOpcPackage(String filePath) {
		// open the existing file for reading
		FileStream fs = new FileStream(filePath, 3, 1);
		try {
			load(fs);
		} finally {
			if (fs != null)
				fs.dispose();
		}
	}

	public FlatOpcPackage(Stream stream) {
		load(stream);
	}

	private void load(Stream stream) {
		loadParts(stream);
		resolveRelationships();
	}

	private void loadParts(Stream stream) {
		XmlPullReader r = new XmlPullReader(stream);
		while (r.readToElement("package")) {
			if (!"part".equals(r.getLocalName())) {
				r.skipToEnd();
				continue;
			}
			Part part = readPart(r);
			getParts().add(part);
		}
	}

	/**
	 * Missing name or contentType attributes default to empty strings; the compression attribute
	 * is read but its value is not used.
	 */
	private static Part readPart(XmlPullReader r) {
		String partName = r.getAttribute("name", "");

		String contentType = r.getAttribute("contentType", "");
		r.getAttribute("compression", "store");
		Part part = new Part(partName, contentType);
		// Moves to the first child of the part; a child other than xmlData or binaryData leaves
		// the part stream empty, and it is still rewound and returned.
		r.readToElement("part");

		switch (PART_CHUNK_TAGS.indexOf(r.getLocalName())) {
		case 0: // <pkg:xmlData>
		{
			StreamWriter sw = new StreamWriter(part.getStream());
			r.readToElement("xmlData");
			sw.write(r.readTextAndAdvance());
			sw.close();
			break;
		}
		case 1: // <pkg:binaryData>
		{
			byte[] buffer = ValueConverter.fromBase64(r.getValue());
			part.getStream().write(buffer, 0, buffer.length);
			break;
		}

		}

		part.getStream().setPosition(0);
		return part;
	}

	@Override
	public void save(Stream stream) {
		XmlWriter writer = new XmlWriter(stream, true);

		writer.getWriter().setIndenting(true);

		writer.getWriter().writeProcessingInstruction("mso-application", "progid=\"Word.Document\"");
		writer.writeText("pkg:package");
		writer.writeEscapedAttribute("", "http://schemas.microsoft.com/office/2006/xmlPackage");
		for (Part part : getParts()) {
			part.getStream().setPosition(0);
			writer.writeText("pkg:part");
			writer.writeEscapedAttribute("pkg:name", part.getPartName());
			writer.writeEscapedAttribute("pkg:contentType", part.getContentType());

			if (!StringHelper.endsWith(part.getContentType(), "xml")) {
				writer.writeEscapedAttribute("pkg:compression", "store");
				writer.writeText("pkg:binaryData");
				writer.writeStream(part.getStream());
				writer.endElement();
			} else {
				String xmlContent = new LineReader(part.getStream()).readToEnd();
				xmlContent = new RegexPattern("").replace(xmlContent, "");
				writer.writeText("pkg:xmlData");
				writer.writeComment(xmlContent);
				writer.endElement();
			}

			writer.endElement();
		}
		writer.endDocument();
	}
}
