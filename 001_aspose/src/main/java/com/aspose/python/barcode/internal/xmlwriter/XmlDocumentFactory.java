package com.aspose.python.barcode.internal.xmlwriter;

/**
 * Factory for creating XML schemas.
 */
public interface XmlDocumentFactory {
    /**
     * Creates an XML schema from a writer.
     *
     * @param writer The XML writer.
     * @return The schema object.
     */
    XmlDocumentInfo createDocument(XmlWriterCore writer, boolean strict);

    /**
     * Creates a new schema of an XML document.
     *
     * @param name             The name of the document.
     * @param publicIdentifier The public identifier of the document.
     * @param systemIdentifier The system identifier of the document.
     * @param internalSubset   The internal subset of document types.
     * @param category         The category of the schema.
     * @return The schema object.
     */
    XmlDocumentInfo createDocument(String name, String publicIdentifier, String systemIdentifier, String internalSubset, String category, XmlWriterCore writer);
}
