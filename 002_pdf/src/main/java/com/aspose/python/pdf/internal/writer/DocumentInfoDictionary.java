/*
 * Writes the document information dictionary as an indirect PDF object. The six text entries and
 * two dates come from the XmlElementInfo that the owning context returns from getResources(). Both
 * dates are passed through toUtc before they are written.
 */
package com.aspose.python.pdf.internal.writer;

import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.ms.System.DateTime;

import com.aspose.python.pdf.internal.xmlio.XmlElementInfo;

public class DocumentInfoDictionary extends PdfObject {
	public DocumentInfoDictionary(ObjectContext document) {
		super(document);
	}

	/**
	 * DateTime.MIN_VALUE is returned unchanged and is not converted. Every other value is
	 * converted to universal time.
	 */
	private static DateTime toUtc(DateTime dateTime) {
		return DateTime.areEqual(dateTime, DateTime.MIN_VALUE) ? dateTime : dateTime.toUniversalTime();
	}

	@Override
	public void write(PdfWriter writer) {
		// The encryption info is set before beginObject so that it applies to this object's
		// entries. It is null when encryption is disabled in the settings.
		writer.setEncryption(getEncryptionInfo());
		writer.beginObject(this);
		writer.beginDictionary();

		XmlElementInfo xmlMetadata = document.getResources();
		writer.writeTextEntry("/Title", xmlMetadata.getPrefix());
		writer.writeTextEntry("/Author", xmlMetadata.getValue());
		writer.writeTextEntry("/Subject", xmlMetadata.getText());
		writer.writeTextEntry("/Keywords", xmlMetadata.getLocalName());
		writer.writeTextEntry("/Creator", xmlMetadata.getNamespaceUri());
		writer.writeTextEntry("/Producer", xmlMetadata.getName());
		writer.writeDateEntry("/CreationDate", toUtc(xmlMetadata.getStrokeStyle()));
		writer.writeDateEntry("/ModDate", toUtc(xmlMetadata.getBorderStyle()));

		writer.endDictionary();
		writer.endObject();
	}
}
