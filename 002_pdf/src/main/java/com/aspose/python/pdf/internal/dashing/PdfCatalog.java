package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.internal.xref.XrefRegistry;

/**
 * What a PDF value is made in: it gives the registry of the document's indirect objects, through
 * which references resolve and new objects get their numbers.
 */
public interface PdfCatalog {
    XrefRegistry getRegistry();

    /** The registry, as the parts that register new objects name it. */
    default XrefRegistry getRegistrar() {
        return getRegistry();
    }

    default XrefRegistry getXrefTable() {
        return getRegistry();
    }

    /** The API document (an IDocument) that owns the registry, or null when none was set. */
    default Object getDocument() {
        XrefRegistry registry = getRegistry();
        return registry == null ? null : registry.getDocument();
    }
}
