package com.aspose.python.pdf.groupprocessor.interfaces;

public interface IDocumentMetadataExtraxtor {
    /**
     * Returns metadata object describing the metadata of the pdf document.
     *
     * @return the metadata object describing the metadata of the pdf document
     */
    Object extractMetadata();
}
