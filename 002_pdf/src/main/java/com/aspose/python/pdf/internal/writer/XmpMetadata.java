/*
 * Builds an XMP metadata packet from the same metadata values that the document info dictionary
 * reads. The packet is encoded as UTF-8 and written as an element with /Type /Metadata and
 * /Subtype /XML. Nested tags are assembled with the xmlElement overloads, which drop empty values,
 * so missing fields produce no tags at all. A PDF/A identification block is added only when the
 * context reports PDF/A.
 */
package com.aspose.python.pdf.internal.writer;

import com.aspose.python.pdf.internal.epub.PdfWriter;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.xmlio.XmlElementInfo;

public class XmpMetadata extends PdfElement {
	public XmpMetadata(ObjectContext document) {
		super(document);
	}

	/**
	 * Maps compliance 1 to "A" and 2 to "B". Any other value throws.
	 */
	private static String conformanceLevel(int value) {
		switch (value) {
		case 1: return "A";
		case 2: return "B";
		default: throw new ArgumentOutOfRangeException3("compliance");
		}
	}

	/**
	 * Returns "" when AttributeMatcher.hasValue rejects the value. A newline is added after the
	 * opening tag when the value starts with "<", and before the closing tag when it ends with
	 * ">". For example, xmlElement("a", "x") gives "<a>x</a>\n", and wrapping that result in "b"
	 * gives "<b>\n<a>x</a>\n</b>\n". No second newline is added because the inner result ends with
	 * "\n".
	 */
	public static String xmlElement(String name, String attributes, String value) {
		if (!AttributeMatcher.hasValue(value)) {
			return "";
		}

		return StringHelper.concat(new String[] { "<", name, attributes.length() == 0 ? "" : StringHelper.concat(new String[] { " ", attributes }), ">", StringHelper.startsWith(value, "<") ? "\n" : "", value, StringHelper.endsWith(value, ">") ? "\n" : "", "</", name, ">\n" });
	}

	public static String xmlElement(String name, String value) {
		return xmlElement(name, "", value);
	}

	/**
	 * An unset date (MIN_VALUE) produces no element. Otherwise the value uses the sortable "s"
	 * format with "Z" appended, so it is expected to be UTC already. That is why callers pass the
	 * value through toUtc first.
	 */
	public static String xmlElement(String name, DateTime dateTime) {
		if (DateTime.areEqual(dateTime, DateTime.MIN_VALUE)) {
			return StringHelper.EMPTY;
		}

		return xmlElement(name, "", StringHelper.concat(new String[] { dateTime.toString("s"), "Z" }));
	}

	private static DateTime toUtc(DateTime dateTime) {
		return DateTime.areEqual(dateTime, DateTime.MIN_VALUE) ? dateTime : dateTime.toUniversalTime();
	}

	/**
	 * Only &, < and > are escaped. The values land in element content, never in attributes. The &
	 * replacement must run first; otherwise "a<b" would turn into "a&amp;lt;b".
	 */
	private static String escapeXml(String input) {
		// Values rejected by hasValue are returned untouched, and xmlElement then drops them.
		if (!AttributeMatcher.hasValue(input)) {
			return input;
		}

		input = StringHelper.replace(input, "&", "&amp;");
		input = StringHelper.replace(input, "<", "&lt;");
		input = StringHelper.replace(input, ">", "&gt;");
		return input;
	}

	@Override
	public void write(PdfWriter writer) {
		// The packet header carries the UTF-8 byte order mark
		final String XpacketBegin = StringHelper.format("<?xpacket begin=\"{0}\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n", new Object[] { CodePageEncoding.getUtf8().getString(new byte[] { -17, -69, -65 }) });
		final String XpacketEnd = "<?xpacket end=\"w\"?>\n";

		XmlElementInfo xmlMetadata = document.getResources();
		StringBuilder descriptionBuilder = new StringBuilder();
		// The first description holds the XMP dates and the creator tool. Text values are escaped,
		// while dates are formatted directly.
		String rdf = xmlElement("rdf:Description", "rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\"", StringHelper.concat(new String[] { xmlElement("xmp:CreateDate", toUtc(xmlMetadata.getStrokeStyle())), xmlElement("xmp:ModifyDate", toUtc(xmlMetadata.getBorderStyle())), xmlElement("xmp:CreatorTool", escapeXml(xmlMetadata.getNamespaceUri())) }));

		descriptionBuilder.append(rdf);
		// dc:format is always present, so this Dublin Core block is never empty. Title and
		// description sit in rdf:Alt with the x-default language, and the creator sits in rdf:Seq.
		String dublinMetadataFormat = xmlElement("rdf:Description", "rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"", StringHelper.concat(new String[] { xmlElement("dc:format", "application/pdf"), xmlElement("dc:title", xmlElement("rdf:Alt", xmlElement("rdf:li", "xml:lang=\"x-default\"", escapeXml(xmlMetadata.getPrefix())))), xmlElement("dc:creator", xmlElement("rdf:Seq", xmlElement("rdf:li", escapeXml(xmlMetadata.getValue())))), xmlElement("dc:description", xmlElement("rdf:Alt", xmlElement("rdf:li", "xml:lang=\"x-default\"", escapeXml(xmlMetadata.getText())))) }));

		descriptionBuilder.append(dublinMetadataFormat);
		String pdfMetadataFormat = xmlElement("rdf:Description", "rdf:about=\"\" xmlns:pdf=\"http://ns.adobe.com/pdf/1.3/\"", StringHelper.concat(new String[] { xmlElement("pdf:Keywords", escapeXml(xmlMetadata.getLocalName())), xmlElement("pdf:Producer", escapeXml(xmlMetadata.getName())) }));

		descriptionBuilder.append(pdfMetadataFormat);
		// The part is fixed at "1". conformanceLevel throws for any compliance setting other than
		// 1 or 2 when the document is PDF/A.
		String pdfaid = document.isPdfA() ? xmlElement("rdf:Description", "rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\"", StringHelper.concat(new String[] { xmlElement("pdfaid:part", "1"), xmlElement("pdfaid:conformance", conformanceLevel(document.getSettings().getCompliance())) })) : StringHelper.EMPTY;
		descriptionBuilder.append(pdfaid);
		// All description blocks are concatenated and then wrapped in rdf:RDF. The RDF is then
		// wrapped in x:xmpmeta between the xpacket begin and end lines.
		rdf = xmlElement("rdf:RDF", "xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"", descriptionBuilder.toString());
		StringBuilder resultBuilder = new StringBuilder();
		resultBuilder.append(XpacketBegin);
		String xmpmeta = xmlElement("x:xmpmeta", "xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"PDFNet\"", rdf);
		resultBuilder.append(xmpmeta);
		resultBuilder.append(XpacketEnd);
		String result = resultBuilder.toString();
		// The whole packet is encoded to UTF-8 and passed to writeBytes before super.write runs.
		byte[] text1Bytes = CodePageEncoding.getUtf8().getBytes(result);
		writeBytes(text1Bytes, 0, text1Bytes.length);
		super.write(writer);
	}

	@Override
	public void writeTypeEntries(PdfWriter writer) {
		// Marks the element as XML metadata through its /Type and /Subtype name entries.
		writer.writeNameEntry("/Type", "/Metadata");
		writer.writeNameEntry("/Subtype", "/XML");
	}
}
