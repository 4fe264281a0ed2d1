/*
 * Writes the document information dictionary as one indirect object. Its title, author, subject,
 * keywords, creator and producer strings and both dates come from the metadata of the inherited
 * document, and the dates are converted to UTC.
 */
package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.units.DocumentMetadata;

public class DocumentInfo2 extends PdfResourceBase {
    public DocumentInfo2(ResourceSet resources) {
        super(resources);
    }

    @Override
    public void write(PdfWriter writer) {
        // The encryption handler is handed to the writer before the object starts, so it is in
        // place for every entry below.
        writer.setEncryption(getEncryptionHandler());
        writer.beginObject(this);
        writer.beginDictionary();
        // PdfDocument.initialize fills this metadata with defaults and the current UTC time, so
        // those values appear here unless changed before write.
        DocumentMetadata metadata = document.getMetadata();
        writer.writeStringEntry("/Title", metadata.getTitle());
        writer.writeStringEntry("/Author", metadata.getAuthor());
        writer.writeStringEntry("/Subject", metadata.getSubject());
        writer.writeStringEntry("/Keywords", metadata.getKeywords());
        writer.writeStringEntry("/Creator", metadata.getCreator());
        writer.writeStringEntry("/Producer", metadata.getProducer());
        writer.writeEntry("/CreationDate", metadata.getCreationDate().toUtc());
        writer.writeEntry("/ModDate", metadata.getModDate().toUtc());
        writer.endDictionary();
        writer.endObject();
    }
}
