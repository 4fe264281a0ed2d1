package com.aspose.python.pdf.internal.licensing;

/** The licensing view of one document: the key LicenseManager looks a document's licence up by. */
public final class DocumentContext {
    private final Object document;

    public DocumentContext(Object document) {
        this.document = document;
    }

    public Object getDocument() {
        return document;
    }
}
