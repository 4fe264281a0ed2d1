package com.aspose.python.pdf.internal.documents;

/**
 * The document a page is rendered from, handed to the page renderers as a content source's resource
 * (key 3), so that they can tell whether it is licensed.
 */
public class DocumentSource {
    private final Object document;

    public DocumentSource(Object document) {
        this.document = document;
    }

    /** The API document (a com.aspose.python.pdf.Document), or null. */
    public Object getDocument() {
        return document;
    }
}
